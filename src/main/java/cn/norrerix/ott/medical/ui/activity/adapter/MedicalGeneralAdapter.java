/*
 * Shows one menu row with fixed text, whatever strings are set, and tracks one row view so its
 * highlight can follow focus and activation. setItemSelected records the last view handed in, and
 * clearDatas returns that view to the unfocused state before the data is cleared.
 */
package cn.norrerix.ott.medical.ui.activity.adapter;

import android.content.Context;
import android.view.View;

import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.medical.R;
import cn.norrerix.ott.medical.ui.widget.MedicalMenuTextView;

public class MedicalGeneralAdapter extends CommonRecyclerViewAdapter<String> {

    public MedicalGeneralAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.medical_doctor_menu_hlt;
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, String o, int position) {
        // The root of the row layout must be a MedicalMenuTextView, or this cast throws
        // ClassCastException. The item string is not used.
        MedicalMenuTextView mcibnRowView = (MedicalMenuTextView) holder.getHolder().getConvertView();
        mcibnRowView.setText("实时门诊");
    }

    /**
     * Last view passed to setItemSelected. It stays null until the first call, and clearDatas
     * resets its state but keeps the reference.
     */
    private MedicalMenuTextView cibnMenuTextViewPre;

    /**
     * Only the last view passed in is tracked, and the previous one goes back to STATE_UNFOCUSED
     * first. The new view gets STATE_FOCUSED when focused, STATE_ACTIVEED when activated but
     * unfocused, and STATE_UNFOCUSED otherwise.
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
        // The highlight is reset first, so the tracked row does not stay focused or activated
        // after its data goes away.
        if (cibnMenuTextViewPre != null) {
            cibnMenuTextViewPre.setState(MedicalMenuTextView.STATE_UNFOCUSED);
        }
        super.clearDatas();
    }

    @Override
    public int getItemCount() {
        // Fixed at one, no matter how many strings the adapter holds, so binding only ever sees
        // position 0.
        return 1;
    }
}
