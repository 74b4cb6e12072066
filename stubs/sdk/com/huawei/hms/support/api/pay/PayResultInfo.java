/* Stand-in for Huawei HMS (HMSAgent with the HMS pay API), which no registry serves:
   only the members this app calls, written for this project. */
package com.huawei.hms.support.api.pay;

/**
 * Result of a completed payment; the stand-in never completes one.
 */
public class PayResultInfo {
}
