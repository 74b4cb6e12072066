/*
 * Shows a category video page with a menu of categories, a flat list of videos from all
 * categories, and a player. initData fetches the data for id_2. setDataToView fills both adapters,
 * flattens each content group into items, tags each item with its group's cid, and starts playing
 * the first item. The two lists stay in step by cid: selecting a menu row scrolls the content to
 * that category's first item, and selecting a content item scrolls the menu and moves the
 * highlight through changeMenu. currentMenuIndex and currentMenu track the highlighted menu row,
 * and menuList is assigned only in setDataToView.
 */
package cn.norrerix.ott.app.ui.special.activity;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.CategroyVideoList;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.special.adapter.SpecialCategroyContentAdapter;
import cn.norrerix.ott.app.ui.special.adapter.SpecialCategroyMenuAdapter;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.ui.activity.AbsVideoLifeCircleDetailActivity;
import cn.norrerix.ott.lib.ui.player.FocusVideoPlayer;
import cn.norrerix.ott.lib.ui.widget.SpecialMenuTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 分类视频
 * </pre>
 */
@Route(path = "/main/open-special-category-video-list")
public class SpecialCategroyVideoActivity extends AbsVideoLifeCircleDetailActivity
{

    private TextView tv_title;
    private View rl_root;
    private TextView tv_video_title;
    private TvRecyclerView recv_menu;
    private TvRecyclerView recv_content;
    private SpecialCategroyContentAdapter specialCategroyContentAdapter;
    private SpecialMenuTextView currentMenu;
    private FocusVideoPlayer video_player;

    /**
     * Flat list whose indexes match the content adapter's positions; each item carries the cid of
     * the group it came from.
     */
    private List<CategroyVideoList.ContentItem.Item> items = new ArrayList<>();
    private SpecialCategroyMenuAdapter specialCategroyMenuAdapter;
    /**
     * Position of the highlighted menu row, which menu selection and changeMenu compare against
     * and update.
     */
    private int currentMenuIndex = 0;
    private List<CategroyVideoList.Menu> menuList;

    @Override
    protected void initView()
    {
        rl_root = findViewById(R.id.rl_root);
        tv_title = findViewById(R.id.tv_title);
        video_player = findViewById(R.id.video_player);
        tv_video_title = findViewById(R.id.tv_video_title);
        recv_menu = findViewById(R.id.recv_menu);
        recv_content = findViewById(R.id.recv_content);

        video_player.setDefaultConfig();

        specialCategroyMenuAdapter = new SpecialCategroyMenuAdapter(this);
        specialCategroyContentAdapter = new SpecialCategroyContentAdapter(this);

        recv_menu.setAdapter(specialCategroyMenuAdapter);
        recv_content.setAdapter(specialCategroyContentAdapter);
    }

    @Override
    protected void initData()
    {
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getCategroyVideoList(id_2)
                .compose(RxUtils.<CategroyVideoList>defaultSchedulers())
                .compose(this.<CategroyVideoList>bindToLifecycle())
                .subscribe(new HttpCallBack<CategroyVideoList>()
                {
                    @Override
                    public void onSuccess(CategroyVideoList categroyVideoList)
                    {
                        setDataToView(categroyVideoList);
                    }

                    @Override
                    public void onError(Throwable e, int code)
                    {
                    }
                });
    }

    private void setDataToView(CategroyVideoList data)
    {
        // If the data is missing or has no menu entries, the activity closes instead of showing an
        // empty page.
        if (data != null && data.getMenu() != null && data.getMenu().size() != 0)
        {
            tv_title.setText(data.getTitle());
            // Loads the background image asynchronously and sets it on the root layout once it is
            // ready.
            Glide.with(this)
                    .load(data.getBackground())
                    .into(new SimpleTarget<Drawable>()
                    {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition)
                        {
                            rl_root.setBackgroundDrawable(resource);
                        }
                    });
            specialCategroyMenuAdapter.setDatas(data.getMenu());
            specialCategroyMenuAdapter.notifyDataSetChanged();

            // Flattens the groups in order. For example, group A with 2 items and group B with 3
            // items gives positions 0 and 1 with cid A and positions 2 to 4 with cid B.
            for (CategroyVideoList.ContentItem contentItem : data.getMenuList())
            {
                for (CategroyVideoList.ContentItem.Item item : contentItem.getItems())
                {
                    item.setCid(contentItem.getCid());
                    items.add(item);
                }
            }
            specialCategroyContentAdapter.setDatas(items);
            specialCategroyContentAdapter.notifyDataSetChanged();
            menuList = data.getMenu();
            // Starts playing the first content item at once, when the groups hold any item.
            if (!items.isEmpty())
            {
                playVideo(items.get(0));
            }
        } else
        {
            finish();
        }
    }

    @Override
    protected void initListener()
    {
        recv_menu.setOnItemListener(new TvRecyclerView.OnItemListener()
        {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, final View itemView, final int position)
            {
                AppManager.getInstance();
                // Applies the state 10 ms later and reads currentMenuIndex at run time. A row that
                // is still the current menu gets state 1, and any other row gets state 3.
                AppManager.getHandler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        //选中状态时
                        if (currentMenuIndex == position)
                        {
                            ((SpecialMenuTextView) itemView).setState(1);
                        } else
                        {
                            ((SpecialMenuTextView) itemView).setState(3);
                        }
                    }
                }, 10);

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position)
            {
                Log.e("onItemSelected", position + "");
                SpecialMenuTextView menuTextView = (SpecialMenuTextView) itemView;
                // The selected row gets state 2 and becomes the current menu, which changeMenu
                // later sets back to state 3.
                menuTextView.setState(2);
                currentMenuIndex = position;
                currentMenu = menuTextView;

                // Scrolls the content to the first item of the chosen category. A category with no
                // items returns -1, and the content list does not move.
                int index = searchContentIndex(menuList.get(position).getCid());
                if (index != -1)
                {
                    recv_content.smoothScrollToPosition(index);
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position)
            {
            }
        });

        recv_content.setOnItemListener(new TvRecyclerView.OnItemListener()
        {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position)
            {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position)
            {
                // Keeps the menu in step with the focused video by looking up the menu entry that
                // owns the item's cid.
                int menuIndex = searchMenuIndex(items.get(position).getCid());
                if (menuIndex != -1)
                {
                    recv_menu.smoothScrollToPosition(menuIndex);
                    changeMenu(menuIndex);
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position)
            {
                Log.e("itemClick", position + "");
                // A click marks the item in the adapter and plays it. Selection alone only moves
                // the menu.
                specialCategroyContentAdapter.setSelected(position);
                playVideo(items.get(position));
            }
        });
    }

    /**
     * Releases the current playback before setting the new cover and URL, then starts the new
     * video.
     */
    private void playVideo(CategroyVideoList.ContentItem.Item item)
    {
        tv_video_title.setText(item.getName());
        video_player.release();
        video_player.setCoverImage(item.getImage());
        video_player.setUpLazy(item.getUrl(), false, null, null, "");
        video_player.startPlay();
    }

    /**
     * Linear search that returns the first matching index. In the example above, cid B gives 2.
     * cid must not be null, because equals is called on it.
     */
    public int searchContentIndex(String cid)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (cid.equals(items.get(i).getCid()))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the menu position whose cid matches, or -1. It reads menuList, which is set only
     * after a successful load.
     */
    public int searchMenuIndex(String cid)
    {
        for (int i = 0; i < menuList.size(); i++)
        {
            if (cid.equals(menuList.get(i).getCid()))
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.special_categroy_video_layout;
    }

    /**
     * Does nothing when the position is already current. Otherwise the previous row goes to state
     * 3 and the new row, if visible, goes to state 1.
     */
    private void changeMenu(int newPosition)
    {
        if (currentMenuIndex != newPosition)
        {
            if (currentMenu != null)
            {
                currentMenu.setState(3);
            }
            // The row of adapter position newPosition, or null while it is scrolled out of view.
            SpecialMenuTextView newMenuTextView = (SpecialMenuTextView) recv_menu.getLayoutManager().findViewByPosition(newPosition);
            if (newMenuTextView != null)
            {
                newMenuTextView.setState(1);
            }
            // currentMenu may become null here while currentMenuIndex still moves, so a later
            // change skips resetting the off-screen row.
            currentMenu = newMenuTextView;
            currentMenuIndex = newPosition;
        }
    }
}
