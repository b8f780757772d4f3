/*
 * Writes debug, info and error messages to Android's Log, or to a registered LogListener instead,
 * tagged with the calling class, method and line. Each level is gated by a static flag. All flags
 * start false and the static block sets them false again, so nothing is written until code in this
 * package turns a flag on. The tag comes from a stack frame at a fixed depth, so each log method
 * must be called directly by the code being logged.
 */
package com.kx.taojin.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    static boolean assertEnabled = false;
    static boolean warnEnabled = false;
    static boolean traceEnabled = false;
    static boolean infoEnabled = false;
    static boolean errorEnabled = false;
    static boolean debugEnabled = false;
    static String tag = "HLTJ";
    /**
     * When set, debug, info and error output goes only to this listener; logInfoChunked ignores it
     * and always uses Log.i.
     */
    public static LogListener listener;
    private static boolean configured =false;

    static {
        if (!configured) {
            assertEnabled = false;
            warnEnabled = false;
            traceEnabled = false;
            infoEnabled = false;
            errorEnabled = false;
            debugEnabled = false;
        }
    }

    public static void logDebug(String message) {
        if (!debugEnabled)
            return;

        StackTraceElement elem = getCallerElement();

        String loggerPrefix = buildLocation(elem);

        if (listener != null) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            listener.debug(loggerPrefix, String.valueOf(message));
        } else {
            Log.d(loggerPrefix, String.valueOf(message));
        }
    }

    /**
     * log日志显示不了bug
     */
    public static void logInfoChunked(String sTag, String sContent) {
        if(!infoEnabled){
            return;
        }
        // A null or empty tag or content prints nothing.
        if (sTag == null || sTag.length() == 0
                || sContent == null || sContent.length() == 0) {
            return ;
        }

        // Each printed piece has at most this many characters; e.g. a 7000-character message
        // prints as pieces of 3072, 3072 and 856 characters.
        int loopCount = 3072;

        // 如果长度小于每次打印的最大限度，则直接打印
        if (sContent.length() <= loopCount) {
            Log.i(sTag, sContent);
        } else {
            // 循环截取字符串打印
            while (sContent.length() > loopCount) {
                String logContent = sContent.substring(0, loopCount);
                sContent = sContent.substring(loopCount);
                Log.i(sTag, logContent);
            }
            Log.i(sTag, sContent);
        }
    }

    public  static  void logError(String message){
        if (!errorEnabled)
            return;

        StackTraceElement elem = getCallerElement();
        String loggerPrefix = buildLocation(elem);
        if(listener !=null){
            listener.error(loggerPrefix, String.valueOf(message));
        } else {
            Log.e(loggerPrefix, String.valueOf(message));
        }
    }

    public static void logInfo(String message) {
        if (!infoEnabled)
            return;

        StackTraceElement elem = getCallerElement();

        String loggerPrefix = buildLocation(elem);

        if (listener != null) {
            listener.info(loggerPrefix, String.valueOf(message));
        } else {
            Log.i(loggerPrefix, String.valueOf(message));
        }
    }

    public static StackTraceElement getCallerElement() {
        // 跳过getStackTrace、本方法和日志方法，取日志方法的调用者
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String buildLocation(StackTraceElement element) {
        String str = element.getClassName();
        // Keeps the simple class name, e.g. com.kx.taojin.ui.MainActivity becomes MainActivity; a
        // name without a dot gives lastIndexOf -1 and is kept whole.
        str = str.substring(str.lastIndexOf(".") + 1);
        // e.g. MainActivity.onCreate(L:42), which becomes HLTJ:MainActivity.onCreate(L:42) with
        // the default tag; the result is used as the Log tag.
        str = String.format("%s.%s(L:%d)", str, element.getMethodName(), element.getLineNumber());

        if (!TextUtils.isEmpty(tag))
            str = tag + ":" + str;
        return str;
    }

    public interface LogListener {
        void debug(String className, String content);

        void info(String className, String content);

        void error(String className, String content);
    }

}
