/*
 * Registry that maps special-topic view-type IDs to the holder class and the layout resource used
 * to build each item. Both static maps are filled once in the static initializer with the same
 * eight keys. A type ID looks up its holder in itemHoders and its layout in itemLayouts, and an ID
 * absent from a map yields null from HashMap.get.
 */
package cn.norrerix.ott.course.item;

import cn.norrerix.ott.course.R;
import cn.norrerix.ott.course.tool.BaseHolder;
import cn.norrerix.ott.course.viewholder.SpecialOneLineFourHolder;
import cn.norrerix.ott.course.viewholder.SpecialOneLineSixCircleHolder;
import cn.norrerix.ott.course.viewholder.SpecialOneLineSixLongHolder;
import cn.norrerix.ott.course.viewholder.SpecialOneLineSixShortHolder;
import cn.norrerix.ott.course.viewholder.SpecialOneLineThreeHolder;
import cn.norrerix.ott.course.viewholder.SpecialOneLineThreeSingleImageHolder;
import cn.norrerix.ott.course.viewholder.SpecialOneLineTwoHolder;
import cn.norrerix.ott.course.viewholder.SpecialTitleViewHolder;

import java.util.HashMap;

/**
 * <Pre>
 * 特殊封装专题item的类型和viewholder的封装
 * </Pre>
 */
public class SpecialItemType {
    /**
     * View-type IDs used as the keys of both maps; they are not contiguous, since 810 follows 807.
     */
    public static final int ITEM_TITLE = 801;
    public static final int ITEM_ONE_LINE_TWO = 802;
    public static final int ITEM_ONE_LINE_FOUR = 803;
    public static final int ITEM_ONE_LINE_SIX_CIRCLE = 804;
    public static final int ITEM_ONE_LINE_THREE = 805;
    public static final int ITEM_ONE_LINE_SIX_SHORT = 806;
    public static final int ITEM_ONE_LINE_SIX_LONG = 807;
    public static final int ITEM_ONE_LINE_THREE_SINGLE_IMAGE = 810;


    /**
     * Holder class per view type; the map is public, static and mutable, so code elsewhere can add
     * or replace entries at runtime.
     */
    public static HashMap<Integer, Class<? extends BaseHolder>> itemHoders = new HashMap<>();
    public static HashMap<Integer, Integer> itemLayouts = new HashMap<>();

    static {
        // A new item type needs an entry here and a matching one in itemLayouts, or one of the two
        // lookups returns null.
        itemHoders.put(ITEM_ONE_LINE_TWO, SpecialOneLineTwoHolder.class);
        itemHoders.put(ITEM_TITLE, SpecialTitleViewHolder.class);

        itemHoders.put(ITEM_ONE_LINE_FOUR, SpecialOneLineFourHolder.class);
        itemHoders.put(ITEM_ONE_LINE_THREE, SpecialOneLineThreeHolder.class);
        itemHoders.put(ITEM_ONE_LINE_SIX_CIRCLE, SpecialOneLineSixCircleHolder.class);
        itemHoders.put(ITEM_ONE_LINE_SIX_SHORT, SpecialOneLineSixShortHolder.class);
        itemHoders.put(ITEM_ONE_LINE_SIX_LONG, SpecialOneLineSixLongHolder.class);
        itemHoders.put(ITEM_ONE_LINE_THREE_SINGLE_IMAGE, SpecialOneLineThreeSingleImageHolder.class);

        itemLayouts.put(ITEM_ONE_LINE_TWO, R.layout.course_special_one_line_two);
        itemLayouts.put(ITEM_TITLE, R.layout.course_special_title_layout);

        itemLayouts.put(ITEM_ONE_LINE_FOUR, R.layout.course_special_one_line_four);
        itemLayouts.put(ITEM_ONE_LINE_THREE, R.layout.course_special_one_line_three);
        itemLayouts.put(ITEM_ONE_LINE_SIX_CIRCLE, R.layout.course_special_one_line_six_circle);
        itemLayouts.put(ITEM_ONE_LINE_SIX_SHORT, R.layout.course_special_one_line_six_short);
        itemLayouts.put(ITEM_ONE_LINE_SIX_LONG, R.layout.course_special_one_line_six_long);
        // ITEM_ONE_LINE_THREE_SINGLE_IMAGE uses the 300x200 layout variant rather than a layout
        // named after its constant.
        itemLayouts.put(ITEM_ONE_LINE_THREE_SINGLE_IMAGE, R.layout.course_special_one_line_three_300x200);

    }


}
