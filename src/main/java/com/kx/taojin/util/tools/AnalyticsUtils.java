/*
 * Reports analytics events through MobclickAgent, using the event id carried by the given
 * UmengEnum; the product variant also sends the product name as a single "product_name" attribute.
 */
package com.kx.taojin.util.tools;

import android.content.Context;

import com.kx.taojin.entity.UmengEnum;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AnalyticsUtils {

    public static void trackEvent(Context context, UmengEnum umengEnum){
        MobclickAgent.onEvent(context, umengEnum.eventId);
    }

    public static void trackEventWithProduct(Context context, UmengEnum umengEnum, String product_name){
        HashMap<String,String> map = new HashMap<String,String>(1);
        map.put("product_name",product_name);
        MobclickAgent.onEvent(context, umengEnum.eventId,map);
    }
}
