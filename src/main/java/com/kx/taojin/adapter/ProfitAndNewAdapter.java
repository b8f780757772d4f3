/*
 * Shows a mixed list of profit entries (type 1) and deal-reminder articles (type 2). Each data
 * item is wrapped in ProfitItem or ArticleItem, whose getItemType returns the id that the
 * constructor maps to a layout. convert passes the item to bindItem, which switches on that id and
 * casts to the matching wrapper. The only click hook is on the place-order button of profit rows.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kx.taojin.R;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.entity.ProfitSquareBean;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

/**
 * 新手 成交提醒
 *
 */

public class ProfitAndNewAdapter extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        MultiItemEntity entity = (MultiItemEntity) item;
        bindItem(holder, entity);
    }

    public ProfitAndNewAdapter(List data) {
        super(data);
        // These ids must match the values returned by ProfitItem and ArticleItem; a mismatch sends
        // an item to the wrong layout or cast.
        addItemType(1, R.layout.item_profit_square);// 盈利广场
        addItemType(2, R.layout.item_deal_chance_v125);// 成交提醒
    }

    /**
     * Unknown types fall to the default case and bind nothing.
     */
    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                bindProfitItem(helper, (ProfitItem) item);
                break;
            case 2:
                bindArticleItem(helper, (ArticleItem) item);
                break;
            default:
                break;
        }
    }

    private void bindProfitItem(BaseViewHolder helper, ProfitItem item) {
        Context context = helper.itemView.getContext();
        ProfitSquareBean profitSquare = item.getProfit();

        CircleImageView img_icon = helper.getView(R.id.img_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_profit = helper.getView(R.id.tv_profit);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_commodity_name = helper.getView(R.id.ic_commodity_name);
        TextView tv_flags = helper.getView(R.id.tv_flag);
        TextView tv_cb_money = helper.getView(R.id.tv_earnest_money);
        TextView tv_use_time = helper.getView(R.id.tv_use_time);
        TextView tv_yl_time = helper.getView(R.id.tv_home_yl_time);
        LinearLayout mLinearLayout = helper.getView(R.id.ll_center);

        if (null != profitSquare) {
            ImageLoader.loadImage(profitSquare.headImg, img_icon, UserSession.getDefaultHeadIcon(context));

            if (!TextUtils.isEmpty(profitSquare.nickName)) {
                tv_name.setText(profitSquare.nickName);
            } else {
                // A single space replaces stale text in a recycled row when the field is empty.
                tv_name.setText(" ");
            }
            // profit must be non-null. Going through BigDecimal avoids exponent notation: a value
            // printing as 1.0E-5 becomes "0.000010".
            BigDecimal profit = new BigDecimal(profitSquare.profit.toString());
            String profitStr = profit.toPlainString();
            if (!TextUtils.isEmpty(profitStr)) {
                tv_desc.setText(profitStr);
            } else {
                tv_desc.setText(" ");
            }
            if (!TextUtils.isEmpty(profitSquare.profitRate)) {
                tv_profit.setText(profitSquare.profitRate);
            } else {
                tv_profit.setText(" ");
            }
            if (!TextUtils.isEmpty(profitSquare.productName)) {
                tv_commodity_name.setText(profitSquare.productName);
            } else {
                tv_commodity_name.setText(" ");
            }
            if (!TextUtils.isEmpty(profitSquare.flag)) {
                // 看涨，看跌标识
                if ("2".equals(profitSquare.flag)) {
                    tv_flags.setText("看涨");
                    // 切换背景
                    tv_flags.setBackgroundResource(R.mipmap.icon_rise_bg);
                    for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                        View childView = mLinearLayout.getChildAt(i);
                        if (childView instanceof TextView) {
                            ((TextView) childView).setTextColor(context.getResources().getColor(R.color.color_FF424A));
                        }
                    }
                } else {
                    tv_flags.setText("看跌");
                    // 切换背景
                    tv_flags.setBackgroundResource(R.mipmap.icon_fall_bg);
                    for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                        View childView = mLinearLayout.getChildAt(i);
                        if (childView instanceof TextView) {
                            ((TextView) childView).setTextColor(context.getResources().getColor(R.color.color_0cb46a));
                        }
                    }
                }
            } else {
                tv_flags.setText(" ");
            }
            if (!TextUtils.isEmpty(profitSquare.amount)) {
                tv_cb_money.setText(profitSquare.amount);
            } else {
                tv_cb_money.setText(" ");
            }
            if (!TextUtils.isEmpty(profitSquare.closePrice)) {
            }
            if (!TextUtils.isEmpty(profitSquare.orderTime)) {
                // orderTime is parsed as HTML, so markup in it is rendered rather than shown as
                // text.
                tv_use_time.setText(Html.fromHtml(profitSquare.orderTime));
            } else {
                tv_use_time.setText(" ");
            }
            if (!TextUtils.isEmpty(profitSquare.closeTime)) {
                tv_yl_time.setText(profitSquare.closeTime);
            } else {
                tv_yl_time.setText(" ");
            }
            // 立即交易
            helper.addOnClickListener(R.id.tv_home_place_order);
        }
    }

    /**
     * 幕后(成交提醒)
     */
    private void bindArticleItem(BaseViewHolder helper, ArticleItem item) {
        Context context = helper.itemView.getContext();
        // article must be non-null, or the field reads below throw NullPointerException.
        BBSArticleListBean article = item.getArticle();

        String productName = article.typeName;
        String orderTime = DateFormatter2.formatTime(article.createTime);
        String title = article.title;
        String subtitle = article.subtitle;
        String imgUrl = article.img;
        // True only at adapter position 0; it controls the visibility of the "last" view.
        boolean last = helper.getAdapterPosition() == 0;
        // marketView "1" selects the up icon and color_FF424A; any other value selects the down
        // icon and color_0cb46a.
        boolean up = "1".equals(article.marketView);
        int iconId = up ? R.drawable.deal_up : R.drawable.deal_down;
        int textColor = up ? R.color.color_FF424A : R.color.color_0cb46a;
        // The first row gets a 10dp left margin and the other rows 15dp.
        int marginLeft = AppUtils.dpToPx(context, helper.getAdapterPosition() == 0 ? 10 : 15);

        ImageView icon = helper.getView(R.id.icon);
        helper.setText(R.id.product, productName);
        helper.setText(R.id.time, orderTime);
        helper.setText(R.id.title, title);
        helper.setText(R.id.desc, subtitle);

        helper.getView(R.id.last).setVisibility(last ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.status_icon, iconId);
        helper.setTextColor(R.id.product, context.getResources().getColor(textColor));

        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.product).getLayoutParams();
        // The margin is applied only when the parent's layout params support margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = marginLeft;
            helper.getView(R.id.product).setLayoutParams(layoutParams);
        }

        // 成交提醒图标
        Glide.with(context)
                .load(imgUrl)
                .error(R.drawable.ic_kx_zw_k)
                .dontAnimate()
                .into(icon);
    }

    /**
     * Wraps a ProfitSquareBean so it reports type 1 to the multi-type adapter.
     */
    public static class ProfitItem implements MultiItemEntity {
        private ProfitSquareBean profit;

        public ProfitItem(ProfitSquareBean profit) {
            this.profit = profit;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        public ProfitSquareBean getProfit() {
            return profit;
        }
    }

    /**
     * Wraps a BBSArticleListBean so it reports type 2.
     */
    public static class ArticleItem implements MultiItemEntity {
        private BBSArticleListBean article;

        public ArticleItem(BBSArticleListBean article) {
            this.article = article;
        }

        @Override
        public int getItemType() {
            return 2;
        }

        public BBSArticleListBean getArticle() {
            return article;
        }
    }
}
