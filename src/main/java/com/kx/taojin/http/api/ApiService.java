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

import io.reactivex.e_2;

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
    e_2<List<HomeBannerBean>> getBannerList(@Query("data")String data);

    // 图片上传
    @Multipart
    @POST("api/member/uploadImg")
    e_2<String> uploadImage(@Part List<MultipartBody.Part> list);

    @GET("api/popup/list")
    e_2<List<BusinessBanner>> getPopupList(@Query("data")String data);

    @GET("api/product/lsapi/list")
    e_2<List<ProductDetailBean>> getProductDetailList(@Query("data")String data);

    @FormUrlEncoded
    @POST("api/product/rotationInfo")
    e_2<List<String>> getRotationInfo(@Field("timeStamp") String timeStamp);

    @FormUrlEncoded
    @POST("api/transcation/lsapi/limit")
    e_2<PurchaseBean> getLimit(@Field("data") String data);

    // 成交记录
    @GET("api/fund/lsapi/orderBill")
    e_2<PageData<DealCloseWareHouseEntity>> getOrderBill(@Query("data")String data);

    // 商品列表
    @GET("api/product/lsapi/list")
    e_2<List<DetailsListBean>> getDetailsList(@Query("data")String data);

    // 查询价格是否处于最高和最低
    @FormUrlEncoded
    @POST("api/area/highLow")
    e_2<HighLowBean> getHighLow(@Field("data") String data);

    // 闪电下单
    @FormUrlEncoded
    @POST("api/transcation/lsapi/order")
    e_2<PurchaseBean> lightningPlaceOrder(@Field("data") String data);

    // 限价下单
    @FormUrlEncoded
    @POST("api/transcation/lsapi/suspend")
    e_2<String> suspendOrder(@Field("data") String data);

    // 限价历史
    @FormUrlEncoded
    @POST("api/transcation/lsapi/suspendHistory")
    e_2<List<PendingOrderInBean>> getSuspendHistory(@Field("data") String data);

    // 挂单中
    @POST("api/transcation/lsapi/suspendList")
    e_2<List<PendingOrderInBean>> getSuspendList();

    // 撤销限价单
    @FormUrlEncoded
    @POST("api/transcation/lsapi/revoke")
    e_2<String> revokeOrder(@Field("data") String data);

    // 设置止赢止损
    @FormUrlEncoded
    @POST("api/transcation/lsapi/lossProfit")
    e_2<String> setLossProfit(@Field("data") String data);

    // 止赢止损比
    @FormUrlEncoded
    @POST("api/novice/info")
    e_2<StopLossRatioBean> getNoviceInfo(@Field("data")String data);

    // 查询全部持仓
    @GET("api/fund/lsapi/orderList")
    e_2<List<HaveOderBean>> getOrderList();

    // 持仓详情
    @FormUrlEncoded
    @POST("api/fund/orderDetail")
    e_2<OrderDetailBean> getOrderDetail(@Field("data")String data);

    @FormUrlEncoded
    @POST("api/transcation/lsapi/orderRemove")
    e_2<DealCloseWareHouseNewEntity> removeOrder(@Field("data")String data );

    // 批量删除详情
    @FormUrlEncoded
    @POST("api/transcation/lsapi/batchRemove")
    e_2<List<String>> batchRemoveOrders(@Field("data") String data);

    @POST("api/cashcoupon/unUsedTakeCoupon")
    e_2<UserBalanceBean> getUnusedTakeCoupons();

    // 历史详情列表
    @FormUrlEncoded
    @POST("api/cashcoupon/getHasUsedOrInvalidCoupon")
    e_2<List<VouchersHistoryListBean>> getUsedOrInvalidCouponHistory(@Field("data") String data);

    // 验证是否可以用券
    @FormUrlEncoded
    @POST("api/fund/lsapi/checkCoupon")
    e_2<DoingsCouponBean> checkCoupon(@Field("data") String data);

    @POST("api/cashcoupon/orderUsedCoupon")
    e_2<UserBalanceBean> orderUsedCoupon();

    @POST("api/cashcoupon/getNotUsedCoupon")
    e_2<UserBalanceBean> getUnusedCoupon();


    @FormUrlEncoded
    @POST("api/textMarket/rest")
    e_2<Map<String, String>> getTextMarket(@Field("data")String data);

    @FormUrlEncoded
    @POST("http://backend.example:8854/trade-price/market/restStatus")
    e_2<String> getMarketStatus(@Field("data")String data);

    @FormUrlEncoded
    @POST("api/quotesAdsense/show")
    e_2<AdvertisementBean> getAdvertisement(@Field("data")String data);

    // KLine 广告弹框
    @POST("api/kline/list")
    e_2<KLineActivityDialogData> getKlineList();

    @FormUrlEncoded
    @POST("api/quotesAdsense/show")
    e_2<GradeShowBean> getGradeShow(@Field("data")String data);

    @FormUrlEncoded
    @POST("api/member/lsapi/updateUserInfo")
    e_2<String> updateUserInfo(@Field("data") String data);

    @GET("http://backend.example:8854/trade-price/api/fund/lsapi/timeline")
    e_2<List<OtherKlineBean>> getTimeline( @QueryMap Map<String, String> params);

    // 实名认证
    @POST("api/authentic/findAuthMember")
    e_2<CertifiedInfoBean> findAuthMember();

    // 实名认证2 提交
    @FormUrlEncoded
    @POST("api/authentic/addAuthMember")
    e_2<CertifiedInfoBean> addAuthMember(@Field("data") String data);

    // 充提记录
    @POST("api/rechargePayment/queryCashAndRecharge")
    e_2<CashFlowBean> getCashFlow(@Query("data") String data);

    // 资金流水
    @POST("api/rechargePayment/queryCashAndRecharge")
    e_2<MyCapitalFlowBean> getCapitalFlow(@Query("data") String data);

    // 充值渠道
    @FormUrlEncoded
    @POST("api/rechargePayment/rechargeChannelNew")
    e_2<RechargeChannelBean> getRechargeChannels(@Field("data") String data);

    // 可提余额
    @POST("api/rechargePayment/withdrawal")
    e_2<WithdrawInfoBean> getWithdrawal();

    // 提现
    @FormUrlEncoded
    @POST("api/rechargePayment/Cashwithdraw")
    e_2<WithdrawBackBean> cashWithdraw(@Field("data") String data);

    // 提现页面
    @POST("api/rechargePayment/withdrawalPage")
    e_2<WithdrawInfoBean> getWithdrawalPage();

    // 查询绑定银行卡
    @POST("api/rechargePayment/queryBankInfo")
    e_2<QueryBankInfoBean> queryBankInfo();

    // 解绑银行卡
    @POST("api/rechargePayment/unbindBankInfo")
    e_2<String> unbindBankInfo();

    // 银行列表
    @POST("api/rechargePayment/queryBankList")
    e_2<List<BankListBean>> queryBankList();

    // 重置交易密码
    @FormUrlEncoded
    @POST("api/authentic/resetFundPassword")
    e_2<String> resetFundPassword(@Field("data") String data);

    @POST("api/rechargePayment/checkMemberRecharge")
    e_2<String> checkMemberRecharge();

    @FormUrlEncoded
    @POST("api/rechargePayment/paymentNew")
    e_2<PaymentBean> createPayment(@Field("data") String data);

    // 微信充值
    @FormUrlEncoded
    @POST("api/rechargePayment/wxPayment")
    e_2<ChannelPayBean> getWxPayment(@Field("data") String data);

    // 银联快捷充值入口
    @FormUrlEncoded
    @POST("api/rechargePayment/sige")
    e_2<UnionPayment> getSigeUnionPayment(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/rechargePayment/resend")
    e_2<UnionPayment> resendUnionPayment(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/rechargePayment/confirmQuickPayment")
    e_2<String> confirmQuickPayment(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/rechargePayment/updateFund")
    e_2<String> updateFund(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/rechargePayment/zxbPaymentNew")
    e_2<ChannelPayBean> getZxbPayment(@Field("data") String data);

    // 登录
    @FormUrlEncoded
    @POST("api/member/lsapi/login")
    e_2<LoginEntity> login(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/member/lsapi/isregister")
    e_2<String> isRegister(@Field("data") String data);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/member/lsapi/register")
    e_2<Object> register(@Field("data") String data);


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("api/member/lsapi/sendSmscode")
    e_2<String> sendSmsCode(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/member/lsapi/forgot")
    e_2<String> forgotPassword(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/common/sendSmsByMobile")
    e_2<String> sendSmsByMobile(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/common/sendSmsByMobile")
    e_2<String> sendMobileSms(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/takeDelivery/insertAddress")
    e_2<AddedAddressBean> insertAddress(@Field("data") String data);

    /**
     * 获取提货商品列表
     */
    @FormUrlEncoded
    @POST("api/takeDelivery/queryDelivery")
    e_2<QueryDeliveryBean> queryDelivery(@Field("data") String data);

    /**
     * 生成提货订单
     */
    @FormUrlEncoded
    @POST("api/takeDelivery/delivery")
    e_2<TakeDeliveryGoodsBean> requestDelivery(@Field("data") String data);

    @FormUrlEncoded
    @POST("api/takeDelivery/synchronizedDelivery")
    e_2<SynchronizedBean> synchronizeDelivery(@Field("data") String data);

    /**
     * 确认提货订单
     */
    @FormUrlEncoded
    @POST("api/takeDelivery/confirmCommodity")
    e_2<String> confirmCommodity(@Field("data") String data);

    /**
     * 掘金社区列表
     */
    @GET("api/article/list")
    e_2<List<BBSArticleListBean>> getArticleList(@QueryMap Map<String, String> params);

    @GET("api/article/detail")
    e_2<BBSArticleListBean> getArticleDetail(@QueryMap Map<String, String> params);

    @GET("api/install/add")
    e_2<String> addInstall(@Query("data") String data);

    /**
     * 获取渠道开关
     */
    @GET("api/switch/channelSwitch")
    e_2<String> getChannelSwitch(@Query("data") String data);

    @POST("api/novice/info")
    e_2<StopLossRatioBean> fetchNoviceInfo();

    @GET("api/glodTidings/profitSquareList")
    e_2<List<ProfitSquareBean>>  getProfitSquareList(@QueryMap Map<String,String> map);

    @FormUrlEncoded
    @POST("api/cashcoupon/usedOrInvalidTakeCoupon")
    e_2<List<VouchersHistoryListBean>> getUsedOrInvalidTakeCoupons(@Field("data") String data);

    @POST("api/novice/rechargeText")
    e_2<String> getRechargeText();

    @GET("api/msg/myMsgList")
    e_2<List<MessageBean130>> getMyMessages(@Query("data") String data);

    //获取闭市时间
    @GET("http://backend.example:8854/trade-price/api/fund/closure")
    e_2<List<CloseTimeBean>> getFundClosure();

    /**
     * 检查升级
     */
    @GET("api/appversion/check")
    e_2<UpdateEntity> getVersionInfo(@Query("data") String data);

    //数据上报
    @FormUrlEncoded
    @POST("api/buriedPoint/saveBuriedPoint")
    e_2<String> saveBuriedPoint(@Field("data") String data);
}
