/*
 * Sets up the JPush SDK and registers the signed-in account's alias with it. init turns on SDK
 * debug mode, starts the SDK and installs notification builder 1 with a status-bar icon,
 * auto-cancel on tap and the default sound. updateAlias builds the alias from the account id and
 * posts message 2 to aliasHandler, which calls setAlias with tagAliasCallback. On result 6002 the
 * callback posts the same message again after 60 seconds if the network is up, so each timeout
 * schedules another attempt.
 */
package com.kx.taojin.receiver;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.util.NetworkUtils;
import com.kx.taojin.util.UserSession;

import java.util.Set;

/**
 * desc:极光推送
 */
public class JPushManager {

    /**
     * Read by aliasHandler when a message is handled, so a delayed retry sends the value current
     * at that moment; an empty alias makes the handler skip setAlias.
     */
    private String alias ="";

    /**
     * Each call returns a new instance with its own alias and handler, so a retry belongs to the
     * instance whose updateAlias started it.
     */
    public static JPushManager getInstance() {
        return new JPushManager();
    }

    public static void init(Context context) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.drawable.ic_home_yl_hand;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声
        JPushInterface.setPushNotificationBuilder(1, builder);
    }
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int resultCode, String alias, Set<String> tags) {
            switch (resultCode) {
                case 0:
                    Log.i("JPushManager", "Set tag and alias success");

                    break;
                case 6002:
                    Log.i("JPushManager", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (NetworkUtils.isNetworkAvailable(ApplicationEntrance.getInstance())) {
                        // handleMessage ignores the message code, so this simply repeats setAlias
                        // after 60 000 ms.
                        aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(2), 60 * 1000);

                    } else {
                        Log.i("JPushManager", "No network");
                    }
                    break;
                default:
                    Log.e("JPushManager", "Failed with errorCode = " + resultCode);
            }
        }
    };

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * instance.
     */
    private Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!TextUtils.isEmpty(alias)){
                Log.d("JPushManager","alias=="+alias);
                JPushInterface.setAlias(ApplicationEntrance.getInstance().getApplicationContext(), alias, tagAliasCallback);
            }
        }
    };
    public void updateAlias() {
        if("http://api.server.example:8853/yyzt-api/".contains("server.example")){
            alias = "0_" + UserSession.UserInfoHolder.accountId;
        }else{
            alias = "0_test_" + UserSession.UserInfoHolder.accountId;
        }
        // Both prefixes are longer than two characters, so this check passes whatever accountId
        // holds.
        if (alias.length() > 2) {
            Log.i("JPushManager", "alias = " + alias);
            aliasHandler.sendMessage(aliasHandler.obtainMessage(2));
        }
    }

}
