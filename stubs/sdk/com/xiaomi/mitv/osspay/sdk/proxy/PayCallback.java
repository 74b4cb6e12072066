/* Stand-in for the Xiaomi TV pay SDK (com.xiaomi.mitv.osspay.sdk), which no registry serves:
   only the members this app calls, written for this project. */
package com.xiaomi.mitv.osspay.sdk.proxy;

import com.xiaomi.mitv.osspay.sdk.data.PayOrder;

public interface PayCallback {

    void onSuccess(PayOrder payOrder);

    void onError(int errorCode, String errorMsg);
}
