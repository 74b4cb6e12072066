/*
 * Maps each user-page item type code to the view holder class and the layout resource used to
 * build that item. Both maps are filled once in the static initializer with the same six keys, so
 * a code found in one map is also found in the other.
 */
package cn.norrerix.ott.app.ui.user.item;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.home.viewholder.TitleItemHolder;
import cn.norrerix.ott.app.ui.user.viewholder.UserBottomItemHolder;
import cn.norrerix.ott.app.ui.user.viewholder.UserOneLineFourViewHolder;
import cn.norrerix.ott.app.ui.user.viewholder.UserOneLineSingleHolder;
import cn.norrerix.ott.app.ui.user.viewholder.UserOneLineThreeViewHolder;
import cn.norrerix.ott.app.ui.user.viewholder.UserTopItemHolder;

import java.util.HashMap;

public class ItemType{
    public static final int ITEM_TOP = 1;
    public static final int ITEM_TITLE = 101;
    public static final int ITEM_ONE_LINE_THREE = 102;
    public static final int ITEM_ONE_LINE_FOUR = 103;
    public static final int ITEM_ONE_LINE_SINGLE = 104;
    public static final int ITEM_BOTTOM = 6;

    /**
     * Looks up the holder class for an item type code; a code with no entry gets null from get,
     * not an exception.
     */
    public static HashMap<Integer, Class<? extends BaseHolder>> itemHoders = new HashMap<>();
    /**
     * Looks up the layout resource id for an item type code, keyed the same way as itemHoders.
     */
    public static HashMap<Integer, Integer> itemLayouts = new HashMap<>();

    static {
        // Runs once when the class is first initialised, so both maps are already filled before
        // any caller reads them through this class.
        itemHoders.put(ITEM_TOP, UserTopItemHolder.class);
        // The title row reuses the holder class from the home viewholder package rather than one
        // from the user package.
        itemHoders.put(ITEM_TITLE, TitleItemHolder.class);
        itemHoders.put(ITEM_ONE_LINE_THREE, UserOneLineThreeViewHolder.class);
        itemHoders.put(ITEM_ONE_LINE_FOUR, UserOneLineFourViewHolder.class);
        itemHoders.put(ITEM_ONE_LINE_SINGLE, UserOneLineSingleHolder.class);
        itemHoders.put(ITEM_BOTTOM, UserBottomItemHolder.class);

        itemLayouts.put(ITEM_TOP, R.layout.user_top_layout);
        itemLayouts.put(ITEM_TITLE, R.layout.user_title_layout);
        itemLayouts.put(ITEM_ONE_LINE_THREE, R.layout.user_one_line_three_image_text_item);
        itemLayouts.put(ITEM_ONE_LINE_FOUR, R.layout.user_one_line_four_image_text_item);
        itemLayouts.put(ITEM_ONE_LINE_SINGLE, R.layout.user_single_line_item);
        itemLayouts.put(ITEM_BOTTOM, R.layout.user_bottom_layout);
    }
}
