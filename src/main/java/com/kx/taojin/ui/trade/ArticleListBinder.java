/*
 * Fills a LinearLayout with one inflated item_deal_chance row per article bean, reusing rows
 * already present so that a refresh only inflates or removes the difference. The single static
 * method first matches the child count to the list size, then binds each row from the bean at the
 * same index: texts, a market-view label, a picture and a click handler. Pictures load
 * asynchronously through Glide, so each picture view carries its bean's URL as a tag, and a
 * finished load is applied only if the tag still matches. A null list clears the container
 * instead.
 */
package com.kx.taojin.ui.trade;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.kx.taojin.R;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.entity.UmengEnum;
import com.kx.taojin.ui.activity.ArticleDetailActivity;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.tools.AnalyticsUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.CustomRoundAngleImageView;

import java.util.List;

public class ArticleListBinder {
    public static void populateArticleList( final List<BBSArticleListBean> list,final LinearLayout ll_information) {
        try {
            if (list == null) {
                ll_information.removeAllViews();
            } else {
                // Rows are inflated when the list grew and removed when it shrank, so afterwards
                // getChildCount equals list.size() and the binding loop below can index both by j.
                int oriSize = ll_information.getChildCount();
                int newSize = list.size();

                if (newSize > oriSize) {
                    for (int i = 0; i < newSize - oriSize; i++) {
                        LayoutInflater inflater = LayoutInflater.from(ll_information.getContext());
                        View itemView = inflater.inflate(R.layout.item_deal_chance, null);
                        ll_information.addView(itemView);
                    }
                } else {
                    // Removes the first oriSize - newSize children, counting down so a removal
                    // never shifts an index still to be visited. With 5 rows and 3 beans, i runs 1
                    // then 0 and three rows remain. Equal sizes skip the loop.
                    for (int i = oriSize - newSize - 1; i >= 0; i--) {
                        View itemView = ll_information.getChildAt(i);
                        ll_information.removeView(itemView);
                    }
                }
                for (int j = 0; j < ll_information.getChildCount(); j++) {
                    final BBSArticleListBean bean = list.get(j);
                    final View itemView = ll_information.getChildAt(j);
                    TextView time1 = (TextView) itemView.findViewById(R.id.tv_date);
                    TextView time2 = (TextView) itemView.findViewById(R.id.tv_time);
                    TextView title = (TextView) itemView.findViewById(R.id.tv_title);
                    TextView product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
                    TextView  tv_up_down= (TextView) itemView.findViewById(R.id.tv_up_down);
                    TextView  tv_desc= (TextView) itemView.findViewById(R.id.tv_desc);
                    ImageView img_up_down= (ImageView) itemView.findViewById(R.id.img_up_down);
                    TextView tv_oder = (TextView) itemView.findViewById(R.id.tv_oder);
                    final CustomRoundAngleImageView iv_picture = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_picture);

                    // A null bean leaves its reused row showing whatever it last displayed,
                    // including the old click listener.
                    if (bean == null) {
                        continue;
                    }
                    // Empty fields write a space or an empty string rather than being skipped, so
                    // a reused row never keeps the previous article's text.
                    if (!TextUtils.isEmpty(bean.title)) {
                        title.setText(Html.fromHtml(bean.title));
                    } else {
                        title.setText(" ");
                    }
                    // The same createTime feeds both tv_date (flag true) and tv_time (flag false);
                    // DateFormatter2 decides what each flag renders.
                    if (!TextUtils.isEmpty(bean.createTime)) {
                        DateFormatter2.setDateTimeText(bean.createTime, time1,true);
                    } else {
                        time1.setText("");
                    }
                    if (!TextUtils.isEmpty(bean.createTime)) {
                        DateFormatter2.setDateTimeText(bean.createTime, time2,false);
                    } else {
                        time2.setText("");
                    }


                    if (!TextUtils.isEmpty(bean.subtitle)) {
                        tv_desc.setText(bean.subtitle);
                    } else {
                        tv_desc.setText(" ");
                    }

                    // Cleared first because only marketView "1" or "2" sets a label; any other
                    // value leaves it blank.
                    tv_up_down.setText("");
                    if (!TextUtils.isEmpty(bean.marketView)) {
                        if ("1".equals(bean.marketView)){
                            tv_up_down.setTextColor(Color.parseColor("#FF5B15"));
                            tv_up_down.setText("看涨");
                        }
                        if ("2".equals(bean.marketView)){
                            tv_up_down.setTextColor(Color.parseColor("#63BC00"));
                            tv_up_down.setText("看跌");

                        }
                    }
                    if (!TextUtils.isEmpty(bean.typeName)) {
                        product_name.setText(bean.typeName);
                        // The product name colour also follows marketView, but only "1" picks the
                        // first colour; "2", any other value or an empty marketView all get the
                        // second.
                        if ("1".equals(bean.marketView)){
                            product_name.setTextColor(Color.parseColor("#FF5B15"));
                        }else
                            product_name.setTextColor(Color.parseColor("#63BC00"));
                    } else {
                        product_name.setText(" ");
                    }

                    // Clearing the drawable and tagging the view with this bean's URL before
                    // loading lets showBitmap reject a bitmap from an earlier bean whose load
                    // finishes after the row was rebound. A null or empty img still overwrites the
                    // tag, so any pending load for this row is discarded.
                    iv_picture.setImageDrawable(null);
                    iv_picture.setTag(R.id.iv_picture, bean.img);
                    if (!TextUtils.isEmpty(bean.img)) {
                        Glide.with(ll_information.getContext()).load(bean.img).asBitmap().into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                                showBitmap((Bitmap)o,glideAnimation);
                            }

                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            public void showBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                                // The bitmap is set only on API 16 or later, and only when the
                                // view's tag still equals this bean's URL.
                                if (android.os.Build.VERSION.SDK_INT >= 16 && bean.img.equals(iv_picture.getTag(R.id.iv_picture))) {
                                    iv_picture.setImageDrawable(bitmapDrawable);
                                }
                            }
                        });
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Fast repeated taps are ignored. An accepted tap reports the event,
                            // tracks the title when there is one, then opens ArticleDetailActivity
                            // with the bean serialized under the "bbs_item" key.
                            if (!com.app.commonlibrary.utils.ClickUtils.isFastClick()) {
                                ReportUtils.reportEventBasic(v.getContext(), "home", "click", "home_click_deal_detail", "用户点击首页交易机会的详情按钮时", "首页交易机会的详情按钮的单击点击事件",  ReportUtils.currentDateTime(), ReportUtils.currentDateTime() );
                                if (!TextUtils.isEmpty(bean.title)) {
                                    AnalyticsUtils.trackEventWithProduct(v.getContext(), UmengEnum.HOME_SPECIALIST_REMARK,bean.title);
                                }
                                Intent intent = new Intent(v.getContext(), ArticleDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bbs_item", bean);
                                intent.putExtras(bundle);
                                v.getContext().startActivity(intent);
                            }
                        }
                    });
                    if (SpUtils.getBoolean(ll_information.getContext(), "IS_HIDE", true)) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
