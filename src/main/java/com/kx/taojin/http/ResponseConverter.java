package com.kx.taojin.http;

import android.text.TextUtils;

import com.app.commonlibrary.utils.EventTracker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.http.exception.ApiException;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.Logger;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.qiyukf.unicorn.api.Unicorn;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Converter;

public class ResponseConverter<T> implements Converter {

    private static final String TAG = ResponseConverter.class.getSimpleName();
    private final Type type;
    private final Gson gson;

    @Override
    public Object convert(Object o) throws IOException {
        return parseBody((ResponseBody) o);
    }

    ResponseConverter(Type type, Gson gson) {
        this.type = type;
        this.gson = gson;
    }

    public T parseBody(ResponseBody body) throws IOException {
        try {
            String responseString = body.string();
            JSONTokener jsonTokener = new JSONTokener(responseString);
            Object obj = jsonTokener.nextValue();

            if (obj instanceof JSONObject) {
                JSONObject jsonObj = (JSONObject) obj;
                if (jsonObj.has("code") && jsonObj.has("desc")) {
                    String code = jsonObj.getString("code");
                    if (!TextUtils.isEmpty(code) && !TextUtils.equals("0", code) && !TextUtils.equals("200", code)) {

                        if(code.equals("5") && AppUtils.isLoggedIn()){
                            UserSession.UserInfoHolder.clearUserInfo();
                            AppUtils.clearUserData(ApplicationEntrance.getInstance());
                            Unicorn.clearCache();
                            Unicorn.logout();
                            EventTracker.post(48);
                        }

                        if(code.equals("6") && AppUtils.isLoggedIn()){
                            UserSession.UserInfoHolder.clearUserInfo();
                            AppUtils.clearUserData(ApplicationEntrance.getInstance());
                            Unicorn.clearCache();
                            Unicorn.logout();
                            EventTracker.post(40);
                        }


                        //code异常
                        throw new ApiException(Integer.parseInt(code.trim()), jsonObj.getString("desc"));
                    } else {
                        T response;
                        if (jsonObj.has("data") && !jsonObj.isNull("data")) {
                            String dataObj = jsonObj.opt("data").toString();
                            String data = RequestEncryptor.decrypt(dataObj);
                            Logger.logInfoChunked("result======>", data);
                            response = gson.fromJson(data, type);
                        } else {
                            JSONObject jData = new JSONObject();
                            jData.put("add", "");
                            Class<?> rawType = TypeToken.get(type).getRawType();
                            response = gson.fromJson(rawType == String.class ? "\"\"" : Collection.class.isAssignableFrom(rawType) ? "[]" : jData.toString(), type);
                        }
                        return response;
                    }
                }
            }
            //数据解析异常
            throw new ApiException(0,"");

        } catch (JSONException | JsonSyntaxException e) {
            //数据解析异常
            throw new ApiException(0,"");
        }
    }
}
