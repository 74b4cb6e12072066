/*
 * Turns media mount and eject broadcasts into app events. Both post a HealthEvent on the
 * LiveDataBus, and a mount also hands the mounted directory path to the listener given at
 * construction.
 */
package cn.norrerix.ott.app.ui.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.norrerix.ott.lib.event.HealthEvent;
import cn.norrerix.ott.lib.utils.LiveDataBus;

public class UsbBroadcastReceiver extends BroadcastReceiver {

    public final static String ACTION_USB_PERMISSION = "action_usb_permission";
    UsbOperationListener usbOperationListener;

    /**
     * The listener is called without a null check on every mount broadcast, so it must not be
     * null.
     */
    public UsbBroadcastReceiver(UsbOperationListener usbOperationListener) {
        this.usbOperationListener = usbOperationListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case Intent.ACTION_MEDIA_MOUNTED:
                // setValue must run on the main thread, which is where onReceive runs for a
                // receiver registered without a handler.
                LiveDataBus.get().with(HealthEvent.EVENT, HealthEvent.class).setValue(new HealthEvent(HealthEvent.TYPE_USB_ATTACHED));
                Log.e("tag", "-----ACTION_MEDIA_MOUNTED");
                usbOperationListener.attached(intent.getData().getPath());
                break;
            case Intent.ACTION_MEDIA_EJECT:
                LiveDataBus.get().with(HealthEvent.EVENT, HealthEvent.class).setValue(new HealthEvent(HealthEvent.TYPE_USB_DETACHED));
                Log.e("tag", "-----ACTION_MEDIA_----EJECT");
                break;
            default:
                break;
        }
    }


    public interface UsbOperationListener {
        void attached(String usbPath);

        void detached();

    }
}
