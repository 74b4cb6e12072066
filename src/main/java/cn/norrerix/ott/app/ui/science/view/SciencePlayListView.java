/*
 * Builds an episode picker: a row of range labels such as "01 - 10" and "11 - 20", above a frame
 * that holds one horizontal row of number views per group of ten, with only the current group's
 * row visible. setVideoListSize builds every label and row, then sets key and focus listeners on
 * each number view. D-pad right on a group's tenth number, or left on its first, moves to the next
 * or previous group. The chosen episode is tracked by its label text, drawn in the highlight color
 * when unfocused, and Enter reports its zero-based index to the listener.
 */
package cn.norrerix.ott.app.ui.science.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;

import java.util.ArrayList;
import java.util.List;

public class SciencePlayListView extends RelativeLayout {

    private LinearLayout ll_st_ed_container;
    private FrameLayout fl_num_container;
    /**
     * Flat list of number views across all groups in creation order, so list index i holds the
     * label for episode i + 1; the key handler depends on this.
     */
    private List<TextView> numViewList = new ArrayList<>();
    private int videoSize = 0;
    /**
     * Label of the chosen episode, zero-padded to two digits below 10 (for example "05"), compared
     * against view text to find its view.
     */
    private String selectedNum = "01";
    /**
     * Index of the current group; it is used as a child index in both ll_st_ed_container and
     * fl_num_container, which each get one child per group in the same order.
     */
    private int selected_st_ed_index = 0;
    /**
     * Text color for the chosen episode and the current range label while unfocused;
     * unselectedColor is used everywhere else, including on any focused number.
     */
    private int selectedColor = Color.parseColor("#FF9524");
    private int unselectedColor = Color.parseColor("#ffffff");
    private PlayListNumChangedListener playListNumChangedListener;

    public void setChangeNumListener(PlayListNumChangedListener playListNumChangedListener) {
        this.playListNumChangedListener = playListNumChangedListener;
    }

    public SciencePlayListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SciencePlayListView(Context context) {
        super(context);
        init();
    }

    public SciencePlayListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children join this view; both containers
     * must exist in that layout because every later method uses them.
     */
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.science_video_play_list_vlt, this, true);
        ll_st_ed_container = (LinearLayout) findViewById(R.id.ll_st_ed_container);
        fl_num_container = (FrameLayout) findViewById(R.id.fl_num_container);
    }

    /**
     * First resets the previous selectedNum's view, then colors the view labelled num: white if
     * focused, since focus always shows white, otherwise the highlight. For example, with "03"
     * selected, setNumSelected(false, "05") turns "03" white and "05" highlighted, then stores
     * "05".
     */
    private void setNumSelected(boolean isfocused, String num) {
        for (int i = 0; i < numViewList.size(); i++) {
            if (selectedNum.equals(numViewList.get(i).getText())) {
                numViewList.get(i).setTextColor(unselectedColor);
            }

            if (num.equals(numViewList.get(i).getText())) {
                if (isfocused) {
                    numViewList.get(i).setTextColor(unselectedColor);
                } else {
                    numViewList.get(i).setTextColor(selectedColor);
                }
            }
        }
        selectedNum = num;
    }

    /**
     * 设置播放列表的长度
     *
     * @param videoSize 播放列表的长度
     */
    public void setVideoListSize(int videoSize) {
        // Keeps the current selectedNum and starts on the first group.
        setVideoListSize(videoSize, 0, selectedNum);
    }

    /**
     * 设置视频列表大小，以及选中的分组和选中的集数
     *
     * @param videoSize        视频长度
     * @param selected_st_ed_i 选中项
     */
    public void setVideoListSize(int videoSize, int selected_st_ed_i, String selectedNum) {
        // Both fields must be set before createPlayListView, because createST_EDView reads
        // videoSize while building labels and rows.
        this.videoSize = videoSize;
        this.selectedNum = selectedNum;
        createPlayListView(selected_st_ed_i);
        // Listeners are attached only after every number view exists, because setListener walks
        // numViewList.
        setListener();
    }


    private void setListener() {
        // Paints the starting selection before any focus or key event can recolor it.
        setNumSelected(false, selectedNum);
        for (int i = 0; i < numViewList.size(); i++) {
            // Position in the flat list, so finalIndex % 10 is the position inside its group.
            final int finalIndex = i;
            numViewList.get(i).setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent
                                .KEYCODE_ENTER) {
                            TextView numTv = (TextView) v;
                            String num = numTv.getText().toString();
                            // Passes true because the pressed view holds focus and must stay
                            // white; the focus listener applies the highlight when focus leaves
                            // it.
                            setNumSelected(true, num);
                            if (playListNumChangedListener != null) {
                                // Drops the leading zero of "01" to "09" before parsing, so "07"
                                // gives 6 and "12" gives 11; the event is not consumed and falls
                                // through to return false.
                                if (num.startsWith("0")) {
                                    num = num.substring(1, 2);
                                }
                                playListNumChangedListener.changed(Integer.valueOf(num) - 1);
                            }
                        }

                        if (keyCode == KeyEvent
                                .KEYCODE_DPAD_RIGHT) {
                            // Example with 25 episodes: right on finalIndex 9 (label "10") moves
                            // to group 1 and focuses "11"; on finalIndex 24, the last number,
                            // nothing happens here.
                            if ((finalIndex + 1) % 10 == 0 && finalIndex != numViewList.size()
                                    - 1) {//如果该索引不是最后一个则切换到下一组
                                setST_EDSelected(ll_st_ed_container.getChildAt
                                        (selected_st_ed_index), false);
                                selected_st_ed_index++;
                                showNumGroup(selected_st_ed_index);
                                // The row is fetched after showNumGroup has made it visible,
                                // because a GONE view cannot take focus.
                                ViewGroup bse_rlt = (ViewGroup) fl_num_container.getChildAt
                                        (selected_st_ed_index);
                                bse_rlt.getChildAt(0).requestFocus();
                                setST_EDSelected(ll_st_ed_container.getChildAt
                                        (selected_st_ed_index), true);
                                // Consumes the key so the default focus search does not move focus
                                // again.
                                return true;
                            }
                        }

                        if (keyCode == KeyEvent
                                .KEYCODE_DPAD_LEFT) {
                            // Left on the first number of any group but the first, for example
                            // finalIndex 10 ("11"), moves back and focuses child 9 ("10"); only
                            // the last group can hold fewer than ten, so child 9 exists.
                            if (finalIndex % 10 == 0 && finalIndex != 0) {
                                setST_EDSelected(ll_st_ed_container.getChildAt
                                        (selected_st_ed_index), false);
                                selected_st_ed_index--;
                                showNumGroup(selected_st_ed_index);
                                ViewGroup bse_rlt = (ViewGroup) fl_num_container.getChildAt
                                        (selected_st_ed_index);
                                bse_rlt.getChildAt(9).requestFocus();
                                setST_EDSelected(ll_st_ed_container.getChildAt
                                        (selected_st_ed_index), true);
                                return true;
                            }

                        }
                    }
                    return false;
                }
            });

            // A focused number shows white; on losing focus it gets the highlight only if it is
            // the chosen episode.
            numViewList.get(i).setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ((TextView) v).setTextColor(unselectedColor);
                    } else {
                        if (selectedNum.equals(((TextView) v).getText().toString())) {
                            ((TextView) v).setTextColor(selectedColor);
                        } else {
                            ((TextView) v).setTextColor(unselectedColor);
                        }
                    }
                }
            });
        }
    }

    /**
     * The group count rounds up: 25 episodes give 3 groups, 20 give 2, and 0 gives none. Each
     * label built also builds its number row.
     */
    private void createPlayListView(int selected_st_ed_i) {
        this.selected_st_ed_index = selected_st_ed_i;
        int st_ed_size = videoSize % 10 == 0 ? videoSize / 10 : videoSize / 10 + 1;
        for (int i = 0; i < st_ed_size; i++) {
            View st_ed_view = createST_EDView(i, st_ed_size);
            ll_st_ed_container.addView(st_ed_view);
        }
    }

    /**
     * The view must come from the range-label layout; getChildAt returns null for an index with no
     * child, so callers must pass an existing group index.
     */
    public void setST_EDSelected(View st_ed_view, boolean isSelected) {
        if (isSelected) {
            ((TextView) st_ed_view.findViewById(R.id.tv_st_ed)).setTextColor(selectedColor);
            st_ed_view.findViewById(R.id.v_st_ed).setBackgroundResource(R.drawable
                    .science_video_play_list_st_ed_line_s_bse);
        } else {
            ((TextView) st_ed_view.findViewById(R.id.tv_st_ed)).setTextColor(unselectedColor);
            st_ed_view.findViewById(R.id.v_st_ed).setBackgroundResource(R.drawable
                    .science_video_play_list_st_ed_line_us_bse);
        }
    }

    /**
     * Label start is index * 10 + 1, and the end is videoSize for a short last group, otherwise
     * start + 9. With 25 episodes, index 0 gives "01 - 10" and index 2 gives "21 - 25"; with 7
     * episodes the single label is "01 - 07".
     */
    private View createST_EDView(final int index, int count) {
        final View st_ed_view = View.inflate(getContext(), R.layout.science_video_play_list_st_ed_vlt,
                null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_88);

        int startNum = index * 10 + 1;
        String startNumStr = "";
        if (startNum < 10) {
            startNumStr = "0" + startNum;
        } else {
            startNumStr = startNum + "";
        }

        String endNumStr = "";

        if (index == (count - 1) && videoSize % 10 != 0) {
            if (videoSize < 10) {
                endNumStr = "0" + videoSize;
            } else {
                endNumStr = videoSize + "";
            }
        } else {
            endNumStr = (startNum + 9) + "";
        }
        ((TextView) st_ed_view.findViewById(R.id.tv_st_ed)).setText(startNumStr + " - " +
                endNumStr);

        st_ed_view.setLayoutParams(params);
        setST_EDSelected(st_ed_view, selected_st_ed_index == index ? true : false);
        // Focusing a range label switches the visible row and label highlight without moving focus
        // into the row.
        st_ed_view.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setST_EDSelected(ll_st_ed_container.getChildAt(selected_st_ed_index), false);
                    selected_st_ed_index = index;
                    showNumGroup(selected_st_ed_index);
                    setST_EDSelected(st_ed_view, true);

                }

            }
        });
        // Integer.valueOf parses padded text such as "07" as 7; creating the row here keeps row i
        // and label i paired.
        createNumViews(startNum, Integer.valueOf(endNumStr));
        return st_ed_view;
    }

    /**
     * Builds one horizontal row for the inclusive range start..end, with labels zero-padded below
     * 10, and adds it to fl_num_container; clipping is turned off so children can draw outside the
     * row's bounds.
     */
    private void createNumViews(int start, int end) {
        LinearLayout ll_bse = new LinearLayout(getContext());
        ll_bse.setClipChildren(false);
        ll_bse.setClipToPadding(false);
        ll_bse.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = start; i <= end; i++) {
            TextView numview = (TextView) View.inflate(getContext(),
                    R.layout.science_video_play_list_num_vlt, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (getResources().getDimensionPixelSize(R.dimen.dp_80),
                            getResources().getDimensionPixelSize(R.dimen.dp_80));
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_20);
            String numStr = "";
            if (i < 10) {
                numStr = "0" + i;
            } else {
                numStr = i + "";
            }

            numview.setText(numStr);
            // Rows are created in ascending order, which keeps list index equal to label minus
            // one.
            numViewList.add(numview);
            ll_bse.addView(numview, params);
        }
        fl_num_container.addView(ll_bse);
        // Runs after each row is added, so the selected row ends up the only visible one.
        showNumGroup(selected_st_ed_index);
    }

    /**
     * Shows only the child at index and hides all others; an index with no child hides every row.
     */
    public void showNumGroup(int index) {
        for (int i = 0; i < fl_num_container.getChildCount(); i++) {
            if (index == i) {
                fl_num_container.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                fl_num_container.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置当前正在播放哪集
     *
     * @param position 当前播放的索引，根据 position 显示播放列表
     */
    public void setCurrentIndex(int position) {
        // Turns the zero-based position into a label (4 gives "05", 11 gives "12"), finds the row
        // holding it, and moves the group highlight and visible row there. If no row matches, the
        // group is unchanged, but the number is still recorded as selected.
        String num = "";
        position++;
        if (position < 10) {
            num = "0" + position;
        } else {
            num = (position) + "";
        }

        for (int i = 0; i < fl_num_container.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) fl_num_container.getChildAt(i);
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                if (num.equals(((TextView) linearLayout.getChildAt(j)).getText().toString())) {
                    setST_EDSelected(ll_st_ed_container.getChildAt(selected_st_ed_index), false);
                    selected_st_ed_index = i;
                    showNumGroup(selected_st_ed_index);
                    setST_EDSelected(ll_st_ed_container.getChildAt(selected_st_ed_index), true);
                    // Leaves only the inner loop; labels are unique, so no later row can match.
                    break;
                }
            }
        }

        setNumSelected(false, num);
    }

    /**
     * changed receives the zero-based index of the episode chosen with Enter or D-pad center.
     */
    public interface PlayListNumChangedListener {
        void changed(int index);
    }


}
