/*
 * Empty subclass of Umeng's WeChat callback activity; all handling is inherited.
 */
package com.kx.taojin.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
