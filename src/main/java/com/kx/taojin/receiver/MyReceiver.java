/*
 * Receives JPush broadcasts and turns notification payloads into in-app actions. onReceive logs
 * the extras and runs clearMatchingNotification on every intent that has extras, then branches on
 * the action: only notification-received and notification-opened intents reach a handler, the rest
 * are just logged. Both handlers parse the same nested payload: the JSON in EXTRA_EXTRA holds an
 * "extMessage" string, which is itself JSON whose "type" key picks the action. Received
 * notifications post tracker events, update MarketState or show dialogs on the current activity;
 * opened notifications start MainActivity and then may open a route or post an event.
 */
package com.kx.taojin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.app.commonlibrary.utils.EventTracker;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.entity.GradeShowBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送的广播，透传消息通知也在这里处理。
 */

public class MyReceiver extends BroadcastReceiver {

    private Bundle bundle;
    private Context context;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onReceive(Context context, Intent intent) {
        // Intents without extras are dropped entirely, connection-change intents included, since
        // every branch sits inside this null check.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // printBundle parses EXTRA_EXTRA once just for this log line; the handlers parse it
            // again.
            Log.d("JPush/MyReceiver","[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            // Runs before the action is checked, so a type "999" payload is cleared for any action
            // whose extras carry both a notification id and extra JSON.
            clearMatchingNotification(context, bundle);
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d("JPush/MyReceiver","=====ACTION_REGISTRATION_ID==="+regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d("JPush/MyReceiver","===ACTION_MESSAGE_RECEIVED==自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.d("JPush/MyReceiver","==ACTION_NOTIFICATION_RECEIVED==通知的ID: " + notifactionId);
                handleNotificationReceived(context,bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d("JPush/MyReceiver","==ACTION_NOTIFICATION_OPENED==用户点击打开了通知");
                handleNotificationOpened(context,bundle);
                // Clears every JPush notification after the tap has been handled, not only the one
                // that was opened.
                JPushInterface.clearAllNotifications(context);
            } else if(JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.d("JPush/MyReceiver","==ACTION_RICHPUSH_CALLBACK===用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // The connection flag is read from the intent, not the bundle, and defaults to
                // false when absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE,false);
                Log.w("JPush/MyReceiver","====ACTION_CONNECTION_CHANGE===" + intent.getAction() + " connected state change to "+connected);
            } else {
                Log.d("JPush/MyReceiver","[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }
    }

    /**
     * Needs both EXTRA_NOTIFICATION_ID and EXTRA_EXTRA in the bundle; the inner extMessage JSON
     * decides whether that notification is removed from the status bar.
     */
    private void clearMatchingNotification(Context context, Bundle bundle) {
        try {
            if (bundle.containsKey(JPushInterface.EXTRA_NOTIFICATION_ID) && bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                // Malformed extra or extMessage text throws JSONException, caught below, so
                // nothing is cleared.
                JSONObject data = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                String extMessage = "";
                if (data.has("extMessage")) {
                    extMessage = data.optString("extMessage");
                }
                JSONObject object = null;
                // An absent or empty extMessage leaves object null, which skips clearing.
                if (!TextUtils.isEmpty(extMessage)) {
                    object = new JSONObject(extMessage);
                }
                if (object != null) {
                    String type = "";
                    String oppositeToken = "";
                    if (object.has("type")) {
                        type = object.optString("type");
                    }
                    if (object.has("token")) {
                        oppositeToken = object.optString("token");
                    }
                    // The negated test passes only when type equals "999" and the token is
                    // non-empty, e.g. {"type":"999","token":"ab"} passes while {"type":"999"} does
                    // not.
                    if (!(TextUtils.isEmpty(type) || !TextUtils.equals("999", type) || TextUtils.isEmpty(oppositeToken))) {
                        if (TextUtils.isEmpty(UserSession.UserInfoHolder.secondaryToken)) {
                            JPushInterface.clearNotificationById(context, notifactionId);
                        } else if (TextUtils.equals(oppositeToken, UserSession.UserInfoHolder.secondaryToken)) {
                            JPushInterface.clearNotificationById(context, notifactionId);
                        } else {
                            JPushInterface.clearNotificationById(context, notifactionId);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key adds one line that begins with a newline, so a non-empty bundle yields text
        // starting with "\n" and an empty one yields "".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection flag are stored as int and boolean, so they are
            // read with typed getters instead of getString.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }else if(key.equals(JPushInterface.EXTRA_EXTRA)){
                // Empty extra JSON adds no line and is only logged; continue moves to the next
                // key.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i("JPush/MyReceiver" , "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    // Each top-level key of the extra JSON gets its own line, e.g. {"a":1} adds
                    // "key:" plus the bundle key, then ", value: [a - 1]".
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // The parse throws before any line is appended, so malformed JSON adds nothing
                    // for this key and the loop goes on.
                    Log.e("JPush/MyReceiver","Get message extra JSON error!");
                }
            } else {
                // Bundle.getString returns null for a value that is not a String, so such values
                // print as "null".
                sb.append("\nkey:"+key+", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Acts on a notification as it arrives, before any tap. The inner type picks an event post, a
     * dialog, a network fetch or a MarketState update; unknown types and payloads without
     * extMessage do nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void handleNotificationReceived(Context context, Bundle bundle) {
        this.context=context;
        this.bundle=bundle;
        try {
            // Unlike clearMatchingNotification, only EXTRA_EXTRA is required here; the
            // notification id read later by getInt is 0 if absent.
            if (bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {
                JSONObject data = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                String extMessage = "";
                if (data.has("extMessage")) {
                    extMessage = data.optString("extMessage");
                }
                JSONObject object = null;
                if (!TextUtils.isEmpty(extMessage)) {
                    object = new JSONObject(extMessage);
                }
                if (object != null) {
                    String type = "";
                    if (object.has("type")) {
                        type = object.optString("type");
                    }
                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            //单纯的文字消息推送
                            case "4":
                                String content4 = "";
                                String title4 = "";
                                if (object.has("content")) {
                                    content4 = object.optString("content");
                                }
                                if (object.has("title")) {
                                    title4 = object.optString("title");
                                }
                                // Event 53 is posted only when content is non-empty; a missing
                                // title is sent as an empty string.
                                if (!TextUtils.isEmpty(content4)) {
                                    Bundle extras = new Bundle();
                                    extras.putString("title", title4);
                                    extras.putString("content", content4);
                                    EventTracker.post(53, extras);
                                }
                                break;
                            case "5":
                                // Types "5" and "6" need a foreground activity; with none, the
                                // push is ignored here.
                                if(ApplicationEntrance.getInstance().getCurrentActivity()!=null){
                                    // Whether a dialog appears is decided only when the response
                                    // arrives.
                                    fetchGradeImage();
                                }
                                break;
                            case "6":
                                if(ApplicationEntrance.getInstance().getCurrentActivity()!=null){
                                    DialogUtils.showOrderSuccessDialog(ApplicationEntrance.getInstance().getCurrentActivity(), object);
                                }
                                break;
                            //止盈消息推送
                            case "12":
                                String consumeImage12 = "";
                                String jumpUrl12 = "";
                                String closeProfit="0";
                                // Each present field is copied into MarketState even when the
                                // image is empty, so the url and money can change while no dialog
                                // is flagged.
                                if (object.has("imgage")) {
                                    consumeImage12 = object.optString("imgage");
                                    MarketState.profitDialogImage = consumeImage12;
                                }
                                if (object.has("url")) {
                                    jumpUrl12 = object.optString("url");
                                    MarketState.profitDialogUrl = jumpUrl12;
                                }
                                if (object.has("closeProfit")) {
                                    closeProfit = object.optString("closeProfit");
                                    MarketState.profitDialogMoney = closeProfit;
                                }
                                // The pending flag and event 83 both need a non-empty image;
                                // closeProfit stays "0" when the key is absent.
                                if (!TextUtils.isEmpty(consumeImage12)) {
                                    MarketState.hasPendingProfitDialog = true;
                                    Bundle extras12 = new Bundle();
                                    extras12.putString("image_profit", consumeImage12);
                                    extras12.putString("jump_url_profit", jumpUrl12);
                                    extras12.putString("profit_money", closeProfit);
                                    EventTracker.post(83, extras12);
                                }
                                //根据通知栏ID,清除指定通知
                                JPushInterface.clearNotificationById(context, bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
                                break;
                            // Mirrors case "12" without a money field: MarketState fields update
                            // per key, the pending flag and event 84 need a non-empty image, and
                            // the notification is then cleared by id.
                            case "13":
                                String consumeImage13 = "";
                                String jumpUrl13 = "";
                                if (object.has("imgage")) {
                                    consumeImage13 = object.optString("imgage");
                                    MarketState.lossDialogImage = consumeImage13;
                                }
                                if (object.has("url")) {
                                    jumpUrl13 = object.optString("url");
                                    MarketState.lossDialogUrl = jumpUrl13;
                                }
                                if (!TextUtils.isEmpty(consumeImage13)) {
                                    MarketState.hasPendingLossDialog = true;
                                    Bundle extras = new Bundle();
                                    extras.putString("image", consumeImage13);
                                    extras.putString("jump_url", jumpUrl13);
                                    EventTracker.post(84, extras);
                                }
                                //根据通知栏ID,清除指定通知
                                JPushInterface.clearNotificationById(context, bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure in either JSON layer ends handling with only a stack trace.
            e.printStackTrace();
        }
    }

    /**
     * 获取Grade图片
     */
    private void fetchGradeImage(){
        // The request body is the JSON {"seatId":"7"}, encrypted by RequestEncryptor before it is
        // sent.
        com.alibaba.fastjson.JSONObject registerObject = new com.alibaba.fastjson.JSONObject();
        registerObject.put("seatId","7");
        RetrofitClient.getInstance().getApiService().getGradeShow(RequestEncryptor.encrypt(registerObject.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<GradeShowBean>() {
                    @Override
                    public void onSuccess(GradeShowBean bean) {
                        // The current activity is checked again at response time, since it may
                        // have changed or gone since the push arrived; the dialog also needs
                        // non-empty images.
                        if(ApplicationEntrance.getInstance().getCurrentActivity()!=null&&bean!=null){
                            if(!TextUtils.isEmpty(bean.images)){
                                // No prompt is shown while RechargeActivity is the current
                                // activity.
                                if(ApplicationEntrance.getInstance().getCurrentActivity().getClass()!= RechargeActivity.class){
                                    DialogUtils.showRechargePromptDialog(ApplicationEntrance.getInstance().getCurrentActivity(),bean.images);
                                }
                            }
                        }
                    }

                    // A failed request shows nothing and is not retried.
                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
    }

    /**
     * Starts MainActivity first, then maps the payload type to a tabIndex in one switch and acts
     * on that tabIndex in a second; tabIndex is used only by that second switch.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void handleNotificationOpened(Context context, Bundle bundle) {
        // Stays 0 when the type is "1"; when the type is missing or empty, both switches are
        // skipped and only MainActivity opens.
        int tabIndex = 0;
        Intent home = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver context, which
        // is not an activity.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
        try {
            if (bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {
                JSONObject data = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                String extMessage = "";
                if (data.has("extMessage")) {
                    extMessage = data.optString("extMessage");
                }
                JSONObject object = null;
                if (!TextUtils.isEmpty(extMessage)) {
                    object = new JSONObject(extMessage);
                }
                if (object != null) {
                    String type = "";
                    if (object.has("type")) {
                        type = object.optString("type");
                    }
                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            // Type "1" keeps tabIndex 0, which opens the payload url.
                            case "1":
                                break;
                            //新闻资讯推送
                            case "2":
                                tabIndex = 1;
                                break;
                            //体验券消息推送
                            case "3":
                                tabIndex = 2;
                                break;
                            //单纯的文字消息推送
                            case "4":
                                tabIndex = 3;
                                break;
                            //止盈消息推送
                            case "12":
                                tabIndex = 4;
                                break;
                            case "13":
                                tabIndex = 5;
                                break;
                            default:
                                // Unknown types map to -1, which reaches the second switch's
                                // default and opens the home route.
                                tabIndex = -1;
                                break;
                        }
                        switch (tabIndex) {
                            case 0:
                                String uri = "";
                                if (object.has("url")) {
                                    uri = object.optString("url");
                                }
                                if (!TextUtils.isEmpty(uri)) {
                                    // memberId is joined with & or ? depending on whether a query
                                    // already exists, e.g. "page?x=1" becomes "page?x=1&memberId="
                                    // plus the account id, and "page" becomes "page?memberId="
                                    // plus it.
                                    if (uri.contains("?")) {
                                        AppUtils.openUrl(context, uri + "&memberId=" + UserSession.UserInfoHolder.accountId);
                                    } else {
                                        AppUtils.openUrl(context, uri + "?memberId=" + UserSession.UserInfoHolder.accountId);
                                    }
                                }
                                break;
                            case 1:
                                String detailId = "";
                                if (object.has("articleId")) {
                                    detailId = object.optString("articleId");
                                }
                                // The article route opens only when articleId is non-empty;
                                // otherwise the tap ends at MainActivity.
                                if (!TextUtils.isEmpty(detailId)) {
                                    String uriData = String.format("app://www.app.example/native?name=article_detail&articleId=%s", detailId);
                                    AppUtils.openUrl(context, uriData);
                                }
                                break;
                            case 2:
                                // The vouchers route needs no payload fields.
                                String uriData2 = "app://www.app.example/native?name=vouchers";
                                AppUtils.openUrl(context, uriData2);
                                break;
                            case 3:
                                String content = "";
                                String title = "";
                                if (object.has("content")) {
                                    content = object.optString("content");
                                }
                                if (object.has("title")) {
                                    title = object.optString("title");
                                }
                                // Same event 53 post as on receipt, so a type "4" push that is
                                // also tapped posts it twice.
                                if (!TextUtils.isEmpty(content)) {
                                    Bundle extras = new Bundle();
                                    extras.putString("title", title);
                                    extras.putString("content", content);
                                    EventTracker.post(53, extras);
                                }
                                break;
                            case 4:
                                // Tapped types "12" and "13" post events 83 and 84 with the same
                                // extras as on receipt, but leave MarketState and the pending
                                // flags unchanged.
                                String consumeImage12 = "";
                                String jumpUrl12 = "";
                                String closeProfit="0";
                                if (object.has("imgage")) {
                                    consumeImage12 = object.optString("imgage");
                                }
                                if (object.has("url")) {
                                    jumpUrl12 = object.optString("url");
                                }
                                if (object.has("closeProfit")) {
                                    closeProfit = object.optString("closeProfit");
                                }
                                if (!TextUtils.isEmpty(consumeImage12)) {
                                    Bundle extras12 = new Bundle();
                                    extras12.putString("image_profit", consumeImage12);
                                    extras12.putString("jump_url_profit", jumpUrl12);
                                    extras12.putString("profit_money", closeProfit);
                                    EventTracker.post(83, extras12);
                                }
                                break;
                            case 5:
                                String consumeImage13 = "";
                                String jumpUrl13 = "";
                                if (object.has("imgage")) {
                                    consumeImage13 = object.optString("imgage");
                                }
                                if (object.has("url")) {
                                    jumpUrl13 = object.optString("url");
                                }
                                if (!TextUtils.isEmpty(consumeImage13)) {
                                    Bundle extras = new Bundle();
                                    extras.putString("image", consumeImage13);
                                    extras.putString("jump_url", jumpUrl13);
                                    EventTracker.post(84, extras);
                                }
                                break;
                            default:
                                //"首页"
                                String homeUriData = "app://www.app.example/native?name=home&index=0";
                                // Reached only through tabIndex -1, since every other value set
                                // above has its own case.
                                AppUtils.openUrl(context, homeUriData);
                                break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse failure, MainActivity has already been started, and onReceive still
            // clears all notifications afterwards.
            e.printStackTrace();
        }
    }

}
