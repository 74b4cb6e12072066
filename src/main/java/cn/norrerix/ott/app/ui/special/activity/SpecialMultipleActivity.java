/*
 * Shows a special-topic page as a vertical list of mixed rows over an optional background image.
 * initView prepares the list, its adapter and the row spacing. initData then requests the topic by
 * id_2, and on a non-null reply setDataToView loads the background and fills the adapter. Failed
 * requests leave the list empty.
 */
package cn.norrerix.ott.app.ui.special.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.SpecialInfo;
import cn.norrerix.ott.app.bean.SpecialItem;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.special.adapter.SpecialContentAdapter;
import cn.norrerix.ott.app.ui.special.item.SpecialItemSpace;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNFocusFixedRecycleView;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import java.util.List;

@Route(path="/main/open-special-multiple")
public class SpecialMultipleActivity extends AbsBundleActivity {

    private CIBNFocusFixedRecycleView tv_recv_content;
    private SpecialContentAdapter specialContentAdapter;
    private ImageView iv_bg;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        tv_recv_content = (CIBNFocusFixedRecycleView) findViewById(R.id.tv_recv_content);
        iv_bg = (ImageView)findViewById(R.id.iv_bg);

        specialContentAdapter = new SpecialContentAdapter(this);
        tv_recv_content.setLayoutManager(new LinearLayoutManager(this));
        tv_recv_content.setAdapter(specialContentAdapter);

        // Adds dp_30 of spacing between rows through SpecialItemSpace; the cast truncates the
        // dimension to whole pixels.
        tv_recv_content.addItemDecoration(new SpecialItemSpace((int)getResources().getDimension(R.dimen.dp_30)));

    }

    @Override
    protected void initData() {

        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getSpecialList(id_2), this, new HttpCallBack<SpecialInfo>() {

            @Override
            public void onSuccess(SpecialInfo msg) {
                if(msg != null){
                    setDataToView(msg);
                }
            }

            @Override
            public void onError(Throwable e, int code) {

            }
        });

    }

    /**
     * 设置数据
     * @param msg
     */
    private void setDataToView(SpecialInfo msg) {
        if(!TextUtils.isEmpty(msg.getBg())){
            // The list's top padding is raised to dp_330 only when a background exists, so the
            // first row starts below the visible part of the image. Left, right and bottom padding
            // keep their layout values.
            tv_recv_content.setPadding(tv_recv_content.getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen.dp_330), tv_recv_content.getPaddingRight(),tv_recv_content.getPaddingBottom());
            ImageUtils.loadImage(this,iv_bg,msg.getBg());
        }
        // The rows arrive as a JSON string inside the reply. Each parsed SpecialItem carries the
        // layout id that SpecialContentAdapter uses to choose its row type.
        List<SpecialItem> datas = JSON.parseArray(msg.getList(),SpecialItem.class);
        specialContentAdapter.setDatas(datas);
        // A full refresh is needed because the whole data set is replaced, not changed item by
        // item.
        specialContentAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.special_multiple_activity;
    }
}
