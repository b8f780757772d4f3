package com.kx.taojin.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.kx.taojin.util.tools.AppUtils;

import java.util.HashMap;

public class WebSocketMessage {
    public static String buildBindMessage(Context context) {

        String time = String.valueOf(System.currentTimeMillis());
        String uid = "999-" + time + "";
        String member = AppUtils.getChannel(context);

        String url = "websocket";
        String appSecret = "";
        String exchange = "";
        String type = "SERVER_BIND";

        JSONObject jsonObject = new JSONObject();
        HashMap<String, Object> map = new HashMap<>();
        map.put("requestId", uid);
        map.put("member", member);
        map.put("timestamp", time);
        map.put("exchange", exchange);
        map.put("type", type);

        String sign = SignUtil.buildSign(url, appSecret, map);
        jsonObject.put("url", url);
        jsonObject.put("appSecret", appSecret);
        jsonObject.put("sign", sign);
        jsonObject.put("params", map);

        return jsonObject.toString();
    }
}
