package com.app.commonlibrary.utils;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用内事件总线: 事件码放进 Bundle 的 event_bus_code, 经 EventBus 发给
 * BaseActivity / CommonFragment 的 onEventMainThread, 再交给 handleEvent
 */
public class EventTracker {

    public static final String EVENT_CODE = "event_bus_code";

    public static void post(int code) {
        post(code, new Bundle());
    }

    public static void post(int code, Bundle data) {
        data.putInt(EVENT_CODE, code);
        EventBus.getDefault().post(data);
    }
}
