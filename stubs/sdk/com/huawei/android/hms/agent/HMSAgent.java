/* Stand-in for Huawei HMS (HMSAgent with the HMS pay API), which no registry serves:
   only the members this app calls, written for this project. */
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;

/**
 * No HMS service is present: the update check finds nothing and every payment ends unpaid.
 */
public final class HMSAgent {

    /** Update check result: checked, no update. */
    public static final int UPDATE_NONE = 0;

    private HMSAgent() {
    }

    /**
     * Reports {@link #UPDATE_NONE} to the handler at once.
     */
    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        if (handler != null) {
            handler.onResult(UPDATE_NONE);
        }
    }

    public static final class Pay {

        /** Pay result: the payment was cancelled (the app checks this code). */
        public static final int RESULT_CANCELED = 30000;

        private Pay() {
        }

        /**
         * Never pays: reports {@link #RESULT_CANCELED} with no result to the handler at once.
         */
        public static void pay(PayReq request, PayHandler handler) {
            if (handler != null) {
                handler.onResult(RESULT_CANCELED, null);
            }
        }
    }
}
