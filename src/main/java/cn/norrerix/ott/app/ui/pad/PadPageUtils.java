/*
 * Starts the pad screens for adding a member address, a medication reminder and a family member,
 * each from whatever Context the caller passes.
 */
package cn.norrerix.ott.app.ui.pad;

import android.content.Context;
import android.content.Intent;

import cn.norrerix.ott.app.ui.pad.activity.AddFamilyMemberAct;
import cn.norrerix.ott.app.ui.pad.activity.AddMedTipAct;
import cn.norrerix.ott.app.ui.pad.activity.AddMemberAddressAct;

public class PadPageUtils {
    /**
     * 添加成员地址
     *
     * @param info    信息
     * @param qrUrl   二维码URL
     */
    public static void startAddMemberAddressAct(Context context, String info, String qrUrl) {
        Intent intent = new Intent(context, AddMemberAddressAct.class);
        // The receiving screens must read these two extras under the exact keys info and qrUrl.
        // Both helpers above use the same pair.
        intent.putExtra("info", info);
        intent.putExtra("qrUrl", qrUrl);
        context.startActivity(intent);
    }

    /**
     * 添加用药提醒
     *
     * @param info    信息
     * @param qrUrl   二维码URL
     */
    public static void startMedTipAct(Context context, String info, String qrUrl) {
        Intent intent = new Intent(context, AddMedTipAct.class);
        intent.putExtra("info", info);
        intent.putExtra("qrUrl", qrUrl);
        context.startActivity(intent);
    }

    /**
     * 增加成员
     */
    public static void startAddMemberAct(Context context) {
        // No extras are passed, so the add-member screen loads what it needs itself in its
        // initData.
        Intent intent = new Intent(context, AddFamilyMemberAct.class);
        context.startActivity(intent);
    }
}
