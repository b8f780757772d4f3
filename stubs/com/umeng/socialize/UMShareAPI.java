// Stand-in for the Umeng share SDK's UMShareAPI (not served by any registry). No WeChat or QQ client can be
// reached from here, so no platform counts as installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /** No share client ever returns a result to the activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
