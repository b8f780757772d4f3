/*
 * Static helpers used across the app. They build user-agent strings, open web pages, and read
 * package, device and screen facts. They also gate actions behind login, read and clear values
 * kept through SpUtils, build request JSON and open the Unicorn customer-service screen. Login
 * state comes from the static fields of UserSession.UserInfoHolder, while user id, UA and launch
 * flags are persisted through SpUtils. Several lookups catch their own exceptions and return a
 * fixed default rather than throwing.
 */
package com.kx.taojin.util.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONArray;
import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.data.AppState;
import com.kx.taojin.data.DeviceSymbolStore;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.ui.activity.LoginRelatedBaseActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.views.dialog.LoginRegisterDialog;
import com.kx.taojin.zmbb.BrowserActivity;
import com.kx.taojin.zmbb.BrowserActivityNew;
import com.kx.taojin.zmbb.ErrorPageChecker;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import com.kx.taojin.http.ServerAddress;

public class AppUtils {

    private static String cachedText = "";

    /**
     * Joins app version, phone type, model and OS version with "/", except that type and model are
     * glued together with no separator. For example, version "2.1.0", type "GSM", model "M1" and
     * OS "10" give "Android/2.1.0/GSMM1/10".
     */
    public static String getUserAgent(Context context){
        String app_version = ClickUtils.getVersionName(context);
        String phone_model = ClickUtils.getPhoneModel();
        String os_version = ClickUtils.getOsVersion();
        String phone_type = ClickUtils.getPhoneType();
        StringBuilder ua = new StringBuilder();
        ua.append("Android");
        ua.append("/").append(app_version);
        ua.append("/").append(phone_type);
        ua.append(phone_model);
        ua.append("/").append(os_version);
        return ua.toString();
    }

    public static void openUrl(Context context, String link_url) {
        // URLs that ErrorPageChecker recognises are handed to its own page, and no browser
        // activity is started.
        if (ErrorPageChecker.isErrorPageUrl(link_url)) {
            ErrorPageChecker.openErrorPage(context,link_url) ;
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class).putExtra("url", link_url);
        // Starting an activity from a non-Activity context (such as the application context) needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openUrlInNewBrowser(Context context, String link_url) {
        if (ErrorPageChecker.isErrorPageUrl(link_url)) {
            ErrorPageChecker.openErrorPage(context,link_url);
            return;
        }
        Intent intent = new Intent(context, BrowserActivityNew.class).putExtra("url", link_url);
        context.startActivity(intent);
    }

    /**
     * Installs one InputFilter that rejects typed or pasted text containing any character in the
     * pattern's ranges and shows a toast instead.
     */
    public static void filterEmoji(EditText editText) {
        InputFilter filter = new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                // Only the newly inserted source text is checked, not what is already in the
                // field.
                if (emojiMatcher.find()) {
                    ToastHelper.showMessage("暂不支持表情输入!");
                    // Returning "" drops the whole inserted chunk, so a paste that mixes letters
                    // with one matching symbol inserts nothing; returning null below keeps the
                    // input unchanged.
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces every filter already on the EditText, so a length limit set earlier
        // is lost; add such limits after calling this.
        editText.setFilters(new InputFilter[]{filter});
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Reads versionCode from this package's PackageInfo; any failure leaves the result at 0.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager mPackageManager = context.getPackageManager();
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = mPackageInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        // Returns "0.0.0" only when the lookup throws; a lookup that succeeds with a null or empty
        // name returns "" instead.
        String versionName = "0.0.0";
        try {
            PackageManager mPackageManager = context.getPackageManager();
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = mPackageInfo.versionName;
            if (versionName == null
                    || versionName.length() <= 0) {
                versionName = "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = null;

        // API 29 and above use DeviceSymbolStore in place of the telephony id. Below that, the
        // result is null when no TelephonyManager is available.
        if (Build.VERSION.SDK_INT < 29) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm == null ? null : tm.getDeviceId();
        } else {
            deviceId = DeviceSymbolStore.getDeviceSymbol();
        }

        return deviceId;
    }

    /**
     * On API 29+ the DeviceSymbolStore value is returned. Below that the fallbacks run in order:
     * ANDROID_ID, then Build.SERIAL, then a random UUID, each tried only if the previous result is
     * empty.
     */
    public static String getUniqueDeviceId(Context context) {
        String uniqueId = "";
        //安卓Q
        if (Build.VERSION.SDK_INT >= 29) {
            uniqueId = DeviceSymbolStore.getDeviceSymbol();
        }else {
            uniqueId = "";
            if (uniqueId == null || "".equals(uniqueId)) {
                try {
                    uniqueId = getAndroidId(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(uniqueId)) {
                uniqueId = Build.SERIAL;
            }

            if (TextUtils.isEmpty(uniqueId)) {
                // A 32-character hex string with the hyphens removed. Nothing here stores it, so
                // each call that reaches this branch produces a different id.
                uniqueId = UUID.randomUUID().toString().replace("-", "");
            }
            if (TextUtils.isEmpty(uniqueId)) {
                StringBuffer mszBuf = new StringBuffer();
                mszBuf.append("35").append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10).append(Build.CPU_ABI.length() % 10).
                        append(Build.DEVICE.length() % 10).append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10).
                        append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).
                        append(Build.TYPE.length() % 10).append(Build.USER.length() % 10);
                uniqueId = mszBuf.toString();
            }
        }
        return uniqueId;
    }


    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int dpToPx(Context context, float dp) {
        // Scales by display density and adds 0.5 before truncating, which rounds positive results
        // to the nearest pixel; for example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(final Activity activity) {


        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view that has a window token; without one there is nothing to hide from,
        // and the call quietly does nothing.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 导航栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        boolean hasNavigationBar = false;

        // On API 17+ the real display height is compared with the usable height; for example, a
        // real height of 2340 and a usable height of 2214 mean a bar takes the difference.
        if (Build.VERSION.SDK_INT >= 17) {
            WindowManager windowManager = activity.getWindowManager();
            Display d = windowManager.getDefaultDisplay();

            Point realDisplaySize = new Point();
            Point displaySize = new Point();

            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            hasNavigationBar = (realDisplaySize.y != displaySize.y);
        } else {
            // Before API 17 a bar is assumed only when the device has neither a permanent menu key
            // nor a back key.
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            if (hasMenuKey || hasBackKey) {
                hasNavigationBar = false;
            } else {
                hasNavigationBar = true;
            }
        }

        return hasNavigationBar;
    }

    public static int getNavigationBarHeight(Activity activity) {
        int navigationBarHeight = 0;
        Resources rs = activity.getResources();

        // Returns 0 when no bar is detected; otherwise it reads the platform dimen
        // "navigation_bar_height" in pixels.
        if (hasNavigationBar(activity)) {
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");

            navigationBarHeight = rs.getDimensionPixelSize(id);
        }

        return navigationBarHeight;
    }

    public static boolean hasNavigationBarSetting(Context context) {
        Resources rs = context.getResources();
        boolean hasNav = false;
        // Starts from the platform bool resource config_showNavigationBar, and stays false if that
        // resource is absent.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");

        if (id > 0) {
            hasNav = rs.getBoolean(id);
        }

        try {
            // The system property qemu.hw.mainkeys overrides the resource: "1" forces false, "0"
            // forces true, and any other value, or a reflection failure, keeps the resource
            // result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");

            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasNav;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 拼接ua并存到本地
     */
    public static String buildUserAgentWithLog(Context context) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("appclient://");
        //应用的版本号
        buffer.append(getVersionName(context)).append(" ");
        buffer.append("(");
        buffer.append("Android;");
        //设备的SDK版本
        buffer.append("android");
        buffer.append(getSdkVersion()).append(";");
        //设备所用的语言
        buffer.append("zh_CN;");
        // The user id is "0" when nobody is stored (see getUserId), and the device id comes from
        // NetConfig, which reads DeviceSymbolStore.
        buffer.append("ID:2-").append(getUserId(context)).append("-").append(NetConfig.getDeviceId(context)).append("-").append(getChannel(context)).append("-");
        buffer.append(JPushInterface.getRegistrationID(context));
        buffer.append(")");
        String ua = buffer.toString();
        //ua存本地
        SpUtils.saveString(context, "ua", ua);
        return ua;
    }

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        // Falls back to "official" when the lookup throws, for example when the app has no
        // meta-data bundle.
        String channel = "official";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // If the bundle exists but has no UMENG_CHANNEL key, String.valueOf turns the null
            // into the text "null" rather than the default.
            channel = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 获取userId
     */
    public static String getUserId(Context context) {
        // An empty or missing stored id becomes "0", so the UA built above always has a value in
        // that slot.
        String user_id = SpUtils.getString(context, "user_id", "");
        if (TextUtils.isEmpty(user_id)) {
            user_id = "0";
        }
        return user_id;
    }

    /**
     * Removes the session-related preference keys one by one, with one commit each, and resets the
     * shared market-open flag.
     */
    public static void clearUserData(Context context) {
        SpUtils.removeKey(context, "app_cookies");
        SpUtils.removeKey(context, "hluserinfo");
        SpUtils.removeKey(context, "app_secret_access_key");
        SpUtils.removeKey(context, "local_user_info");
        SpUtils.removeKey(context, "verStatus");
        SpUtils.removeKey(context, "is_haved_transaction");
        SpUtils.removeKey(context, "is_recharge");
        SpUtils.removeKey(context, "is_frist_registered");
        MarketState.isMarketOpen = false;
    }

    /**
     * 判断登录相关界面是否处于栈顶，不是则关闭弹窗
     */
    public static boolean isLoginPageTop() {
        boolean is_login_page_top = false;
        try {
            // Any failure, such as a null current activity holder, is swallowed and reported as
            // false.
            is_login_page_top = (ApplicationEntrance.getInstance().getCurrentActivity() instanceof LoginRelatedBaseActivity);
            if (!is_login_page_top) {
                // Side effect: when a login-related screen is not on top, the shared dialog in
                // DialogUtils is dismissed if it is showing.
                if (DialogUtils.sharedDialog != null && DialogUtils.sharedDialog.isShowing()) {
                    DialogUtils.sharedDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
        return is_login_page_top;
    }


    public static boolean isLoggedInWithContext(Context context) {
        // Same check as isLoggedIn: both the secondary token and the account id must be non-empty.
        return !TextUtils.isEmpty(UserSession.UserInfoHolder.secondaryToken) && !TextUtils.isEmpty(UserSession.UserInfoHolder.accountId);
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserSession.UserInfoHolder.secondaryToken) && !TextUtils.isEmpty(UserSession.UserInfoHolder.accountId);
    }

    /**
     * 是否为第一次引导页
     */
    public static boolean isFirstLaunch() {
        // Reports a first launch while "is_first_lead_position" has no stored value or an empty
        // one; storing any non-empty value ends it.
        String is_first_lead_position = SpUtils.getString(ApplicationEntrance.getInstance(), "is_first_lead_position", "");
        if (is_first_lead_position.equals("")) {
            return true;
        }
        return false;
    }

    public static String getCurrentMainPosition() {
        // Returns "-1" when no tab position has been stored.
        String currentTab = SpUtils.getString(ApplicationEntrance.getInstance(), "get_current_main_position", "-1");
        return currentTab;
    }

    /**
     * Run only when the user is already logged in; it is not called after a later successful
     * login.
     */
    public interface LoginCallback {
        void onSuccess();
    }

    /**
     * 判断是否登录
     */
    public static void checkLoginWithDialog(Context context, LoginCallback loginCallback) {

        // The context must be a FragmentActivity, because the dialog needs its support fragment
        // manager; any other context fails this cast.
        FragmentActivity currentActivity = (FragmentActivity) context;
        if (AppUtils.isLoggedIn()) {
            if (loginCallback != null) {
                loginCallback.onSuccess();
            }
        } else {
            //弹出登录注册弹窗
            LoginRegisterDialog loginDialog = new LoginRegisterDialog();
            // The callback is not called here, so the caller's action is simply dropped until the
            // user tries again after logging in.
            loginDialog.show(currentActivity.getSupportFragmentManager(), "fragment_loginregister_dialog");
        }
    }

    /**
     * 未登录时跳转登录页
     */
    public static void checkLogin(Context context, LoginCallback loginCallback) {

        // When logged in, the callback runs at once; otherwise only the login screen is opened.
        if (AppUtils.isLoggedInWithContext(context)) {
            if (loginCallback != null) {
                loginCallback.onSuccess();
            }
        } else {
            //跳转未登录界面
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 未登录时跳转登录页
     */
    public static void checkLoginFromPage(Context context, String fromPage, LoginCallback loginCallback) {

        // Behaves exactly like checkLogin; fromPage is not passed on to the login screen.
        if (AppUtils.isLoggedInWithContext(context)) {
            if (loginCallback != null) {
                loginCallback.onSuccess();
            }
        } else {
            //跳转未登录界面
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * 去除逗号
     */
    public static String removeCommas(String content) {
        // Example: "1,234.50" becomes "1234.50". The content must not be null.
        if (content.contains(",")) {
            return content.replace(",", "");
        }
        return content;
    }

    /**
     * Turns a query string such as "name=a%20b&n=2" into a JSON object with name = "a b", n = "2"
     * and content = allianceCode. If anything throws, the fields added so far are returned.
     */
    public static String buildRequestJson(String question, String allianceCode) {
        JSONObject json = new JSONObject();
        try {
            String[] sourceStrArray = question.split("&");
            if (sourceStrArray != null && sourceStrArray.length > 0) {
                for (String sourceStr : sourceStrArray) {
                    // The limit of 2 splits only at the first "=", so "a=b=c" gives key "a" and
                    // value "b=c". Pieces with no "=" are skipped.
                    String[] fieldArray = sourceStr.split("=", 2);
                    if (fieldArray != null && fieldArray.length == 2) {
                        try {
                            // A key that appears twice keeps its last value, since put replaces
                            // the earlier one. A pair that fails to decode is skipped, and the
                            // rest continue.
                            json.put(URLDecoder.decode(fieldArray[0]), URLDecoder.decode(fieldArray[1]));
                        } catch (IllegalArgumentException e) {
                            // 跳过无法解码的字段
                        }
                    }
                }
            }
            // "ppid" and "content" are written after the query fields, so they override any fields
            // of the same name in the query string.
            if (AppState.isInitialized) {
                json.put("ppid", "1");
            }
            json.put("content", allianceCode);
        } catch (Exception e) {

        }
        return json.toString();
    }

    /**
     * Sends the account id as the customer-service user id, plus a data string shaped like
     * [{"key":"real_name","value":...},{"key":"mobile_phone","value":...}].
     */
    private static YSFUserInfo buildUnicornUserInfo() {
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = UserSession.UserInfoHolder.accountId;
        userInfo.data = buildUserInfoArray(UserSession.UserInfoHolder.nickname,
                UserSession.UserInfoHolder.mobile).toJSONString();
        return userInfo;
    }

    private static JSONArray buildUserInfoArray(String namem, String phone) {
        JSONArray array = new JSONArray();
        array.add(buildKeyValue("real_name", namem));
        array.add(buildKeyValue("mobile_phone", phone));
        return array;
    }

    /**
     * Uses fastjson's JSONObject, not the org.json one imported above, so it can be added to the
     * fastjson JSONArray.
     */
    private static com.alibaba.fastjson.JSONObject buildKeyValue(String key, Object value) {
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("key", key);
        object.put("value", value);
        return object;
    }

    public static void openCustomerService(Context context) {
        // User info must be set before the service activity opens, so the session shows the
        // current account.
        Unicorn.setUserInfo(AppUtils.buildUnicornUserInfo());
        ConsultSource source = new ConsultSource(null, null, null);
        source.faqGroupId = 2888527L;
        if (!TextUtils.isEmpty(UserSession.UserInfoHolder.headIcon)) {
            // This writes to the shared AppState.ysfOptions, so the avatar chosen here stays in
            // place for later sessions until the next call changes it.
            AppState.ysfOptions.uiCustomization.rightAvatar = UserSession.UserInfoHolder.headIcon;
        } else {
            AppState.ysfOptions.uiCustomization.rightAvatar = ServerAddress.of("https://cdn.example/user/default.png");
        }

        Unicorn.openServiceActivity(context, "在线客服", source);
    }

    public static boolean isPhoneNumber(String phone) {
        // Accepts exactly 11 digits starting with 1; "13800000000" passes, while "+8613800000000"
        // or a number with spaces fails.
        String regex = "^1[0-9]{10}$";
        return Pattern.matches(regex, phone);
    }

    public static void setDinTypeface(TextView textView, Context context) {
        // Loads the font from assets again on every call; no Typeface is cached here.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.ttf");
        textView.setTypeface(typeface);
    }

    public static void setBoldDinTypeface(TextView textView) {
        // Missing view, context or paint ends the call quietly instead of throwing.
        if (textView == null) return;

        Context context = textView.getContext();
        if (context == null) return;

        TextPaint paint = textView.getPaint();
        if (paint == null) return;

        // Fake bold is drawn by the paint on top of the medium-weight DIN font, since that font is
        // not a bold face.
        paint.setFakeBoldText(true);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.ttf");
        textView.setTypeface(typeface);
    }



    /**
     * Synchronized on the AppUtils class. Returns null if the package lookup throws.
     */
    public  static synchronized  String getPackageName(Context context) {
        String packageName=null;
        try {
            PackageInfo packageInfo=context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  packageName;
    }

}
