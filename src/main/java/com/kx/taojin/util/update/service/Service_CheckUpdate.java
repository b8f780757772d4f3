/*
 * Asks the server whether a newer app version exists. onHandleIntent reads the needTips flag on
 * the IntentService worker thread and posts requestUpdate to the main looper. requestUpdate sends
 * the encrypted installed version code and channel through Retrofit. If the returned v_code is
 * higher than the installed one, it starts Activity_Auto_Update with the entity. Otherwise, or
 * when the server fails with code 500 and the no-data message, it shows a toast only if tips were
 * requested.
 */
package com.kx.taojin.util.update.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.update.activity.Activity_Auto_Update;
import com.kx.taojin.util.update.entity.UpdateEntity;

public class Service_CheckUpdate extends IntentService {

    private static final String TAG = Service_CheckUpdate.class.getSimpleName();

    private String messageOut = "";

    /**
     * The field initialiser runs after the superclass constructor, so this holds the service
     * itself; the response callbacks use it as their Context.
     */
    Context context = this;

    /**
     * The empty string becomes the name IntentService gives its worker thread.
     */
    public Service_CheckUpdate() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The message_in extra is read, but its value is discarded.
        intent.getStringExtra("message_in");
        final boolean needTips = intent.getBooleanExtra("needTips", false);
        // The request is started from the main thread, and onHandleIntent returns at once without
        // waiting for the response.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestUpdate(needTips);
            }
        });

    }

    /**
     * mustTips only decides whether the "already latest" toast appears; an available update opens
     * the activity either way.
     */
    private void requestUpdate(final boolean mustTips) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("versionNo", AppUtils.getVersionCode(this));
        jsonObject.put("channelNumber",AppUtils.getChannel(this));
        Log.e("getAppVersionCode------", AppUtils.getVersionCode(this)+"------"+AppUtils.getChannel(this));
        RetrofitClient.getInstance().getApiService().getVersionInfo(RequestEncryptor.encrypt(jsonObject.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<UpdateEntity>() {
                    @Override
                    public void onSuccess(UpdateEntity entity) {
                        if (entity != null) {
                            Log.e("getAppVersionCode------", entity.v_code+"");
                            // A server version equal to or lower than the installed one means no
                            // update. For example, server 12 against installed 12 shows at most a
                            // toast.
                            if (entity.v_code <= AppUtils.getVersionCode(context)) {
                                if (mustTips) {
                                    ToastHelper.showMessage("已经是最新版本");
                                }
                            } else {
                                Intent intent = new Intent();
                                // NEW_TASK is needed because the activity is started from a
                                // service context rather than from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle bundle = new Bundle();
                                // The update activity receives the command value 100 and the
                                // entity, keyed by UpdateEntity's class name.
                                bundle.putInt("command", 100);
                                bundle.putSerializable(UpdateEntity.class.getName(), entity);
                                intent.putExtras(bundle);
                                intent.setClass(context, Activity_Auto_Update.class);
                                context.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A 500 carrying the no-data message is treated as "no newer version";
                        // every other failure stays silent.
                        if (mustTips && code == 500 && msg.equals("暂无数据")) {
                            ToastHelper.showMessage("已经是最新版本");
                        }
                    }
                });
    }
}
