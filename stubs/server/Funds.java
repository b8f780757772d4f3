package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the trading-server stand-in: real name and bank card, recharges, withdrawals, the
 * capital flow, delivery addresses and delivery orders. The pay channels are outside services;
 * here the stand-in plays them: a quick-pay order sends an SMS code to the card's phone and
 * confirming it credits the balance, and an Alipay/WeChat order answers with a pay page on this
 * server whose visit confirms it. A withdrawal needs the real name, a bank card, the fund
 * password and an SMS code; it leaves the balance at once and stays in process (the bank's
 * transfer is outside).
 */
class Funds {

    static final List<String> BANKS = Arrays.asList("中国工商银行", "中国农业银行", "中国银行", "中国建设银行",
            "交通银行", "招商银行", "中国邮政储蓄银行", "兴业银行", "中信银行", "浦发银行");
    static final int[] AMOUNTS = {100, 500, 1000, 3000, 5000};

    /** Real-name and bank-card data of an account. */
    static class Identity {
        String fullname;
        String idCard;
        String bankCard;
        String mobile;
        String verStatus;
    }

    /** A recharge or a withdrawal, as the capital flow lists it. */
    static class Entry {
        final String orderNum = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        final Accounts.Account account;
        final boolean recharge;
        final double amount;
        final int channelId;
        final String createTime = now();
        String bankAccount;
        String updateTime;
        String paid;

        Entry(Accounts.Account account, boolean recharge, double amount, int channelId) {
            this.account = account;
            this.recharge = recharge;
            this.amount = amount;
            this.channelId = channelId;
        }
    }

    /** A delivery order of goods: status 0 to pay, 1 to receive, 2 done, 3 failed. */
    static class Delivery {
        final String deliveryOrderNum = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        final Accounts.Account account;
        String productName;
        String productPic;
        double productPrice;
        double actualAmount;
        int number;
        String status = "1";

        Delivery(Accounts.Account account) {
            this.account = account;
        }
    }

    private final Accounts accounts;
    private final Map<Accounts.Account, Identity> identities = new HashMap<>();
    private final List<Entry> entries = new ArrayList<>();
    private final Map<Accounts.Account, List<Map<String, Object>>> addresses = new HashMap<>();
    private final List<Delivery> deliveries = new ArrayList<>();

    Funds(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(TradeServer server) {
        String api = TradeServer.API + "api/";
        server.route(api + "authentic/findAuthMember", call -> identity(call.account()));
        server.route(api + "authentic/addAuthMember", call -> bind(call));
        server.route(api + "rechargePayment/queryBankList", call -> {
            List<Map<String, Object>> banks = new ArrayList<>();
            for (String bank : BANKS) banks.add(Collections.<String, Object>singletonMap("bankName", bank));
            return banks;
        });
        server.route(api + "rechargePayment/queryBankInfo", call -> {
            Identity identity = card(call.account());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("bank", "银行卡");
            info.put("bankAccount", identity.bankCard);
            info.put("phone", identity.mobile);
            info.put("name", identity.fullname);
            info.put("certNo", identity.idCard);
            return info;
        });
        server.route(api + "rechargePayment/unbindBankInfo", call -> {
            Identity identity = card(call.account());
            synchronized (this) {
                identity.bankCard = null;
                identity.verStatus = null;
            }
            return "success";
        });
        server.route(api + "rechargePayment/withdrawal", call -> withdrawInfo(call.account()));
        server.route(api + "rechargePayment/withdrawalPage", call -> withdrawInfo(call.account()));
        server.route(api + "rechargePayment/Cashwithdraw", call -> withdraw(call));
        server.route(api + "rechargePayment/queryCashAndRecharge", call -> flow(call));
        server.route(api + "rechargePayment/paymentNew", call -> {
            call.account();
            List<Map<String, Object>> amounts = new ArrayList<>();
            for (int amount : AMOUNTS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("activityAmount", amount);
                item.put("couponCash", "");
                amounts.add(item);
            }
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("activityList", amounts);
            payment.put("paymentType", new ArrayList<>());
            return payment;
        });
        server.route(api + "rechargePayment/rechargeChannelNew", call -> {
            amount(call.require("amount"));
            List<Map<String, Object>> types = new ArrayList<>();
            for (String type : new String[]{"signYL", "alipayJl", "wechatYsb"}) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("paymentType", type);
                item.put("recommendLabel", types.isEmpty() ? "1" : "0");
                item.put("startTime", "");
                item.put("remark", "");
                types.add(item);
            }
            Map<String, Object> channels = new LinkedHashMap<>();
            channels.put("payCode", "standin");
            channels.put("paymentType", types);
            return channels;
        });
        server.route(api + "rechargePayment/zxbPaymentNew", call -> payPage(call, 1));
        server.route(api + "rechargePayment/wxPayment", call -> payPage(call, 3));
        server.route(TradeServer.API + "pay", call -> {
            Entry entry = pending(call.require("orderNum"));
            confirm(entry);
            return "success";
        });
        server.route(api + "rechargePayment/sige", call -> {
            Accounts.Account account = call.account();
            Identity identity = card(account);
            if (!identity.bankCard.equals(call.require("bankAccount"))) throw new TradeServer.Fail("银行卡信息有误");
            Entry entry = new Entry(account, true, amount(call.require("amount")), 4);
            entry.bankAccount = identity.bankCard;
            accounts.send(identity.mobile, "2");
            synchronized (this) {
                entries.add(entry);
            }
            return Collections.singletonMap("orderNum", entry.orderNum);
        });
        server.route(api + "rechargePayment/resend", call -> {
            Entry entry = pending(call.require("orderNum"));
            accounts.send(card(entry.account).mobile, "2");
            return Collections.singletonMap("orderNum", entry.orderNum);
        });
        server.route(api + "rechargePayment/confirmQuickPayment", call -> {
            Entry entry = pending(call.require("orderNum"));
            if (entry.account != call.account()) throw new TradeServer.Fail("订单不存在");
            accounts.use(card(entry.account).mobile, call.require("verifyCode"));
            confirm(entry);
            return "success";
        });
    }

    private synchronized Map<String, Object> identity(Accounts.Account account) {
        Identity identity = identities.get(account);
        Map<String, Object> info = new LinkedHashMap<>();
        if (identity == null) return info;
        info.put("fullname", identity.fullname);
        info.put("idCard", identity.idCard);
        info.put("bankCard", identity.bankCard);
        info.put("mobile", identity.mobile);
        info.put("verStatus", identity.verStatus);
        return info;
    }

    /** Binds a bank card to the real name; the name and id number stay once given. */
    private Object bind(TradeServer.Call call) {
        Accounts.Account account = call.account();
        String fullname = call.require("fullname");
        String idCard = call.require("idCard").toUpperCase();
        String bankCard = call.require("bankCard");
        String mobile = call.require("mobile");
        if (!idCard.matches("\\d{17}[\\dX]")) throw new TradeServer.Fail("身份证号码有误");
        if (!bankCard.matches("\\d{16,20}")) throw new TradeServer.Fail("暂不支持该银行卡");
        synchronized (this) {
            Identity identity = identities.get(account);
            if (identity != null && !(identity.fullname.equals(fullname) && identity.idCard.equals(idCard))) {
                throw new TradeServer.Fail("与已认证的实名信息不一致");
            }
            accounts.use(mobile, call.require("smsCode"));
            if (identity == null) identities.put(account, identity = new Identity());
            identity.fullname = fullname;
            identity.idCard = idCard;
            identity.bankCard = bankCard;
            identity.mobile = mobile;
            identity.verStatus = "0";
        }
        return identity(account);
    }

    private synchronized Identity card(Accounts.Account account) {
        Identity identity = identities.get(account);
        if (identity == null || identity.bankCard == null) throw new TradeServer.Fail("请先实名认证");
        return identity;
    }

    private synchronized Map<String, Object> withdrawInfo(Accounts.Account account) {
        Map<String, Object> info = identity(account);
        info.put("balance", account.balance);
        info.put("canWithdrawBalance", account.balance);
        info.put("isAuth", "0".equals(info.get("verStatus")));
        info.put("mobile", account.mobile);
        return info;
    }

    private Object withdraw(TradeServer.Call call) {
        Accounts.Account account = call.account();
        double amount = amount(call.require("amount"));
        Identity identity = card(account);
        if (account.fundPassword.isEmpty()) throw new TradeServer.Fail("请先设置资金密码");
        if (!account.fundPassword.equals(call.require("fundPassword"))) throw new TradeServer.Fail("资金密码错误");
        accounts.use(account.mobile, call.require("smsCode"));
        accounts.move(account, -amount);
        Entry entry = new Entry(account, false, amount, 0);
        entry.bankAccount = identity.bankCard;
        synchronized (this) {
            entries.add(entry);
        }
        return new HashMap<>();
    }

    /** Status R lists the account's finished recharges, W its withdrawals; newest first, by page. */
    private synchronized Object flow(TradeServer.Call call) {
        Accounts.Account account = call.account();
        boolean recharge = "R".equals(call.require("status"));
        int page = Math.max(1, Integer.parseInt(call.get("pageNum") == null ? "1" : call.get("pageNum")));
        int size = Math.max(1, Integer.parseInt(call.get("pageSize") == null ? "10" : call.get("pageSize")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry entry = entries.get(i);
            if (entry.account != account || entry.recharge != recharge || recharge && entry.paid == null) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("amount", entry.amount);
            item.put("createTime", entry.createTime);
            if (recharge) {
                item.put("channelId", entry.channelId);
                item.put("paid", Integer.parseInt(entry.paid));
            } else {
                item.put("updateTime", entry.updateTime);
                item.put("paid", entry.paid);
                item.put("bankAccount", entry.bankAccount);
            }
            list.add(item);
        }
        int from = Math.min(list.size(), (page - 1) * size);
        return Collections.singletonMap("list", new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
    }

    /** An Alipay (1) or WeChat (3) order, answered with the stand-in's pay page for it. */
    private Object payPage(TradeServer.Call call, int channelId) {
        Entry entry = new Entry(call.account(), true, amount(call.require("amount")), channelId);
        synchronized (this) {
            entries.add(entry);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("url", "http://" + System.getProperty("server.address") + TradeServer.API + "pay?orderNum=" + entry.orderNum);
        page.put("isHtml", 0);
        return page;
    }

    private synchronized Entry pending(String orderNum) {
        for (Entry entry : entries) {
            if (entry.orderNum.equals(orderNum) && entry.recharge) {
                if (entry.paid != null) throw new TradeServer.Fail("订单已支付");
                return entry;
            }
        }
        throw new TradeServer.Fail("订单不存在");
    }

    private void confirm(Entry entry) {
        synchronized (this) {
            if (entry.paid != null) throw new TradeServer.Fail("订单已支付");
            entry.paid = "1";
            entry.updateTime = now();
        }
        accounts.move(entry.account, entry.amount);
    }

    private static double amount(String value) {
        double amount;
        try {
            amount = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new TradeServer.Fail("请输入正确的金额");
        }
        if (!(amount > 0) || Math.round(amount * 100) != amount * 100) throw new TradeServer.Fail("请输入正确的金额");
        return amount;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
