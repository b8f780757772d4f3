/*
 * Sends in-process broadcasts through LocalBroadcastManager; receivers must register with
 * LocalBroadcastManager for the same action string, including the fixed change-tab action.
 */
package com.kx.taojin.util.tools;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastUtils {

    public static void sendChangeTabBroadcast(Context context){
        sendLocalBroadcast(context, "com.hailang.nobalmetal.change_tab");
    }

    public static void sendLocalBroadcast(Context context , String publishName){
        Intent intent = new Intent(publishName);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
