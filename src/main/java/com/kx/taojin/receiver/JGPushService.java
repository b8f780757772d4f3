/*
 * Subclass of the JPush SDK's JCommonService that adds no behaviour, inheriting everything from
 * it.
 */
package com.kx.taojin.receiver;

import cn.jpush.android.service.JCommonService;

public class JGPushService extends JCommonService {
}
