/* Stand-in for Huawei HMS (HMSAgent with the HMS pay API), which no registry serves:
   only the members this app calls, written for this project. */
package com.huawei.hms.support.api.entity.pay;

/**
 * A pay request, read from the server's order JSON; the stand-in pay reads none of its fields.
 */
public class PayReq {
}
