/*
 * Fetches the user's balance and coupon data from the same coupon endpoint and copies the results
 * into the static UserInfoHolder session. loadUserBalance stores the balance and the coupon list,
 * and setCoupons also persists that list. loadUserCoupons runs only when the user is logged in and
 * fills the in-memory unused-coupon list. In both methods, a null response, a null or empty list,
 * or a failed request leaves the affected list null.
 */
package com.kx.taojin.util;

import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.util.UserSession.UserInfoHolder;
import com.kx.taojin.util.tools.AppUtils;

import java.util.List;

/**
 * 加载用户中心余额、优惠券信息
 */

public class BalanceLoader {

    public static void loadUserBalance(){
        RetrofitClient.getInstance().getApiService().getUnusedCoupon()
                .compose(RxSchedulers.<UserBalanceBean>applySchedulers())
                .subscribe(new ApiSubscriber<UserBalanceBean>() {
                    @Override
                    public void onSuccess(UserBalanceBean data) {
                        if (data != null){
                            // The balance is overwritten only when the response carries a balance
                            // object. On failure or a null response, the previously stored balance
                            // stays.
                            if (data.balance != null )UserInfoHolder.setBalance(data.balance.balance);
                            if (data.coupon != null ){
                                if (data.coupon.size() > 0){
                                    UserInfoHolder.setCoupons(data.coupon);
                                }else {
                                    // setCoupons already turns an empty list into null and deletes
                                    // the cached copy, so every branch here without coupons ends
                                    // in the same cleared state.
                                    UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>)null);
                                }
                            }else {
                                UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>)null);
                            }
                        }else {
                            UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>)null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>)null);
                    }
                });
    }

    /**
     * 加载未使用又可以使用的优惠券
     */
    public static void loadUserCoupons(){
        // Without a login nothing is requested, so unusedCoupons keeps whatever it held before.
        if (AppUtils.isLoggedIn()) {
            RetrofitClient.getInstance().getApiService().getUnusedCoupon()
                    .compose(RxSchedulers.<UserBalanceBean>applySchedulers())
                    .subscribeWith(new ApiSubscriber<UserBalanceBean>() {
                        @Override
                        public void onSuccess(UserBalanceBean data) {
                            if (data != null) {
                                if (data.coupon != null) {
                                    if (data.coupon.size() > 0) {
                                        UserInfoHolder.setUnusedCoupons(data.coupon);
                                    } else {
                                        UserInfoHolder.setUnusedCoupons((List<UserBalanceBean.CouponBean>) null);
                                    }
                                } else {
                                    UserInfoHolder.setUnusedCoupons((List<UserBalanceBean.CouponBean>) null);
                                }
                            } else {
                                UserInfoHolder.setUnusedCoupons((List<UserBalanceBean.CouponBean>) null);
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // A failure clears both lists, including the persisted coupon cache
                            // through setCoupons. The success path, by contrast, touches only
                            // unusedCoupons.
                            UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>) null);
                            UserInfoHolder.setUnusedCoupons((List<UserBalanceBean.CouponBean>) null);
                        }
                    });
        }
    }
}
