/*
 * Binds training plans to cards that show a background image, name and description. Clicking a
 * card opens that plan's detail screen for the section given by urlPrefix, passing the plan id as
 * a string. Focus changes switch the colour of the two texts.
 */
package cn.norrerix.ott.app.ui.yoga.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.YoGaPlanItem;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class YogaListPlanAdapter extends CommonRecyclerViewAdapter<YoGaPlanItem> {

    /**
     * Chooses the section of the detail screen that opens; read on each click.
     */
    private String urlPrefix;

    public YogaListPlanAdapter(Context context, String urlPrefix) {
        super(context);
        this.urlPrefix = urlPrefix;
    }


    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final YoGaPlanItem item, int position) {
        // Declared final so the anonymous click and focus listeners can use them.
        final RelativeLayout rl_item = (RelativeLayout) holder.getHolder().getView(R.id.rl_item);
        final TextView tv_title = (TextView) holder.getHolder().getView(R.id.tv_title);
        final TextView tv_des = (TextView) holder.getHolder().getView(R.id.tv_des);
        ImageView iv_bg = (ImageView) holder.getHolder().getView(R.id.iv_bg);

        ImageUtils.loadImage(mContext, iv_bg, item.getPic());
        tv_des.setText(item.getDescription());
        tv_title.setText(item.getName());

        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type;
                // For example, "kangfu" gives 2, so plan id 12 opens OPEN_KANGFU_PLAN_DETAIL with
                // "12".
                switch (urlPrefix) {
                    case "yoga":
                        type = 0;
                        break;
                    case "taiji":
                        type = 1;
                        break;
                    case "kangfu":
                        type = 2;
                        break;
                    case "jianfei":
                        type = 3;
                        break;
                    default:
                        type = -1;
                        break;
                }

                switch (type) {
                    case 0:
                        ActionManager.startAction(mContext, String.valueOf(item.getId()), "OPEN_YOGA_PLAN_DETAIL", "");
                        break;
                    case 1:
                        ActionManager.startAction(mContext, String.valueOf(item.getId()), "OPEN_TAIJI_PLAN_DETAIL", "");
                        break;
                    case 2:
                        ActionManager.startAction(mContext, String.valueOf(item.getId()), "OPEN_KANGFU_PLAN_DETAIL", "");
                        break;
                    case 3:
                        ActionManager.startAction(mContext, String.valueOf(item.getId()), "OPEN_JIANFEI_PLAN_DETAIL", "");
                        break;
                    default:
                        // An unknown prefix opens the yoga plan detail, like "yoga" does.
                        ActionManager.startAction(mContext, String.valueOf(item.getId()), "OPEN_YOGA_PLAN_DETAIL", "");
                        break;
                }
            }
        });
        // Both branches set both texts, so a card recoloured on focus returns to the unfocused
        // colour when focus leaves, including after the view is recycled.
        rl_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_title.setTextColor(Color.parseColor("#FBFAF8"));
                    tv_des.setTextColor(Color.parseColor("#FBFAF8"));
                } else {
                    tv_title.setTextColor(Color.parseColor("#B7B7B2"));
                    tv_des.setTextColor(Color.parseColor("#B7B7B2"));
                }
            }
        });

    }



    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.yaga_plan_item;
    }
}
