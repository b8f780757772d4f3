/*
 * Declares what the home screen shows: a floating ad from each of two seats and the user's
 * balance.
 */
package com.kx.taojin.mvp.contract;

import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.mvp.base.MvpView;

/**
 * 首页
 */
public interface HomeContract {

    interface HomeView extends MvpView {

        /** 代金券浮标广告 */
        void showAdvertisement(AdvertisementBean advertisementBean);

        /** 注册浮标广告 */
        void showSeatAdvertisement(AdvertisementBean advertisementBean);

        void showBalance(UserBalanceBean userBalanceBean);
    }
}
