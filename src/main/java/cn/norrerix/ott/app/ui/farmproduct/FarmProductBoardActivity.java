/*
 * Shows a board of farm product prices, one row per product with its name and low and high price,
 * in a TV recycler list that advances itself every ten seconds. requestData fetches the list for a
 * district id and fills the adapter, and a successful non-empty result starts the scrolling loop.
 * The change-area button opens one reused CityPickDialog. When that dialog closes, the loop is
 * stopped, the title is set from the chosen district and the list is fetched again for it.
 */
package cn.norrerix.ott.app.ui.farmproduct;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.DistrictInfo;
import cn.norrerix.ott.app.bean.FarmProduct;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.farmproduct.dialog.CityPickDialog;
import cn.norrerix.ott.app.ui.home.item.TopLayoutManager;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.dialog.BaseDialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/open-farm-product-board")
public class FarmProductBoardActivity extends AbsHealthActivity {
    private TextView tv_change_area,tv_title;
    private TvRecyclerView rv_content;
    private FarmProductAdapter farmProductAdapter;
    /**
     * Created on the first click and then kept, so later clicks show the same dialog and its last
     * selection.
     */
    private CityPickDialog cityPickDialog;

    @Override
    protected void initView() {
        tv_change_area = findViewById(R.id.tv_change_area);
        tv_title = findViewById(R.id.tv_title);
        rv_content = findViewById(R.id.rv_content);
        farmProductAdapter = new FarmProductAdapter(this);
        rv_content.setAdapter(farmProductAdapter);
        rv_content.setLayoutManager(new TopLayoutManager(this));
    }

    @Override
    protected void initData() {
        // An empty district id is the same request the picker's dismiss handler makes when no
        // district is selected.
        requestData("");
    }

    /**
     * Replaces the adapter's rows with the server list for districtId; callers pass an empty
     * string for no district, otherwise the district id as text.
     */
    public void requestData(String districtId){
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getFarmProductList(districtId), this, new HttpCallBack<List<FarmProduct>>() {

            @Override
            public void onSuccess(List<FarmProduct> farmProductList) {
                // A null or empty list counts as no data: rows are cleared and auto-scroll is not
                // started, so the list stays still.
                if(farmProductList!=null && farmProductList.size()>0){
                    farmProductAdapter.setDatas(farmProductList);
                    farmProductAdapter.notifyDataSetChanged();
                    startAutoScroll();
                }else{
                    farmProductAdapter.setDatas(new ArrayList<>());
                    farmProductAdapter.notifyDataSetChanged();
                }
            }

            // On failure the rows are cleared, so no prices remain under a title they do not belong to.
            @Override
            public void onError(Throwable e, int errorCode) {
                farmProductAdapter.setDatas(new ArrayList<>());
                farmProductAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        tv_change_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cityPickDialog == null){
                    cityPickDialog = new CityPickDialog();
                    cityPickDialog.setOnDialogFragmentDismissListener(new BaseDialogFragment.OnDialogFragmentDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Stops the scrolling chain left by the previous result before the new
                            // request can start another one, and returns the list to the top.
                            endAutoScroll();
                            // getSelected returns null when the picker has no loaded list, which
                            // falls back to the fixed title and the empty id.
                            DistrictInfo districtInfo = cityPickDialog.getSelected();
                            if(districtInfo == null){
                                tv_title.setText("苏州市菜价看板");
                                requestData("");
                            }else{
                                tv_title.setText(districtInfo.getDistrict_name()+"菜价看板");
                                requestData(districtInfo.getId()+"");
                            }

                        }
                    });
                }
                cityPickDialog.show(getSupportFragmentManager(),"cityPickDialog");
            }
        });
    }

    /**
     * Posts a runnable that re-posts itself every 10000 ms, so it keeps running until
     * endAutoScroll removes it from the handler.
     */
    private void startAutoScroll( ){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls to the row just past the last visible one if it exists: with 12 rows and
                // row 7 last visible it goes to 8, but with row 11 last visible 12 > 12 fails and
                // the list jumps back to row 0.
                if(rv_content.getItemCount()>(rv_content.getLastVisiblePosition()+1)){
                    rv_content.smoothScrollToPosition(rv_content.getLastVisiblePosition()+1);
                }else{
                    rv_content.scrollToPosition(0);
                }
                handler.postDelayed(this,10000);
            }
        },10000);
    }

    private void endAutoScroll(){
        // A null token removes every pending callback and message on this handler, not only the
        // scroll runnable.
        handler.removeCallbacksAndMessages(null);
        rv_content.scrollToPosition(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending scroll runnables so none runs against this activity's list after it is
        // destroyed.
        endAutoScroll();
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.farm_product_board_layout;
    }

    /**
     * Binds each FarmProduct to one farm_product_item row, writing its name, minimum price and
     * maximum price into three text views.
     */
    public static class FarmProductAdapter extends CommonRecyclerViewAdapter<FarmProduct>{

        public FarmProductAdapter(Context context) {
            super(context);
        }

        public FarmProductAdapter(Context context, List<FarmProduct> mData) {
            super(context, mData);
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder holder, FarmProduct item, int position) {
            holder.getHolder().setText(R.id.tv_name,item.getName());
            holder.getHolder().setText(R.id.tv_low_money,item.getMin_price());
            holder.getHolder().setText(R.id.tv_high_money,item.getMax_price());

        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.farm_product_item;
        }
    }
}
