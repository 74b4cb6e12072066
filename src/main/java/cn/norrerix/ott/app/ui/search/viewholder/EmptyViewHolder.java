/*
 * Fills a fixed row of four image-and-text tiles with suggestions fetched from the network and
 * opens the tapped one. The constructor finds the four tiles in order and attaches click listeners
 * once. requestData later stores the fetched list in imageItems, and setDataToView copies its
 * first four entries onto the tiles.
 */
package cn.norrerix.ott.app.ui.search.viewholder;

import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.app.net.HealthApi;
import cn.norrerix.ott.lib.net.retrofit.RxUtils;
import cn.norrerix.ott.lib.net.retrofit.factory.ServiceFactory;
import cn.norrerix.ott.lib.net.retrofit.subscriber.HttpCallBack;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.widget.CIBNScaleImageTextBottomLayout;

import java.util.ArrayList;
import java.util.List;

public class EmptyViewHolder {
    private View rootView;
    private List<CIBNScaleImageTextBottomLayout> scaleImageTextBottomLayoutList = new ArrayList<>();
    /**
     * Starts empty so a click before data arrives finds no entry and does nothing.
     */
    private List<ImageItem> imageItems = new ArrayList<>();

    public EmptyViewHolder(View rootView) {
        this.rootView = rootView;
        scaleImageTextBottomLayoutList.add((CIBNScaleImageTextBottomLayout) rootView.findViewById(R.id.ivt_01));
        scaleImageTextBottomLayoutList.add((CIBNScaleImageTextBottomLayout) rootView.findViewById(R.id.ivt_02));
        scaleImageTextBottomLayoutList.add((CIBNScaleImageTextBottomLayout) rootView.findViewById(R.id.ivt_03));
        scaleImageTextBottomLayoutList.add((CIBNScaleImageTextBottomLayout) rootView.findViewById(R.id.ivt_04));
        initListener();
    }

    private void initListener() {
        for (int i = 0; i < 4; i++) {
            // Copied into a final local so each listener keeps its own tile index.
            final int finalIndex = i;
            scaleImageTextBottomLayoutList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalIndex < imageItems.size()) {
                        ActionManager.startAction(rootView.getContext(), imageItems.get(finalIndex));
                    }
                }
            });
        }
    }

    public void requestData() {
        ServiceFactory.getInstance().createJsonService(HealthApi.class).getGuessList()
                .compose(RxUtils.<List<ImageItem>>defaultSchedulers())
                .subscribe(new HttpCallBack<List<ImageItem>>() {
                    @Override
                    public void onSuccess(List<ImageItem> imageItems) {
                        // Replaces the list wholesale; the listeners pick up the new entries
                        // because they read this field when clicked.
                        EmptyViewHolder.this.imageItems = imageItems;
                        setDataToView();
                    }

                    @Override
                    public void onError(Throwable throwable, int code) {

                    }
                });

    }

    private void setDataToView() {
        // With fewer than four items, leftover tiles become INVISIBLE rather than GONE and keep
        // their space. For example, two items show tiles 0 and 1 and hide tiles 2 and 3.
        for (int i = 0; i < 4; i++) {
            if (i < imageItems.size()) {
                scaleImageTextBottomLayoutList.get(i).setVisibility(View.VISIBLE);
                scaleImageTextBottomLayoutList.get(i).loadImageAndText(imageItems.get(i).getImage(),
                        imageItems.get(i).getContent());
            } else {
                scaleImageTextBottomLayoutList.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }
}
