/*
 * Supplies banner item views to a banner library. createView inflates one item layout and keeps
 * its image view, and onBind loads the bean's image into it with Glide and attaches a click
 * handler. A click reports a basic event, then opens the bean's url with a token query parameter
 * appended and records an analytics event.
 */
package com.kx.taojin.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kx.taojin.R;
import com.kx.taojin.entity.HomeBannerBean;
import com.kx.taojin.entity.UmengEnum;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.AnalyticsUtils;

public class HomeBannerHolder implements com.ms.banner.holder.BannerViewHolder<HomeBannerBean> {
    /**
     * Set by createView and read by onBind, so createView must run before onBind for this holder
     * to have a view to bind into.
     */
    private ImageView imageView;
    private Activity activity;
    public HomeBannerHolder(Activity activity){
        this.activity = activity;
    }
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.homebanner_item,null);
        imageView = (ImageView)view.findViewById(R.id.imge1);
        return view;
    }

    @Override
    public void onBind(Context context, int position, final HomeBannerBean bean) {
        Glide.with(context).load(bean.images).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportUtils.reportEventBasic(activity, "home" , "click" ,"home_click_banner" ,"用户点击banner位时" ,"banner位的单击点击事件",ReportUtils.currentDateTime(),ReportUtils.currentDateTime());
                // Nothing opens for a null or empty url, and the analytics event below fires only
                // when a url was opened.
                if(bean!=null && !TextUtils.isEmpty(bean.url)){
                    // The separator depends on whether a query string already exists: "a?x=1"
                    // becomes "a?x=1&token=...", while "a" becomes "a?token=...".
                    if(bean.url.contains("?")){
                        // The session token is appended only when accountId is non-null, non-empty
                        // and not the literal text "null"; otherwise the fixed token value in the
                        // else branch is sent.
                        if(UserSession.UserInfoHolder.accountId!=null && !"".equals(UserSession.UserInfoHolder.accountId) && !"null".equals(UserSession.UserInfoHolder.accountId)){
                            AppUtils.openUrl(activity,bean.url + "&token=" + UserSession.UserInfoHolder.token);
                        }else{
                            AppUtils.openUrl(activity,bean.url + "&token=" +"123456789");
                        }

                    } else{
                        if(UserSession.UserInfoHolder.accountId!=null && !"".equals(UserSession.UserInfoHolder.accountId) && !"null".equals(UserSession.UserInfoHolder.accountId)){
                            AppUtils.openUrl(activity,bean.url + "?token=" + UserSession.UserInfoHolder.token);
                        }else{
                            AppUtils.openUrl(activity,bean.url + "?token=" +"123456789");
                        }
                    }
                    AnalyticsUtils.trackEvent(activity, UmengEnum.HOME_BANNER_CLICK);
                }
            }
        });
    }
}
