/*
 * Shared base for the history tabs. It lazily creates one delete dialog and sets its two button
 * labels. It also routes the dialog's button clicks, by view id, to the abstract deleteOne and
 * deleteAll that each subclass implements. Subclasses close the dialog through dismisDeleteDialog.
 */
package cn.norrerix.ott.app.ui.user.fragment.history;

import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.ui.user.dialog.DeleteHistoryDialog;
import cn.norrerix.ott.lib.ui.fragment.BaseFragment;

public abstract class BaseDeleteDialogFragment extends BaseFragment implements View.OnClickListener {


    private DeleteHistoryDialog deleteHistoryDialog;
    public void showDeleteHistoryDialog(){
        // The dialog is built once and reused, so its labels and click listener are set only on
        // the first show.
        if (deleteHistoryDialog==null){
            deleteHistoryDialog=new DeleteHistoryDialog();
            deleteHistoryDialog.setOnClickListener(this,this);
            deleteHistoryDialog.putStringKeyValue(DeleteHistoryDialog.KEY_LEFT,"删除该历史");
            deleteHistoryDialog.putStringKeyValue(DeleteHistoryDialog.KEY_RIGHT,"清空全部");
        }
        deleteHistoryDialog.show(getFragmentManager(),"deleteHistoryDialog");
    }

    @Override
    public void onClick(View v) {
        // Clicks on views with any other id are ignored.
        if(v.getId() == R.id.btn_delete_one){
            deleteOne();
        }else if(v.getId() == R.id.btn_delete_all){
            deleteAll();
        }
    }

    protected abstract void deleteOne();

    protected abstract void deleteAll();

    protected void dismisDeleteDialog(){
            // The null check covers a dismiss request made before the dialog was ever shown.
            if(deleteHistoryDialog!=null)
                deleteHistoryDialog.dismiss();
    }
}
