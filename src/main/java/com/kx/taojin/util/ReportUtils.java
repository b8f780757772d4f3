/*
 * Sends analytics events to the server. reportEvent packs the event fields, the app version code
 * and the start and end times into a JSON object, encrypts its text with RequestEncryptor and
 * posts it through saveBuriedPoint. The request runs on an IO thread, and the result is delivered
 * on the main thread via RxSchedulers. currentDateTime supplies the time strings that callers pass
 * in. reportEventBasic takes the same fields without an end time but has an empty body.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.tools.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 上报工具类
 */
public class ReportUtils {

    /**
     * 当前时间，格式为yyyy-MM-dd HH:mm:ss
     */
    public static String currentDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatted in the device's default time zone and locale.
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 事件上报（未启用，不做任何处理）
     *
     * @param eventCode           事件代码
     * @param reportingOpportunity 触发场景
     * @param responseEvent       响应事件
     */
    public static void reportEventBasic(Context context, String pageId, String reportingType,
                                        String eventCode, String reportingOpportunity, String responseEvent, String remark, String startTime) {
    }

    /**
     * 事件上报
     * <p>
     * 包含起止时间及版本
     *
     * @param eventCode           事件代码
     * @param reportingOpportunity 触发场景
     * @param responseEvent       响应事件
     */
    public static void reportEvent(Context context, String pageId, String reportingType,
                                   String eventCode, String reportingOpportunity,String responseEvent,
                                   String remark,String startTime, String endTime) {
        JSONObject jsonObject = new JSONObject();
        // Sent as a string, so a version code of 57 becomes "57".
        int versionCode = AppUtils.getVersionCode(context);
        jsonObject.put("pageId", pageId);
        jsonObject.put("reportingType", reportingType);
        jsonObject.put("eventCode", eventCode);
        jsonObject.put("reportingOpportunity", reportingOpportunity);
        jsonObject.put("responseEvent", responseEvent);
        jsonObject.put("remark", remark);
        jsonObject.put("version", versionCode+"");
        // Always sent as an empty string.
        jsonObject.put("priority", "");
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);

        // The whole JSON text is encrypted as one string, so the server receives only the
        // encrypted payload; no handle to the subscription is kept.
        RetrofitClient.getInstance().getApiService().saveBuriedPoint(RequestEncryptor.encrypt(jsonObject.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String t) {

                        // The reply is only logged, at error level under a fixed tag.
                        Log.e("result----------", t);
                    }


                    // Failures are ignored, so a lost report is neither retried nor surfaced.
                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }



}
