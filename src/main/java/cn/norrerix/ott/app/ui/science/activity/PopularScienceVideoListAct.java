/*
 * Runs a TV screen where a left menu of science-video sections drives a filter panel and a paged
 * video grid. initData fetches the menu, moves the entry whose name equals id_2 to the front, then
 * createCategoryViews builds one hidden filter panel per menu index, with its own
 * ScienceSelectedEntity and hospital list, all stored under that index. Selecting a menu entry
 * sets currentMenuIndex, shows only that panel and reloads page 1. Each filter change updates the
 * stored selection and reloads. requestContentData turns the current menu's selection into query
 * parameters, and scrolling past the middle of the grid fetches the next 60-item page.
 */
package cn.norrerix.ott.app.ui.science.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.science.adapter.ScienceMenuAdapter;
import cn.norrerix.ott.app.ui.science.adapter.ScienceVideoAdapter;
import cn.norrerix.ott.app.ui.science.bean.ScienceMenuEntity;
import cn.norrerix.ott.app.ui.science.bean.ScienceSelectedEntity;
import cn.norrerix.ott.app.ui.science.bean.ScienceVideoEntity;
import cn.norrerix.ott.app.ui.science.view.ChangeCityDialog;
import cn.norrerix.ott.app.ui.science.view.ScienceCategoryContainerView;
import cn.norrerix.ott.app.ui.science.view.ScienceTopView;
import cn.norrerix.ott.lib.net.HttpUtils;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.widget.CIBNDrawableTextView;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Route(path = "/main/popular-science-video-list")
public class PopularScienceVideoListAct extends AbsBundleActivity {
    @BindView(R.id.tv_search)
    CIBNDrawableTextView tvSearch;//搜索
    @BindView(R.id.rl_top)
    ScienceTopView rlTop;//头部
    @BindView(R.id.recv_menu)//菜单
    TvRecyclerView recvMenu;//菜单列表
    @BindView(R.id.fl_category_container)
    FrameLayout flCategoryContainer;//筛选视图容器
    private ScienceMenuAdapter scienceMenuAdapter;//菜单列表适配器
    private HashMap<Integer, ScienceCategoryContainerView> categoryViews = new HashMap<>();//每个menu对应的筛选视图
    private int currentMenuIndex=0;     //当前选中的menu   默认为0
    private HashMap<Integer, ScienceSelectedEntity> selecedParmas = new HashMap<>();     //  存放每个menu下选中的参数
    /**
     * Hospitals behind the visible hospital row. showCategoryViews points this at the selected
     * menu's list inside menuHospitals, so clear and addAll here also change that stored list.
     */
    private List<ScienceMenuEntity.HospitalBean> currentHospitals=new ArrayList<>();
    private HashMap<Integer, List<ScienceMenuEntity.HospitalBean>> menuHospitals = new HashMap<>();//每个menu对应的医院列表
    @BindView(R.id.recv_video)
    TvRecyclerView recvVideo;//视频内容列表
    private ScienceVideoAdapter scienceVideoAdapter;
    /**
     * Reset to true on every page-1 load. Set to false once a page returns fewer than 60 items,
     * which stops further next-page requests.
     */
    private boolean hasMoreData=true;           // 用来标记recv_video table 是否已经加载完全部数据
    /**
     * One-based page number sent as pageNumber. It is reset to 1 on a fresh load, raised before a
     * next-page request and lowered again if that request fails.
     */
    private int pageNumer = 1;//记录当前的页码
    /**
     * Blocks a second next-page request while one is in flight. Only loadMore requests clear it,
     * on success or error.
     */
    private boolean isLoadingMore=false;//是否正在加载下一页

    @Override
    protected void initView() {
        scienceMenuAdapter = new ScienceMenuAdapter(this);
        recvMenu.setAdapter(scienceMenuAdapter);
        scienceVideoAdapter = new ScienceVideoAdapter(this);
        // Stable ids let the grid keep item identity across the full notifyDataSetChanged
        // refreshes, and the null animator below removes change animations on those refreshes.
        scienceVideoAdapter.setHasStableIds(true);
        recvVideo.setItemAnimator(null);
        recvVideo.setAdapter(scienceVideoAdapter);
    }

    /**
     * 修改每次打开的菜单的顺序
     */
    public List<ScienceMenuEntity> moveSelectedMenuToFirst(List<ScienceMenuEntity> srcMenu) {
        // Keeps the input order, except that each entry whose name equals id_2 is inserted at
        // index 0, so with several matches the last one ends up first. Example: [A, B, C] with
        // id_2 "C" gives [C, A, B]. Null or empty input yields an empty list, never null.
        List<ScienceMenuEntity> result = new ArrayList<>();
        if (srcMenu != null && srcMenu.size() > 0) {
            for (int i = 0; i < srcMenu.size(); i++) {
                if (!TextUtils.isEmpty(id_2) && id_2.equals(srcMenu.get(i).getMname())) {  //判断菜单名称
                    result.add(0, srcMenu.get(i));
                } else {
                    result.add(srcMenu.get(i));
                }
            }
        }
        return result;
    }

    @Override
    protected void initData() {
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getPopularListMenu(), this, new HttpCallBack<List<ScienceMenuEntity>>() {
            @Override
            public void onSuccess(List<ScienceMenuEntity> scienceMenuEntities) {
                // data is never null here, so an empty menu is the case that shows the failure
                // toast.
                List<ScienceMenuEntity> data = moveSelectedMenuToFirst(scienceMenuEntities);
                if (data != null && data.size() > 0) {
                    scienceMenuAdapter.setDatas(data);
                    scienceMenuAdapter.notifyDataSetChanged();
                    createCategoryViews(data);
                    // Selects the first entry, which after the reorder is the id_2 match when
                    // there is one.
                    recvMenu.setSelection(0);
                } else {
                    ToastUtils.show(PopularScienceVideoListAct.this,"数据获取失败");
                }

            }
            @Override
            public void onError(Throwable throwable, int i) {
                ToastUtils.show(PopularScienceVideoListAct.this,throwable.getMessage());

            }
        });

    }

    /**
     * 创建每一个menu中筛选框（最多四个）
     *
     * @param scienceMenuEntities 菜单列表
     */
    private void createCategoryViews(final List<ScienceMenuEntity> scienceMenuEntities) {
        // The loop index i keys selecedParmas, menuHospitals and categoryViews, and it is the same
        // index the menu list later reports as currentMenuIndex.
        for (int i = 0; i < scienceMenuEntities.size(); i++) {
            final int finalIndex = i;  //  索引
            ScienceSelectedEntity selectedParmas = new ScienceSelectedEntity();
            this.selecedParmas.put(i, selectedParmas);
            menuHospitals.put(i, new ArrayList<ScienceMenuEntity.HospitalBean>());
            final ScienceCategoryContainerView scienceCategoryContainerView = new ScienceCategoryContainerView(this);
            final ScienceMenuEntity scienceMenuEntity = scienceMenuEntities.get(i);
            // Rows in order: hot/new at 0, then categories if present, then areas. Hospital names
            // are added separately as an end scroll item.
            List<List<String>> listList = new ArrayList<>();
            // 创建 热点&最新 (Hot&News) 列表
            List<String> hn = new ArrayList<>();
            for (ScienceMenuEntity.HotNew hotNew : scienceMenuEntity.hotNewList) {
                hn.add(hotNew.getName());
            }
            selectedParmas.setMid(scienceMenuEntity.getMid());
            // The default sort is the first hot/new entry, so each menu needs at least one.
            selectedParmas.setSelecteHotNewId(scienceMenuEntity.hotNewList.get(0).getId());
            listList.add(hn);

            // 创建根据科室分类(Department) 列表
            if (scienceMenuEntity.getCategory() != null && scienceMenuEntity.getCategory().size() > 0) {
                List<String> categoryList = new ArrayList<>();
                for (ScienceMenuEntity.CategoryBean category : scienceMenuEntity.getCategory()) {
                    categoryList.add(category.getCname());
                }
                listList.add(categoryList);
                selectedParmas.setSelecedCategoryId( scienceMenuEntity.getCategory().get(0).getCid());
            }
            if(scienceMenuEntity.getAreas()!=null&&scienceMenuEntity.getAreas().size()>0){
                List<String> areaList = new ArrayList<>();
                for (ScienceMenuEntity.AreasBean areasBean : scienceMenuEntity.getAreas()) {
                    areaList.add(areasBean.getAname());
                }
                listList.add(areaList);
                // The default city is the area at index 1, the same one that column 1 of the area
                // row restores in the listener below.
                selectedParmas.setSelectedCityId(scienceMenuEntity.getAreas().get(1).getAid());
            }
            // Example: a menu with categories has rows hot/new 0, category 1, area 2, hospital 3;
            // without categories they are 0, 1, 2. The area-row branches are tested before the
            // indexX == 1 branch, so when areaRow is 1 a click there is handled as an area click.
            final int areaRow = (scienceMenuEntity.getCategory() != null && scienceMenuEntity.getCategory().size() > 0) ? 2 : 1;
            scienceCategoryContainerView.addCategorys(listList, new ScienceCategoryContainerView.CategorySelectChangedListener() {
                @Override
                public void selectedChanged(int indexX, int indexY) {
                    // Area column 1 restores the default city, refills the hospital row from the
                    // menu data, selects its first hospital and resets the column-2 label to
                    // "更多>".
                    if (indexX == areaRow&&indexY==1) {
                        List<String> endLayout = new ArrayList<>();
                        selecedParmas.get(finalIndex).setSelectedCityId(scienceMenuEntity.getAreas().get(1).getAid());
                        currentHospitals.clear();
                        if (scienceMenuEntity.getHospital() != null && scienceMenuEntity.getHospital().size() > 0) {
                            for (ScienceMenuEntity.HospitalBean hospitalBean : scienceMenuEntity.getHospital()) {
                                endLayout.add(hospitalBean.getHname());
                            }
                            currentHospitals.addAll(scienceMenuEntity.getHospital());
                            selecedParmas.get(finalIndex).setSelectedHosId(scienceMenuEntity.getHospital().get(0).getHid());
                        }
                        scienceCategoryContainerView.addEndScrollItem(endLayout);
                        scienceCategoryContainerView.changeText(indexX, 2, "更多>");
                    } else if (indexX == areaRow&&indexY==0) {
                        scienceCategoryContainerView.removeEndScrollItem();
                        scienceCategoryContainerView.changeText(indexX, 2, "更多>");
                        selecedParmas.get(finalIndex).setSelectedHosId(-1);
                    }else if(indexX==areaRow&&indexY==2){
                        selectMoreCity(scienceCategoryContainerView,indexX,indexY,finalIndex);
                    }else if(indexX==0){
                        // indexY is the column in the row, which maps directly to the same index
                        // in hotNewList or the category list.
                        selecedParmas.get(finalIndex).setSelecteHotNewId(scienceMenuEntity.hotNewList.get(indexY).getId());
                    }else if(indexX==1){
                        selecedParmas.get(finalIndex).setSelecedCategoryId(scienceMenuEntity.getCategory().get(indexY).getCid());
                    }else if(indexX==areaRow+1){
                        // The hospital row index reads currentHospitals, the selected menu's list,
                        // which is refilled here and at build time, and replaced by requestHospitalData.
                        selecedParmas.get(finalIndex).setSelectedHosId(currentHospitals.get(indexY).getHid());
                    }
                    // Every branch, including clicks that match none, ends with a page-1 reload
                    // using this menu's stored selection.
                    requestContentData(false);
                }
            });
            // The initial hospital row is built only for menus with areas. The hospitals are kept
            // in this menu's menuHospitals entry, and the first one is selected. Without hospitals
            // an empty end row is still added.
            if(scienceMenuEntity.getAreas()!=null&&scienceMenuEntity.getAreas().size()>0){
                List<String> endLayout = new ArrayList<>();
                if (scienceMenuEntity.getHospital() != null && scienceMenuEntity.getHospital().size() > 0) {
                    for (ScienceMenuEntity.HospitalBean hospitalBean : scienceMenuEntity.getHospital()) {
                        endLayout.add(hospitalBean.getHname());
                    }
                    menuHospitals.get(i).addAll(scienceMenuEntity.getHospital());
                    selecedParmas.get(i).setSelectedHosId(scienceMenuEntity.getHospital().get(0).getHid());
                }
                scienceCategoryContainerView.addEndScrollItem(endLayout);
            }
            // All panels are stacked in the same FrameLayout and start hidden; showCategoryViews
            // reveals one at a time.
            flCategoryContainer.addView(scienceCategoryContainerView);
            scienceCategoryContainerView.setVisibility(View.GONE);
            categoryViews.put(i, scienceCategoryContainerView);
        }
    }

    /**
     * 选择城市
     * @param scienceCategoryContainerView 筛选视图
     * @param indexX 行
     * @param indexY 列
     * @param finalIndex menu索引
     */
    private void  selectMoreCity(final ScienceCategoryContainerView scienceCategoryContainerView,final int indexX, final int indexY, final int finalIndex) {
       // The chosen city name plus ">" replaces the clicked label. cityId is parsed with
       // Integer.valueOf, which throws NumberFormatException for non-numeric text.
       final ChangeCityDialog changeCityDialog = new ChangeCityDialog();
        changeCityDialog.setOnCitySelectedListener(new ChangeCityDialog.onCitySelectedListener() {
            @Override
            public void callBack(String cityId,String text) {
                scienceCategoryContainerView.changeText(indexX, indexY, text+">");
                requestHospitalData(finalIndex,scienceCategoryContainerView,Integer.valueOf( cityId));
                selecedParmas.get(finalIndex).setSelectedCityId(Integer.valueOf(cityId));
            }
        });
        changeCityDialog.show(getSupportFragmentManager(), "changeCityDialog");
    }

    private void requestHospitalData(final int finalIndex,final ScienceCategoryContainerView scienceCategoryContainerView, int  cityId) {
        // On a non-empty result, replaces the contents of currentHospitals (the selected menu's
        // stored list), rebuilds the hospital row and selects the first hospital. On an empty or
        // null result it only shows a toast and keeps the previous hospitals.
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getPopularHospitalList(cityId), PopularScienceVideoListAct.this, new HttpCallBack<List<ScienceMenuEntity.HospitalBean>>() {
            @Override
            public void onSuccess(List<ScienceMenuEntity.HospitalBean> hospitalBeans) {
                if (hospitalBeans != null && hospitalBeans.size() > 0) {
                    currentHospitals.clear();
                    currentHospitals.addAll(hospitalBeans);
                    List<String> endLayout = new ArrayList<>();
                    if (hospitalBeans != null && hospitalBeans.size() > 0) {
                        for (ScienceMenuEntity.HospitalBean hospitalBean : hospitalBeans) {
                            endLayout.add(hospitalBean.getHname());
                        }
                        selecedParmas.get(finalIndex).setSelectedHosId(hospitalBeans.get(0).getHid());
                    }
                    scienceCategoryContainerView.addEndScrollItem(endLayout);
                }else{
                    ToastUtils.show(PopularScienceVideoListAct.this,"没有获取到该城市下的医院信息");

                }
            }
            @Override
            public void onError(Throwable throwable, int i) {
                ToastUtils.show(PopularScienceVideoListAct.this,throwable.getMessage());
            }
        });
    }

    /**
     * 显示当前menu对应的CategoryView，其余隐藏
     *
     * @param pos menu索引
     */
    private void showCategoryViews(int pos) {
        // Shares the list rather than copying it, so later edits to currentHospitals land in this
        // menu's entry.
        currentHospitals = menuHospitals.get(pos);
        Iterator<Integer> iterator = categoryViews.keySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            // key is an Integer and pos an int, so the comparison unboxes and compares values, not
            // references.
            if (key == pos) {
                categoryViews.get(key).setVisibility(View.VISIBLE);
            } else {
                categoryViews.get(key).setVisibility(View.GONE);
            }
        }
        // Reloads page 1 with the filters stored for this menu, so each menu keeps its own choices
        // when switching back.
        requestContentData(false);

    }

    @Override
    protected void initListener() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(PopularScienceVideoListAct.this, "OPEN_SEARCH", "video");
            }
        });
        recvMenu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView tvRecyclerView, View view, int i) {
            }

            @Override
            public void onItemSelected(TvRecyclerView tvRecyclerView, View view, int i) {
                scienceMenuAdapter.setSelected(i);
                currentMenuIndex=i;
                showCategoryViews(i);
                // The grid returns to the top because its contents are being replaced for the new
                // menu.
                recvVideo.scrollToPosition(0);

            }

            @Override
            public void onItemClick(TvRecyclerView tvRecyclerView, View view, int i) {
            }
        });
        recvMenu.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                if (direction == View.FOCUS_RIGHT || direction == View.FOCUS_UP) {
                    scienceMenuAdapter.setIsLostFocus();
                }
                // Returns false, so the key is not reported as consumed.
                return false;
            }
        });
        recvVideo.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                int itemCount = recvVideo.getItemCount();
                if (hasMoreData && !isLoadingMore) {
                    // Example: with 60 items, selecting position 31 requests page 2, while
                    // position 30 does not, since 60 / 2 = 30.
                    if (position > itemCount / 2) { //可以进行分页
                        isLoadingMore=true;
                        requestContentData(true);
                    }
                }

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                ScienceVideoEntity current = scienceVideoAdapter.getItem(position);
                // The video id and type are passed as one comma-joined string.
                ActionManager.startAction(PopularScienceVideoListAct.this, "OPEN_POPULAR_SCIENCE_VIDEO_DETIAL", current.getVid()+","+current.getType());
            }
        });
    }

    /**
     * 请求数据并更新列表
     * @param loadMore         true（添加更多）  或 false(重新加载)
     */
    public void requestContentData(final boolean loadMore) {
        if(loadMore){
            pageNumer+=1;
        }else{
            pageNumer=1;
            //因为在切换menu或科室tab的时候将pageNum设置为1，此时要认为还有更多数据没有分页完所以将其设为true
            hasMoreData=true;
        }
        HashMap params = new HashMap<>();
        // Uses the current menu's selection. A value of -1 means unset, and that parameter is left
        // out. Example: sort 3, category -1, city 5, hospital -1 sends mid, sort=3, aid=5,
        // pageNumber and pageSize=60.
        params.put("mid", selecedParmas.get(currentMenuIndex).getMid());
        if(selecedParmas.get(currentMenuIndex).getSelecteHotNewId()!=-1){
            params.put("sort", selecedParmas.get(currentMenuIndex).getSelecteHotNewId() + "");
        }
        if(selecedParmas.get(currentMenuIndex).getSelecedCategoryId()!=-1){
            params.put("category", selecedParmas.get(currentMenuIndex).getSelecedCategoryId() + "");
        }
        if(selecedParmas.get(currentMenuIndex).getSelectedCityId()!=-1){
            params.put("aid", selecedParmas.get(currentMenuIndex).getSelectedCityId() + "");
        }
        if(selecedParmas.get(currentMenuIndex).getSelectedHosId()!=-1){
            params.put("hid", selecedParmas.get(currentMenuIndex).getSelectedHosId() + "");
        }
        params.put("pageNumber", pageNumer + "");
        // The page size must match the 60 used as the end-of-data threshold below.
        params.put("pageSize", 60 + "");
        HttpUtils.request(HttpUtils.getApi(HealthApi.class).getPopularListContent(params), this, new HttpCallBack<List<ScienceVideoEntity>>() {
            @Override
            public void onSuccess(List<ScienceVideoEntity> scienceVideoEntities) {
                if (loadMore) {
                    isLoadingMore=false;
                    scienceVideoAdapter.appendDatas(scienceVideoEntities);
                } else {
                    scienceVideoAdapter.setDatas(scienceVideoEntities);
                }
                scienceVideoAdapter.notifyDataSetChanged();
                // Example: a page of 45 items ends paging. A full page of exactly 60 keeps paging
                // on, so the next request may come back empty.
                if (scienceVideoEntities.size() < 60) {
                    hasMoreData=false;
                    recvVideo.setHasMoreData(false);
                } else {
                    hasMoreData=true;
                    recvVideo.setHasMoreData(true);
                }

            }
            @Override
            public void onError(Throwable throwable, int i) {
                if (loadMore) {
                    isLoadingMore=false;
                    // Rolls the page back so a retry asks for the same page again.
                    pageNumer-=1;
                }
                ToastUtils.show(PopularScienceVideoListAct.this,throwable.getMessage());
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.science_video_list_alt;
    }
}
