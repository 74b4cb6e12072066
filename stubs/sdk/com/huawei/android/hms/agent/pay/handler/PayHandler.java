/* Stand-in for Huawei HMS (HMSAgent with the HMS pay API), which no registry serves:
   only the members this app calls, written for this project. */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler {

    /**
     * @param retCode 0 when paid
     * @param payInfo the payment result, null when not paid
     */
    void onResult(int retCode, PayResultInfo payInfo);
}
