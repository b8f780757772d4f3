package com.kx.taojin.zmbb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Sorts the addresses that the app opens. Web pages (http, https, file) load in the in-app browser.
 * Any other address is no page for it: the app's own kaixin:// links go to SchemeRouter, which opens
 * the native screen or the browser page that they name, and other schemes (tel:, another app's) go
 * to the system.
 */
public class ErrorPageChecker {

    private static final String SCHEME = "kaixin://";

    private ErrorPageChecker() {
    }

    public static boolean isSchemeUrl(String url) {
        return url != null && url.startsWith(SCHEME);
    }

    /** Whether a page that failed to load is one of the app's links, handled without the error view. */
    public static boolean canHandle(String url) {
        return isSchemeUrl(url);
    }

    /** Whether the address is not a web page that the browser can show. */
    public static boolean isErrorPageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        return !(lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("file:"));
    }

    public static boolean isErrorPage(String url) {
        return isErrorPageUrl(url);
    }

    /** Opens an address that is no web page, as the class comment says. */
    public static void openErrorPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (isSchemeUrl(url)) {
            SchemeRouter.getInstance().handleIntent(context, intent);
        } else if (intent.resolveActivity(context.getPackageManager()) != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Opens the address from a page: a web page in a new browser, started for requestCode's result
     * from the fragment when there is one, and any other address through openErrorPage.
     */
    public static void openUrl(Activity activity, Fragment fragment, String url, Bundle extras, int requestCode) {
        if (isErrorPageUrl(url)) {
            openErrorPage(activity, url);
            return;
        }
        Intent intent = new Intent(activity, BrowserActivity.class).putExtra("url", url);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Opens the browser on a jump link's page, with its url, nav, display and jumpuri. */
    public static void jump(Context context, Bundle bundle) {
        openActivity(context, BrowserActivity.class, bundle);
    }

    public static void openActivity(Context context, Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
