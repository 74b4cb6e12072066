/*
 * Lays out a doctor's schedule as one flat list that a grid shows row by row. The list holds a
 * corner label, one header cell per day (the first always "今天"), a morning label followed by the
 * morning cells, then an afternoon label followed by the afternoon cells. gearateWorkTable builds
 * that list and hands it to the base adapter. onBindItemHolder styles each cell by its position,
 * and when a schedule cell gains focus it tints the other cells of its column. The column lookup
 * steps by 8 through recvWorkDate's children, so it lines up only when there are seven days,
 * giving rows of eight cells.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.WorkDateList;
import cn.norrerix.ott.medical.bean.WorkTableCell;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MedicalWorkDateAdapter extends CommonRecyclerViewAdapter<WorkTableCell> {

    /**
     * The list this adapter fills; the focus listeners reach sibling cells through its child
     * views.
     */
    private TvRecyclerView recvWorkDate;

    public MedicalWorkDateAdapter(Context context, TvRecyclerView recvWorkDate) {
        super(context);
        this.recvWorkDate = recvWorkDate;
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.medical_doctor_workdate_item_hlt;
    }

    /**
     * 构造表格数据
     */
    public void gearateWorkTable(WorkDateList workDateList) {
        // Expects workDateList and its days, morning and afternoon lists to be non-null. With
        // seven days the result holds 24 cells: 0 corner, 1 today, 2-7 later days, 8 morning
        // label, 9-15 morning, 16 afternoon label, 17-23 afternoon.
        List<WorkTableCell> datas = new ArrayList<>();
        WorkTableCell selectTitle = new WorkTableCell();
        // Labels and day headers are never focusable, so D-pad focus moves only among schedule
        // cells that have text.
        selectTitle.setFocus(false);
        selectTitle.setName("排班时间");
        datas.add(selectTitle);
        for (int i = 0; i < workDateList.getDays().size(); i++) {
            WorkTableCell topTitle = new WorkTableCell();
            topTitle.setFocus(false);
            if (i == 0) {
                topTitle.setName("今天");
            } else {
                topTitle.setName(workDateList.getDays().get(i).getDay() + "\n" + workDateList.getDays().get(i).getWeek());
            }
            datas.add(topTitle);
        }
        WorkTableCell morning = new WorkTableCell();
        morning.setFocus(false);
        morning.setName("上午");
        datas.add(morning);
        for (int i = 0; i < workDateList.getMorning().size(); i++) {
            // The morning cells are the very objects held by workDateList, so their focus flag is
            // changed in place. A cell with an empty name is a free slot and is made unfocusable.
            WorkTableCell morDetail = workDateList.getMorning().get(i);
            if (TextUtils.isEmpty(workDateList.getMorning().get(i).getName())) {
                morDetail.setFocus(false);
            } else {
                morDetail.setFocus(true);
            }

            datas.add(morDetail);

        }
        WorkTableCell afternoon = new WorkTableCell();
        afternoon.setFocus(false);
        afternoon.setName("下午");
        datas.add(afternoon);
        for (int i = 0; i < workDateList.getAfternoon().size(); i++) {
            // Same rule as the morning row: only cells with a name can take focus.
            WorkTableCell afterDetail = workDateList.getAfternoon().get(i);
            if (TextUtils.isEmpty(workDateList.getAfternoon().get(i).getName())) {
                afterDetail.setFocus(false);
            } else {
                afterDetail.setFocus(true);
            }
            datas.add(afterDetail);
        }
        // Replaces the whole list and redraws every cell, so calling this again rebuilds the table
        // from scratch.
        setDatas(datas);
        notifyDataSetChanged();
    }

    /**
     * Views are recycled, so the colour, focus listener and focusable flag are all set again on
     * every bind rather than kept from an earlier cell.
     */
    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder helper, WorkTableCell item, final int position) {
        // The item layout's root must itself be a TextView, or this cast throws.
        final TextView textView = (TextView) helper.getHolder().getConvertView();
        // Backgrounds alternate by position parity: even positions use the odd drawable, odd
        // positions the even one.
        if (position % 2 == 0) {
            textView.setBackgroundResource(R.drawable.medical_doctor_workdate_odd_bsr);
        } else {
            textView.setBackgroundResource(R.drawable.medical_doctor_workdate_even_bsr);
        }
        // With seven days, positions 1, 9 and 17 form the today column (its header, morning and
        // afternoon cells), which rests in blue text. All other cells rest in light grey, and both
        // branches turn the text white and bold while focused.
        if (position != 1 && position != 9 && position != 17) {
            textView.setTextColor(Color.parseColor("#F1F1F1"));

            textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.getPaint().setFakeBoldText(true);
                    } else {
                        textView.setTextColor(Color.parseColor("#F1F1F1"));
                        textView.getPaint().setFakeBoldText(false);
                    }

                    // Only focusable cells reach this listener, that is morning cells 9-15 and
                    // afternoon cells 17-23. A morning cell tints the header above (position - 8)
                    // and the afternoon cell below (position + 8); for example, cell 10 tints 2
                    // and 18.
                    if (position > 8 && position < 16) {
                        if (hasFocus) {
                            // getChildAt counts the views currently attached to the list, so these
                            // indexes equal adapter positions only while the cells are laid out
                            // from position 0. #08ffffff is white with a very low alpha, a faint
                            // highlight.
                            recvWorkDate.getChildAt(position - 8).setBackgroundColor(Color.parseColor("#08ffffff"));
                            recvWorkDate.getChildAt(position + 8).setBackgroundColor(Color.parseColor("#08ffffff"));
                        } else {
                            // The neighbours are 8 or 16 away, which keeps parity, so picking the
                            // drawable from this cell's own position restores exactly what binding
                            // gave them.
                            if (position % 2 == 0) {
                                recvWorkDate.getChildAt(position - 8).setBackgroundResource(R.drawable.medical_doctor_workdate_odd_bsr);
                                recvWorkDate.getChildAt(position + 8).setBackgroundResource(R.drawable.medical_doctor_workdate_odd_bsr);
                            } else {
                                recvWorkDate.getChildAt(position - 8).setBackgroundResource(R.drawable.medical_doctor_workdate_even_bsr);
                                recvWorkDate.getChildAt(position + 8).setBackgroundResource(R.drawable.medical_doctor_workdate_even_bsr);

                            }
                        }
                    } else {
                        // An afternoon cell tints the header two rows up and the morning cell one
                        // row up; for example, cell 19 tints 3 and 11.
                        if (hasFocus) {
                            recvWorkDate.getChildAt(position - 16).setBackgroundColor(Color.parseColor("#08ffffff"));
                            recvWorkDate.getChildAt(position - 8).setBackgroundColor(Color.parseColor("#08ffffff"));
                        } else {
                            if (position % 2 == 0) {
                                recvWorkDate.getChildAt(position - 16).setBackgroundResource(R.drawable.medical_doctor_workdate_odd_bsr);
                                recvWorkDate.getChildAt(position - 8).setBackgroundResource(R.drawable.medical_doctor_workdate_odd_bsr);
                            } else {
                                recvWorkDate.getChildAt(position - 16).setBackgroundResource(R.drawable.medical_doctor_workdate_even_bsr);
                                recvWorkDate.getChildAt(position - 8).setBackgroundResource(R.drawable.medical_doctor_workdate_even_bsr);

                            }
                        }
                    }
                }
            });

        } else {

            textView.setTextColor(Color.parseColor("#4AB4FA"));

            textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        textView.setTextColor(Color.parseColor("#ffffff"));
                        textView.getPaint().setFakeBoldText(true);
                    } else {
                        textView.setTextColor(Color.parseColor("#4AB4FA"));
                        textView.getPaint().setFakeBoldText(false);
                    }

                    if (position > 8 && position < 16) {
                        if (hasFocus) {
                            recvWorkDate.getChildAt(position - 8).setBackgroundColor(Color.parseColor("#08ffffff"));
                            recvWorkDate.getChildAt(position + 8).setBackgroundColor(Color.parseColor("#08ffffff"));
                        } else {
                            if (position % 2 == 0) {
                                recvWorkDate.getChildAt(position - 8).setBackgroundResource(R.drawable.medical_doctor_workdate_odd_bsr);
                                recvWorkDate.getChildAt(position + 8).setBackgroundResource(R.drawable.medical_doctor_workdate_odd_bsr);
                            } else {
                                recvWorkDate.getChildAt(position - 8).setBackgroundResource(R.drawable.medical_doctor_workdate_even_bsr);
                                recvWorkDate.getChildAt(position + 8).setBackgroundResource(R.drawable.medical_doctor_workdate_even_bsr);

                            }
                        }
                    } else {
                        if (hasFocus) {
                            recvWorkDate.getChildAt(position - 16).setBackgroundColor(Color.parseColor("#08ffffff"));
                            recvWorkDate.getChildAt(position - 8).setBackgroundColor(Color.parseColor("#08ffffff"));
                        } else {
                            if (position % 2 == 0) {
                                recvWorkDate.getChildAt(position - 16).setBackgroundResource(R.drawable.medical_doctor_workdate_odd_bsr);
                                recvWorkDate.getChildAt(position - 8).setBackgroundResource(R.drawable.medical_doctor_workdate_odd_bsr);
                            } else {
                                recvWorkDate.getChildAt(position - 16).setBackgroundResource(R.drawable.medical_doctor_workdate_even_bsr);
                                recvWorkDate.getChildAt(position - 8).setBackgroundResource(R.drawable.medical_doctor_workdate_even_bsr);

                            }
                        }
                    }
                }
            });
        }
        // Focusability follows the flag set in gearateWorkTable, so headers, labels and free slots
        // are skipped by focus.
        if (!item.isFocus()) {
            textView.setFocusable(false);
        } else {
            textView.setFocusable(true);
        }
        textView.setText(item.getName());
    }
}
