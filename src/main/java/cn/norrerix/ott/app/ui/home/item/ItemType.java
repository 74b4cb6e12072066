/*
 * Registry of home row types. The integer ids match the layoutid carried by each content item and
 * serve as RecyclerView view types. Two static maps, filled once in the static block, map each id
 * to its holder class and to its layout resource. HomeContentAdapter reads both maps, and
 * HomeItemContentSpace reads the title ids. Each of the twelve ids has an entry in both maps.
 */
package cn.norrerix.ott.app.ui.home.item;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.viewholder.BottomItemHolder;
import cn.norrerix.ott.app.ui.home.viewholder.OneLineFourImageItemHolder;
import cn.norrerix.ott.app.ui.home.viewholder.OneLineMoreImageItemHolder;
import cn.norrerix.ott.app.ui.home.viewholder.OneLineSixImageItemHolder;
import cn.norrerix.ott.app.ui.home.viewholder.OneLineThreeImageItemHolder;
import cn.norrerix.ott.app.ui.home.viewholder.OneLineTwoImageItemHolder;
import cn.norrerix.ott.app.ui.home.viewholder.OnlyOneBigItemHolder;
import cn.norrerix.ott.app.ui.home.viewholder.OnlyOneSmallItemHolder;
import cn.norrerix.ott.app.ui.home.viewholder.TitleItemHolder;
import cn.norrerix.ott.app.ui.home.viewholder.TopItemHolder;
import cn.norrerix.ott.app.ui.home.viewholder.VideoPlayItemHolder;

import java.util.HashMap;

public class ItemType {
    /**
     * The ids are not contiguous or ordered, so they can only be looked up by key and never used
     * as indexes.
     */
    public static final int ITEM_TOP = 1;
    /**
     * This id gets twice the base top gap in HomeItemContentSpace.
     */
    public static final int ITEM_INDEX_TITLE = 2;
    /**
     * This id gets 1.4 times the base gap in HomeItemContentSpace and has its own layout, but it
     * shares TitleItemHolder with ITEM_INDEX_TITLE.
     */
    public static final int ITEM_UNINDEX_TITLE = 12;
    public static final int ITEM_ONE_LINE_TWO_IMAGE = 3;
    public static final int ITEM_ONE_LINE_THREE_IMAGE = 9;
    public static final int ITEM_ONE_LINE_FOUR_IMAGE = 4;
    public static final int ITEM_ONE_LINE_SIX_IMAGE = 5;
    public static final int ITEM_VIDEO = 6;
    /**
     * The footer row, which holds the scroll-to-top and search buttons.
     */
    public static final int ITEM_BOTTOM = 1000;
    public static final int ITEM_ONLY_ONE_SMALL = 15;
    public static final int ITEM_ONLY_ONE_BIG = 16;
    public static final int ITEM_ONE_LINE_MORE = 17;

    /**
     * HomeContentAdapter creates these classes by reflection, so each one needs an accessible
     * no-arg constructor.
     */
    public static HashMap<Integer, Class<? extends BaseHolder>> itemHoders = new HashMap<>();
    /**
     * Any id added to itemHoders needs a matching layout here, because getItemLayoutId reads this
     * map directly.
     */
    public static HashMap<Integer, Integer> itemLayouts = new HashMap<>();

    static {
        itemHoders.put(ITEM_TOP, TopItemHolder.class);
        itemHoders.put(ITEM_INDEX_TITLE, TitleItemHolder.class);
        itemHoders.put(ITEM_ONE_LINE_TWO_IMAGE, OneLineTwoImageItemHolder.class);
        itemHoders.put(ITEM_ONE_LINE_FOUR_IMAGE, OneLineFourImageItemHolder.class);
        itemHoders.put(ITEM_ONE_LINE_SIX_IMAGE, OneLineSixImageItemHolder.class);
        itemHoders.put(ITEM_VIDEO, VideoPlayItemHolder.class);
        itemHoders.put(ITEM_ONE_LINE_THREE_IMAGE, OneLineThreeImageItemHolder.class);
        // The same holder class is used for both title ids, but the adapter caches by id, so each
        // title type gets its own instance.
        itemHoders.put(ITEM_UNINDEX_TITLE, TitleItemHolder.class);
        itemHoders.put(ITEM_BOTTOM, BottomItemHolder.class);
        itemHoders.put(ITEM_ONLY_ONE_SMALL, OnlyOneSmallItemHolder.class);
        itemHoders.put(ITEM_ONLY_ONE_BIG, OnlyOneBigItemHolder.class);
        itemHoders.put(ITEM_ONE_LINE_MORE, OneLineMoreImageItemHolder.class);


        itemLayouts.put(ITEM_TOP, R.layout.top_item);
        itemLayouts.put(ITEM_INDEX_TITLE, R.layout.index_title_layout);
        // This layout differs from the index title layout even though the holder class is the
        // same.
        itemLayouts.put(ITEM_UNINDEX_TITLE, R.layout.unindex_title_layout);
        itemLayouts.put(ITEM_ONE_LINE_TWO_IMAGE, R.layout.one_line_two_image_item);
        itemLayouts.put(ITEM_ONE_LINE_FOUR_IMAGE, R.layout.one_line_four_image_item);
        itemLayouts.put(ITEM_ONE_LINE_SIX_IMAGE, R.layout.one_line_six_image_item);
        itemLayouts.put(ITEM_VIDEO, R.layout.video_item_layout);
        itemLayouts.put(ITEM_ONE_LINE_THREE_IMAGE, R.layout.one_line_three_image_item);
        itemLayouts.put(ITEM_BOTTOM, R.layout.home_bottom_hlt);
        itemLayouts.put(ITEM_ONLY_ONE_SMALL, R.layout.only_one_small_image_item);
        itemLayouts.put(ITEM_ONLY_ONE_BIG, R.layout.only_one_big_image_item);
        itemLayouts.put(ITEM_ONE_LINE_MORE, R.layout.one_line_more_item);
    }
}
