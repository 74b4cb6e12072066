/* Stand-in for the Xiaomi TV pay SDK (com.xiaomi.mitv.osspay.sdk), which no registry serves:
   only the members this app calls, written for this project. */
package com.xiaomi.mitv.osspay.sdk.data;

/**
 * A paid order; the stand-in never produces one.
 */
public class PayOrder {
}
