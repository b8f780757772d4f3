/*
 * Loads the home screen's data and passes it to the attached view: the balance through
 * getUnusedCoupon, and one ad for each of two seats through an encrypted advertisement request.
 * Each load returns at once if no view is attached, binds its request to the view's lifecycle, and
 * checks the view again on success because it may have been detached in the meantime. Failures are
 * ignored, so the view keeps what it already shows.
 */
package com.kx.taojin.mvp.presenter;

import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.mvp.base.BasePresenter;
import com.kx.taojin.mvp.contract.HomeContract;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.RxSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：用户余额与两个浮标广告位
 */
public class HomePresenter extends BasePresenter<HomeContract.HomeView> {

    /** 代金券浮标广告位 */
    static final String VOUCHER_SEAT = "3";
    /** 注册浮标广告位 */
    static final String REGISTER_SEAT = "4";

    public void loadUserBalance() {
        if (getView() == null) {
            return;
        }
        RetrofitClient.getInstance().getApiService().getUnusedCoupon()
                .compose(RxSchedulers.<UserBalanceBean>applySchedulersWithLifecycle(getView()))
                .subscribe(new ApiSubscriber<UserBalanceBean>() {
                    @Override
                    public void onSuccess(UserBalanceBean data) {
                        if (getView() != null) {
                            getView().showBalance(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
    }

    public void loadAdvertisement() {
        loadSeat(VOUCHER_SEAT, false);
    }

    public void loadSeatAdvertisement() {
        loadSeat(REGISTER_SEAT, true);
    }

    /**
     * register chooses the view method that receives the result: true for the registration seat,
     * false for the voucher seat. It is final so the anonymous subscriber can read it.
     */
    private void loadSeat(String seatId, final boolean register) {
        if (getView() == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // put throws only for a null key or a non-finite number, so with a string key this
            // catch should not run.
            params.put("seatId", seatId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON, for example {"seatId":"3"}, is encrypted and sent as one string argument.
        RetrofitClient.getInstance().getApiService().getAdvertisement(RequestEncryptor.encrypt(params.toString()))
                .compose(RxSchedulers.<AdvertisementBean>applySchedulersWithLifecycle(getView()))
                .subscribe(new ApiSubscriber<AdvertisementBean>() {
                    @Override
                    public void onSuccess(AdvertisementBean data) {
                        if (getView() == null) {
                            return;
                        }
                        if (register) {
                            getView().showSeatAdvertisement(data);
                        } else {
                            getView().showAdvertisement(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
    }
}
