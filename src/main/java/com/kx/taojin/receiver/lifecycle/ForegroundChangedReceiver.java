/*
 * Writes the action of every broadcast delivered to this receiver to the info log and takes no
 * other action on it.
 */
package com.kx.taojin.receiver.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kx.taojin.util.Logger;

public class ForegroundChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo("ReceiverAction: " + intent.getAction());
    }
}
