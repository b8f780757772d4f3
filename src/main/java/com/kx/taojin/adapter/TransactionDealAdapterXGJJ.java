/*
 * Renders a closed-trade list that mixes date header rows and deal rows in one RecyclerView
 * adapter. The constructor maps each item type constant to its layout, and convert routes each
 * item to bindItem. bindItem switches on getItemType to fill either a header's time or a deal's
 * product, amount, profit or loss, direction icon and coupon mark. Items must be HeaderItem or
 * DealItem instances, because the switch casts to the class that matches the type.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kx.taojin.R;
import com.kx.taojin.entity.DealCloseWareHouseEntity;
import com.kx.taojin.util.NumberUtils;

import java.util.List;

public class TransactionDealAdapterXGJJ extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw item is cast to MultiItemEntity, so the data list must hold only such entities.
        bindItem(helper, (MultiItemEntity) item);
    }

    public TransactionDealAdapterXGJJ(List data) {
        super(data);
        // Each type constant has to be registered with a layout before rows of that type can be
        // created.
        addItemType(HeaderItem.TYPE, R.layout.header_transation_deal);
        addItemType(DealItem.TYPE, R.layout.item_transation_deal);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        // A type other than the two registered ones falls through, and nothing is bound.
        switch (item.getItemType()) {
            case (HeaderItem.TYPE):
                bindHeader(helper, (HeaderItem) item);
                break;
            case (DealItem.TYPE):
                bindDeal(helper, (DealItem) item);
                break;
        }
    }

    private void bindHeader(BaseViewHolder helper, HeaderItem header) {
        helper.setText(R.id.time, header.time);
    }

    private void bindDeal(BaseViewHolder helper, DealItem dealItem) {

        Context context = helper.itemView.getContext();

        DealCloseWareHouseEntity entity = dealItem.getEntity();
        String product = entity.productName;
        // A direction of 1 picks one icon; any other value picks the other.
        int type_img = entity.direction == 1 ? R.drawable.iocn_maidie : R.drawable.icon_maizhang;
        String size = NumberUtils.formatOptionalDecimals(entity.amount) + "元";
        boolean hasCoupon = !TextUtils.isEmpty(entity.couponId);
        String time = entity.closeTime;
        int colorId;
        String floatingProfitOrLoss;

        // Positive values get an explicit "+" before the formatted number and one colour, negative
        // values keep the sign from formatting and get another, and zero gets a neutral colour.
        if (entity.plAmount > 0) {
            floatingProfitOrLoss = "+" + NumberUtils.formatOptionalDecimals(entity.plAmount);
            colorId = R.color.main_organe;
        } else if (entity.plAmount < 0) {
            floatingProfitOrLoss = NumberUtils.formatOptionalDecimals(entity.plAmount);
            colorId = R.color.main_green;
        } else {
            floatingProfitOrLoss = NumberUtils.formatOptionalDecimals(entity.plAmount);
            colorId = R.color.color_353535;
        }

        helper.setText(R.id.product, product);
        helper.setText(R.id.txt_buy_size, size);
        helper.setText(R.id.txt_product_floating_profit_or_loss, floatingProfitOrLoss);
        helper.setText(R.id.time, time);
        helper.setTextColor(R.id.txt_product_floating_profit_or_loss, context.getResources().getColor(colorId));
        helper.setImageResource(R.id.iv_buy_type, type_img);

        // Hidden with GONE when there is no couponId, so the row closes up instead of leaving a
        // gap.
        helper.getView(R.id.image_haved_tra_voucher).setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
    }

    public static class HeaderItem implements MultiItemEntity {
        /**
         * Only needs to differ from DealItem.TYPE, because it keys both the layout registration
         * and the switch in bindItem.
         */
        public static final int TYPE = 0X01;
        /**
         * Text shown in the header's time view; set through setTime.
         */
        private String time;

        @Override
        public int getItemType() {
            return TYPE;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class DealItem implements MultiItemEntity {
        public static final int TYPE = 0X02;
        private DealCloseWareHouseEntity entity;

        @Override
        public int getItemType() {
            return TYPE;
        }

        /**
         * bindDeal reads fields from this entity directly, so a DealItem needs its entity set
         * before it is bound.
         */
        public DealCloseWareHouseEntity getEntity() {
            return entity;
        }

        public void setEntity(DealCloseWareHouseEntity entity) {
            this.entity = entity;
        }
    }


}
