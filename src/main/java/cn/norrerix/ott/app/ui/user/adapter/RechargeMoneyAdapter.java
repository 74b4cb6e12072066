/*
 * Binds recharge amount options into ScaleRoundTextView tiles, with the final text taken from each
 * goods entity's name. Menu-key reporting is inherited from CommonMenuClickAdapter.
 */
package cn.norrerix.ott.app.ui.user.adapter;

import android.content.Context;
import android.text.Html;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.RechargeGoodEntity;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.ScaleRoundTextView;

public class RechargeMoneyAdapter extends CommonMenuClickAdapter<RechargeGoodEntity> {

    public RechargeMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, RechargeGoodEntity entity, int position) {
        // The root view is cast directly, so the user_recharge_item_hlt layout's root must be a
        // ScaleRoundTextView.
        ScaleRoundTextView textView = (ScaleRoundTextView) holder.getHolder().getConvertView();
        textView.setText(Html.fromHtml("充值金额: &nbsp&nbsp&nbsp&nbsp&nbsp <big>" + entity.getName() + "</big> /元"));
        textView.setText(entity.getName());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.user_recharge_item_hlt;
    }
}
