/*
 * Shows the home page's expert-opinion articles as list rows and opens the article detail screen
 * when one is tapped. convert casts each item to BBSArticleListBean. bindItem fills in the type
 * name, time, title, subtitle and image, colors the type text and status icon by the item's market
 * view, and sets a click listener. That listener logs an analytics event and a report event, then
 * starts ArticleDetailActivity with the whole bean in its extras under "bbs_item".
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.commonlibrary.utils.ClickUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kx.taojin.R;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.entity.UmengEnum;
import com.kx.taojin.ui.activity.ArticleDetailActivity;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.tools.AnalyticsUtils;

import java.util.List;

/**
 * @首页专家意见
 */
public class HomeOpinionsAdapter extends BaseQuickAdapter {
    /**
     * A timestamp taken on the latest bind of any row. Every row's listener reads this one field,
     * so a click reports the time of the most recent bind, not of that row's own bind.
     */
    private String eventSource;
    public HomeOpinionsAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (BBSArticleListBean) item);
    }

    /**
     * 子类,重写改方法绑定数据
     */
    protected void bindItem(BaseViewHolder helper, final BBSArticleListBean item) {
        eventSource = ReportUtils.currentDateTime();

        Context context = helper.itemView.getContext();
        String productName = item.typeName;
        // formatArticleTime turns createTime into the displayed time string.
        String time = DateFormatter2.formatArticleTime(item.createTime);
        String title = item.title;
        String desc = item.subtitle;
        String imgUrl = item.img;
        // true only at adapter position 0; that row shows the view with id last, while every other
        // row hides it.
        boolean isLast = helper.getAdapterPosition() == 0;
        // marketView "1" selects the up icon and the red type color. Any other value, including
        // null, selects the down icon and the green color.
        boolean isUp = "1".equals(item.marketView);
        int statusIcon = isUp ? R.drawable.deal_up : R.drawable.deal_down;
        int productBg = isUp ? R.color.color_FF424A : R.color.color_0cb46a;
        // 10dp for position 0 and 15dp for every other row, converted to pixels. It is applied
        // below as the product text's left margin.
        int topMargin = AppUtils.dpToPx(context, helper.getAdapterPosition() == 0 ? 10 : 15);

        ImageView icon = helper.getView(R.id.icon);

        helper.setText(R.id.product, productName);
        helper.setText(R.id.time, time);
        helper.setText(R.id.title, title);
        helper.setText(R.id.desc, desc);
        helper.getView(R.id.last).setVisibility(isLast ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.status_icon, statusIcon);
        helper.setTextColor(R.id.product, context.getResources().getColor(productBg));

        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.product).getLayoutParams();
        // Only margin-capable params receive the margin. Setting the params back on the view makes
        // it pick up the change.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = topMargin;
            helper.getView(R.id.product).setLayoutParams(layoutParams);
        }

        // Glide loads the article image into the icon without animation, and shows ic_kx_zw_k if
        // the load fails.
        Glide.with(context).load(imgUrl).error(R.drawable.ic_kx_zw_k).dontAnimate().into(icon);

        // The listener is replaced on every bind, so it always refers to the item currently in
        // this row.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()) {
                    // The analytics event carries the title and is sent only when a title exists.
                    // The report event below is sent on every accepted click.
                    if (!TextUtils.isEmpty(item.title)){
                        AnalyticsUtils.trackEventWithProduct(view.getContext(), UmengEnum.HOME_SPECIALIST_REMARK, item.title);
                    }
                    ReportUtils.reportEventBasic(view.getContext(), "home","click","home_click_deal_detail","用户点击首页交易机会的详情按钮时", "首页交易机会的详情按钮的单击点击事件",eventSource,ReportUtils.currentDateTime());
                    // 跳转到文章详情页面
                    Intent intent = new Intent(view.getContext(),ArticleDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The bean is passed whole as a Serializable under the key "bbs_item", which
                    // the detail screen must read by that same key.
                    bundle.putSerializable("bbs_item",item);
                    intent.putExtras(bundle);
                    view.getContext().startActivity(intent);
                }
            }
        });
    }


}
