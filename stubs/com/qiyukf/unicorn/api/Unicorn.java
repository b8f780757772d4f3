// Stand-in for the Qiyu customer-service SDK's Unicorn (not served by any registry). There is no customer-service
// server here: it keeps the user info until logout and only logs a request to open the chat.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {

    static YSFUserInfo userInfo;

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i("Unicorn", "no customer service here: " + title + ", faq group " + (source == null ? "-" : source.faqGroupId)
                + ", user " + (userInfo == null ? "-" : userInfo.userId));
    }

    /** There is no chat history to clear. */
    public static void clearCache() {
    }

    public static void logout() {
        userInfo = null;
    }
}
