/*
 * Shows the details of one closed order. The order arrives as a serialized entity inside the
 * launching Intent's "data" bundle. onCreate inflates the layout, binds the views, loads the
 * entity into a field, then fills every label from it. If no entity arrives, the views keep their
 * layout defaults. The back button only finishes the activity.
 */
package com.kx.taojin.ui.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.DealCloseWareHouseEntity;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.TextViewUtils;

public class OrderDetailActivity extends BaseActivity {

	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.txt_product_name)
	TextView txtProductName;
	@BindView(R.id.image_haved_tra_voucher)
	ImageView imageHavedTraVoucher;
	@BindView(R.id.txt_income)
	TextView txtIncome;
	@BindView(R.id.txt_buy_type)
	TextView txtBuyType;
	@BindView(R.id.txt_buy_size)
	TextView txtBuySize;
	@BindView(R.id.txt_haved_price)
	TextView txtHavedPrice;
	@BindView(R.id.txt_close_price)
	TextView txtClosePrice;
	@BindView(R.id.tv_close_type)
	TextView tvCloseType;
	@BindView(R.id.tv_close_fee)
	TextView tvCloseFee;
	@BindView(R.id.tv_hold_fee)
	TextView tvHoldFee;
	@BindView(R.id.tv_open_position_time)
	TextView tvOpenPositionTime;
	@BindView(R.id.txt_close_time)
	TextView txtCloseTime;
	@BindView(R.id.tv_profit_price)
	TextView profitPriceTv;
	@BindView(R.id.tv_loss_price)
	TextView lossPriceTv;

	private DealCloseWareHouseEntity dealEntity;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		// Must follow setContentView so the views exist to bind, and must precede bindOrderDetail,
		// which writes into the bound views.
		ButterKnife.bind(this);
		// Runs before bindOrderDetail because it is what assigns the dealEntity field passed
		// there; reversing the two would always pass null.
		removeLoadingPage();
		bindOrderDetail(dealEntity);
	}

	// 从 Intent 中读取订单数据
	private void removeLoadingPage() {
		if (getIntent() != null) {
			Bundle bundle = getIntent().getBundleExtra("data");
			if (bundle != null)
			{
				// Stays null if the key is absent, so bindOrderDetail then skips all binding.
				dealEntity = (DealCloseWareHouseEntity) bundle.get("DealCloseWareHouseEntity");
			}
		}
	}

	/**
	 * The parameter shadows the field of the same name; only the passed value is read.
	 */
	private void bindOrderDetail(DealCloseWareHouseEntity dealEntity) {
		if (dealEntity != null) {
			if (!TextUtils.isEmpty(dealEntity.productName)) {
				txtProductName.setText(dealEntity.productName);
			} else {
				// A single space rather than empty text replaces the layout's default when the
				// name is null or empty.
				txtProductName.setText(" ");
			}

			if (!TextUtils.isEmpty(dealEntity.couponId)) {
				imageHavedTraVoucher.setVisibility(View.VISIBLE);
			} else {
				imageHavedTraVoucher.setVisibility(View.GONE);
			}
			String type = "";
			// Only direction 2 gets the first label and orange; any other value, including
			// unexpected ones, falls to the second label and green.
			if (dealEntity.direction == 2) {
				type = "看涨";
				txtBuyType.setTextColor(getResources().getColor(R.color.main_organe));
			} else {
				type = "看跌";
				txtBuyType.setTextColor(getResources().getColor(R.color.main_green));
			}
			txtBuyType.setText(type);
			// Shows per-unit amount times count, e.g. amount 300 and number 3 give "100元/份×3份".
			txtBuySize.setText(NumberUtils.formatInteger(dealEntity.amount / dealEntity.number) + "元/份×" + dealEntity.number + "份");
			// Strictly positive gets a "+" and orange, e.g. 12.5 shows "+12.5"; zero and losses
			// print as-is in green.
			if (dealEntity.plAmount > 0) {
				txtIncome.setText("+" + String.valueOf(dealEntity.plAmount));
				txtIncome.setTextColor(getResources().getColor(R.color.main_organe));
			} else {
				txtIncome.setText(String.format("%s", dealEntity.plAmount));
				txtIncome.setTextColor(getResources().getColor(R.color.main_green));
			}
			txtHavedPrice.setText(TextViewUtils.formatDoubleTrimmed(dealEntity.createPrice));
			txtClosePrice.setText(TextViewUtils.formatDoubleTrimmed(dealEntity.actualClosePrice));
			// A null or empty limit price leaves its layout text; otherwise it must be a numeric
			// string, as Double.parseDouble throws on non-numeric text.
			if (!TextUtils.isEmpty(dealEntity.profitLimitPrice)) {
				profitPriceTv.setText(NumberUtils.formatOptionalDecimals(Double.parseDouble(dealEntity.profitLimitPrice)));
			}
			if (!TextUtils.isEmpty(dealEntity.lossLimitPrice)) {
				lossPriceTv.setText(NumberUtils.formatOptionalDecimals(Double.parseDouble(dealEntity.lossLimitPrice)));
			}
			// Values without a case, such as open-position types, leave tvCloseType showing its
			// layout text.
			switch (dealEntity.orderType) {
				case 3:
					tvCloseType.setText("手动退订");
					break;
				case 4:
					tvCloseType.setText("止盈退订");
					break;
				case 5:
					tvCloseType.setText("止损退订");
					break;
				case 6:
					tvCloseType.setText("爆仓退订");
					break;
				case 7:
					tvCloseType.setText("系统自动退订");
					break;
				case 8:
					tvCloseType.setText("全量提货");
					break;
				case 9:
					tvCloseType.setText("减量提货");
					break;
			}
			txtCloseTime.setText(dealEntity.closeTime);
			tvOpenPositionTime.setText(dealEntity.createTime);
			// Concatenating with "" turns fee into its string form whatever its type, so it can be
			// reparsed as a float and formatted to two decimals.
			tvCloseFee.setText(String.format("%s元", TextViewUtils.formatTwoDecimalFloat(this, Float.parseFloat("" + dealEntity.fee))));
			// An empty or null late fee is shown as "0元" instead of a blank.
			if (!TextUtils.isEmpty(dealEntity.lateFeeActual)) {
				tvHoldFee.setText(String.format("%s元", dealEntity.lateFeeActual));
			} else {
				tvHoldFee.setText("0元");
			}

		}
	}

	@OnClick({R.id.img_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_back:
				finish();
				break;
		}
	}
}
