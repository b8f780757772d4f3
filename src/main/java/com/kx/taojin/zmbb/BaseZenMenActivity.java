/*
 * Base activity that registers each instance with ActivityTracker in onCreate and unregisters it
 * in onDestroy, unless trackingEnabled is false.
 */
package com.kx.taojin.zmbb;

import android.app.Activity;
import android.os.Bundle;

public class BaseZenMenActivity extends Activity {

    /**
     * A subclass must clear this before super.onCreate and keep the same value until onDestroy, so
     * that registration and unregistration match.
     */
    protected boolean trackingEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (trackingEnabled) ActivityTracker.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (trackingEnabled) ActivityTracker.unregister(this);
    }
}
