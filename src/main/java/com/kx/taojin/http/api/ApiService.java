package com.kx.taojin.http.api;

import com.kx.taojin.entity.AddedAddressBean;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.entity.BankListBean;
import com.kx.taojin.entity.BusinessBanner;
import com.kx.taojin.entity.CashFlowBean;
import com.kx.taojin.entity.CertifiedInfoBean;
import com.kx.taojin.entity.ChannelPayBean;
import com.kx.taojin.entity.CloseTimeBean;
import com.kx.taojin.entity.DealCloseWareHouseEntity;
import com.kx.taojin.entity.DealCloseWareHouseNewEntity;
import com.kx.taojin.entity.DetailsListBean;
import com.kx.taojin.entity.DoingsCouponBean;
import com.kx.taojin.entity.GradeShowBean;
import com.kx.taojin.entity.HaveOderBean;
import com.kx.taojin.entity.HighLowBean;
import com.kx.taojin.entity.HomeBannerBean;
import com.kx.taojin.entity.KLineActivityDialogData;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.entity.MessageBean130;
import com.kx.taojin.entity.MyCapitalFlowBean;
import com.kx.taojin.entity.OrderDetailBean;
import com.kx.taojin.entity.OtherKlineBean;
import com.kx.taojin.entity.PageData;
import com.kx.taojin.entity.PaymentBean;
import com.kx.taojin.entity.PendingOrderInBean;
import com.kx.taojin.entity.ProductDetailBean;
import com.kx.taojin.entity.ProfitSquareBean;
import com.kx.taojin.entity.PurchaseBean;
import com.kx.taojin.entity.QueryBankInfoBean;
import com.kx.taojin.entity.QueryDeliveryBean;
import com.kx.taojin.entity.RechargeChannelBean;
import com.kx.taojin.entity.StopLossRatioBean;
import com.kx.taojin.entity.SynchronizedBean;
import com.kx.taojin.entity.TakeDeliveryGoodsBean;
import com.kx.taojin.entity.UnionPayment;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.entity.VouchersHistoryListBean;
import com.kx.taojin.entity.WithdrawBackBean;
import com.kx.taojin.entity.WithdrawInfoBean;
import com.kx.taojin.util.update.entity.UpdateEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {


    // 广告banner
    @GET("api/banner/list")
    Flowable<List<HomeBannerBean>> getBannerList(@Query("data")String data);

    // 图片上传
    @Multipart
    @POST("api/member/uploadImg")
    Flowable<String> uploadImage(@Part List<MultipartBody.Part> list);

    @GET("api/popup/list")
    Flowable<List<BusinessBanner>> getPopupList(@Query("data")String data);

    @GET("api/product/lsapi/list")
    Flowable<List<ProductDetailBean>> getProductDetailList(@Query("data")String data);

    @FormUrlEncoded
    @POST("api/product/rotationInfo")
    Flowable<List<String>> getRotationInfo(@Field("timeStamp") String timeStamp);

    @FormUrlEncoded
    @POST("api/transcation/lsapi/limit")
    Flowable<PurchaseBean> getLimit(@Field("data") String data);

    // 成交记录
    @GET("api/fund/lsapi/orderBill")
    Flowable<PageData<DealCloseWareHouseEntity>> getOrderBill(@Query("data")String data);

    // 商品列表
    @GET("api/product/lsapi/list")
    Flowable<List<DetailsListBean>> getDetailsList(@Query("data")String data);

    // 查询价格是否处于最高和最低
    @FormUrlEncoded
    @POST("api/area/highLow")
    Flowable<HighLowBean> getHighLow(@Field("data") String data);

    // 闪电下单
    @FormUrlEncoded
    @POST("api/transcation/lsapi/order")
    Flowable<PurchaseBean> lightningPlaceOrder(@Field("data") String data);

    // 限价下单
    @FormUrlEncoded
    @POST("api/transcation/lsapi/suspend")
    Flowable<String> suspendOrder(@Field("data") String data);

    // 限价历史
    @FormUrlEncoded
    @POST("api/transcation/lsapi/suspendHistory")
    Flowable<List<PendingOrderInBean>> getSuspendHistory(@Field("data") String data);

    // 挂单中
    @POST("api/transcation/lsapi/suspendList")
    Flowable<List<PendingOrderInBean>> getSuspendList();

    // 撤销限价单
    @FormUrlEncoded
    @POST("api/transcation/lsapi/revoke")
    Flowable<String> revokeOrder(@Field("data") String data);

    // 设置止赢止损
    @FormUrlEncoded
    @POST("api/transcation/lsapi/lossProfit")
    Flowable<String> setLossProfit(@Field("data") String data);

    // 止赢止损比
    @FormUrlEncoded
    @POST("api/novice/info")
    Flowable<StopLossRatioBean> getNoviceInfo(@Field("data")String data);

    // 查询全部持仓
    @GET("api/fund/lsapi/orderList")
    Flowable<List<HaveOderBean>> getOrderList();

    // 持仓详情
    @FormUrlEncoded
    @POST("api/fund/orderDetail")
    Flowable<OrderDetailBean> getOrderDetail(@Field("data")String data);

    @FormUrlEncoded
    @POST("api/transcation/lsapi/orderRemove")
    Flowable<DealCloseWareHouseNewEntity> removeOrder(@Field("data")String data );

    // 批量删除详情
    @FormUrlEncoded
    @POST("api/transcation/lsapi/batchRemove")
    Flowable<List<String>> batchRemoveOrders(@Field("data") String data);

    @POST("api/cashcoupon/unUsedTakeCoupon")
    Flowable<UserBalanceBean> getUnusedTakeCoupons();

    // 历史详情列表
    @FormUrlEncoded
    @POST("api/cashcoupon/getHasUsedOrInvalidCoupon")
    Flowable<List<VouchersHistoryListBean>> getUsedOrInvalidCouponHistory(@Field("data") String data);

    // 验证是否可以用券
    @FormUrlEncoded
    @POST("api/fund/lsapi/checkCoupon")
    Flowable<DoingsCouponBean> checkCoupon(@Field("data") String data);

    @POST("api/cashcoupon/orderUsedCoupon")
    Flowable<UserBalanceBean> orderUsedCoupon();

    @POST("api/cashcoupon/getNotUsedCoupon")
    Flowable<UserBalanceBean> getUnusedCoupon();


    @FormUrlEncoded
    @POST("api/textMarket/rest")
    Flowable<Map<String, String>> getTextMarket(@Field("data")String data);

    @FormUrlEncoded
    @POST("http://backend.example:8854/trade-price/market/restStatus")
    Flowable<String> getMarketStatus(@Field("data")String data);

    @FormUrlEncoded
    @POST("api/quotesAdsense/show")
    Flowable<AdvertisementBean> getAdvertisement(@Field("data")String data);

    // KLine 广告弹框
    @POST("api/kline/list")
    Flowable<KLineActivityDialogData> getKlineList();

    @FormUrlEncoded
    @POST("api/quotesAdsense/show")
    Flowable<GradeShowBean> getGradeShow(@Field("data")String data);

    @FormUrlEncoded
    @POST("api/member/lsapi/updateUserInfo")
    Flowable<String> updateUserInfo(@Field("data") String data);

    @GET("http://backend.example:8854/trade-price/api/fund/lsapi/timeline")
    Flowable<List<OtherKlineBean>> getTimeline( @QueryMap Map<String, String> params);

    // 实名认证
    @POST("api/authentic/findAuthMember")
    Flowable<CertifiedInfoBean> findAuthMember();

    // 实名认证2 提交
    @FormUrlEncoded
    @POST("api/authentic/addAuthMember")
    Flowable<CertifiedInfoBean> addAuthMember(@Field("data") String data);

    // 充提记录
    @POST("api/rechargePayment/queryCashAndRecharge")
    Flowable<CashFlowBean> getCashFlow(@Query("data") String data);

    // 资金流水
    @POST("api/rechargePayment/queryCashAndRecharge")
    Flowable<MyCapitalFlowBean> getCapitalFlow(@Query("data") String data);

    // 充值渠道
    @FormUrlEncoded
    @POST("api/rechargePayment/rechargeChannelNew")
    Flowable<RechargeChannelBean> getRechargeChannels(@Field("data") String data);

    // 可提余额
    @POST("api/rechargePayment/withdrawal")
    Flowable<WithdrawInfoBean> getWithdrawal();

    // 提现
    @FormUrlEncoded
    @POST("api/rechargePayment/Cashwithdraw")
    Flowable<WithdrawBackBean> cashWithdraw(@Field("data") String data);

    // 提现页面
    @POST("api/rechargePayment/withdrawalPage")
    Flowable<WithdrawInfoBean> getWithdrawalPage();

    // 查询绑定银行卡
    @POST("api/rechargePayment/queryBankInfo")
    Flowable<QueryBankInfoBean> queryBankInfo();

    // 解绑银行卡
    @POST("api/rechargePayment/unbindBankInfo")
    Flowable<String> unbindBankInfo();

    // 银行列表
    @POST("api/rechargePayment/queryBankList")
    Flowable<List<BankListBean>> queryBankList();

    // 重置交易密码
    @FormUrlEncoded
    @POST("api/authentic/resetFundPassword")
    Flowable<String> resetFundPassword(@Field("data") String data);

    @POST("api/rechargePayment/checkMemberRecharge")
    Flowable<String> checkMemberRecharge();

    @FormUrlEncoded
    @POST("api/rechargePayment/paymentNew")
    Flowable<PaymentBean> createPayment(@Field("data") String data);

    // 微信充值
    @FormUrlEncoded
    @POST("api/rechargePayment/wxPayment")
    Flowable<ChannelPayBean> getWxPayment(@Field("data") String data);

    // 银联快捷充值入口
    @FormUrlEncoded
    @POST("api/rechargePayment/sige")
    Flowable<UnionPayment> getSigeUnionPayment(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/rechargePayment/resend")
    Flowable<UnionPayment> resendUnionPayment(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/rechargePayment/confirmQuickPayment")
    Flowable<String> confirmQuickPayment(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/rechargePayment/updateFund")
    Flowable<String> updateFund(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/rechargePayment/zxbPaymentNew")
    Flowable<ChannelPayBean> getZxbPayment(@Field("data") String data);

    // 登录
    @FormUrlEncoded
    @POST("api/member/lsapi/login")
    Flowable<LoginEntity> login(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/member/lsapi/isregister")
    Flowable<String> isRegister(@Field("data") String data);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/member/lsapi/register")
    Flowable<Object> register(@Field("data") String data);


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("api/member/lsapi/sendSmscode")
    Flowable<String> sendSmsCode(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/member/lsapi/forgot")
    Flowable<String> forgotPassword(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/common/sendSmsByMobile")
    Flowable<String> sendSmsByMobile(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/common/sendSmsByMobile")
    Flowable<String> sendMobileSms(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/takeDelivery/insertAddress")
    Flowable<AddedAddressBean> insertAddress(@Field("data") String data);

    /**
     * 获取提货商品列表
     */
    @FormUrlEncoded
    @POST("api/takeDelivery/queryDelivery")
    Flowable<QueryDeliveryBean> queryDelivery(@Field("data") String data);

    /**
     * 生成提货订单
     */
    @FormUrlEncoded
    @POST("api/takeDelivery/delivery")
    Flowable<TakeDeliveryGoodsBean> requestDelivery(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/takeDelivery/synchronizedDelivery")
    Flowable<SynchronizedBean> synchronizeDelivery(@Field("data") String data);

    /**
     * 确认提货订单
     */
    @FormUrlEncoded
    @POST("api/takeDelivery/confirmCommodity")
    Flowable<String> confirmCommodity(@Field("data") String data);

    /**
     * 掘金社区列表
     */
    @GET("api/article/list")
    Flowable<List<BBSArticleListBean>> getArticleList(@QueryMap Map<String, String> params);

    @GET("api/article/detail")
    Flowable<BBSArticleListBean> getArticleDetail(@QueryMap Map<String, String> params);

    @GET("api/install/add")
    Flowable<String> addInstall(@Query("data") String data);

    /**
     * 获取渠道开关
     */
    @GET("api/switch/channelSwitch")
    Flowable<String> getChannelSwitch(@Query("data") String data);

    @POST("api/novice/info")
    Flowable<StopLossRatioBean> fetchNoviceInfo();

    @GET("api/glodTidings/profitSquareList")
    Flowable<List<ProfitSquareBean>>  getProfitSquareList(@QueryMap Map<String,String> map);

    @FormUrlEncoded
    @POST("api/cashcoupon/usedOrInvalidTakeCoupon")
    Flowable<List<VouchersHistoryListBean>> getUsedOrInvalidTakeCoupons(@Field("data") String data);

    @POST("api/novice/rechargeText")
    Flowable<String> getRechargeText();

    @GET("api/msg/myMsgList")
    Flowable<List<MessageBean130>> getMyMessages(@Query("data") String data);

    //获取闭市时间
    @GET("http://backend.example:8854/trade-price/api/fund/closure")
    Flowable<List<CloseTimeBean>> getFundClosure();

    /**
     * 检查升级
     */
    @GET("api/appversion/check")
    Flowable<UpdateEntity> getVersionInfo(@Query("data") String data);

    //数据上报
    @FormUrlEncoded
    @POST("api/buriedPoint/saveBuriedPoint")
    Flowable<String> saveBuriedPoint(@Field("data") String data);
}
