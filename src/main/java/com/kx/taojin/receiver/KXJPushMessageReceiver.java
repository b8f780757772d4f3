/*
 * Handles JPush callbacks for the app. When a notification is opened, its extras are parsed as
 * JSON whose "extMessage" field holds a second JSON string, and the inner "type" chooses the
 * action: open a URL, show vouchers, or open the main or message-center screen. For types 5 to 9,
 * a check of running tasks decides between jumping straight to the target screen and restarting
 * through the splash screen. When a notification arrives, the same nested parse feeds
 * handleExtMessage, which copies profit or loss dialog data into static MarketState fields and
 * posts an EventTracker event. The other callbacks only log or pass through to the base class.
 */
package com.kx.taojin.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.app.commonlibrary.utils.EventTracker;
import com.kx.taojin.SplashActivityNew;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.MessageCenterActivity;
import com.kx.taojin.ui.usercenter.VouchersActivity;
import com.kx.taojin.util.tools.AppUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KXJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Custom (non-notification) messages are logged and handed to handleCustomMessage, whose body
     * is empty, so nothing else happens with them.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("PushMessageReceiver", "[onMessage] " + customMessage);
        //处理自定义消息
        handleCustomMessage(context, customMessage);
    }


    /**
     * Example: extras {"extMessage":"{\"type\":\"3\"}"} give an inner object with type "3", which
     * starts VouchersActivity. If the extras are not JSON or lack "extMessage", the JSONException
     * is caught, jsonObject stays null and the tap does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e("PushMessageReceiver", "[onNotifyMessageOpened] " + message);
        String extMessage = message.notificationExtras;
        JSONObject jsonObject = null;
        // The payload is nested: the value of "extMessage" is itself a JSON string, so it is
        // parsed a second time, and getString throws when the key is missing.
        try {
            JSONObject json = new JSONObject(extMessage);
            String extMessage1 = json.getString("extMessage");
            jsonObject = new JSONObject(extMessage1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            // An empty default means a payload without "type" skips the switch, and any type
            // without a case, such as "4", also has no effect.
            String type = "";
            if (jsonObject.has("type")) {
                type = jsonObject.optString("type");
            }
            if (!TextUtils.isEmpty(type)) {

                switch (type) {
                    // Types "1" and "2" behave the same way: the "url" field goes to
                    // AppUtils.openUrl, and nothing happens if it is absent.
                    case "1":
                        if (jsonObject.has("url")) {
                            String url = jsonObject.optString("url");
                            AppUtils.openUrl(context, url);
                        }
                        break;
                    case "2":
                        if (jsonObject.has("url")) {
                            String url = jsonObject.optString("url");
                            AppUtils.openUrl(context, url);
                        }
                        break;
                    case "3":
                        Intent vouchersIntent = new Intent(context, VouchersActivity.class);
                        // The receiver's context is not an Activity, so every start here needs
                        // FLAG_ACTIVITY_NEW_TASK or Android refuses to launch.
                        context.startActivity(vouchersIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    // Types "5" and "6" take the same path: both branches of the inner check build
                    // the same MainActivity intent with the to_home_transaction_deal extra. The
                    // splash-screen fallback carries no extra, so after a cold start the app does
                    // not go to this screen.
                    case "5":
                    case "6":
                        if (isAppProcessRunning(context, AppUtils.getPackageName(context))) {
                            //当前app进程活着
                            Intent mMainIntent;
                            if (type.equals("5")) {
                                Log.e("KXJPushMessageReceiver_____", "the app process is live");
                                mMainIntent = new Intent(context, MainActivity.class);
                                mMainIntent.putExtra("to_home_transaction_deal", "to_home_transaction_deal");
                                context.startActivity(mMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                mMainIntent = new Intent(context, MainActivity.class);
                                mMainIntent.putExtra("to_home_transaction_deal", "to_home_transaction_deal");
                                context.startActivity(mMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }

                        } else {
                            //当前app进程不存在
                            Log.e("KXJPushMessageReceiver_____", "the app process is dead");
                            Intent intent = new Intent(context, SplashActivityNew.class);
                            // RESET_TASK_IF_NEEDED together with NEW_TASK brings an existing task
                            // of the app to the front in its base state, or otherwise starts a
                            // fresh one at the splash screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            context.startActivity(intent);
                        }
                        break;
                    // Same pattern as types 5 and 6, but the extra to_home_transaction_hold asks
                    // MainActivity for the other home view.
                    case "7":
                        if (isAppProcessRunning(context, AppUtils.getPackageName(context))) {
                            //当前app进程活着
                            Intent mMainIntent = new Intent(context, MainActivity.class);
                            mMainIntent.putExtra("to_home_transaction_hold", "to_home_transaction_hold");
                            context.startActivity(mMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            //当前app进程不存在
                            Log.e("KXJPushMessageReceiver_____", "the app process is dead");
                            Intent intent = new Intent(context, SplashActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            context.startActivity(intent);
                        }
                        break;
                    // Types "8" and "9" open MessageCenterActivity and differ only in the extra,
                    // to_message_center_system or to_message_center_activity. In each case the
                    // extra's value repeats its key.
                    case "8":
                        if (isAppProcessRunning(context, AppUtils.getPackageName(context))) {
                            //当前app进程活着
                            Intent mMainIntent = new Intent(context, MessageCenterActivity.class);
                            mMainIntent.putExtra("to_message_center_system", "to_message_center_system");
                            context.startActivity(mMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            //当前app进程不存在
                            Log.e("KXJPushMessageReceiver_____", "the app process is dead");
                            Intent intent = new Intent(context, SplashActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            context.startActivity(intent);
                        }
                        break;
                    case "9":
                        if (isAppProcessRunning(context, AppUtils.getPackageName(context))) {
                            //当前app进程活着
                            Intent mMainIntent = new Intent(context, MessageCenterActivity.class);
                            mMainIntent.putExtra("to_message_center_activity", "to_message_center_activity");
                            context.startActivity(mMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            //当前app进程不存在
                            Log.e("KXJPushMessageReceiver_____", "the app process is dead");
                            Intent intent = new Intent(context, SplashActivityNew.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            context.startActivity(intent);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Despite its name, this checks tasks, not processes. It returns true if the base activity of
     * any of up to 100 running tasks belongs to packageName, and false otherwise, including when
     * the list is empty.
     */
    public static boolean isAppProcessRunning(Context context, String packageName) {
        boolean isAppRunning = false;
//                获取ActivityManager
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        if (list.size() > 0) {
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.baseActivity.getPackageName().equals(packageName)) {
                    isAppRunning = true;
                    break;
                }
            }
        }
        return isAppRunning;
    }

    /**
     * Handles taps on notification action buttons. The button's extra string is read from the
     * intent, and the three known values, my_extra1 to my_extra3, are only logged.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d("PushMessageReceiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * Uses the same two-step parse as onNotifyMessageOpened, then passes the inner object to
     * handleExtMessage. Every Throwable is caught and ignored, so a bad payload or a failure in
     * the handler causes no visible effect.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e("PushMessageReceiver", "[onNotifyMessageArrived] " + message);
        String extMessage = message.notificationExtras;
        try {
            JSONObject jsonObject = new JSONObject(extMessage);
            extMessage = jsonObject.getString("extMessage");
            jsonObject = new JSONObject(extMessage);
            handleExtMessage(context, jsonObject);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e("PushMessageReceiver", "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e("PushMessageReceiver", "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e("PushMessageReceiver", "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageReceiver", "[onCommandResult] " + cmdMessage);
    }

    /**
     * Tag, tag-check and mobile-number results go only to the base class. Alias results are also
     * logged with their alias and sequence number.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.d("PushMessageReceiver", "alias==" + jPushMessage.getAlias() + "------sequence === " + jPushMessage.getSequence());

    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Has no statements, so onMessage ends after logging.
     */
    private void handleCustomMessage(Context context, CustomMessage message) {
    }

    /**
     * Only types "5" (profit) and "6" (loss) do anything. Each field present in the payload is
     * written to MarketState even when no image is given. The pending flag and the event, however,
     * need a non-empty "imgage". Example: {"type":"5","imgage":"a.png","closeProfit":"12.5"} sets
     * profitDialogImage to "a.png" and profitDialogMoney to "12.5", leaves profitDialogUrl at its
     * previous value, sets hasPendingProfitDialog, and posts event 83 with jump_url_profit "".
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void handleExtMessage(Context context, JSONObject jsonObject) {
        if (jsonObject != null) {
            String type = "";
            if (jsonObject.has("type")) {
                type = jsonObject.optString("type");
            }
            if (!TextUtils.isEmpty(type)) {

                switch (type) {
                    case "4":
                        break;
                    case "5":
                        String profitJumpUrl = "";
                        String profitImage = "";
                        // The profit amount falls back to "0" when "closeProfit" is missing, while
                        // the loss amount below falls back to "".
                        String moneyOfClose = "0";
                        if (jsonObject.has("imgage")) {
                            profitImage = jsonObject.optString("imgage");
                            MarketState.profitDialogImage = profitImage;
                        }
                        if (jsonObject.has("url")) {
                            profitJumpUrl = jsonObject.optString("url");
                            MarketState.profitDialogUrl = profitJumpUrl;
                        }
                        if (jsonObject.has("closeProfit")) {
                            moneyOfClose = jsonObject.optString("closeProfit");
                            MarketState.profitDialogMoney = moneyOfClose;
                        }
                        // If the image is missing, the dialog fields written above can mix this
                        // message's URL or amount with an image left over from an earlier message,
                        // but no pending flag is raised.
                        if (!TextUtils.isEmpty(profitImage)) {
                            MarketState.hasPendingProfitDialog = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("image_profit", profitImage);
                            bundle.putString("jump_url_profit", profitJumpUrl);
                            bundle.putString("profit_money", moneyOfClose);

                            EventTracker.post(83, bundle);
                        }

                        break;
                    case "6":
                        String lossImage = "";
                        String lossJumpUrl = "";
                        String lossMoney = "";
                        String productName = "";
                        if (jsonObject.has("imgage")) {
                            lossImage = jsonObject.optString("imgage");
                            MarketState.lossDialogImage = lossImage;
                        }
                        if (jsonObject.has("url")) {
                            lossJumpUrl = jsonObject.optString("url");
                            MarketState.lossDialogUrl = lossJumpUrl;
                        }
                        if (jsonObject.has("closeProfit")) {
                            lossMoney = jsonObject.optString("closeProfit");
                            MarketState.lossDialogMoney = lossMoney;
                        }
                        // productName goes only into the event bundle and is not stored in
                        // MarketState.
                        if (jsonObject.has("productName")) {
                            productName = jsonObject.optString("productName");
                        }
                        Log.e("PushMessageReceiver", "--------" + lossImage + "-------" + lossJumpUrl);

                        if (!TextUtils.isEmpty(lossImage)) {
                            MarketState.hasPendingLossDialog = true;
                            Bundle bundle = new Bundle();
                            // The loss bundle uses different keys (image, jump_url, close_Profit,
                            // product_name) from the profit bundle (image_profit, jump_url_profit,
                            // profit_money), so whatever handles events 83 and 84 must read the
                            // matching set.
                            bundle.putString("image", lossImage);
                            bundle.putString("jump_url", lossJumpUrl);
                            bundle.putString("close_Profit", lossMoney);
                            bundle.putString("product_name", productName);
                            EventTracker.post(84, bundle);
                        }
                        break;
                }
            }
        }

    }
}
