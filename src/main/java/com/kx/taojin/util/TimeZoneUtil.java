package com.kx.taojin.util;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtil {

    public static boolean isChinaTimeZone() {
        TimeZone localTimeZone = TimeZone.getDefault();
        TimeZone aTimeZone = TimeZone.getTimeZone("GMT+08");

        if (localTimeZone.getRawOffset() == aTimeZone.getRawOffset()) return true;

        return false;
    }

    public static Date convertTimeZone(Date date, TimeZone old, TimeZone now) {
        Date result = null;
        if (date != null) {
            int dif = old.getOffset(date.getTime()) - now.getOffset(date.getTime());
            result = new Date(date.getTime() - dif);
        }

        return result;
    }
}
