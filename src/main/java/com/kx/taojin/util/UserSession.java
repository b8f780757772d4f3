/*
 * Holds the logged-in user's session in static fields of UserInfoHolder. It keeps those fields in
 * step with key-value storage through SpUtils and with a disk cache, through CacheStore, for the
 * coupon list. loadUserPrefs restores the stored fields, most setters update memory and storage
 * together, and clearUserInfo wipes both and removes the push alias. Setters that write through
 * SpUtils pass the ApplicationEntrance instance as their context, so that instance must exist
 * before they run.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.app.commonlibrary.utils.JsonUtils;
import com.disk.cache.CacheStore;
import com.disk.cache.SaveCallback;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.entity.LocalUserInfo;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.util.tools.SpUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Random;

public class UserSession {

    /**
     * Separate from UserInfoHolder.loggedIn; saveUserInfo and clearUserInfo change only the
     * holder's flag.
     */
    public static boolean loggedIn = false;

    /**
     * Must keep four entries, matching the 0 to 3 range that getDefaultHeadIcon checks and draws
     * from.
     */
    public static int []defaultHeadIcons = new int[]{
            R.drawable.ic_head_img,
            R.drawable.ic_head_img,
            R.drawable.ic_head_img,
            R.drawable.ic_head_img
    } ;

    public static void loadUserPrefs(Context context){


        // The generic list type is captured here so CacheStore can rebuild the cached coupons as a
        // List of CouponBean.
        Type type = new JsonUtils.TypeToken<List<UserBalanceBean.CouponBean>>(){}.getType();

        // The key names read here match those written by the setters below. Missing strings come
        // back as empty strings and a missing balance as 0.0.
        UserInfoHolder.mobile =  SpUtils.getString(context, "phoneNum", "");
        UserInfoHolder.token = SpUtils.getString(context, "token", "");
        UserInfoHolder.accountId =  SpUtils.getString(context, "accountId",  "");
        UserInfoHolder.nickname = SpUtils.getString(context, "nickname", "");
        UserInfoHolder.headIcon = SpUtils.getString(context, "head_icon", "");
        UserInfoHolder.secondaryToken = SpUtils.getString(context, "token_", "");
        UserInfoHolder.password = SpUtils.getString(context, "user_pwd", "");
        UserInfoHolder.balance = SpUtils.getDouble(context, "user_ballance_double", 0.0);

        try {
            if (CacheStore.contains("user_couponlist")){
                // A read that throws IOException skips this assignment, leaving coupons as they
                // were.
                List<UserBalanceBean.CouponBean> couponBeanList = (List<UserBalanceBean.CouponBean>) CacheStore.get("user_couponlist", type);

                UserInfoHolder.coupons = couponBeanList;
            }else {
                UserInfoHolder.coupons = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取本地记录的默认头像
     * @return 默认头像
     */
    public static int getDefaultHeadIcon(Context context){

        //arr[0...3]
        int headIndex = SpUtils.getInt(context, "default_head_icon_index",-1);
        int currentIndex;
        // A stored index from 0 to 3 is reused. Anything else, including the -1 default, triggers
        // a random pick that is saved, so later calls return the same icon.
        if(headIndex >= 0 && headIndex <=3){
            currentIndex = headIndex;
        } else {
            Random random = new Random(System.currentTimeMillis());
            currentIndex = random.nextInt(4);
            SpUtils.saveInt(context,"default_head_icon_index", currentIndex);
        }

        return defaultHeadIcons[currentIndex];
    }

    public static String getSafeToken(){
        // An account id that is null, empty or the literal text null yields a fixed literal
        // instead of the token. Otherwise the stored token is returned, even if it is empty.
        if (UserInfoHolder.accountId == null || "".equals(UserInfoHolder.accountId) || "null".equals(UserInfoHolder.accountId))
        {
            return "123456789";
        } else {
            return  UserInfoHolder.token;
        }
    }



    /**
     * Holds the session as static fields that the rest of the app reads and writes directly; the
     * setters below are the paths that also persist a change.
     */
    public static class UserInfoHolder {

        public static String token;
        public static String accountId;
        public static String mobile;
        public static String nickname;
        public static String headIcon;
        public static boolean loggedIn = false;
        public static int fundPassword;
        public static String password;
        public static List<UserBalanceBean.CouponBean> coupons;
        public static List<UserBalanceBean.CouponBean> unusedCoupons;
        public static double  balance;
        public static String secondaryToken;
        public static String extraInfo;
        /** 服务器为下单弹窗选定的活动代金券 */
        public static String selectedCouponId;

        /**
         * Any non-null user marks the session logged in. Each non-empty field overwrites both the
         * in-memory value and its stored key, while empty fields keep their previous values.
         */
        public static void saveUserInfo(LocalUserInfo usr){
            if(usr != null){
                loggedIn = true;
                if(!TextUtils.isEmpty(usr.token)){
                    UserInfoHolder.token = usr.token;
                    SpUtils.saveString(ApplicationEntrance.getInstance(),"token", usr.token);
                }
                if(!TextUtils.isEmpty(usr.mobile)){
                    UserInfoHolder.mobile = usr.mobile;
                    SpUtils.saveString(ApplicationEntrance.getInstance(),"phoneNum",usr.mobile);
                }
                if(!TextUtils.isEmpty(usr.id)){
                    UserInfoHolder.accountId = usr.id;
                    SpUtils.saveString(ApplicationEntrance.getInstance(),"accountId",usr.id);
                }
                if (!TextUtils.isEmpty(usr.nickname)){
                    UserInfoHolder.nickname = usr.nickname;
                    SpUtils.saveString(ApplicationEntrance.getInstance(),"nickname",usr.nickname);
                }
                if (!TextUtils.isEmpty(usr.headImg)){
                    UserInfoHolder.headIcon = usr.headImg;
                    SpUtils.saveString(ApplicationEntrance.getInstance(),"head_icon",usr.headImg);
                }
            }
        }

        public static void setHeadIcon(String url){
            // Empty URLs are ignored, so this setter never clears the stored icon; only
            // clearUserInfo removes that key.
            if (!TextUtils.isEmpty(url)){
                UserInfoHolder.headIcon = url;
                SpUtils.saveString(ApplicationEntrance.getInstance(),"head_icon",url);
            }
        }

        public static void setNickname(String name){
            if (!TextUtils.isEmpty(name)){
                UserInfoHolder.nickname = name;
                SpUtils.saveString(ApplicationEntrance.getInstance(),"nickname",name);
            }
        }

        public static void setSecondaryToken(String token){
            if (!TextUtils.isEmpty(token)){
                UserInfoHolder.secondaryToken = token;
                SpUtils.saveString(ApplicationEntrance.getInstance(),"token_",token);
            }
        }

        public static void setPassword(String password){
            if (!TextUtils.isEmpty(password)){
                UserInfoHolder.password = password;
                SpUtils.removeKey(ApplicationEntrance.getInstance(),"user_pwd");
            }
        }

        public static void setFundPassword(int fundPassword){
            UserInfoHolder.fundPassword = fundPassword;
            // Stored under the fund_password key, which clearUserInfo removes again.
            SpUtils.saveInt(ApplicationEntrance.getInstance(),"fund_password",fundPassword);
        }

        public static void setCoupons(List<UserBalanceBean.CouponBean> coupons){
            // An empty list is normalised to null, so readers of coupons only see null or a
            // non-empty list. The disk cache mirrors this by deleting its entry.
            if (coupons != null && coupons.size() > 0){
                UserInfoHolder.coupons = coupons;
                saveCoupons(UserInfoHolder.coupons);
            } else {
                UserInfoHolder.coupons = null;
                saveCoupons((List<UserBalanceBean.CouponBean>)null);
            }
        }

        public static void setUnusedCoupons(List<UserBalanceBean.CouponBean> coupons){
            // Kept in memory only, with the same empty-to-null rule as setCoupons.
            if (coupons != null && coupons.size() > 0){
                UserInfoHolder.unusedCoupons = coupons;
            } else {
                UserInfoHolder.unusedCoupons = null;
            }
        }

        public  static void setBalance(double balance){
            UserInfoHolder.balance = balance;
            // Persisted as a double under the key that loadUserPrefs reads back.
            SpUtils.saveDouble(ApplicationEntrance.getInstance(),"user_ballance_double",UserInfoHolder.balance);
        }



        private static void saveCoupons(List<UserBalanceBean.CouponBean> coupons){
            // Deletion runs synchronously, while saving goes to CacheStore.putAsync with empty
            // callbacks, so a failed save is not reported anywhere.
            if (coupons==null) {
                try {
                    CacheStore.delete("user_couponlist");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else{
                CacheStore.putAsync("user_couponlist", coupons, new SaveCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            }
        }


        /**
         * Resets the in-memory fields, removes each stored key, deletes the cached coupon list and
         * drops the push alias; it returns true in every case.
         */
        public static boolean clearUserInfo(){
            UserInfoHolder.loggedIn = false;
            UserInfoHolder.accountId = null;
            UserInfoHolder.mobile = null;
            UserInfoHolder.token = null;
            UserInfoHolder.nickname = null;
            UserInfoHolder.headIcon = null;
            UserInfoHolder.secondaryToken = null;
            UserInfoHolder.password = null;
            UserInfoHolder.fundPassword = 0;
            UserInfoHolder.coupons = null;
            UserInfoHolder.balance = 0;
            SpUtils.removeKey(ApplicationEntrance.getInstance(),"phoneNum");
            SpUtils.removeKey(ApplicationEntrance.getInstance(),"token");
            SpUtils.removeKey(ApplicationEntrance.getInstance(),"token_");
            SpUtils.removeKey(ApplicationEntrance.getInstance(),"accountId");
            SpUtils.removeKey(ApplicationEntrance.getInstance(),"nickname");
            SpUtils.removeKey(ApplicationEntrance.getInstance(),"head_icon");
            SpUtils.removeKey(ApplicationEntrance.getInstance(),"user_pwd");
            SpUtils.removeKey(ApplicationEntrance.getInstance(),"fund_password");
            SpUtils.removeKey(ApplicationEntrance.getInstance(),"user_ballance_double");
            try {
                CacheStore.delete("user_couponlist");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The current millisecond time cast to int serves as the request sequence for JPush.
            // The cast keeps only the low 32 bits, so the value may be negative.
            int sequence = (int)System.currentTimeMillis();
            JPushInterface.deleteAlias(ApplicationEntrance.getInstance(),sequence);
            return true;
        }

    }

}
