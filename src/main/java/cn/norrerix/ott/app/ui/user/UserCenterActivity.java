/*
 * Shows a user-center screen with a menu column and a content list that stay in step with each
 * other. requestUserData loads the page from the user API, and both its success and error
 * callbacks pass into resoveData. resoveData puts a fixed menu entry with cid 100 in front of the
 * server menus and wraps the content in a top row (cid 100) and a bottom row (cid -1).
 * setDataToAdapter then fills both adapters and records the content positions of the top and title
 * rows in indexList. Selecting menu row p scrolls the content to indexList.get(p), and focusing a
 * content item highlights the menu row whose cid matches the item's cid.
 */
package cn.norrerix.ott.app.ui.user;

import android.content.Context;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.channel.ChannelUtils;
import cn.norrerix.ott.app.net.UserApi;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.app.ui.home.item.HomeItemContentSpace;
import cn.norrerix.ott.app.ui.home.item.TopLayoutManager;
import cn.norrerix.ott.app.ui.user.adapter.UserContentAdapter;
import cn.norrerix.ott.app.ui.user.item.ItemType;
import cn.norrerix.ott.lib.config.NetManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsBundleActivity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNMenuTextView;
import cn.norrerix.ott.lib.ui.widget.FocusFixedRecycleView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
@Route(path = "/main/user-centerneed_login")
public class UserCenterActivity extends AbsBundleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.user_center_layout;
    }

    private TvRecyclerView recv_menu;
    private FocusFixedRecycleView recv_content;
    private UserCenterMenuAdapter userCenterMenuAdapter;
    private UserContentAdapter userContentAdapter;

    /**
     * Holds the fixed entry first, then the server menus; menu row i is meant to line up with
     * indexList entry i.
     */
    private List<HomePage.Menu> menuList = new ArrayList<>();
    /**
     * Content-adapter positions of the top and title rows, in list order; entry p is the scroll
     * target for menu row p.
     */
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Set true when a content item loses focus; the next menu onItemSelected then skips its scroll
     * and resets the flag.
     */
    private boolean contentLostFocus = false;

    private int currentMenuPosition = 0;

    /**
     * The menu row that changeMenuPosition last put in state 1; it is set back to state 3 before
     * the next row is marked, and it is null when that row was off screen.
     */
    private CIBNMenuTextView currentSelectedMenu;

    @Override
    protected void initView() {
        recv_menu = findViewById(R.id.recv_menu);
        recv_content = findViewById(R.id.recv_content);
        userCenterMenuAdapter = new UserCenterMenuAdapter(this);
        recv_menu.setAdapter(userCenterMenuAdapter);

        recv_content.setLayoutManager(new TopLayoutManager(this));
        // Content rows are spaced by the dp_30 dimension, converted to whole pixels.
        recv_content.addItemDecoration(new HomeItemContentSpace((int) getResources().getDimension(R.dimen.dp_30)));
        userContentAdapter = new UserContentAdapter(this);
        recv_content.setAdapter(userContentAdapter);
    }

    @Override
    protected void initData() {
        requestUserData();
    }

    /**
     * Example: two server menus A and B with content [titleA, x, titleB, y] give menus [fixed, A,
     * B] and content [top, titleA, x, titleB, y, bottom]. On the error path both inputs are null,
     * which leaves one menu row and two content rows.
     */
    public void resoveData(List<HomePage.Menu> resp, List<HomePage.ContentItem> contentItems) {
        this.menuList.clear();
        HomePage.Menu cm = new HomePage.Menu();
        cm.setCid(100);
        // Only the label of the fixed entry depends on the channel; its cid is 100 either way.
        if (ChannelUtils.isCommunityChannel()) {
            cm.setName("社区中心");
        } else {
            cm.setName("个人中心");
        }
        this.menuList.add(cm);
        // resp is null on the error path, and then only the fixed entry remains.
        if (this.menuList != null && resp != null) {
            this.menuList.addAll(resp);
        }

        // A null or empty list is replaced with a fresh one so the add calls below work; a
        // non-empty caller list is changed in place.
        if (contentItems == null || contentItems.size() == 0) {
            contentItems = new ArrayList<>();
        }
        HomePage.ContentItem topItem = new HomePage.ContentItem();
        topItem.setCid(100);
        topItem.setLayoutid(ItemType.ITEM_TOP);
        // The top row goes at position 0 and shares cid 100 with the fixed menu entry, so focusing
        // it highlights menu row 0.
        contentItems.add(0, topItem);
        HomePage.ContentItem bottomItem = new HomePage.ContentItem();
        // Unless a server menu also has cid -1, focusing this row finds no match and highlights
        // menu row 0.
        bottomItem.setCid(-1);
        bottomItem.setLayoutid(ItemType.ITEM_BOTTOM);
        contentItems.add(bottomItem);

        setDataToAdapter(menuList, contentItems);
    }

    private void setDataToAdapter(List<HomePage.Menu> resp, List<HomePage.ContentItem> contentItems) {
        userCenterMenuAdapter.setDatas(resp);
        userCenterMenuAdapter.notifyDataSetChanged();
        userContentAdapter.setDatas(contentItems);
        initIndexList(contentItems);
        userContentAdapter.notifyDataSetChanged();
    }

    /**
     * bindToLifecycle ties the request to this activity's lifecycle.
     */
    private void requestUserData() {
        ServiceFactory.getInstance().createJsonService(UserApi.class, NetManager.getHost().getUserApiHost())
                .getPersonPageData()
                .compose(RxUtils.defaultSchedulers())
                .compose(this.bindToLifecycle())
                .subscribe(new HttpCallBack<HomePage>(){
                    @Override
                    public void onSuccess(HomePage homePage) {
                        // getMenu feeds the menu column and getMenuList feeds the content rows.
                        resoveData(homePage.getMenu(), homePage.getMenuList());
                    }

                    @Override
                    public void onError(Throwable e, int statusCode) {
                        resoveData(null, null);
                    }
                });
    }

    /**
     * Example: layout ids [TOP, item, TITLE, item, TITLE, BOTTOM] append the positions 0, 2 and 4.
     */
    public void initIndexList(List<HomePage.ContentItem> contentItems) {
        for (int i = 0; i < contentItems.size(); i++) {
            if (contentItems.get(i).getLayoutid() == ItemType.ITEM_TOP || contentItems.get(i).getLayoutid() == ItemType.ITEM_TITLE) {
                indexList.add(i);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds row 0, the top row, when the user comes back to this screen.
        if (userContentAdapter != null)
            userContentAdapter.notifyItemChanged(0);
    }

    @Override
    protected void initListener() {
        recv_menu.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                CIBNMenuTextView tv = (CIBNMenuTextView) itemView;
                // The row being left gets state 3 and the newly selected row gets state 2.
                tv.setState(3);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

                CIBNMenuTextView tv = (CIBNMenuTextView) itemView;
                tv.setState(2);
                currentMenuPosition = position;
                if (!contentLostFocus) {
                    // Needs at least position + 1 entries in indexList, which means one top or
                    // title row for each menu row, in the same order.
                    recv_content.smoothScrollToPosition(indexList.get(position));
                }
                // The flag is reset after every selection, so it suppresses the scroll only once.
                contentLostFocus = false;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });

        userContentAdapter.setOnItemFocusChangeListener(new FocusChangeListener<HomePage.ContentItem>() {
            @Override
            public void onFocusChanged(View v, boolean hasFocus, HomePage.ContentItem data, int position) {
                // Scans every menu row, so the last row with a matching cid wins, and no match
                // leaves index 0. Example: an item with cid 100 selects row 0.
                int curIndex = 0;
                if (menuList != null && menuList.size() > 0) {
                    for (int i = 0; i < menuList.size(); i++) {
                        if (menuList.get(i).getCid() == data.getCid()) {
                            curIndex = i;
                        }
                    }
                }
                currentMenuPosition = curIndex;
                changeMenuPosition(currentMenuPosition);
                // Tracks whether this focus change left the content list, so that the menu
                // selection it triggers does not scroll the content back.
                if (hasFocus) {
                    contentLostFocus = false;
                } else {
                    contentLostFocus = true;
                }
            }
        });
    }

    private void changeMenuPosition(int curIndex) {
        // The row of adapter position curIndex, or null while it is scrolled out of view.
        CIBNMenuTextView curTv = (CIBNMenuTextView) recv_menu.getLayoutManager().findViewByPosition(curIndex);
        if (currentSelectedMenu != null) {//说明之前有选中，要改成未选中状态
            currentSelectedMenu.setState(3);
        }
        recv_menu.setItemActivated(curIndex);//选中当前菜单
        // curTv is null while the row is scrolled out of view; the row is then only marked through
        // setItemActivated, and no row is reset on the next call.
        if (curTv != null) {
            curTv.setState(1);
        }
        currentSelectedMenu = curTv;
    }


    /**
     * Binds menu entries to CIBNMenuTextView rows.
     */
    public class UserCenterMenuAdapter extends CommonRecyclerViewAdapter<HomePage.Menu> {

        public UserCenterMenuAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(CommonRecyclerViewHolder holder, HomePage.Menu data, int position) {
            // Rows are not recycled, so a row's view is not reused for another position and keeps
            // the state the listeners gave it.
            holder.setIsRecyclable(false);

            CIBNMenuTextView textView = (CIBNMenuTextView) holder.itemView;
            textView.setAnimateable(true);
            // Type 0 shows the name as text, and any other type loads the img URL instead.
            if (data.getType() == 0) {
                textView.setText(data.getName());
            } else {
                textView.setImageUrl(data.getImg());
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.user_center_menu_item;
        }
    }

}
