package com.kx.taojin.zmbb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.kx.taojin.views.commentlist.span.LinkClickSpan;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {


  public static UrlParams parse(String uri) {
    UrlParams params = null;

    if (uri != null && uri.indexOf('?') > -1) {
      String query = uri.substring(uri.indexOf('?') + 1);

      int index = query.indexOf('#');
      if (index > -1) {
        params = parseQuery(query.substring(0, index));
      } else {
        params = parseQuery(query);
      }
    }

    if (params == null) {
      params = new UrlParams();
    }
    return params;
  }

  public static UrlParams parseQuery(String query) {
    UrlParams params = new UrlParams();
    String[] pairs = query.split("&");
    String keyValues[];
    if (pairs != null && pairs.length > 0) {
      for (String keyValue : pairs) {
        keyValues = keyValue.split("=", 2);
        if (keyValues != null && keyValues.length == 2) {
          params.put(URLDecoder.decode(keyValues[0]), URLDecoder.decode(keyValues[1]));
        }
      }
    }
    return params;
  }

  public static SpannableStringBuilder linkify(String text) {
    SpannableStringBuilder sb;

    if (!TextUtils.isEmpty(text)) {
      sb = new SpannableStringBuilder(text);
      try {
        Pattern pattern = Pattern.compile("");

        Matcher mc = pattern.matcher(text);

        while (mc.find()) {

          final String link = mc.group();
          if (!TextUtils.isEmpty(link)) {
            sb.setSpan(new LinkClickSpan() {
              @Override
              public void onClick(View widget) {
                Uri uri = Uri.parse(link);
                Context context = widget.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                context.startActivity(intent);
              }
            }, mc.start(), mc.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }

        }

        final Pattern pattern2 = Pattern.compile("");


        Matcher mc2 = pattern2.matcher(text);
        while (mc2.find()) {
          final String phone = mc2.group();
          if (!TextUtils.isEmpty(phone)) {
            sb.setSpan(new LinkClickSpan() {
              @Override
              public void onClick(View widget) {
                Context context = widget.getContext();
                Intent intent = new Intent(
                  Intent.ACTION_DIAL,
                  Uri.parse("" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
              }
            }, mc2.start(), mc2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      sb = new SpannableStringBuilder();
    }

    return sb;
  }

}
