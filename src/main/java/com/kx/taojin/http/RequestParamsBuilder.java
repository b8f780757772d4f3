package com.kx.taojin.http;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.data.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestParamsBuilder {


    public static Map<String,String> buildParams(Map<String, Object> params){

        if(params == null)
            params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", "01" + ClickUtils.getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("extra", jsonObject);

        return RequestSigner.sign(params, "get");
    }


}
