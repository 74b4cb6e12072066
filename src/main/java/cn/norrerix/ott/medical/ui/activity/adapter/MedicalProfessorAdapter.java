/*
 * Binds registration entries to menu rows whose text is built as HTML: the name, then the tag in
 * small text on the same line, then the job title in small text on a new line. Each optional part
 * is added only when it is non-empty. One row view is tracked at a time, so setItemSelected can
 * move the highlight between rows, and clearDatas resets that row before the data is cleared.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.bean.RegisitrationEntity;
import cn.norrerix.ott.medical.ui.widget.MedicalMenuTextView;

public class MedicalProfessorAdapter extends CommonRecyclerViewAdapter<RegisitrationEntity> {

    public MedicalProfessorAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_doctor_menu_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, RegisitrationEntity registrationEntity, int position) {
        // The root of the row layout must be a MedicalMenuTextView, or this cast throws
        // ClassCastException.
        MedicalMenuTextView cibnListRowView = (MedicalMenuTextView) holder.getHolder().getConvertView();
        // Example: name "A", tag "B" and job title "C" give "A
        // <small>B</small><br><small>C</small>"; a name alone gives just "A". The fields are
        // joined as they are, so any tags inside them are parsed as HTML too.
        StringBuilder builder = new StringBuilder();
        builder.append(registrationEntity.getName());
        if (!TextUtils.isEmpty(registrationEntity.getTag())) {
            builder.append("  <small>" + registrationEntity.getTag() + "</small>");
        }
        if (!TextUtils.isEmpty(registrationEntity.getJob_title())) {
            builder.append("<br><small>" + registrationEntity.getJob_title() + "</small>");
        }
        cibnListRowView.setText(Html.fromHtml(builder.toString()));
    }

    /**
     * Last view passed to setItemSelected. It is null until the first call, and clearDatas resets
     * its state but keeps the reference.
     */
    private MedicalMenuTextView cibnMenuTextViewPre;

    /**
     * The previous view returns to STATE_UNFOCUSED. The new one is STATE_FOCUSED when focused,
     * STATE_ACTIVEED when activated, and STATE_UNFOCUSED otherwise.
     */
    public void setItemSelected(View view, boolean selected) {
        if (cibnMenuTextViewPre != null) {
            cibnMenuTextViewPre.setState(MedicalMenuTextView.STATE_UNFOCUSED);
        }
        cibnMenuTextViewPre = (MedicalMenuTextView) view;
        if (selected) {
            //焦点在上
            cibnMenuTextViewPre.setState(MedicalMenuTextView.STATE_FOCUSED);
        } else {
            //焦点不在上
            if (cibnMenuTextViewPre.isActivated()) {
                cibnMenuTextViewPre.setState(MedicalMenuTextView.STATE_ACTIVEED);
            } else {
                cibnMenuTextViewPre.setState(MedicalMenuTextView.STATE_UNFOCUSED);
            }
        }
    }


    @Override
    public void clearDatas() {
        // Resetting before the clear keeps a highlighted row from staying focused or activated
        // once the list is emptied.
        if (cibnMenuTextViewPre != null) {
            cibnMenuTextViewPre.setState(MedicalMenuTextView.STATE_UNFOCUSED);
        }
        super.clearDatas();
    }
}
