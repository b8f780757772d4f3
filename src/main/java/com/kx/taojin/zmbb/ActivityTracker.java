package com.kx.taojin.zmbb;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the browser-module activities that are alive, from their onCreate to their onDestroy. */
public class ActivityTracker {

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityTracker() {
    }

    public static void register(Activity activity) {
        activities.add(activity);
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }
}
