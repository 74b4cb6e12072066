/*
 * Binds a mixed list of ThirdPartyItem rows into three layouts picked by each item's type: a
 * header with two category tabs, a single video card, and a nested TvRecyclerView list. Each item
 * carries a JSON string that fastjson parses at bind time into the bean for its type. Focus on a
 * header tab stores 0 or 1 in currentSelected and reports it through CategorySelectedListener.
 * Video cards read currentSelected to send up-focus to the active tab, and they call
 * LoadMoreListener when focus nears the end of the list. Nested adapters are cached by position,
 * so a rebind reuses the one built earlier.
 */
package cn.norrerix.ott.app.ui.thirdparty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoEntity;
import cn.norrerix.ott.app.ui.thirdparty.bean.ThirdPartyContentInfo;
import cn.norrerix.ott.app.ui.thirdparty.bean.ThirdPartyItem;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.HashMap;

public class ThirdBrandAdapter  extends CommonRecyclerViewAdapter<ThirdPartyItem>{
    /**
     * Nested adapters keyed by adapter position and filled in case 3. Nothing removes entries, so
     * a position keeps the adapter and data built from the first item bound there.
     */
    private HashMap<Integer,RecyclerView.Adapter> adapters=new HashMap<>();
    private CategorySelectedListener categorySelectedListener;
    /**
     * Active tab: 0 is the video tab and 1 is the special tab. The tab focus listeners write it,
     * and header binds and the cards at positions 1 to 3 read it.
     */
    private int currentSelected=0;
    private boolean isTopInit=false;
    private LoadMoreListener loadMoreListener;
    public ThirdBrandAdapter(Context context) {
        super(context);
        // Stable ids let RecyclerView match holders across data changes by getItemId rather than
        // by position alone.
        setHasStableIds(true);
    }



    public void setCategorySelectedListener(CategorySelectedListener categorySelectedListener) {
        this.categorySelectedListener = categorySelectedListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type number, and the switch in getItemLayoutId maps
        // types 1, 2 and 3 to layouts.
        return getItem(position).getType();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Unknown types fall back to the single-card layout, but onBindItemHolder has no branch
        // for them, so such rows are inflated and left unbound.
        switch (viewType){
            case 1:
                return R.layout.third_part_top_item_hlt;
            case 2:
                return R.layout.third_part_single_item_hlt;
            case 3:
                return R.layout.third_part_video_list_item_hlt;
            default:
                return R.layout.third_part_single_item_hlt;
        }
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, ThirdPartyItem item, int position) {
        int type=getItemViewType(position);
        switch (type){
            case 1:
                ImageView imageView=helper.getHolder().getView(R.id.iv_image);
                TextView tv_title=helper.getHolder().getView(R.id.tv_title);
                TextView tv_intro=helper.getHolder().getView(R.id.tv_intro);
                TextView tv_category_video=helper.getHolder().getView(R.id.tv_category_video);
                TextView tv_category_special=helper.getHolder().getView(R.id.tv_category_special);
                // Every bind draws the tab that currentSelected holds as the highlighted one.
                tv_category_video.setTextColor(Color.parseColor(currentSelected==0?"#ffffff":"#91ffffff"));
                tv_category_special.setTextColor(Color.parseColor(currentSelected==1?"#ffffff":"#91ffffff"));
                // Header data is parsed into ThirdPartyContentInfo, which supplies the logo, title
                // and intro.
                ThirdPartyContentInfo thirdPartyContentInfo=JSON.parseObject(item.getDataString(), ThirdPartyContentInfo.class);
                ImageUtils.loadImage(mContext,imageView,thirdPartyContentInfo.getLogo());
                tv_title.setText(thirdPartyContentInfo.getTitle());
                tv_intro.setText(thirdPartyContentInfo.getIntro());
                // Focus listeners are attached on the first bind of each header holder. They hold
                // the tab views of that holder, and later binds of it add none.
                if(tv_category_video.getOnFocusChangeListener()==null){
                    tv_category_video.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus){
                                tv_category_video.setTextColor(Color.parseColor("#ffffff"));
                                tv_category_special.setTextColor(Color.parseColor("#91ffffff"));
                                if(categorySelectedListener!=null){
                                    categorySelectedListener.selected(0);

                                }
                                currentSelected=0;
                            }
                        }
                    });
                    tv_category_special.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus){
                                tv_category_special.setTextColor(Color.parseColor("#ffffff"));
                                tv_category_video.setTextColor(Color.parseColor("#91ffffff"));
                                if(categorySelectedListener!=null){
                                    categorySelectedListener.selected(1);

                                }
                                currentSelected=1;
                            }
                        }
                    });
                }

                isTopInit =true;
                break;
            case 2:
                // Card data is parsed as ScienceVideoEntity on every bind, and the click and focus
                // listeners below capture that parsed entity.
                ScienceVideoEntity scienceVideoEntity=JSON.parseObject(item.getDataString(), ScienceVideoEntity.class);
                ImageView iv_image=helper.getHolder().getView(R.id.iv_image);
                ImageView iv_play=helper.getHolder().getView(R.id.iv_play);
                TextView tv_time=helper.getHolder().getView(R.id.tv_time);
                TextView tv_title_str=helper.getHolder().getView(R.id.tv_title);
                ImageUtils.loadImage(mContext,iv_image,scienceVideoEntity.getImage());
                tv_time.setText(TextUtils.isEmpty(scienceVideoEntity.getTag())?"":scienceVideoEntity.getTag());
                // An empty tag hides the label with GONE rather than leaving an empty box in the
                // card.
                if(!TextUtils.isEmpty(scienceVideoEntity.getTag())){
                    tv_time.setVisibility(View.VISIBLE);
                }else{
                    tv_time.setVisibility(View.GONE);
                }
                tv_title_str.setText(!TextUtils.isEmpty(scienceVideoEntity.getTitle())?scienceVideoEntity.getTitle():"");
                // The listener is replaced on each bind, so it always captures the position and
                // holder of the latest bind.
                helper.getHolder().getConvertView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        iv_play.setVisibility(hasFocus?View.VISIBLE:View.GONE);
                        //进行加载更多
                        if(hasFocus&&position>=getItemCount()-3&&(getItemCount()-1)%50==0){
                            if(loadMoreListener!=null){
                                loadMoreListener.loadMore();
                            }
                        }
                        // Cards at positions 1 to 3 point up-focus at whichever tab
                        // currentSelected names, so moving up from them returns to the active tab.
                        if(hasFocus&&(position==1||position==2||position==3)){
                            helper.getHolder().getConvertView().setNextFocusUpId(currentSelected==0?R.id.tv_category_video:R.id.tv_category_special);
                        }
                    }
                });
                helper.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail route gets the vid and type joined by a comma as one
                        // argument: vid 12 and type 3 give "12,3".
                        ActionManager.startAction(mContext,"OPEN_POPULAR_SCIENCE_VIDEO_DETIAL",scienceVideoEntity.getVid()+","+scienceVideoEntity.getType());
                    }
                });

                break;
            case 3:
                // For type 3 the whole item view is the TvRecyclerView, so the convert view is
                // cast to it directly.
                TvRecyclerView tv_recyclerView=(TvRecyclerView) helper.getHolder().getConvertView();
                ThirdBrandAdapterVideoItemAdapter itemAdapter;
                // On the first bind of a position, the item's "list" array gets a summary object
                // with total, name and updated_at inserted at index 0. Each element is then
                // re-serialized to a JSON string for the nested adapter. If "list" is absent, the
                // adapter is cached and set with no data.
                if(!adapters.containsKey(position)) {
                    itemAdapter = new ThirdBrandAdapterVideoItemAdapter(mContext);
                    adapters.put(position,itemAdapter);
                    JSONObject jsonObject= JSON.parseObject(item.getDataString());
                    JSONArray cells=jsonObject.getJSONArray("list");
                    JSONObject header=new JSONObject();
                    header.put("total",jsonObject.getIntValue("total"));
                    header.put("name",jsonObject.getString("name"));
                    header.put("updated_at",jsonObject.getString("updated_at"));
                    if(cells!=null){
                        // The summary must sit at index 0 because the nested adapter draws
                        // position 0 with its summary layout.
                        cells.add(0,header);
                        itemAdapter.setDatas(JSON.parseArray(cells.toJSONString(),String.class));
                    }

                }else{
                    itemAdapter =(ThirdBrandAdapterVideoItemAdapter) adapters.get(position);
                }
                tv_recyclerView.setAdapter(itemAdapter);
                break;
        }
    }

    /**
     * Called from card focus listeners, and it can be called repeatedly while focus moves over the
     * last three rows before new items arrive.
     */
    public interface  LoadMoreListener{
        void loadMore();
    }

    /**
     * Receives 0 or 1 each time that tab gains focus, even when it is already the selected one.
     */
    public  interface CategorySelectedListener{
        void selected(int p);
    }
}
