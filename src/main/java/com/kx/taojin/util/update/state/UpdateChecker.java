/*
 * Starts Service_CheckUpdate with the needTips flag, which decides whether the user sees a toast
 * when no newer version exists; the service ignores message_in.
 */
package com.kx.taojin.util.update.state;

import android.content.Context;
import android.content.Intent;

import com.kx.taojin.util.update.service.Service_CheckUpdate;

public class UpdateChecker {

    public static void startCheckUpdate(Context context, boolean needTips){
        Intent serviceIntent = new Intent(context, Service_CheckUpdate.class);
        serviceIntent.putExtra("needTips", needTips);
        serviceIntent.putExtra("message_in", "Activity传给serive的参数");
        context.startService(serviceIntent);
    }
}
