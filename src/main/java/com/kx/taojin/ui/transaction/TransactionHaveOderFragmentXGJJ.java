/*
 * Shows the logged-in user's open orders in a list and reports totals to a parent fragment. The
 * order list is fetched on resume, on some handled events and after an adapter action. Each order
 * is matched by typeId against MarketState.homeMarketList to get a price color, a signed floating
 * profit and a current value. The list is then sorted by typeId and flagged for group headers and
 * dividers. The adapter takes the list, the parent's tab count is updated, and summed profit and
 * value plus the user balance go to the parent.
 */
package com.kx.taojin.ui.transaction;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView;
import com.kx.taojin.R;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.adapter.TransactionHaveOderAdapterXGJJ;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.entity.DealCloseWareHouseNewEntity;
import com.kx.taojin.entity.HaveOderBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.views.PopupDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 持仓tab页
 */
public class TransactionHaveOderFragmentXGJJ extends CommonFragment {

	/**
	 * Kept across view recreation, so the first onCreateView inflates, binds and builds the list
	 * once; later calls return the same view.
	 */
	private View rootView;

	private ListView listView;
	private TransactionHaveOderAdapterXGJJ adapter;

	private String sessionKey;
	/**
	 * Set from setUserVisibleHint; event 19 refetches only while this is true.
	 */
	boolean userVisible;

	@BindView(R.id.pullToRefreshListView)
	PullToRefreshListView mPullToRefreshListView;
	private PopupDialog popupView;
	private View emptyView;
	private View headerView;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_transaction_havedwarehouse, null);
			sessionKey = ReportUtils.currentDateTime();
			ButterKnife.bind(this, rootView);
			// Must follow ButterKnife.bind, because it uses mPullToRefreshListView, which the
			// binding injects.
			createLoadingPage();
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The check avoids registering twice when the view is created again for the same instance;
		// onDestroyView undoes this.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Static, so the one-second throttle in handleEvent case 19 is shared by every instance of
	 * this fragment.
	 */
	private static long lastRefreshTime;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TransactionHaveOderFragment");
		removeLoadingPage();
		// Pushes totals from the items the adapter already holds, before the request started above
		// returns.
		refreshTotals();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
	}


	private Map<Integer, Float> cachedCloseValues = new HashMap<>();
	private Map<Integer, Float> cachedPriceValues = new HashMap<>();

	/**
	 * 请求持仓列表并按行情计算盈亏
	 */
	private void removeLoadingPage() {
		// When logged out, no request is made, so the list and totals stay as they are.
		if(AppUtils.isLoggedIn()){
			RetrofitClient.getInstance()
					.getApiService()
					.getOrderList()
					.compose(RxSchedulers.applySchedulers())
					.subscribe(new ApiSubscriber<List<HaveOderBean>>() {
						@Override
						public void onSuccess(List<HaveOderBean> item) {

							// A null or empty list takes the else branch: the adapter is cleared,
							// the tab count becomes 0 and the empty view is shown.
							if (item != null && item.size() > 0) {
								mPullToRefreshListView.setVisibility(View.VISIBLE);
								for (HaveOderBean itemLeft : item) {
									// Without market data, items keep their server values and only
									// get the neutral color.
									if(MarketState.homeMarketList!=null&&MarketState.homeMarketList.size()>0){
										for (HomeMarketBean homeMarketBean : MarketState.homeMarketList) {
											// Only the first quote whose contract equals the
											// order's typeId is used; the break below ends the
											// search.
											if (homeMarketBean != null && TextUtils.equals(homeMarketBean.contract, itemLeft.typeId)) {
												if (homeMarketBean.price > homeMarketBean.close) {
													itemLeft.priceTextColor = R.color.main_organe;
												} else if (homeMarketBean.price < homeMarketBean.close) {
													itemLeft.priceTextColor = R.color.main_green;
												} else {
													itemLeft.priceTextColor = R.color.color_333333;
												}
												itemLeft.mCurrentPrice = homeMarketBean.price;
												String openPrice = TextUtils.isEmpty(itemLeft.openPrice) ? String.valueOf(homeMarketBean.price) : itemLeft.openPrice;

												// Raw profit is (price − open) × fluPrice ×
												// quantity, rounded by parseTwoDecimalFloat. Only
												// its magnitude is kept below, because the sign is
												// set from the direction. E.g. price 105, open 100,
												// fluPrice 2, quantity 3 gives 30.
												float fltFluProfitView = TextViewUtils.parseTwoDecimalFloat(((float) ((homeMarketBean.price - Double.parseDouble(openPrice)) * itemLeft.fluPrice * itemLeft.quantity)));

												// Flag 2 counts as a gain when price is at or above
												// open; any other flag counts as a gain when price
												// is at or below open. With the numbers above, flag
												// 2 keeps +30 and any other flag gives −30.
												if (itemLeft.flag == 2) {
													if (homeMarketBean.price >= Float.parseFloat(openPrice)) {
														fltFluProfitView = Math.abs(fltFluProfitView);
													} else {
														fltFluProfitView = -Math.abs(fltFluProfitView);
													}
												} else {
													if (homeMarketBean.price <= Float.parseFloat(openPrice)) {
														fltFluProfitView = Math.abs(fltFluProfitView);
													} else {
														fltFluProfitView = -Math.abs(fltFluProfitView);
													}
												}
												itemLeft.strQuoteChange = fltFluProfitView;//实时盈亏
												float fltAllValueView = 0;
												// Without a coupon: −30 profit with amount 500 gives
												// 470. With a coupon, a loss leaves value 0 and a
												// gain gives the profit alone.
												if (TextUtils.isEmpty(itemLeft.couponId)) {//无优惠券：盈亏 + 本金
													fltAllValueView = fltFluProfitView + TextViewUtils.parseTwoDecimalFloat(((float) itemLeft.amount));
												} else {//使用优惠券：亏损不计
													if (fltFluProfitView >= 0) {
														fltAllValueView = fltFluProfitView;
													}
												}

												itemLeft.strAllValue = fltAllValueView;
												itemLeft.growthSize = homeMarketBean.price - homeMarketBean.close;
												itemLeft.quoteChange = TextViewUtils.formatPercentChange(homeMarketBean.price.floatValue(), homeMarketBean.close.floatValue());
												break;
											}
										}
									}else{
										itemLeft.priceTextColor = R.color.color_333333;
									}

								}

								// Compares o2 to o1, so the order is descending by typeId under
								// Chinese-locale collation; equal typeIds end up next to each
								// other for the grouping pass below.
								Collections.sort(item, new Comparator() {
									@Override
									public int compare(Object o1, Object o2) {
										return compareByType((HaveOderBean) o1, (HaveOderBean) o2);
									}


									/**
									 * 按照币种排序
									 */
									public int compareByType(HaveOderBean o1, HaveOderBean o2) {
										return Collator.getInstance(Locale.CHINA).compare(o2.typeId + "", o1.typeId + "");
									}

								});

								// Sets isShowHeader on the first item of each typeId run, and
								// isShowDivide on the last item of each run except the final item.
								// E.g. typeIds B,B,A give headers true,false,true and dividers
								// false,true for the first two items; the last item's divider is
								// not set here.
								for (int i = 0; i < item.size(); i++) {
									if (i == 0) {
										item.get(0).isShowHeader = true;
									} else {
										if (item.get(i).typeId.equals(item.get(i - 1).typeId)) {
											item.get(i).isShowHeader = false;
										} else {
											item.get(i).isShowHeader = true;
										}
									}
									if (i != 0) {
										if (item.get(i).typeId.equals(item.get(i - 1).typeId)) {
											item.get(i - 1).isShowDivide = false;
										} else {
											item.get(i - 1).isShowDivide = true;
										}
									}
								}

								// Updates tab 0's title with the number of orders.
								addLoadingView(item.size());
								adapter.setItems(item);
								// Must come after setItems, because refreshTotals reads the
								// adapter's items.
								refreshTotals();
								if (emptyView != null) {
									emptyView.setVisibility(View.GONE);
								}
							} else {
								addLoadingView(0);
								adapter.clear();
								refreshTotals();
								if (emptyView != null) {
									emptyView.setVisibility(View.VISIBLE);
								}
							}
						}


						@Override
						public void onFailure(int code, String msg) {
							// A failure is handled like an empty result: the list, count and
							// totals are reset, and the empty view is shown if it was hidden.
							addLoadingView(0);
							adapter.clear();
							refreshTotals();
							cachedPriceValues.clear();
							cachedCloseValues.clear();
							if (emptyView != null && emptyView.getVisibility() == View.GONE) {
								emptyView.setVisibility(View.VISIBLE);
							}

						}
					});
		}

	}

	/**
	 * Shows the profit/loss dialog only when bean is non-null, getCheckNormal() is 1 and the price
	 * string is non-empty. Every other case shows the close popup.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void handleCloseEntity(DealCloseWareHouseNewEntity bean, String sCurrentPriceHandled) {
		if (bean != null) {
			if (bean.getCheckNormal() == 1) {
				if (!TextUtils.isEmpty(sCurrentPriceHandled)) {
					showCloseProfit(sCurrentPriceHandled, bean);
				} else {
					showClosePopup();
				}
			} else {
				showClosePopup();
			}
		} else {
			showClosePopup();
		}
	}

	/**
	 * 构造初始页面（初始化header和adapter）
	 */
	private void createLoadingPage() {
		// Pull refresh is off; refetches come from lifecycle calls, events and adapter callbacks.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_havewarehouse_list_xgjj, null);
		// The empty view is looked up inside this header, so it sits above the rows and is toggled
		// by the fetch callbacks.
		bindHeaderViews(headerView);

		adapter = new TransactionHaveOderAdapterXGJJ(getActivity(), new TransactionHaveOderAdapterXGJJ.OrderActionListener() {
			@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
			@Override
			public void onCloseSuccess(DealCloseWareHouseNewEntity bean, String sCurrentPriceHandled) {
				handleCloseEntity(bean, sCurrentPriceHandled);
			}

			@Override
			public void onActionDone() {
				// After an adapter action finishes, the order list is fetched again.
				removeLoadingPage();
			}
		});
		listView = mPullToRefreshListView.getRefreshableView();
		// The header is added before setAdapter, since older ListView versions reject
		// addHeaderView after an adapter is set.
		listView.addHeaderView(headerView);
		mPullToRefreshListView.setAdapter(adapter);
	}

	private void bindHeaderViews(View headerView) {
		emptyView = headerView.findViewById(R.id.scroll_empty);
		headerView.findViewById(R.id.txt_goto_fast).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.post(23);
			}
		});
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void showClosePopup() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_closearehouse, null);
		bindPopupListeners(view);
		// A new dialog is built on each call. It is stored in popupView because the listeners
		// bound just above read that field when clicked.
		popupView = new PopupDialog.Builder(getActivity())
				.setView(view)
				.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.setFocusable(true)
				.setOutsideTouchable(true)
				.setTouchable(true)
				.create();
		popupView.show(getActivity());
	}

	private void bindPopupListeners(View view) {
		TextView txtJump = view.findViewById(R.id.txt_content);
		txtJump.setText(Html.fromHtml(getResources().getString(R.string.str_order_close_out)));
		txtJump.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.post(105);
				// popupView is assigned right after binding, before the dialog is shown, so it is
				// set by the time a click can happen.
				popupView.dismiss();
			}
		});
		view.findViewById(R.id.tv_see_remark).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.post(41);
				//查看公告(extra区分目标fragment)
				startActivity(new Intent(getActivity(), MainActivity.class).putExtra("to_testfragment_notice", "to_testfragment"));
				if (popupView != null && popupView.isShowing()) {
					popupView.dismiss();
				}
			}
		});
		view.findViewById(R.id.tv_see_market).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupView != null && popupView.isShowing()) {
					popupView.dismiss();
				}
				EventTracker.post(105);
			}
		});
		view.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupView != null && popupView.isShowing()) {
					popupView.dismiss();
				}
			}
		});
	}

	@Override
	public void handleEvent(int type, Bundle data) {
		super.handleEvent(type, data);
		// Types 2 and 4 always refetch. Type 19 refetches at most once per second, and only when
		// the adapter exists and the page is visible. Type 86 empties the list without touching
		// the totals or the tab count.
		switch (type) {
			case 2:
				removeLoadingPage();
				break;
			case 4:
				removeLoadingPage();
				break;
			case 19:
				long currentTime = System.currentTimeMillis();
				// A call within 1000 ms of the last accepted one is dropped. lastRefreshTime is
				// updated even when the page is not visible, so that call still uses up the
				// window.
				if (currentTime - lastRefreshTime > 1000) {
					lastRefreshTime = currentTime;
					// 调接口
					if (adapter != null && userVisible) {
						removeLoadingPage();
					}
				}
				break;
			case 86:
				if (adapter != null) {
					adapter.clear();
					adapter.notifyDataSetChanged();
				}

				break;

		}
	}

	/**
	 * 累加货权总账户盈亏和当前价值
	 */
	private void refreshTotals() {
		// Sums profit and value over items with a non-null strAllValue, then adds the user
		// balance, rounded to two decimals, to the value. E.g. balance 1000 with values 470 and 30
		// gives 1500. An empty adapter reports 0 and 0, with no balance added.
		if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
			double totalValue = 0;
			double totalProfit = 0;
			for (HaveOderBean bean : adapter.getItems()) {
				if (bean != null && bean.strAllValue != null) {
					totalProfit += bean.strQuoteChange;
					totalValue += bean.strAllValue;
				}
			}

			notifyParentTotals(totalProfit, TextViewUtils.parseTwoDecimalDouble(Double.valueOf(UserSession.UserInfoHolder.balance)) + totalValue);
		} else {
			notifyParentTotals(0, 0);
		}
	}

	private void notifyParentTotals(double totalProfit, double totalValue) {
		// Totals are sent only if the parent is HomeTransactionFragmentXGJJ.
		if (getParentFragment() instanceof HomeTransactionFragmentXGJJ) {
			((HomeTransactionFragmentXGJJ) getParentFragment()).updateMoneyDisplay(totalProfit, totalValue);
		}
	}

	/**
	 * Updates the parent's tab 0 title with itemCount, and only when the parent is
	 * HomeTransactionFragmentXGJJ.
	 */
	private void addLoadingView(int itemCount) {
		if (getParentFragment() instanceof HomeTransactionFragmentXGJJ) {
			((HomeTransactionFragmentXGJJ) getParentFragment()).updateTabTitle(0, itemCount);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onViewCreated.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 平仓提示盈亏
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void showCloseProfit(String sPrice, DealCloseWareHouseNewEntity bean) {
		// When getFlag() is true, the profit dialog gets the close profit as both text arguments.
		// Otherwise the loss dialog gets the profit and the product name.
		if (bean.getFlag()) {
			DialogUtils.showProfitCloseDialog(getActivity(), bean.getCloseProfit() + "", bean.getCloseProfit() + "");
		} else {
			DialogUtils.showLossCloseDialog(getActivity(), bean.getCloseProfit(), bean.getProductName());
		}
	}

}
