package com.kx.taojin.http;

import android.content.Context;
import android.text.TextUtils;

import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.util.tools.SpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

    private Context context;

    public CookieInterceptor(Context context){
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        if (!originalResponse.headers("set-cookie").isEmpty()) {

            StringBuffer cookieBuffer = new StringBuffer();
            String cookie = originalResponse.header("set-cookie");
            cookieBuffer.append(cookie.split(";")[0]).append(";");
            String session = SpUtils.getString(ApplicationEntrance.getInstance(), "app_cookies", "");
            if(TextUtils.isEmpty(session)){
                SpUtils.saveString(ApplicationEntrance.getInstance(), "no_login_token", cookieBuffer.toString());
            }
        }
        return originalResponse;
    }
}
