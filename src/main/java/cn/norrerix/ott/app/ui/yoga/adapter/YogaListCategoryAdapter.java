/*
 * Renders a category screen that mixes two item kinds taken from each item's getType. Type 1 items
 * use the first layout, span two grid columns and open the plan list. Every other type uses the
 * second layout, spans one column, shows its subject and opens the detail for its sid. urlPrefix,
 * fixed at construction, chooses which section's action names go to ActionManager, and an unknown
 * prefix falls back to the yoga actions.
 */
package cn.norrerix.ott.app.ui.yoga.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.YoGaItem;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewAdapter;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.utils.ImageUtils;

public class YogaListCategoryAdapter extends CommonRecyclerViewAdapter<YoGaItem> {

    /**
     * Set once by the constructor and read only inside the click handlers, when they run.
     */
    private String urlPrefix = "";

    public YogaListCategoryAdapter(Context context, String urlPrefix) {
        super(context);
        this.urlPrefix = urlPrefix;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, so getItemLayoutId and the span lookup classify
        // each position the same way.
        return getItem(position).getType();
    }

    @Override
    public void onBindItemHolder(CommonRecyclerViewHolder holder, final YoGaItem item, int position) {
        ImageView iv_image = (ImageView) holder.getHolder().getView(R.id.iv_image);

         // Both kinds load the list picture before their type-specific setup.
         ImageUtils.loadImage(mContext, iv_image, item.getList_pic());

        if (item.getType() == 1) {
            holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the prefix to a section index, e.g. "taiji" gives 1 and then
                    // OPEN_TAIJI_PLAN_LIST; any other prefix gives -1.
                    int type;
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
                            ActionManager.startAction(mContext, "", "OPEN_YOGA_PLAN_LIST", "");
                            break;
                        case 1:
                            ActionManager.startAction(mContext, "", "OPEN_TAIJI_PLAN_LIST", "");
                            break;
                        case 2:
                            ActionManager.startAction(mContext, "", "OPEN_KANGFU_PLAN_LIST", "");
                            break;
                        case 3:
                            ActionManager.startAction(mContext, "", "OPEN_JIANFEI_PLAN_LIST", "");
                            break;
                        default:
                            // Index -1 sends the same yoga action as index 0.
                            ActionManager.startAction(mContext, "", "OPEN_YOGA_PLAN_LIST", "");
                            break;
                    }
                }
            });
        } else {
            TextView tv_title = (TextView) holder.getHolder().getView(R.id.tv_title);
            TextView tv_plan_title = (TextView) holder.getHolder().getView(R.id.tv_plan_title);


            // Layout type 2 puts the subject in tv_title; every other layout type uses
            // tv_plan_title. Each branch hides the other view, so a recycled row never shows both.
            if (item.getLayoutType() == 2) {
                tv_title.setText(item.getSubject());
                tv_plan_title.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
            } else {
                tv_plan_title.setText(item.getSubject());
                tv_plan_title.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
            }

            holder.getHolder().getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type;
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
                            // Detail actions carry the item's sid, which the plan-list actions do
                            // not.
                            ActionManager.startAction(mContext, item.getSid(), "OPEN_YOGA_DETAIL", "");
                            break;
                        case 1:
                            ActionManager.startAction(mContext, item.getSid(), "OPEN_TAIJI_DETAIL", "");
                            break;
                        case 2:
                            ActionManager.startAction(mContext, item.getSid(), "OPEN_KANGFU_DETAIL", "");
                            break;
                        case 3:
                            ActionManager.startAction(mContext, item.getSid(), "OPEN_JIANFEI_DETAIL", "");
                            break;
                        default:
                            ActionManager.startAction(mContext, item.getSid(), "OPEN_YOGA_DETAIL", "");
                            break;
                    }
                }
            });

        }
    }

    /**
     * The span rule applies only when the RecyclerView uses a GridLayoutManager; any other layout
     * manager is left unchanged.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Type 1 cells take two spans and all other cells take one.
                    if (getItemViewType(position) == 1) {
                        return 2;
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Any view type other than 1 falls through to the second layout.
        if (viewType == 1) {
            return R.layout.yaga_category_item1;
        } else {
            return R.layout.yaga_category_item2;
        }
    }
}
