/* Stand-in for Huawei HMS (HMSAgent with the HMS pay API), which no registry serves:
   only the members this app calls, written for this project. */
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {

    void onResult(int rst);
}
