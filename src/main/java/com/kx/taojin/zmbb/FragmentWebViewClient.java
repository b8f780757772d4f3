package com.kx.taojin.zmbb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.views.dialog.ShareBottomDialog;

public abstract class FragmentWebViewClient extends WebViewClient {
  protected Activity activity;
  protected Fragment fragment;

  public FragmentWebViewClient(Fragment fm) {
    super();
    Fragment parent = fm.getParentFragment();
    if(parent != null) {
      fragment = parent;
    } else {
      fragment = fm;
    }
    activity = fm.getActivity();
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (handleUrl(view, url)) {
      return true;
    } else {
      return super.shouldOverrideUrlLoading(view, url);
    }
  }

  protected boolean handleUrl(WebView view, String url) {
    if (ErrorPageChecker.isSchemeUrl(url)) {
      String path = Uri.parse(url).getPath();
      UrlParams params = UrlUtils.parse(url);
      String target = params.get("target");
      params.get("display");
      if ("/kefu".equals(path)) {
        params = UrlUtils.parse(url);
        String type = params.get("type");
        if (TextUtils.equals(type, "0")) {
          try {
            url = "";
            String qq = params.get("qq");
            url = url + qq + "&version=1&src_type=web";
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showMessage("");
          }
        } else if (TextUtils.equals(type, "1")) {
          String tel = "";
          String phone = params.get("phone");
          tel = tel + phone;
          Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(tel));
          if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return false;
          }
          activity.startActivity(intent);
        }
      } else if ("/share".equals(path)) {
        params = UrlUtils.parse(url + "&memberId=" + UserSession.UserInfoHolder.accountId);
        String content = params.get("content");
        String shareUrl = params.get("share_url");
        String title = params.get("title");
        shareUrl += "&memberId=" + UserSession.UserInfoHolder.accountId;
        new ShareBottomDialog.Builder(activity).setTitle(title).setContent(content).setUrl(shareUrl).show();

      } else if ("/close".equals(path)) {
        if (!TextUtils.isEmpty(target) && ErrorPageChecker.isSchemeUrl(target)) {
          ErrorPageChecker.openUrl(activity, fragment, target, null, 241);
        }
        activity.finish();
      } else {
        ErrorPageChecker.openUrl(activity, fragment, url, null, 241);
      }

      return true;
    }
    return false;
  }
}
