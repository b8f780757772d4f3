package com.kx.taojin.http;

import android.content.Context;
import android.text.TextUtils;

import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private Context context;

    public HeaderInterceptor(Context context){
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        if (!TextUtils.isEmpty(UserSession.UserInfoHolder.token)){
            builder.addHeader("Cookie", UserSession.UserInfoHolder.token+ "");
        }
        builder.addHeader("deviceId", AppUtils.getDeviceId(context));
        builder.addHeader("version", AppUtils.getVersionCode(context)+"");
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent",  AppUtils.getUserAgent(ApplicationEntrance.getInstance()));

        return chain.proceed(builder.build());
    }
}
