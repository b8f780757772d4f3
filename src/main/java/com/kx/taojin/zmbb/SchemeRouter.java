package com.kx.taojin.zmbb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.ArticleDetailActivity;
import com.kx.taojin.ui.activity.CertifiedActivity;
import com.kx.taojin.ui.activity.CertifiedSuccessActivity;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.SettingActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.usercenter.VouchersActivity;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.views.dialog.ShareBottomDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SchemeRouter {

  public static Map<String, Class<?>> routes = new HashMap<String, Class<?>>();

  static {
    routes.put("login", LoginAndRegisterActivity.class);
    routes.put("register", LoginAndRegisterActivity.class);
    routes.put("home", MainActivity.class);
    routes.put("article_detail", ArticleDetailActivity.class);
    routes.put("recharge", RechargeActivity.class);    //充值
    routes.put("vouchers", VouchersActivity.class);  //查看优惠券
    routes.put("certified_success", CertifiedSuccessActivity.class);
    routes.put("certified", CertifiedActivity.class);//认证
    routes.put("setting", SettingActivity.class); // 设置页面
  }

  private SchemeRouter() {
  }

  private static SchemeRouter instance = new SchemeRouter();

  public static SchemeRouter getInstance() {
    return instance;
  }

  public boolean handleIntent(final Context context, Intent intent) {
    final Uri uri = intent.getData();
    if (uri != null) {
      String uriPath = uri.toString();
      if (!TextUtils.isEmpty(uriPath)) {
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
          if (ErrorPageChecker.isSchemeUrl(uriPath)) {
            UrlParams params = UrlUtils.parse(uriPath);

            boolean needLogin = false;
            String needHLLogin = params.get("need_hailang_login");
            if (!TextUtils.isEmpty(needHLLogin) && TextUtils.equals("1", needHLLogin)) {
              needLogin = true;
            }

            if ("/jump".equals(path)) {
              if (params != null) {
                String nav = params.get("nav");
                String url = params.get("url");
                String display = params.get("display");

                final Bundle bundle = new Bundle();
                bundle.putString("nav", nav);
                bundle.putString("url", url);
                bundle.putString("display", display);
                bundle.putString("jumpuri", uriPath);

                if (needLogin) {
                  AppUtils.checkLogin(context, new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                      ErrorPageChecker.jump(context, bundle);
                    }
                  });
                } else {
                  ErrorPageChecker.jump(context, bundle);
                }
                return true;
              }
            } else if ("/native".equals(path)) {
              String name = params.get("name");

              Bundle bundle = new Bundle();
              final Class clazz = routes.get(name);
              if (clazz != null) {
                bundle.putString("activityClass", clazz.getName());
                if (params != null) {
                  Set<String> keys = params.keys();
                  if (keys != null) {
                    for (String key : keys) {
                      if (!key.equals("name")) {
                        bundle.putString(key, params.get(key));
                      }
                    }
                  }
                }

                if (needLogin) {
                  final Bundle finalBundle = bundle;
                  AppUtils.checkLoginFromPage(context, uriPath, new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                      ErrorPageChecker.openActivity(context, clazz, finalBundle);
                    }
                  });
                } else {
                  ErrorPageChecker.openActivity(context, clazz, bundle);
                }
              }
            } else if ("/native_new".equals(path)) {
              String activity_name = params.get("a_name");
              String className = context.getPackageName() + ".ui.activity." + activity_name;
              try {
                final Class<?> executor = Class.forName(className);

                Bundle bundle = new Bundle();
                if (params != null) {
                  Set<String> keys = params.keys();
                  if (keys != null) {
                    for (String key : keys) {
                      bundle.putString(key, params.get(key));
                    }
                  }
                }

                if (needLogin) {
                  final Bundle finalBundle1 = bundle;
                  AppUtils.checkLogin(context, new AppUtils.LoginCallback() {
                    @Override
                    public void onSuccess() {
                      ErrorPageChecker.openActivity(context, executor, finalBundle1);
                    }
                  });
                } else {
                  ErrorPageChecker.openActivity(context, executor, bundle);
                }
              } catch (Exception exception) {
                // unknown activity names are ignored
              }
            } else if ("/isInstall".equals(path)) {
              String js = "javascript:(function() {" + params.get("callback") + "(1)";
              js += "})()";
              if (webView == null) {
                webView = new WebView(context);
              }
              webView.loadUrl(js);
            } else if (!"".equals(path) && "/share".equals(path)) {
              String content = params.get("content");
              String share_url = params.get("share_url");
              String title = params.get("title");
              new ShareBottomDialog.Builder(context).setTitle(title).setContent(content).setUrl(share_url).show();
            }

          }
        }
      }
    }
    return false;
  }
  static WebView webView;
}
