/*
 * Runs a home-page row that fills nine image slots and a carousel from one content item's JSON
 * list. resoveItemData splits the parsed entries: looping ones go to the carousel and the rest go
 * to the slots. bindOtherViewHolder builds the carousel from whatever resoveItemData last stored
 * in viewPagerDatas, so the carousel is only filled if the split has already run. On the
 * "health_family_robot" channel, the slot at position 5 shows a local drawable instead. When
 * clicked, that slot launches an external app's launcher activity rather than the base click
 * behaviour.
 */
package cn.norrerix.ott.app.ui.home.viewholder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.HomePage;
import cn.norrerix.ott.app.bean.ImageItem;
import cn.norrerix.ott.app.ui.home.item.FocusChangeListener;
import cn.norrerix.ott.lib.bean.ContentItem;
import cn.norrerix.ott.lib.config.AppManager;
import cn.norrerix.ott.lib.router.ActionManager;
import cn.norrerix.ott.lib.ui.adapter.CommonRecyclerViewHolder;
import cn.norrerix.ott.lib.ui.widget.CIBNPlaceHolderImageView;
import cn.norrerix.ott.lib.ui.widget.CIBNTVViewPager;
import cn.norrerix.ott.lib.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class TopItemHolder extends BaseImageItemHolder {
    private CIBNTVViewPager tvViewPager;
    /**
     * Holds the carousel entries from the last resoveItemData call, in parse order. The page index
     * the carousel reports on click is an index into this list.
     */
    private List<ImageItem> viewPagerDatas = new ArrayList<>();

    @Override
    protected void setContentViews(CommonRecyclerViewHolder holder) {
        // Adds the nine slot views to the inherited contentViews list, in order from iv_001 to
        // iv_009.
        contentViews.add(holder.getHolder().getView(R.id.iv_001));
        contentViews.add(holder.getHolder().getView(R.id.iv_002));
        contentViews.add(holder.getHolder().getView(R.id.iv_003));
        contentViews.add(holder.getHolder().getView(R.id.iv_004));
        contentViews.add(holder.getHolder().getView(R.id.iv_005));
        contentViews.add(holder.getHolder().getView(R.id.iv_006));
        contentViews.add(holder.getHolder().getView(R.id.iv_007));
        contentViews.add(holder.getHolder().getView(R.id.iv_008));
        contentViews.add(holder.getHolder().getView(R.id.iv_009));
    }

    @Override
    protected void loadContent(int position, CIBNPlaceHolderImageView imageView, ImageItem itemData) {
        // Position 5 gets the local drawable only when the channel is exactly
        // "health_family_robot". Every other position or channel loads itemData through the base
        // class.
        if (position == 5 && "health_family_robot".equals(AppManager.getChannel())) {
            imageView.setImageResource(R.drawable.robot_ig);
        } else {
            super.loadContent(position, imageView, itemData);
        }
    }

    @Override
    protected void onClicked(int position, ImageItem itemData) {
        // Uses the same position and channel test as loadContent, so that the slot showing the
        // drawable is the one that opens the external app. Both checks must change together.
        if (position == 5 && "health_family_robot".equals(AppManager.getChannel())) {
            goThirdPage();
        } else {
            super.onClicked(position, itemData);
        }
    }

    /**
     * 启动第三方页面
     */
    private void goThirdPage() {
        doStartApplicationWithPackageName("com.spk.treat.ai_treat");
    }

    /**
     * Opens the first launcher activity of the given package through an explicit intent. If the
     * package is not installed, it shows a toast. If the package has no launcher activity, it does
     * nothing.
     */
    private void doStartApplicationWithPackageName(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            // Flags 0 only checks that the package is installed. When it is not, getPackageInfo
            // throws NameNotFoundException, which is the normal path for a missing app.
            packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show(context, "未找到相关应用~");
            return;
        }
        if (packageinfo == null) {
            ToastUtils.show(context, "未找到相关应用~");
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Restricting the intent to the package makes queryIntentActivities return only that app's
        // launcher activities.
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // 应用可能没有LAUNCHER Activity
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);

            // The explicit component makes startActivity open exactly the resolved activity. Here
            // context is the inherited field, not a parameter.
            intent.setComponent(cn);
            context.startActivity(intent);
        }

    }

    @Override
    protected List<ImageItem> resoveItemData(HomePage.ContentItem item) {
        List<ImageItem> result = new ArrayList<>();
        // fastjson parses the item's JSON array into instances of getItemModelClass(). The loop
        // below casts the result, which assumes that class is ImageItem or a subclass.
        List rawDatas = JSON.parseArray(item.getItems(), getItemModelClass());
        // Clearing first keeps entries from an earlier parse from piling up in the carousel.
        viewPagerDatas.clear();
        for (ImageItem itemData : (List<ImageItem>) rawDatas
        ) {
            // Example: four entries whose isLoop values are true, false, true, false give two
            // carousel pages and two returned slot items. Each group keeps its relative order.
            if (itemData.isLoop()) {
                viewPagerDatas.add(itemData);
            } else {
                result.add(itemData);
            }
        }

        return result;
    }

    @Override
    protected void bindOtherViewHolder(final Context context, CommonRecyclerViewHolder viewHolder, final HomePage.ContentItem item, final int position, final FocusChangeListener focusChangeListener) {
        // The carousel is set up only on this holder's first bind. Later binds keep the first
        // image list and listeners.
        if (tvViewPager == null) {
            tvViewPager = (CIBNTVViewPager) viewHolder.getHolder().getView(R.id.tv_viewpager_root);
            List<String> images = new ArrayList<>();
            for (int i = 0; i < viewPagerDatas.size(); i++) {
                // images is built in viewPagerDatas order, so the index passed to onItemClicked
                // points back to the same entry.
                images.add(viewPagerDatas.get(i).getImage());
            }
            tvViewPager.setImageItemList(images);
            //焦点事件
            tvViewPager.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus is reported with the row item and adapter position captured at the
                    // first bind.
                    focusChangeListener.onFocusChanged(v, hasFocus, item, position);
                }
            });
            tvViewPager.setOnItemClickedListener(new CIBNTVViewPager.ItemClickListener() {
                @Override
                public void onItemClicked(int i) {
                    ContentItem contentItem = viewPagerDatas.get(i);
                    // The clicked carousel entry itself is handed to ActionManager.startAction as
                    // a ContentItem.
                    ActionManager.startAction(context, contentItem);
                }
            });
        }
    }
}
