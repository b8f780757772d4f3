// Stand-in for the Umeng WeChat SDK's WXCallbackActivity (not served by any registry): the screen WeChat returns
// to after a share. No WeChat answers here, so it has nothing to handle and closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
