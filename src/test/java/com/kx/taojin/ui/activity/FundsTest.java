/*
 * Robolectric tests of recharge, withdrawal, real-name and bank-card binding, delivery and the
 * fund records, each run against a fresh TradeServer. setUp registers and logs in MOBILE through
 * ApiService, reading every SMS code back from server.smsCode, and stores the token and member in
 * UserSession; tearDown clears the session and stops the server. Tests mix direct API calls, where
 * value reads a success result and failure a refusal's message, with screen steps through the
 * helpers. click advances the main looper one second before each tap, waitFor polls a condition
 * while idling the looper for up to 10 s of wall time, and toast reads the latest toast's text.
 */
package com.kx.taojin.ui.activity;

import static com.kx.taojin.Backend.encrypt;
import static com.kx.taojin.Backend.failure;
import static com.kx.taojin.Backend.value;
import com.kx.taojin.TapGuards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kx.taojin.R;
import com.kx.taojin.entity.CertifiedInfoBean;
import com.kx.taojin.entity.LoginEntity;
import com.kx.taojin.entity.UnionPayment;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.api.ApiService;
import com.kx.taojin.ui.usercenter.ProfitLossActivity;
import com.kx.taojin.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.TradeServer;

/** Recharge, withdraw, real name and bank card, and the fund records, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FundsTest {

    @Before
    public void resetTapGuards() throws Exception {
        TapGuards.reset();
    }

    /**
     * The logged-in member's number; SMS codes for login, fund password and withdrawal go here.
     */
    private static final String MOBILE = "13800138000";
    /**
     * The bank card's own phone, kept apart from MOBILE so the codes sent for card binding and
     * payments never overwrite the member's codes.
     */
    private static final String CARD_PHONE = "13900139000";
    /**
     * The card number; its last four digits, 3445, are what the masked displays must end with.
     */
    private static final String CARD = "6222020200112233445";
    /**
     * The identity number sent with the real-name binding, both from the screen and from bindCard.
     */
    private static final String ID = "11010519491231002X";

    private TradeServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = TradeServer.start();
        api = RetrofitClient.getInstance().getApiService();
        // A code must be sent first, because register reads it back through
        // server.smsCode(MOBILE).
        value(api.sendSmsCode(encrypt("{'mobile':'" + MOBILE + "','type':'1'}")));
        value(api.register(encrypt("{'userid':'" + MOBILE + "','smsCode':'" + server.smsCode(MOBILE)
                + "','password':'secret-1'}")));
        LoginEntity login = value(api.login(encrypt("{'userid':'" + MOBILE + "','password':'secret-1'}")));
        // The token and member info are stored so the activities built later run as this logged-in
        // member.
        UserSession.UserInfoHolder.setSecondaryToken(login.token);
        UserSession.UserInfoHolder.saveUserInfo(login.memberVo);
    }

    @After
    public void tearDown() {
        UserSession.UserInfoHolder.clearUserInfo();
        server.stop();
    }

    @Test
    public void realNameBindingThenTheSuccessScreen() {
        CertifiedActivity certified = Robolectric.buildActivity(CertifiedActivity.class).setup().get();
        click(certified, R.id.tv_supporting_banks);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The supporting-banks dialog is expected to list ten banks.
        assertEquals(10, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).getAdapter().getCount());
        type(certified, R.id.edit_name, "张三");
        type(certified, R.id.edit_card, ID);
        type(certified, R.id.txt_phonenum, CARD_PHONE);
        // Focus moves onto the card field and then away again after the number is set, as a user
        // leaving the field would; aCardTypedLastStillBinds covers the case where focus stays on
        // it.
        EditText card = certified.findViewById(R.id.edit_bankcode);
        card.requestFocus();
        card.setText(CARD);
        certified.findViewById(R.id.edit_name).requestFocus();
        click(certified, R.id.txt_send_code);
        // The code request is answered asynchronously, so the code is read only after the server
        // has recorded one for CARD_PHONE.
        waitFor(() -> server.smsCode(CARD_PHONE) != null);
        type(certified, R.id.edit_code, server.smsCode(CARD_PHONE));
        click(certified, R.id.txt_complete);
        waitFor(certified::isFinishing);
        assertEquals("绑定成功", toast());

        CertifiedInfoBean info = value(api.findAuthMember());
        // After a binding, the server's auth record is expected to report verStatus "0"; that
        // record is passed to the success screen.
        assertEquals("0", info.getVerStatus());
        Intent intent = new Intent().putExtra("to_certified_success_activity", info);
        Activity success = Robolectric.buildActivity(CertifiedSuccessActivity.class, intent).setup().get();
        assertEquals("张三", text(success, R.id.txt_name));
        String masked = text(success, R.id.txt_bankcard_num);
        // The displayed card number must end with 3445 and must not contain the full number; the
        // masked text doubles as the failure message.
        assertTrue(masked, masked.endsWith("3445") && !masked.contains(CARD));
    }

    /** The card typed last, its field still focused when complete is tapped. */
    @Test
    public void aCardTypedLastStillBinds() {
        CertifiedActivity certified = Robolectric.buildActivity(CertifiedActivity.class).setup().get();
        type(certified, R.id.edit_name, "张三");
        type(certified, R.id.edit_card, ID);
        type(certified, R.id.txt_phonenum, CARD_PHONE);
        click(certified, R.id.txt_send_code);
        waitFor(() -> server.smsCode(CARD_PHONE) != null);
        type(certified, R.id.edit_code, server.smsCode(CARD_PHONE));
        EditText card = certified.findViewById(R.id.edit_bankcode);
        card.requestFocus();
        card.setText(CARD);
        click(certified, R.id.txt_complete);
        waitFor(certified::isFinishing);
        assertEquals("绑定成功", toast());
    }

    @Test
    public void rechargeRaisesTheBalanceAndShowsInTheCashFlow() {
        bindCard();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The default recharge amount of 100 arrives from the server, so the tap waits until it is
        // shown.
        waitFor(() -> "100".equals(text(recharge, R.id.tv_recharge_money)));
        click(recharge, R.id.to_recharge_btn);
        Intent next = waitForStart(recharge);
        assertEquals(UnionPaymentActivity.class.getName(), next.getComponent().getClassName());

        UnionPaymentActivity pay = Robolectric.buildActivity(UnionPaymentActivity.class, next).setup().get();
        click(pay, R.id.tv_get_verification_code);
        // The pay order's number comes with the code (the card's phone has had one before).
        waitFor(() -> {
            // orderNum is private, so it is read by reflection; it stays null until the answer to
            // the code request sets it.
            Field orderNum = UnionPaymentActivity.class.getDeclaredField("orderNum");
            orderNum.setAccessible(true);
            return orderNum.get(pay) != null;
        });
        type(pay, R.id.et_verification_code, server.smsCode(CARD_PHONE));
        click(pay, R.id.id_determine_recharge);
        waitForStart(pay);

        // Balance after the 100 recharge is exactly 100.0, since a new member starts at zero.
        assertEquals(100.0, value(api.getUnusedCoupon()).balance.balance, 0);
        Activity records = Robolectric.buildActivity(ProfitLossActivity.class).setup().get();
        // The records screen must show "100" in some text view that is actually shown.
        waitFor(() -> shows(records.getWindow().getDecorView(), "100"));
    }

    /** The hours line under the title is broken to its width, even one narrower than a character. */
    @Test(timeout = 30000)
    public void thePaymentTitleIsWrappedEvenWhenNarrowerThanACharacter() {
        // Only the amount extra is given, which is enough for the title to be built.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnionPaymentActivity.class).putExtra("RechargeMoney", "100");
        ActivityController<UnionPaymentActivity> pay = Robolectric.buildActivity(UnionPaymentActivity.class, intent).create();
        TextView title = pay.get().findViewById(R.id.tv_tl_title);
        // The width is zeroed after create but before start, resume and the first layout, so the
        // title is laid out narrower than any single character.
        title.getLayoutParams().width = 0;
        pay.start().resume().visible();
        // Runs the layout work posted while the activity became visible, before the title text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // At zero width each character must end up on its own line, so the title starts 充,
        // newline, 值, newline and so on.
        assertTrue(title.getText().toString().startsWith("充\n值\n时\n间"));
    }

    @Test
    public void rechargeTakesADecimalAmountAndAsksBeforeLeaving() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // A decimal amount such as 100.5 must enable the recharge button.
        type(recharge, R.id.et_money, "100.5");
        assertTrue(recharge.findViewById(R.id.to_recharge_btn).isEnabled());
        // A full back press, down then up; with an amount typed the screen must not finish.
        recharge.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        recharge.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void withdrawRefusesAWrongFundPasswordAndTakesTheRightOne() {
        bindCard();
        // Tops up 300 through quick payment directly, so the withdrawal screen has funds to show.
        UnionPayment order = value(api.getSigeUnionPayment(encrypt("{'amount':'300','bankAccount':'" + CARD + "'}")));
        value(api.confirmQuickPayment(encrypt("{'orderNum':'" + order.getOrderNum() + "','verifyCode':'"
                + server.smsCode(CARD_PHONE) + "'}")));
        // A type 3 code to MOBILE is what resetFundPassword consumes to set fund-123.
        value(api.sendSmsByMobile(encrypt("{'mobile':'" + MOBILE + "','type':'3'}")));
        value(api.resetFundPassword(encrypt("{'fundPassword':'fund-123','smsCode':'" + server.smsCode(MOBILE) + "'}")));

        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The available amount is shown as "300.0", the 300 top-up formatted as a double.
        waitFor(() -> "300.0".equals(text(withdraw, R.id.tv_available_amount)));
        assertTrue(text(withdraw, R.id.txt_bankcard_num).endsWith("3445"));
        type(withdraw, R.id.et_money, "120");
        type(withdraw, R.id.et_pwd, "wrong-1");
        // The verification-code tap must report 验证码已发送 before the code is typed.
        click(withdraw, R.id.test_sendVoice);
        waitFor(() -> "验证码已发送".equals(toast()));
        type(withdraw, R.id.et_verify, server.smsCode(MOBILE));
        click(withdraw, R.id.to_recharge_btn);
        // A wrong fund password is refused with 资金密码错误 and the screen stays open for a retry.
        waitFor(() -> "资金密码错误".equals(toast()));

        type(withdraw, R.id.et_pwd, "fund-123");
        click(withdraw, R.id.to_recharge_btn);
        waitFor(withdraw::isFinishing);
        // 300 less the 120 withdrawn leaves 180.0.
        assertEquals(180.0, value(api.getUnusedCoupon()).balance.balance, 0);
        // The newest withdrawal entry (status W) in the cash flow carries the 120.
        assertEquals(120.0, value(api.getCashFlow(encrypt("{'pageNum':1,'status':'W','pageSize':10}"))).getList().get(0).getAmount(), 0);
    }

    @Test
    public void deliverySubmittedListedInTheOrderCenterThenConfirmedReceived() {
        bindCard();
        // 9000 is topped up so the delivery payment for two units can be covered.
        UnionPayment order = value(api.getSigeUnionPayment(encrypt("{'amount':'9000','bankAccount':'" + CARD + "'}")));
        value(api.confirmQuickPayment(encrypt("{'orderNum':'" + order.getOrderNum() + "','verifyCode':'"
                + server.smsCode(CARD_PHONE) + "'}")));
        // An address is saved first, so the delivery form opens prefilled instead of sending the
        // user to the address form.
        value(api.insertAddress(encrypt("{'receivingName':'张三','receivingMobile':'" + CARD_PHONE
                + "','region':'浙江省杭州市西湖区','receivingAddress':'文三路1号','city':'杭州市'}")));

        // Delivery of two units of XAGUSD with isRelieve false; product_id and productId are
        // separate extras.
        Intent intent = new Intent().putExtra("product_id", "A1").putExtra("productId", "XAGUSD")
                .putExtra("productName", "白银").putExtra("quantity", 2).putExtra("isRelieve", false);
        Activity take = Robolectric.buildActivity(TakeDeliveryGoodsActivity.class, intent).setup().get();
        // The tail amount comes from the server; the form is ready once it starts with ¥.
        waitFor(() -> text(take, R.id.tv_tail_money).startsWith("¥"));
        assertEquals("张三", text(take, R.id.et_name));
        click(take, R.id.ll_immediate_payment);
        // Paying opens a popup window; the wait holds until its content with txt_content exists,
        // and performClick returns true only when a listener is set.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_content) != null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txt_content).performClick());
        Intent center = waitForStart(take);
        // The charge must be over two units at 3000: 9000 - 6000 = 3000, so the balance has to end
        // below 3000.
        assertTrue(value(api.getUnusedCoupon()).balance.balance < 9000 - 2 * 3000);

        OderCenterActivity orders = Robolectric.buildActivity(OderCenterActivity.class, center).setup().get();
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> shows(orders.getWindow().getDecorView(), "待收货")
                && find(orders.getWindow().getDecorView(), Button.class) != null);
        // The first shown Button in layout order is taken as the confirm-receipt button.
        Button confirm = find(orders.getWindow().getDecorView(), Button.class);
        // Flushes pending main-looper work so the list is settled before the tap.
        idle();
        assertTrue(confirm.performClick());
        waitFor(() -> "恭喜您，提货成功".equals(toast()));
        // After confirmation, the first entry of the delivery query with status '2' reports status
        // "12".
        assertEquals("12", value(api.queryDelivery(encrypt("{'pageNum':1,'pageSize':'10','status':'2'}"))).getList().get(0).getStatus());
    }

    @Test
    public void fundRulesRefuseWithdrawalsWithoutCardOrCoverAndPaymentsTwice() {
        value(api.sendSmsByMobile(encrypt("{'mobile':'" + MOBILE + "','type':'3'}")));
        value(api.resetFundPassword(encrypt("{'fundPassword':'fund-123','smsCode':'" + server.smsCode(MOBILE) + "'}")));
        // Withdrawal template for 200 with fund-123; %s takes the SMS code.
        String withdraw = "{'amount':'200','fundPassword':'fund-123','smsCode':'%s'}";
        // Without a bound card the withdrawal is refused with 请先实名认证, even before the placeholder
        // code is checked.
        assertEquals("请先实名认证", failure(api.cashWithdraw(encrypt(String.format(withdraw, "000000")))));

        bindCard();
        UnionPayment order = value(api.getSigeUnionPayment(encrypt("{'amount':'100','bankAccount':'" + CARD + "'}")));
        // A wrong code is refused, and the correct one works only once: the repeat is refused with
        // 订单已支付.
        assertEquals("验证码错误", failure(api.confirmQuickPayment(encrypt("{'orderNum':'" + order.getOrderNum() + "','verifyCode':'x'}"))));
        String confirm = "{'orderNum':'" + order.getOrderNum() + "','verifyCode':'" + server.smsCode(CARD_PHONE) + "'}";
        value(api.confirmQuickPayment(encrypt(confirm)));
        assertEquals("订单已支付", failure(api.confirmQuickPayment(encrypt(confirm))));

        value(api.sendSmsByMobile(encrypt("{'mobile':'" + MOBILE + "','type':'3'}")));
        // The 100 paid in cannot cover 200, so 余额不足 is expected.
        assertEquals("余额不足", failure(api.cashWithdraw(encrypt(String.format(withdraw, server.smsCode(MOBILE))))));
        // The refusal left the SMS code unspent; the bound card's bank is known by its number.
        value(api.cashWithdraw(encrypt(String.format(withdraw.replace("200", "60"), server.smsCode(MOBILE)))));
        // 100 topped up less 60 withdrawn leaves 40.0.
        assertEquals(40.0, value(api.getUnusedCoupon()).balance.balance, 0);
        assertEquals("中国工商银行", value(api.queryBankInfo()).getBank());
    }

    @Test
    public void deliveryWithoutAnAddressOpensTheAddressForm() {
        // No address has been saved in this test, so the delivery screen must start
        // AddedAddressActivity.
        Intent intent = new Intent().putExtra("product_id", "A1").putExtra("productId", "XAGUSD").putExtra("quantity", 1);
        Activity take = Robolectric.buildActivity(TakeDeliveryGoodsActivity.class, intent).setup().get();
        assertEquals(AddedAddressActivity.class.getName(), waitForStart(take).getComponent().getClassName());
    }

    /** Binds the test's bank card through the same endpoints CertifiedActivity calls. */
    private void bindCard() {
        // A type 2 code to CARD_PHONE is sent first; addAuthMember then reads it back from the
        // server.
        value(api.sendSmsCode(encrypt("{'mobile':'" + CARD_PHONE + "','type':'2'}")));
        value(api.addAuthMember(encrypt("{'fullname':'张三','idCard':'" + ID + "','bankCard':'" + CARD
                + "','mobile':'" + CARD_PHONE + "','smsCode':'" + server.smsCode(CARD_PHONE) + "'}")));
    }

    /** The text of the app's latest toast (ToastHelper shows its own view). */
    private static String toast() {
        // Null when no toast has been shown; otherwise the text of the toast_text view inside the
        // toast's own layout.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Whether a shown text view under the view holds the text. */
    private static boolean shows(View view, String text) {
        // Depth-first search; isShown is false if the view or any ancestor is hidden, so text on a
        // hidden tab page is not counted.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The first shown view of the class under the view. */
    private static <V extends View> V find(View view, Class<V> type) {
        // Parent first, then children in order, so the match returned is the first shown one in
        // layout order, or null if there is none.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view a second after the last action, as a user would (the screens drop faster taps). */
    private static void click(Activity activity, int id) {
        // Moving the main looper's clock one second runs everything due in that time, so each tap
        // lands past the screens' fast-tap window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, so a tap on an unwired
        // view fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    private static Intent waitForStart(Activity activity) {
        // The lambda cannot assign a local, so a one-element array holds the intent; the intent is
        // taken off the shadow as the condition is checked, so it is caught only once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive on OkHttp threads). */
    private static void waitFor(Callable<Boolean> condition) {
        // The deadline is 10 s of wall time. The timeout's AssertionError is not an Exception, so
        // it passes through the catch unchanged, while failures such as an interrupted sleep or a
        // failed reflection lookup are wrapped in a new AssertionError.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out; last toast: " + toast(), System.currentTimeMillis() < end);
                idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

}
