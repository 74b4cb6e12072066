/*
 * Registers a receiver for media mount and eject broadcasts as soon as it is built, and keeps the
 * last mounted path. openUsb then starts the full-screen player with that path if a fixed
 * subfolder exists under it. unRegisterReciver must later be called to release the receiver from
 * the same context.
 */
package cn.norrerix.ott.app.ui.usb;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.norrerix.ott.app.ui.base.activity.LopperFullScreenPlayerActivity;

import java.io.File;

public class UsbHelper {
    private UsbBroadcastReceiver usbBroadcastReceiver;
    private Context context;
    /**
     * Null until the first mount, and kept after an eject, since eject never reaches the listener.
     */
    private String usbPath;
    UsbBroadcastReceiver.UsbOperationListener usbOperationListener = new UsbBroadcastReceiver.UsbOperationListener() {
        @Override
        public void attached(String path) {
            usbPath = path;
        }

        @Override
        public void detached() {

        }
    };

    public UsbHelper(Context context) {
        this.context = context;
        usbBroadcastReceiver = new UsbBroadcastReceiver(usbOperationListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);

        // Media broadcasts carry a file: URI, and a filter with no data scheme only matches
        // intents without data, so no broadcast would match without this line.
        filter.addDataScheme("file");
        context.registerReceiver(usbBroadcastReceiver, filter);
    }


    public void unRegisterReciver() {
        context.unregisterReceiver(usbBroadcastReceiver);
    }

    public void openUsb() {

        if (!TextUtils.isEmpty(usbPath)) {
            String userHome = usbPath + "/健康中国短视频";
            File file = new File(userHome);
            if (file.exists()){
                Intent intent = new Intent(context, LopperFullScreenPlayerActivity.class);
                // The mount root is passed, not the subfolder that was checked.
                intent.putExtra("usbPath", usbPath);
                context.startActivity(intent);
            }

        }
    }
}
