/*
 * Lets the user pick one district from a server-loaded list on a non-cycling wheel driven by the
 * remote's D-pad. initData fetches the districts, fills the wheel and reselects the entry whose
 * name matches the last pick. The key listener moves the selection one step at a time and closes
 * the dialog on center or enter. getSelected exposes the district at currentIndex, which the board
 * reads after the dialog is dismissed.
 */
package cn.norrerix.ott.app.ui.farmproduct.dialog;

import android.view.KeyEvent;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.DistrictInfo;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.app.ui.base.dialog.BaseHealthDialogFragment;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CityPickDialog extends BaseHealthDialogFragment {
    private WheelView wheelView;
    private List<DistrictInfo> districts;
    /**
     * Index into districts of the shown entry, kept in step with the wheel by the key handler and
     * the load callback.
     */
    private int currentIndex = 0;
    /**
     * False until a non-empty list has loaded; until then this listener handles no keys and
     * returns false.
     */
    private boolean hasData = false;
    /**
     * Name of the last entry reached with the keys, used to reselect it when the list is filled
     * again.
     */
    private String selectDistritName = "";
    @Override
    protected void initView() {
         wheelView = getRootView().findViewById(R.id.wv_pick);
         wheelView.setOnKeyListener(new View.OnKeyListener() {
             @Override
             public boolean onKey(View v, int keyCode, KeyEvent event) {
                 if(!hasData){return false;}
                 if (event.getAction() == KeyEvent.ACTION_DOWN) {
                     if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                         // Down moves only while an entry lies below; at the last entry the key is
                         // still consumed, so it is not passed on.
                         if(districts.size()-1>wheelView.getSelectedIndex()){
                             currentIndex = wheelView.getSelectedIndex()+1;
                             selectDistritName = districts.get(currentIndex).getDistrict_name();
                             wheelView.setSelectedIndex(currentIndex);
                         }
                         return true;
                     } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                         if(wheelView.getSelectedIndex()>0){
                             currentIndex = wheelView.getSelectedIndex()-1;
                             selectDistritName = districts.get(currentIndex).getDistrict_name();
                             wheelView.setSelectedIndex(currentIndex);
                         }
                         return true;
                     }else if(event.getKeyCode()==KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
                         dismiss();
                     }
                 }
                 return false;
             }
         });
    }

    @Override
    protected void initData() {
        ServiceFactory.getInstance().createJsonService(HealthApi.class)
                .getDistrictList()
                .compose(RxUtils.defaultSchedulers())
                .subscribe(new HttpCallBack<List<DistrictInfo>>() {
                    @Override
                    public void onSuccess(List<DistrictInfo> districtInfos) {
                        if( districtInfos!=null && districtInfos.size()>0){
                            districts = districtInfos;
                            List<String> districtArr = new ArrayList<>();
                            int selectIndex = 0;
                            for(int i=0;i<districtInfos.size();i++){
                                // There is no break, so if names repeat the last match is
                                // selected; with no match the index stays 0.
                                if(selectDistritName.equals(districtInfos.get(i).getDistrict_name())){
                                    selectIndex = i;
                                }
                                districtArr.add(districtInfos.get(i).getDistrict_name());
                            }
                            wheelView.setCycleDisable(true);
                            wheelView.setTextSize(getResources().getDimension(R.dimen.dp_70));
                            wheelView.setFocusable(true);
                             wheelView.setItems(districtArr);
                            wheelView.requestFocus();
                            wheelView.requestLayout();
                            wheelView.setSelectedIndex(selectIndex);
                            currentIndex = selectIndex;
                            // Set last, once the wheel holds items and currentIndex is valid, so
                            // the key handler only indexes a loaded list.
                            hasData = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorCode) {

                    }
                });
    }

    public DistrictInfo getSelected(){
        // Returns null before any list has loaded, or when currentIndex is out of range for the
        // stored list.
        if(districts!=null && districts.size()>currentIndex) {
            return districts.get(currentIndex);
        }
        return  null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.city_pick_dialog;
    }
}
