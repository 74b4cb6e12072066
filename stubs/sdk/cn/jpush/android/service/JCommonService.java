/* Stand-in for the JPush Android client (cn.jiguang.sdk:jcore), which no registry serves:
   only the members this app calls, written for this project. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the app declares for the push client; it does nothing and cannot be bound.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
