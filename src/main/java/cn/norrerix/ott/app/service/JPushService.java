/*
 * Extends the JPush JCommonService without adding or overriding any members.
 */
package cn.norrerix.ott.app.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
