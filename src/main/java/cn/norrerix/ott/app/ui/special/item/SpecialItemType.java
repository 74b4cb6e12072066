/*
 * Maps each special-page view type code to the holder class that binds it and to the layout
 * resource it inflates. Both maps are filled once, in the static block, when the class loads.
 * Callers look up both maps with the same code. The item spacing decoration also compares
 * ITEM_TITLE directly. Three of the codes share one holder class and one layout, and that holder
 * tells them apart by the row's layout id.
 */
package cn.norrerix.ott.app.ui.special.item;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.base.tool.BaseHolder;
import cn.norrerix.ott.app.ui.special.viewholder.SpecialBottomItemHolder;
import cn.norrerix.ott.app.ui.special.viewholder.SpecialOneLineFour_412_206_Holder;
import cn.norrerix.ott.app.ui.special.viewholder.SpecialOneLineFour_412_574_Holder;
import cn.norrerix.ott.app.ui.special.viewholder.SpecialOneLineMoreHolder;
import cn.norrerix.ott.app.ui.special.viewholder.SpecialOneLineOne_1740_230_Holder;
import cn.norrerix.ott.app.ui.special.viewholder.SpecialOneLineSixCircleHolder;
import cn.norrerix.ott.app.ui.special.viewholder.SpecialOneLineSixShort_265_149_Holder;
import cn.norrerix.ott.app.ui.special.viewholder.SpecialOneLineTwo_855_427_Holder;
import cn.norrerix.ott.app.ui.special.viewholder.SpecialTitleViewHolder;

import java.util.HashMap;

public class SpecialItemType {
    /**
     * Holder class for each view type code. HashMap.get returns null for a code that has no entry
     * here.
     */
    public static HashMap<Integer, Class<? extends BaseHolder>> itemHoders = new HashMap<>();
    /**
     * Layout resource id for each view type code, keyed by the same codes as itemHoders.
     */
    public static HashMap<Integer, Integer> itemLayouts = new HashMap<>();

    public static final int ITEM_TITLE = 801;
    public static final int ITEM_ONE_LINE_TWO_855_427 = 802;
    public static final int ITEM_ONE_LINE_FOUR_412_206 = 803;
    public static final int ITEM_ONE_LINE_SIX_CIRCLE = 804;
    public static final int ITEM_ONE_LINE_SIX_SHORT_265_149 = 806;

    /**
     * All three of these codes map to SpecialOneLineMoreHolder, which reads the row's layout id to
     * choose its height and image ratios.
     */
    public static final int ITEM_ONE_LINE_MORE_560_315 = 811;
    public static final int ITEM_ONE_LINE_MORE_F_560_470_O_265_470 = 812;
    public static final int ITEM_ONE_LINE_MORE_265_470 = 813;

    public static final int ITEM_ONE_LINE_FOUR_412_574 = 814;
    public static final int ITEM_ONE_LINE_ONE_1740_230 = 815; //一个1740x230

    public static final int ITEM_BOTTOM = 1000; //底部栏

    static {
        // Each code registered here is also registered in itemLayouts below, so both lookups
        // succeed for the same eleven codes.
        itemHoders.put(ITEM_ONE_LINE_TWO_855_427, SpecialOneLineTwo_855_427_Holder.class);
        itemHoders.put(ITEM_TITLE, SpecialTitleViewHolder.class);
        itemHoders.put(ITEM_ONE_LINE_FOUR_412_206, SpecialOneLineFour_412_206_Holder.class);
        itemHoders.put(ITEM_ONE_LINE_SIX_CIRCLE, SpecialOneLineSixCircleHolder.class);
        itemHoders.put(ITEM_ONE_LINE_SIX_SHORT_265_149, SpecialOneLineSixShort_265_149_Holder.class);

        itemHoders.put(ITEM_ONE_LINE_MORE_560_315, SpecialOneLineMoreHolder.class);
        itemHoders.put(ITEM_ONE_LINE_MORE_F_560_470_O_265_470, SpecialOneLineMoreHolder.class);
        itemHoders.put(ITEM_ONE_LINE_MORE_265_470, SpecialOneLineMoreHolder.class);

        itemHoders.put(ITEM_ONE_LINE_FOUR_412_574, SpecialOneLineFour_412_574_Holder.class);
        itemHoders.put(ITEM_ONE_LINE_ONE_1740_230, SpecialOneLineOne_1740_230_Holder.class);

        itemHoders.put(ITEM_BOTTOM, SpecialBottomItemHolder.class);


        // The three more-row codes share one layout, but each still needs its own entry because
        // lookup is by exact key.
        itemLayouts.put(ITEM_ONE_LINE_TWO_855_427, R.layout.special_one_line_two_855_427);
        itemLayouts.put(ITEM_TITLE, R.layout.special_title_layout);
        itemLayouts.put(ITEM_ONE_LINE_FOUR_412_206, R.layout.special_one_line_four_412_206);
        itemLayouts.put(ITEM_ONE_LINE_SIX_CIRCLE, R.layout.special_one_line_six_circle);
        itemLayouts.put(ITEM_ONE_LINE_SIX_SHORT_265_149, R.layout.special_one_line_six_short_265_149);
        itemLayouts.put(ITEM_ONE_LINE_MORE_560_315, R.layout.special_one_line_more);
        itemLayouts.put(ITEM_ONE_LINE_MORE_F_560_470_O_265_470, R.layout.special_one_line_more);
        itemLayouts.put(ITEM_ONE_LINE_MORE_265_470, R.layout.special_one_line_more);

        itemLayouts.put(ITEM_ONE_LINE_FOUR_412_574, R.layout.special_one_line_four_412_574);
        itemLayouts.put(ITEM_ONE_LINE_ONE_1740_230, R.layout.special_one_line_one_1740_230);
        itemLayouts.put(ITEM_BOTTOM, R.layout.special_bottom_hlt);
    }
}
