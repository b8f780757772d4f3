/*
 * Registers the fund routes on the server and keeps their state in this object: identities and
 * addresses per account, one list of recharge and withdrawal entries, the deliveries, and the last
 * delivery quote per held order. All of that state is read and changed under this object's lock,
 * while balance changes go through Accounts outside it. A recharge entry stays pending while its
 * paid field is null; confirm sets it to "1" only once and then credits the amount. Both the
 * finished-recharge check and the recharge flow read that field. A delivery must be quoted before
 * it is paid: the quote route stores the quote under the order number, and the payment route
 * charges its allPay, hands the order to Trading and records the delivery as status 11, which the
 * member's confirmation turns to 12.
 */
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
 * Part of the trading-server stand-in: real name and bank card, recharges (and whether a member
 * has finished one), withdrawals, the capital flow, delivery addresses and delivery orders. The
 * pay channels are outside services; here the stand-in plays them: a quick-pay order sends an SMS
 * code to the card's phone and confirming it credits the balance, and an Alipay/WeChat order
 * answers with a pay page on this server whose visit confirms it. A withdrawal needs the real
 * name, a bank card, the fund password and an SMS code; it leaves the balance at once and stays in
 * process (the bank's transfer is outside). Delivering goods costs the product at its market price
 * per unit when the delivery is quoted, plus a processing fee; the payment charges that quote. The
 * amount of the held order delivered is the deposit, the balance pays the rest and the order
 * leaves the holdings. The delivery is then on its way (to receive) until the member confirms it
 * received. A card's bank is known by its first six digits.
 */
class Funds {

    static final List<String> BANKS = Arrays.asList("中国工商银行", "中国农业银行", "中国银行", "中国建设银行",
            "交通银行", "招商银行", "中国邮政储蓄银行", "兴业银行", "中信银行", "浦发银行");
    /** The issuer numbers (a card's first six digits) of the banks above. */
    static final String[][] BINS = {{"622202", "中国工商银行"}, {"622848", "中国农业银行"}, {"621661", "中国银行"},
            {"621700", "中国建设银行"}, {"622260", "交通银行"}, {"622588", "招商银行"}, {"621799", "中国邮政储蓄银行"},
            {"622908", "兴业银行"}, {"622690", "中信银行"}, {"622521", "浦发银行"}};
    static final int[] AMOUNTS = {100, 500, 1000, 3000, 5000};
    static final double PROCESS_FEE = 10;
    /** Delivery statuses listed on each page of the order center (0 to 3). */
    static final String[][] PAGES = {{"1", "3"}, {"11"}, {"12", "13"}, {"2"}};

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

    private Market market;
    private Trading trading;
    private final Accounts accounts;
    private final Map<Accounts.Account, Identity> identities = new HashMap<>();
    private final List<Entry> entries = new ArrayList<>();
    private final Map<Accounts.Account, List<Map<String, Object>>> addresses = new HashMap<>();
    private final List<Delivery> deliveries = new ArrayList<>();
    /** The delivery quote last given for each held order; its payment charges that one. */
    private final Map<String, Map<String, Object>> quoted = new HashMap<>();

    Funds(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(TradeServer server) {
        market = server.market;
        trading = server.trading;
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
            for (String[] bin : BINS) if (identity.bankCard.startsWith(bin[0])) info.put("bank", bin[1]);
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
        server.route(api + "rechargePayment/checkMemberRecharge", call -> String.valueOf(recharged(call.account())));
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
        registerDelivery(server, api);
    }

    private void registerDelivery(TradeServer server, String api) {
        // Before delivery: a member who never recharged is limited to goods that cost nothing more.
        server.route(api + "transcation/lsapi/limit", call -> Collections.singletonMap("limit", !recharged(call.account())));
        server.route(api + "takeDelivery/insertAddress", call -> {
            Accounts.Account account = call.account();
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("receivingName", call.require("receivingName"));
            address.put("receivingMobile", call.require("receivingMobile"));
            address.put("region", call.require("region"));
            address.put("receivingAddress", call.require("receivingAddress"));
            address.put("city", call.get("city"));
            address.put("postCode", "");
            synchronized (this) {
                List<Map<String, Object>> list = addresses.get(account);
                if (list == null) addresses.put(account, list = new ArrayList<>());
                address.put("addressId", list.size() + 1);
                list.add(address);
            }
            return new HashMap<>();
        });
        server.route(api + "takeDelivery/delivery", call -> {
            Map<String, Object> quote = quote(call, call.require("productId"));
            synchronized (this) {
                quoted.put(call.require("orderNum"), quote);
            }
            return quote;
        });
        server.route(api + "takeDelivery/synchronizedDelivery", call -> {
            Map<String, Object> quote;
            synchronized (this) {
                quote = quoted.get(call.require("orderNum"));
            }
            if (quote == null) throw new TradeServer.Fail("订单不存在");
            @SuppressWarnings("unchecked") Map<String, Object> goods = (Map<String, Object>) quote.get("takeDelivery");
            Map<String, Object> address = address(call.account(), call.require("addressId"));
            Delivery delivery = new Delivery(call.account());
            delivery.productName = (String) goods.get("productName");
            delivery.number = (Integer) goods.get("deliveryNumber");
            delivery.productPrice = (Double) goods.get("productAmount") / delivery.number;
            delivery.actualAmount = (Double) goods.get("productAmount") + (Double) goods.get("deliveryProcessFee");
            accounts.move(delivery.account, -(Double) goods.get("allPay"));
            trading.deliver(delivery.account, call.require("orderNum"));
            delivery.status = "11";
            synchronized (this) {
                deliveries.add(delivery);
            }
            Map<String, Object> answer = new LinkedHashMap<>(address);
            answer.put("orderNum", call.require("orderNum"));
            answer.put("deliveryNumber", delivery.number);
            answer.put("allPay", delivery.actualAmount);
            return answer;
        });
        server.route(api + "takeDelivery/queryDelivery", call -> {
            Accounts.Account account = call.account();
            List<String> statuses = Arrays.asList(PAGES[Integer.parseInt(call.require("status"))]);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (this) {
                for (int i = deliveries.size() - 1; i >= 0; i--) {
                    Delivery delivery = deliveries.get(i);
                    if (delivery.account != account || !statuses.contains(delivery.status)) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("deliveryOrderNum", delivery.deliveryOrderNum);
                    item.put("productName", delivery.productName);
                    item.put("productPic", delivery.productPic);
                    item.put("productPrice", delivery.productPrice);
                    item.put("actualAmount", delivery.actualAmount);
                    item.put("number", delivery.number);
                    item.put("status", delivery.status);
                    list.add(item);
                }
            }
            return Collections.singletonMap("list", list);
        });
        server.route(api + "takeDelivery/confirmCommodity", call -> {
            Accounts.Account account = call.account();
            String number = call.require("deliveryOrderNum");
            synchronized (this) {
                for (Delivery delivery : deliveries) {
                    if (delivery.account == account && delivery.deliveryOrderNum.equals(number)) {
                        if (!"11".equals(delivery.status)) throw new TradeServer.Fail("该订单不是待收货状态");
                        delivery.status = "12";
                        return "success";
                    }
                }
            }
            throw new TradeServer.Fail("订单不存在");
        });
    }

    /** The price of delivering the product's goods to the member's latest address. */
    private Map<String, Object> quote(TradeServer.Call call, String productId) {
        Accounts.Account account = call.account();
        Map<String, Object> address = address(account, null);
        String count = call.require("deliveryNumber");
        Trading.Spec spec = trading.specOf(productId);
        Market.Quote product = spec == null ? null : spec.quote;
        // A product id that names no specification may still name a contract or product.
        if (spec == null) {
            for (Market.Quote quote : market.quotes) {
                if (quote.contract.equals(productId) || quote.name.equals(productId)) product = quote;
            }
        }
        Trading.Order held = trading.heldOrder(account, call.require("orderNum"));
        double deposit = held == null ? 0 : held.amount();
        if (product == null) throw new TradeServer.Fail("该商品暂不支持提货");
        int number;
        try {
            number = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 1) throw new TradeServer.Fail("请输入提货数量");
        double amount;
        synchronized (market) {
            amount = Math.round(product.price * number * 100) / 100.0;
        }
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("orderNum", call.require("orderNum"));
        goods.put("productId", productId);
        goods.put("productName", product.name);
        goods.put("deliveryNumber", number);
        goods.put("deliveryRetailPrice", amount / number);
        goods.put("deliveryProcessFee", PROCESS_FEE * number);
        goods.put("productAmount", amount);
        goods.put("couponId", "");
        goods.put("couponFaceValue", 0);
        goods.put("amount", deposit);
        goods.put("allPay", Math.max(0, Math.round((amount + PROCESS_FEE * number - deposit) * 100) / 100.0));
        Map<String, Object> quote = new LinkedHashMap<>();
        quote.put("lsAddres", address);
        quote.put("takeDelivery", goods);
        return quote;
    }

    /** The member's address of that id, or the latest one; refused when there is none. */
    private synchronized Map<String, Object> address(Accounts.Account account, String id) {
        List<Map<String, Object>> list = addresses.get(account);
        if (list == null || list.isEmpty()) throw new TradeServer.Fail("请先添加收货地址");
        for (Map<String, Object> address : list) {
            if (String.valueOf(address.get("addressId")).equals(id)) return address;
        }
        if (id != null) throw new TradeServer.Fail("收货地址不存在");
        return list.get(list.size() - 1);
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

    /** Whether the member has finished a recharge. */
    private synchronized boolean recharged(Accounts.Account account) {
        for (Entry entry : entries) if (entry.account == account && entry.recharge && entry.paid != null) return true;
        return false;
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
        if (account.balance < amount) throw new TradeServer.Fail("余额不足");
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
        return Collections.singletonMap("list", TradeServer.page(list, page, size));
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
