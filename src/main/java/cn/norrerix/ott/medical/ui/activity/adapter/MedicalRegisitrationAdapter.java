/*
 * Binds registration entries to menu rows showing the name, with the tag appended in small HTML
 * text when one is present. One row view is kept as the current highlight target. setItemSelected
 * moves the focus and activation state onto a new view, and clearDatas returns that view to
 * unfocused before clearing the data.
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

public class MedicalRegisitrationAdapter extends CommonRecyclerViewAdapter<RegisitrationEntity> {

    public MedicalRegisitrationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_doctor_menu_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, RegisitrationEntity entity, int position) {
        // The root of the row layout must be a MedicalMenuTextView, or this cast throws
        // ClassCastException.
        MedicalMenuTextView cibnListRowView = (MedicalMenuTextView) holder.getHolder().getConvertView();
        // Without a tag, the name is set as plain text and is not parsed as HTML. With a tag, for
        // example name "A" and tag "B", the string "A <small>B</small>" goes through
        // Html.fromHtml, so both parts are parsed.
        if (TextUtils.isEmpty(entity.getTag())) {
            cibnListRowView.setText(entity.getName());
        } else {
            String string = entity.getName() + " <small>" + entity.getTag() + "</small>";
            cibnListRowView.setText(Html.fromHtml(string));
        }
    }

    /**
     * Last view passed to setItemSelected. It is null until the first call and is kept, after a
     * reset, by clearDatas.
     */
    private MedicalMenuTextView cibnMenuTextViewPre;

    /**
     * Only one view is tracked. The old one returns to STATE_UNFOCUSED first, so only the latest
     * view can hold STATE_FOCUSED or STATE_ACTIVEED. The new one is STATE_FOCUSED when focused,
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
        // The tracked row is reset before the data goes away, so no row keeps a focused or
        // activated look in an empty list.
        if (cibnMenuTextViewPre != null) {
            cibnMenuTextViewPre.setState(MedicalMenuTextView.STATE_UNFOCUSED);
        }
        super.clearDatas();
    }
}
