/*
 * Runs the translucent speech screen: starts a frame animation, fills the recommend row with two
 * distinct phrases picked at random from a fixed list, and shows dialog entries that arrive over
 * LiveDataBus. The dialog adapter is created on the first "speech_view_data_change" event, and
 * each later event only refreshes it and scrolls. A "speech_view_dismiss" event closes the
 * activity; that observer is held in a field so onDestroy can unregister it.
 */
package cn.norrerix.ott.speech.ui;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norrerix.ott.lib.ui.activity.BaseTranslucentActivity;
import cn.norrerix.ott.lib.utils.LiveDataBus;
import cn.norrerix.ott.speech.R;
import cn.norrerix.ott.speech.ui.adapter.DialogAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 *  语音
 */
@Route(path = "/speech/speech-view")
public class SpeechActivity extends BaseTranslucentActivity {

    private Context context;
    private RecyclerView mRecyclerView;
    private DialogAdapter mDialogAdapter;
    private LinearLayout ll_recommend;
    private Observer<Object> mFinishObserver;
    public static final String TAG = "SpeechActivity";

    /**
     * 推荐使用命令数据源
     */
    private List<String> listAllText =
            Arrays.asList("搜索医生","搜索瑜伽视频","今天天气怎么样","搜索医院");

    @Override
    protected int getLayoutId() {
        context = this;
        if (mDialogAdapter != null)
            mDialogAdapter.notifyDataSetChanged();

        return R.layout.activity_speech_1;
    }

    @Override
    protected void initView() {
        //设置动画
        AnimationDrawable drawable = (AnimationDrawable) ((ImageView) findViewById(R.id.iv_xiaokang)).getDrawable();
        drawable.start();

        mRecyclerView =  findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        ll_recommend = findViewById(R.id.ll_recommend);
        Random random = new Random();
        List<String> list = new ArrayList<>();
        // Draws random indexes until two different phrases are held; duplicates are skipped, so
        // listAllText must contain at least two distinct entries or this never ends. Example:
        // draws 1, 1, 3 add "搜索瑜伽视频", skip the repeat, then add "搜索医院".
        for (;;){
           if (list.size() >=2)break;

            int i = random.nextInt(listAllText.size());
            if (list.contains(listAllText.get(i)))
                continue;

            list.add(listAllText.get(i));
        }

        for (String tv :
                list) {
            // Inflating with a null parent drops the item root's layout params, so the
            // LayoutParams below supply wrap-content sizes and a 20-pixel left margin.
            View inflate = LayoutInflater.from(context).inflate(R.layout.speech_recommend_list_item, null);
            ((TextView) inflate.findViewById(R.id.tv_text)).setText(tv);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 20;
            ll_recommend.addView(inflate, lp);
        }

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        finishObserver();

        dataChangeObserver();
    }

    private void dataChangeObserver() {
        LiveDataBus.get().with("speech_view_data_change")
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        // The payload must be a LinkedList or this cast throws.
                        LinkedList listData = (LinkedList) o;
                        // The adapter is built only once, from the first event's list; later
                        // events only notify it.
                        if (mDialogAdapter == null) {
                            mDialogAdapter = new DialogAdapter(listData);
                            mRecyclerView.setAdapter(mDialogAdapter);
                        }
                        mDialogAdapter.notifyDataSetChanged();

                        // Scrolls toward the end of the list so the newest entry comes into view.
                        mRecyclerView.smoothScrollToPosition(listData.size());
                    }
                });
    }

    private void finishObserver() {
        LiveDataBus.get().with("speech_view_dismiss")
                .observeForever(mFinishObserver = new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFinishObserver != null) {
            // Removal needs the same observer instance that was registered, which is why it is
            // kept in mFinishObserver.
            LiveDataBus.get().with("speech_view_dismiss").removeObserver(mFinishObserver);
            mFinishObserver = null;
        }
    }

}
