// Stand-in for the JPush SDK's JCommonService (not served by any registry): the service an app extends to host
// the push connection. There is no push connection here, so it does nothing and allows no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
