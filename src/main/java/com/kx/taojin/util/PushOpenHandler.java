package com.kx.taojin.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.kx.taojin.SplashActivityNew;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.MessageCenterActivity;
import com.kx.taojin.util.tools.AppUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushOpenHandler {

    public static void handleHuaWeiIntent(Context context, Intent intent)
    {
        if (intent.getData() != null)
        {
            String nodeContent = intent.getData().toString();
            if (!TextUtils.isEmpty(nodeContent))
            {
                // 解析内容
                try
                {

                    JSONObject jsonObject = new JSONObject(nodeContent);
                    String msgId = jsonObject.optString("msg_id");
                    byte pushPlatform = (byte) jsonObject.optInt("");
                    jsonObject.optString("n_title");
                    jsonObject.optString("n_content");
                    String extras = jsonObject.optString("n_extras");

                    if ("".equals(pushPlatform(pushPlatform)))
                    {

                        JSONObject extraJson = new JSONObject(extras);
                        String type = null;
                        if (extraJson.has("type"))
                        {
                            type = extraJson.optString("type");
                            routeByType(context, type);
                        } else {
                            JPushInterface.reportNotificationOpened(context, msgId, pushPlatform);
                            Log.e("OpenClickActivity", "parse notification HuaWeiPush");
                        }
                    }
                }
                catch (JSONException e)
                {
                    Log.w("OpenClickActivity", "parse notification error");
                }
            }
        }
    }

    public static void handleOppoIntent(Context context, Intent intent)
    {
        String extra = null;
        if (intent.getData() != null)
        {
            extra = intent.getData().toString();
        }
        if (TextUtils.isEmpty(extra) && intent.getExtras() != null)
        {
            extra = intent.getExtras().getString("JMessageExtra");
        }

        Log.w("OpenClickActivity", "msg content is " + extra);
        if (!TextUtils.isEmpty(extra))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(extra);
                String msgId = jsonObject.optString("msg_id");
                byte pushPlatform = (byte) jsonObject.optInt("");
                jsonObject.optString("n_title");
                jsonObject.optString("n_content");
                String extras = jsonObject.optString("n_extras");
                if ("oppo".equals(pushPlatform(pushPlatform)))
                {
                    JSONObject extraJson = new JSONObject(extras);
                    String type = null;
                    if (extraJson.has("type"))
                    {
                        type = extraJson.optString("type");
                        routeByType(context, type);
                    } else {
                        JPushInterface.reportNotificationOpened(context, msgId, pushPlatform);
                        Log.e("OpenClickActivity", "parse notification OppoPush");
                    }
                }
            }
            catch (JSONException e)
            {
                Log.w("OpenClickActivity", "parse notification error");
            }
        }
    }

    private static void routeByType(Context context, String type)
    {
        switch (type)
        {
            case "1":
            {
                break;
            }
            case "2":
            {
                break;
            }
            case "3":
            {
                break;
            }
            case "4":
            {
                break;
            }
            case "5":
            {
                // 打开委托界面
                if (isAppRunning(context, AppUtils.getPackageName(context))) // 应用存活则直接打开页面
                {
                    Log.e("ThirdPushUtils", "the app process is live");
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("to_home_transaction_deal",  "to_home_transaction_deal");
                    context.startActivity(intent);

                } else {    // 启动引导页
                    Log.e("KXJPushMessageReceiver_____", "the app process is dead");

                    Intent intent = new Intent(context, SplashActivityNew.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                }
                break;
            }
            case "6":
            {
                // 打开委托界面
                if (isAppRunning(context, AppUtils.getPackageName(context))) // 应用存活则直接打开页面
                {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("to_home_transaction_deal",  "to_home_transaction_deal");
                    context.startActivity(intent);

                } else {    // 启动引导页
                    Log.e("KXJPushMessageReceiver_____", "the app process is dead");

                    Intent intent = new Intent(context, SplashActivityNew.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.putExtra("to_home_transaction_deal",  "to_home_transaction_deal");
                    context.startActivity(intent);
                }
                break;
            }
            case "7":
            {
                // 打开持仓界面
                if (isAppRunning(context, AppUtils.getPackageName(context))) // 应用存活则直接打开页面
                {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("to_home_transaction_hold",  "to_home_transaction_hold");
                    context.startActivity(intent);

                } else {    // 启动引导页
                    Log.e("KXJPushMessageReceiver_____", "the app process is dead");

                    Intent intent = new Intent(context, SplashActivityNew.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                }
                break;
            }
            case "8":
            {
                // 打开系统消息界面
                if (isAppRunning(context, AppUtils.getPackageName(context))) // 应用存活则直接打开页面
                {
                    Intent intent = new Intent(context, MessageCenterActivity.class);
                    intent.putExtra("to_message_center_system",  "to_message_center_system");
                    context.startActivity(intent);

                } else {    // 启动引导页
                    Log.e("KXJPushMessageReceiver_____", "the app process is dead");

                    Intent intent = new Intent(context, SplashActivityNew.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                }
                break;
            }
            case "9":
            {
                // 打开消息界面
                if (isAppRunning(context, AppUtils.getPackageName(context))) // 应用存活则直接打开页面
                {
                    Intent intent = new Intent(context, MessageCenterActivity.class);
                    intent.putExtra("to_message_center_activity",  "to_message_center_activity");
                    context.startActivity(intent);

                } else {    // 启动引导页
                    Log.e("KXJPushMessageReceiver_____", "the app process is dead");

                    Intent intent = new Intent(context, SplashActivityNew.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intent);
                }
                break;
            }
            default:
            {
                break;
            }
        }
    }


    public static boolean isAppRunning(Context context, String packageName)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        if (list.size() <= 0)
        {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : list)
        {
            if (info.baseActivity.getPackageName().equals(packageName))
            {
                return true;
            }
        }
        return false;
    }

    private static String pushPlatform(byte pushPlatform)
    {
        String platform = "jpush";
        switch (pushPlatform)
        {
            case 0:
                platform = "jpush";
                break;
            case 1:
                platform = "";
                break;
            case 2:
                platform = "";
                break;
            case 3:
                platform = "";
                break;
            case 4:
                platform = "oppo";
                break;
            case 8:
                platform = "";
                break;
            default:
                platform = "jpush";
        }
        return platform;
    }
}
