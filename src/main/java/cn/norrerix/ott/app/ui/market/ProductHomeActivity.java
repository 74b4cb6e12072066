/*
 * Builds a three-column TV menu: a drawer category list inside a SlidingPaneLayout, a left
 * category list and a content list. Key presses at a list's border open or close the drawer and
 * fade the arrow image in step. Item-selected callbacks move the highlight in the menu adapters
 * and set left-focus targets, so the D-pad can walk from content to left list to drawer.
 */
package cn.norrerix.ott.app.ui.market;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.widget.ImageView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.market.adapter.ContentAdapter;
import cn.norrerix.ott.app.ui.market.adapter.DrawerMenuAdapter;
import cn.norrerix.ott.app.ui.market.adapter.LeftMenuAdapter;
import cn.norrerix.ott.lib.ui.activity.AbsHealthActivity;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class ProductHomeActivity extends AbsHealthActivity {
    private TvRecyclerView recv_content, recv_left, recv_left_drawer;
    private DrawerMenuAdapter drawerMenuAdapter;
    private LeftMenuAdapter leftMenuAdapter;
    private ContentAdapter contentAdapter;
    private ImageView iv_image_arrow;
    /**
     * The pane is open while the drawer list is shown, and closePane/openPane below are the only
     * calls here that toggle it.
     */
    private SlidingPaneLayout sl_layout;

    @Override
    protected void initView() {
        sl_layout = (SlidingPaneLayout) findViewById(R.id.sl_layout);
        iv_image_arrow = (ImageView) findViewById(R.id.iv_image_arrow);
        recv_left_drawer = (TvRecyclerView) findViewById(R.id.recv_left_drawer);
        recv_left = (TvRecyclerView) findViewById(R.id.recv_left);
        recv_content = (TvRecyclerView) findViewById(R.id.recv_content);

        drawerMenuAdapter = new DrawerMenuAdapter(this);
        leftMenuAdapter = new LeftMenuAdapter(this);
        contentAdapter = new ContentAdapter(this);

        recv_left_drawer.setAdapter(drawerMenuAdapter);
        recv_left.setAdapter(leftMenuAdapter);
        recv_content.setAdapter(contentAdapter);

    }

    @Override
    protected void initData() {
        // Focus starts on the left list, outside the drawer, matching the arrow's visible state
        // before any border key.
        recv_left.requestFocus();
    }

    @Override
    protected void initListener() {
        // Pressing right at the drawer's border closes the pane and fades the arrow back to full
        // opacity over 400 ms.
        recv_left_drawer.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                if (direction == View.FOCUS_RIGHT) {
                    sl_layout.closePane();
                    ViewCompat.animate(iv_image_arrow).alpha(1.0f).setDuration(400).start();
                }
                return false;
            }
        });

        // The mirror of the drawer listener: pressing left at the left list's border opens the
        // drawer and fades the arrow out over the same 400 ms.
        recv_left.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                if (direction == View.FOCUS_LEFT) {
                    sl_layout.openPane();
                    ViewCompat.animate(iv_image_arrow).alpha(0.0f).setDuration(400).start();
                }
                return false;
            }
        });

        recv_left_drawer.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // The highlight follows focus selection, not clicks, so moving through the drawer
                // recolours items as they are reached.
                drawerMenuAdapter.setSelect(position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });

        recv_left.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Each selected left-list item sends left focus to the drawer list, which lets the
                // border listener's left press reach it.
                itemView.setNextFocusLeftId(R.id.recv_left_drawer);
                leftMenuAdapter.setSelect(position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });

        recv_content.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Only positions 0, 4, 8 and so on point left to recv_left. For example, 8 % 4 ==
                // 0 gets the target, while 9 gets none.
                if (position%4 == 0)
                    itemView.setNextFocusLeftId(R.id.recv_left);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_home_layout;
    }
}
