/*
 * Shows a two-pane shop screen: a left menu of categories fetched once from the server, and a
 * right ViewPager of product images for the selected category. Selecting a menu item makes it the
 * current category and requests its first page of 10. programsByCategory caches the items loaded
 * for each category and adapterMap caches its pager adapter, so returning to a category reuses
 * both without a new request. Paging near the end of the pager appends the next page to the same
 * cache entry, and loadingMore blocks a second request for a category until the first one answers.
 * Clicking the pager opens the detail screen for the shown product, after a login check.
 */
package cn.norrerix.ott.app.ui.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.MarketLeftList;
import cn.norrerix.ott.app.bean.MarketRightListBean;
import cn.norrerix.ott.lib.login.AccountManager;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.market.adapter.ImgPagerAdapter;
import cn.norrerix.ott.app.ui.market.adapter.LeftListAdapter;
import cn.norrerix.ott.app.ui.market.focus.AbsFocusBorder;
import cn.norrerix.ott.app.ui.market.focus.FocusBorder;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.utils.Lg;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

import rx.Subscriber;

@Route(path = "/main/open-shop-list")
public class MarketHomeActivity extends FragmentActivity {
    private TvRecyclerView recycleView_Menu;
    private TextView market_title,market_title2;
    private MarketLeftList marketLeftList;
    /**
     * 右侧添加图片
     */
    private ViewPager market_tv_vp;

    FocusBorder mFocusBorder;

    /**
     * Id of the category whose items the pager should show. Responses for any other category are
     * cached but not put on the pager.
     */
    private String current_parentCatId;
    private List<MarketRightListBean.ProgramListBean> programList;
    /**
     * Items loaded so far for each category id, grown page by page in onNext. On click, the
     * pager's current position is used as an index into this list.
     */
    private HashMap<String, List<MarketRightListBean.ProgramListBean>> programsByCategory =new HashMap<>();
    /**
     * One pager adapter per category id. It is created on the first response for that category and
     * reused afterwards.
     */
    private HashMap<String, ImgPagerAdapter> adapterMap =new HashMap<>();
    /**
     * Category ids whose next page request is still in flight.
     */
    private HashSet<String> loadingMore = new HashSet<>();
    /**
     * Menu name passed in the actionParam extra. When it is set, the matching menu entry is
     * selected once the menu arrives.
     */
    private String selectName;
    /**
     * Index of the matching menu entry. Each posted selection reads this field only when it runs,
     * so if several names match, every posted run selects the last match.
     */
    int select=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_home);
        initView();
        initData();
        Bundle param = getIntent().getExtras();
        // actionParam is expected to be a JSON object with a select key. Missing extras, bad JSON
        // or a missing key throws here and is caught, which leaves selectName null.
        try {
            if (param.containsKey("actionParam")) {
                // An empty actionParam string is skipped without parsing.
                if(!param.getString("actionParam").isEmpty()){
                    JSONObject object = new JSONObject(param.getString("actionParam"));
                    selectName =object.getString("select");
                    Log.d("MarketHomeActivity----", selectName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mFocusBorder == null) {
            mFocusBorder = new FocusBorder.Builder()
                    .asColor()
                    .shadowWidth(TypedValue.COMPLEX_UNIT_DIP,20)
                    .shadowColorRes(R.color.focusbordershadow)
                    .borderWidth(TypedValue.COMPLEX_UNIT_DIP,3.5f)
                    .borderColorRes(R.color.white)
                    .noShimmer()
                    .noBreathing()
                    .animMode(AbsFocusBorder.Mode.NOLL)
                    .build(this);
        }
        mFocusBorder.boundGlobalFocusListener(new FocusBorder.OnFocusCallback() {
            @Override
            public FocusBorder.Options onFocus(View oldFocus, View newFocus) {
                // Only the image pager gets the border, drawn around market_tv_vp at its normal
                // 1.0 scale. Focus on any other view, or a null new focus, hides the border.
                if (newFocus != null) {
                    if (newFocus instanceof ViewPager) {
                        mFocusBorder.onFocus(market_tv_vp, FocusBorder.OptionsFactory.get(1.0f, 1.0f));
                        return null;
                    }
                }
                mFocusBorder.setVisible(false, false);
                return null;
            }
        });
    }

    private void initView() {
        market_title = (TextView) findViewById(R.id.market_title);
        market_title2 = (TextView) findViewById(R.id.market_title2);
        recycleView_Menu = (TvRecyclerView)findViewById(R.id.tv_recycleview);
        market_tv_vp = (ViewPager) findViewById(R.id.market_tv_vp);
        market_tv_vp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Lg.d("MarketHomeActivity","当前item = "+market_tv_vp.getCurrentItem());
                // Ordering needs a bound account, so a user who is not logged in is sent to login
                // instead of the detail page.
                if (!AccountManager.isLogin()) {
                    ToastUtils.show(MarketHomeActivity.this,"您尚未绑定微信账号，请绑定后订购");
                    ActionManager.startLogin(MarketHomeActivity.this);
                    return;
                }
                // The current pager position indexes the current category's cached list, so a
                // click before that category's first page arrives does nothing.
                if(programsByCategory.containsKey(current_parentCatId)){
                    Intent intent = new Intent(MarketHomeActivity.this,MarketDetailActivity.class);
                    intent.putExtra("product_id",programsByCategory.get(current_parentCatId).get(market_tv_vp.getCurrentItem()).getId());
                    startActivity(intent);
                }
            }
        });

        market_tv_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //判断是否还有下一组
                if (market_tv_vp.getAdapter() != null && market_tv_vp.getAdapter().getCount() % 10 == 0) {
                    // This fires only while the adapter holds whole pages of 10 items. Reaching
                    // the fourth-last position requests page count / 10 + 1 with page size 10.
                    if (position == market_tv_vp.getAdapter().getCount() - 4 && loadingMore.add(current_parentCatId)) {
                        // loadingMore.add returns false while a request for this category is still
                        // pending, so swiping back and forth over the trigger position sends only
                        // one request. For example, with 20 items, reaching position 16 requests
                        // page "3".
                        Log.d("MarketHomeActivity","开始加载下一组");
                        requestRightList(current_parentCatId, market_tv_vp.getAdapter().getCount() / 10 + 1 + "", "10");
                    }
                }
            }

        });

        recycleView_Menu.setSpacingWithMargins((int) getResources().getDimension(R.dimen.dp_30),0);
        recycleView_Menu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                Log.d("MarketHomeActivity",position+" onItemSelected  "+itemView);
                // Selections are ignored until the menu has loaded. After that, a selection
                // switches the current category and asks for page 1, which requestRightList serves
                // from cache if this category was loaded before.
                if(marketLeftList != null && marketLeftList.getMenuList() != null){
                    market_title2.setText(marketLeftList.getMenuList().get(position).getName());
                    current_parentCatId = marketLeftList.getMenuList().get(position).getId();
                    requestRightList(marketLeftList.getMenuList().get(position).getId(),"1","10");
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                Log.d("MarketHomeActivity",position+ " onItemClick  "+itemView);
            }
        });

    }

    private void initData() {
         // The menu is fetched once. Errors are ignored, which leaves the screen without a menu.
         ServiceFactory.getInstance().createJsonService(HealthApi.class).getMarketLeftList()
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new Subscriber<MarketLeftList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MarketLeftList marketLeftList) {
                        MarketHomeActivity.this.marketLeftList = marketLeftList;
                        // The parent menu's name fills the top title.
                        market_title.setText(MarketHomeActivity.this.marketLeftList.getParentMenu().getName());
                        // The first menu entry is the current category until a row is selected.
                        current_parentCatId = marketLeftList.getMenuList().get(0).getId();

                        LeftListAdapter.MenuDiffCallback leftAdapterDiff = new LeftListAdapter.MenuDiffCallback();
                        LeftListAdapter leftAdapter = new LeftListAdapter(MarketHomeActivity.this, leftAdapterDiff);
                        leftAdapter.submitList(marketLeftList.getMenuList());
                        recycleView_Menu.setAdapter(leftAdapter);
                        // Names are compared exactly. The selection is posted, so it runs later
                        // from the view's message queue rather than inside this callback.
                        if (selectName != null) {
                            for (int i = 0; i < marketLeftList.getMenuList().size(); i++) {
                                if (marketLeftList.getMenuList().get(i).getName().equals(selectName)) {
                                    select = i;
                                    recycleView_Menu.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            recycleView_Menu.setSelection(select);
                                        }
                                    });
                                }
                            }
                        }
                    }

                });
    }

    /**
     * Page 1 of a cached category is served by showing its existing adapter again. Any other page,
     * or a category not yet cached, is requested from the server, with pageNum and pageSize passed
     * as strings. An empty category id sends nothing.
     */
    private void requestRightList(final String parentCatgId,String pageNum ,String pageSize) {
        if(programsByCategory.containsKey(parentCatgId) && pageNum.equals("1")){
          if(adapterMap.containsKey(parentCatgId)){
              ImgPagerAdapter adapter = adapterMap.get(parentCatgId);
              adapter.notifyDataSetChanged();
              // If the pager already holds this adapter, it is not set a second time.
              if(market_tv_vp.getAdapter() != adapter) {
                  market_tv_vp.setAdapter(adapter);
              }
          }
        }else{
            if(!TextUtils.isEmpty(parentCatgId)) {
                ServiceFactory.getInstance().createJsonService(HealthApi.class).getMarketRightList(parentCatgId,pageNum,pageSize)
                        .compose(RxUtils.defaultSchedulers())
                        .subscribe(new Subscriber<MarketRightListBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Clearing the pending mark on failure lets the next swipe to the
                                // trigger position retry the same page.
                                loadingMore.remove(parentCatgId);
                                ToastUtils.show(MarketHomeActivity.this,"加载失败，请稍后重试");
                            }

                            @Override
                            public void onNext(MarketRightListBean marketRightListBean) {
                                loadingMore.remove(parentCatgId);
                                // the maps are cleared and nulled once the activity is destroyed
                                if (marketRightListBean != null && programsByCategory != null) {
                                    // Later pages are appended to the category's cached list. The
                                    // first response's list becomes the cached list itself.
                                    if(programsByCategory.containsKey(parentCatgId)){
                                        programList =programsByCategory.get(parentCatgId);
                                        programList.addAll(marketRightListBean.getProgramList());
                                    }else{
                                        programList = marketRightListBean.getProgramList();
                                        programsByCategory.put(parentCatgId,programList);
                                    }
                                    Log.d("MarketHomeActivity", "hashMap = " + programsByCategory.size());
                                    if (adapterMap.containsKey(parentCatgId)) {
                                        ImgPagerAdapter adapter = adapterMap.get(parentCatgId);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        ImgPagerAdapter adapter = new ImgPagerAdapter(programList, MarketHomeActivity.this);
                                        adapterMap.put(parentCatgId,adapter);
                                        // A response for a category the user has since left is
                                        // cached with its adapter but not shown. A later page-1
                                        // request for that category reuses both.
                                        if (parentCatgId.equals(current_parentCatId)) {
                                            market_tv_vp.setAdapter(adapter);
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // programsByCategory and adapterMap are nulled together, so the programsByCategory null check in onNext also
        // covers adapterMap.
        adapterMap.clear();
        adapterMap = null;
        programsByCategory.clear();
        programsByCategory = null;
    }
}
