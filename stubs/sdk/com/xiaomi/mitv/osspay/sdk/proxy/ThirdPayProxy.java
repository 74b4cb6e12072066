/* Stand-in for the Xiaomi TV pay SDK (com.xiaomi.mitv.osspay.sdk), which no registry serves:
   only the members this app calls, written for this project. */
package com.xiaomi.mitv.osspay.sdk.proxy;

import android.content.Context;

/**
 * No Xiaomi pay service is present: every order ends unpaid.
 */
public class ThirdPayProxy {

    /** Error code reported for every order: the payment was not made. */
    public static final int ERROR_NOT_PAID = -1;

    private ThirdPayProxy() {
    }

    public static ThirdPayProxy instance(Context context) {
        return new ThirdPayProxy();
    }

    /**
     * Never pays: reports {@link #ERROR_NOT_PAID} to the callback at once. The order values are
     * not read (their types follow the app's order bean, hence Object for the numbers).
     */
    public void createOrderAndPay(Object appId, Object orderId, String productName, Object price,
                                  String orderDesc, String extraData, PayCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_PAID, "支付未完成");
        }
    }
}
