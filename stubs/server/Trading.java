package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the trading-server stand-in: products, chart data, orders. Each quote has three
 * specifications (10, 100 and 500 yuan a unit, fee a tenth of that); a unit gains or loses
 * {@code plRatio} yuan per 1.0 of price, so that 100 price steps make the unit's price.
 * Market orders open at the current quote, paid from the balance (price and fee per unit) or by
 * a coupon (one unit, no fee). Take-profit and stop-loss are counted in price steps from the open
 * price ({@code topPoint}/{@code bottomPoint}); an order closes by itself at the first tick that
 * reaches either, and closing pays the unit price plus the P/L back, never below zero. A pending
 * order is paid when placed and opens at the first tick that reaches its price (or comes within
 * its float points), or is cancelled with its money returned. Minute bars are recorded from the
 * ticks; the K-line periods are made from them. A winning close goes to the profit square.
 */
class Trading {

    static final int[] SPEC_PRICES = {10, 100, 500};
    static final int MAX_QUANTITY = 20;
    static final int DEFAULT_SURPLUS_RATE = 200;
    static final int DEFAULT_LOSS_RATE = 100;
    static final int MAX_MINUTE_BARS = 7 * 24 * 60;

    static class Spec {
        final int id;
        final Market.Quote quote;
        final double price;
        final double fee;
        final double plRatio;

        Spec(int id, Market.Quote quote, double price) {
            this.id = id;
            this.quote = quote;
            this.price = price;
            this.fee = price / 10;
            this.plRatio = price / (100 * quote.unit);
        }
    }

    static class Order {
        final String orderNo;
        final Accounts.Account account;
        final Spec spec;
        final int direction;
        final int quantity;
        final Map<String, Object> coupon;
        final String createTime = now();
        double openPrice;
        String openTime;
        long openedAt;
        double topPoint;
        double bottomPoint;
        int surplusRate;
        int lossRate;
        double closePrice;
        String closeTime;
        double pl;
        /** 1 held, 2 take-profit, 3 stop-loss, 4 closed by hand (billed as close type 4, 5, 3). */
        int progress = 1;

        Order(String orderNo, Accounts.Account account, Spec spec, int direction, int quantity, Map<String, Object> coupon) {
            this.orderNo = orderNo;
            this.account = account;
            this.spec = spec;
            this.direction = direction;
            this.quantity = quantity;
            this.coupon = coupon;
        }

        double amount() {
            return spec.price * quantity;
        }

        double fee() {
            return coupon == null ? spec.fee * quantity : 0;
        }

        double profitLimitPrice() {
            return round(openPrice + (direction == 2 ? 1 : -1) * topPoint * spec.quote.unit);
        }

        double lossLimitPrice() {
            return round(openPrice - (direction == 2 ? 1 : -1) * bottomPoint * spec.quote.unit);
        }

        double pl(double price) {
            return round((price - openPrice) * (direction == 2 ? 1 : -1) * spec.plRatio * quantity);
        }
    }

    static class Suspend {
        final Order order;
        final double suspendPrice;
        final double floatPoint;
        final boolean fromBelow;
        /** 0 waiting, 1 opened, 3 cancelled. */
        int status;
        String reason = "";
        String endTime;
        double endPrice;

        Suspend(Order order, double suspendPrice, double floatPoint, boolean fromBelow) {
            this.order = order;
            this.suspendPrice = suspendPrice;
            this.floatPoint = floatPoint;
            this.fromBelow = fromBelow;
        }
    }

    /** OHLC of one minute of ticks. */
    static class Bar {
        final long start;
        final double open;
        double high;
        double low;
        double last;

        Bar(long start, double price) {
            this.start = start;
            this.open = price;
            this.high = price;
            this.low = price;
            this.last = price;
        }
    }

    private static final Map<String, Long> PERIODS = new LinkedHashMap<>();

    static {
        PERIODS.put("ONE_MINUTE", 60_000L);
        PERIODS.put("FIVE_MINUTE", 300_000L);
        PERIODS.put("FIFTEEN_MINUTE", 900_000L);
        PERIODS.put("THIRTY_MINUTE", 1_800_000L);
        PERIODS.put("ONE_HOUR", 3_600_000L);
        PERIODS.put("FOUR_HOUR", 14_400_000L);
        PERIODS.put("DAY", 86_400_000L);
    }

    private final Market market;
    private final List<Spec> specs = new ArrayList<>();
    private final List<Order> held = new ArrayList<>();
    private final List<Order> closed = new ArrayList<>();
    private final List<Suspend> suspends = new ArrayList<>();
    private final Map<String, List<Bar>> minutes = new HashMap<>();
    private long sequence = 1000000;
    /** The coupons are the Me part's ({@code server.me}). */
    private TradeServer server;

    Trading(Market market) {
        this.market = market;
        int id = 100;
        for (Market.Quote quote : market.quotes) {
            for (int price : SPEC_PRICES) specs.add(new Spec(++id, quote, price));
            id += 10 - SPEC_PRICES.length;
            minutes.put(quote.contract, new ArrayList<Bar>());
        }
        market.onTick = this::afterTick;
        afterTick();
    }

    void register(TradeServer server) {
        this.server = server;
        server.route(TradeServer.API + "api/product/lsapi/list",
                call -> products(call.get("contracts") != null ? call.get("contracts") : call.get("contract")));
        server.route(TradeServer.API + "api/area/highLow", call -> highLow(call.require("typeName")));
        server.route(TradeServer.PRICE + "api/fund/closure", call -> hours());
        server.route(TradeServer.API + "api/textMarket/rest", call -> restTips());
        server.route(TradeServer.API + "api/novice/info", call -> noviceInfo(call.account(), call.get("couponId")));
        server.route(TradeServer.API + "api/fund/lsapi/checkCoupon", call -> checkCoupon(call.account(), call.require("couponList")));
        server.route(TradeServer.API + "api/novice/rechargeText", call -> rechargeText(call.account()));
        server.route(TradeServer.PRICE + "api/fund/lsapi/timeline", call -> {
            if (!Codec.signed(call.params, "get")) throw new TradeServer.Fail("签名错误");
            return timeline(call.require("contract"), call.require("type"));
        });
        server.route(TradeServer.API + "api/transcation/lsapi/order", call -> order(call));
        server.route(TradeServer.API + "api/fund/lsapi/orderList", call -> heldOrders(call.account()));
        server.route(TradeServer.API + "api/transcation/lsapi/orderRemove",
                call -> closeResult(close(call.account(), call.require("orderNum"))));
        server.route(TradeServer.API + "api/transcation/lsapi/batchRemove", call -> closeAll(call.account(), call.require("orderNum")));
        server.route(TradeServer.API + "api/transcation/lsapi/lossProfit", call -> setLimits(call));
        server.route(TradeServer.API + "api/transcation/lsapi/suspend", call -> suspend(call));
        server.route(TradeServer.API + "api/transcation/lsapi/suspendList", call -> suspendList(call.account(), true, 1, Integer.MAX_VALUE));
        server.route(TradeServer.API + "api/transcation/lsapi/suspendHistory", call -> suspendList(call.account(), false,
                number(call.get("page"), 1), number(call.get("pageSize"), 10)));
        server.route(TradeServer.API + "api/transcation/lsapi/revoke", call -> revoke(call.account(), call.require("suspendOrderId")));
        server.route(TradeServer.API + "api/fund/lsapi/orderBill", call -> bill(call.account(),
                number(call.get("currentPage"), 1), number(call.get("pageSize"), 20)));
    }

    // ---- products, ratios, charts

    private synchronized List<Map<String, Object>> products(String contracts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Spec spec : specs) {
            if (contracts != null && !contracts.trim().isEmpty()
                    && !("," + contracts.replace(" ", "") + ",").contains("," + spec.quote.contract + ",")) continue;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("productId", spec.id);
            bean.put("contract", spec.quote.contract);
            bean.put("productCode", spec.quote.contract);
            bean.put("name", spec.quote.name);
            bean.put("goods_name", spec.quote.name);
            bean.put("price", spec.price);
            bean.put("fee", spec.fee);
            bean.put("plRatio", spec.plRatio);
            bean.put("maxLateFee", 0);
            bean.put("orderMaxNum", MAX_QUANTITY);
            bean.put("positionMaxNum", MAX_QUANTITY);
            bean.put("flag", 1);
            bean.put("allow_trade_flag", 1);
            bean.put("deliveryFlag", 1);
            bean.put("deliveryNum", 1);
            bean.put("minDeliveryNum", 1);
            bean.put("deliveryProductName", spec.quote.name + (int) spec.price + "元提货装");
            bean.put("deliveryRetailPrice", spec.price);
            list.add(bean);
        }
        return list;
    }

    /** Each product's trading day, as the minute chart reads it. */
    private List<Map<String, String>> hours() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Market.Quote quote : market.quotes) {
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("contract", quote.contract);
            bean.put("open", Market.OPEN);
            bean.put("close", Market.CLOSE);
            list.add(bean);
        }
        return list;
    }

    /** The closing tips of the quote page's three groups (base metals, precious metals, farm goods). */
    private Map<String, String> restTips() {
        String[][] groups = {{"nzc", "NID", "ZSD", "CAD"}, {"pa", "PTXA", "XAGUSD"}, {"ncp", "ZC", "ZS", "ZW"}};
        Map<String, String> tips = new LinkedHashMap<>();
        for (String[] group : groups) {
            List<String> names = new ArrayList<>();
            for (Market.Quote quote : market.quotes) if (Arrays.asList(group).contains(quote.contract)) names.add(quote.name);
            tips.put(group[0], String.join("、", names) + "休市中，交易时间" + Market.OPEN + "-" + Market.CLOSE);
        }
        return tips;
    }

    /** The shares of held units going up and down on a contract; even when none are held. */
    private synchronized Map<String, String> highLow(String contract) {
        int up = 0;
        int down = 0;
        for (Order order : held) {
            if (!order.spec.quote.contract.equals(contract)) continue;
            if (order.direction == 2) up += order.quantity;
            else down += order.quantity;
        }
        int high = up + down == 0 ? 50 : Math.round(up * 100f / (up + down));
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("high", high + "%");
        answer.put("low", (100 - high) + "%");
        return answer;
    }

    /** The take-profit and stop-loss rates of an order (a coupon's when given), in percent of the unit price. */
    private synchronized Map<String, Object> noviceInfo(Accounts.Account account, String couponId) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("isNovice", hasHistory(account) ? "no" : "yes");
        answer.put("surplusRate", String.valueOf(DEFAULT_SURPLUS_RATE));
        answer.put("lossRate", String.valueOf(DEFAULT_LOSS_RATE));
        Map<String, Object> coupon = server.me.unusedCoupon(account.id, couponId);
        if (coupon != null) {
            Spec spec = specFor(coupon);
            answer.put("surplusRate", String.valueOf(DEFAULT_LOSS_RATE));
            answer.put("productId", spec == null ? null : String.valueOf(spec.id));
            answer.put("price", number(coupon.get("faceValue")));
            // The app's price per point is price / diffAbsolute: the spec's P/L per point, as the buy window's.
            if (spec != null) answer.put("diffAbsolute", text(spec.plRatio));
        }
        return answer;
    }

    /** The first of the listed coupons that the member can still order with, or null. */
    private synchronized Map<String, String> checkCoupon(Accounts.Account account, String couponList) {
        for (String couponId : server.gson.fromJson(couponList, String[].class)) {
            Map<String, Object> coupon = server.me.unusedCoupon(account.id, couponId);
            if (coupon != null && coupon.get("productId") != null) {
                return Collections.singletonMap("couponId", couponId);
            }
        }
        return null;
    }

    private synchronized String rechargeText(Accounts.Account account) {
        return account.balance < SPEC_PRICES[0] + SPEC_PRICES[0] / 10.0 ? "余额不足，充值后即可下单" : "";
    }

    private synchronized List<Map<String, Object>> timeline(String contract, String type) {
        List<Bar> bars = minutes.get(contract);
        Long period = PERIODS.get(type);
        if (bars == null) throw new TradeServer.Fail("该商品不存在");
        if (period == null) throw new TradeServer.Fail("周期错误");
        List<Bar> merged = new ArrayList<>();
        for (Bar bar : bars) {
            long start = periodStart(bar.start, period);
            Bar last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            if (last == null || last.start != start) {
                last = new Bar(start, bar.open);
                merged.add(last);
            }
            last.high = Math.max(last.high, bar.high);
            last.low = Math.min(last.low, bar.low);
            last.last = bar.last;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat(period >= PERIODS.get("DAY") ? "MM-dd" : "HH:mm", Locale.US);
        List<Map<String, Object>> list = new ArrayList<>();
        double previous = merged.isEmpty() ? 0 : merged.get(0).open;
        for (Bar bar : merged) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("contract", contract);
            bean.put("period", time.format(new Date(bar.start)));
            bean.put("periodWithDate", day.format(new Date(bar.start)));
            bean.put("open", text(bar.open));
            bean.put("close", text(previous));
            bean.put("high", text(bar.high));
            bean.put("low", text(bar.low));
            bean.put("last", text(bar.last));
            bean.put("uptime", bar.start);
            bean.put("hqtime", bar.start);
            bean.put("time", bar.start);
            list.add(bean);
            previous = bar.last;
        }
        return list;
    }

    private static long periodStart(long time, long period) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        long midnight = time - calendar.get(Calendar.HOUR_OF_DAY) * 3_600_000L
                - calendar.get(Calendar.MINUTE) * 60_000L - calendar.get(Calendar.SECOND) * 1000L
                - calendar.get(Calendar.MILLISECOND);
        return midnight + (time - midnight) / period * period;
    }

    // ---- market orders

    private synchronized Map<String, Object> order(TradeServer.Call call) {
        Accounts.Account account = call.account();
        Spec spec = spec(call.require("productId"));
        int direction = direction(call.require("direction"));
        int quantity = number(call.require("number"), 0);
        boolean withCoupon = "1".equals(call.get("couponFlag"));
        Order order = pay(account, spec, direction, quantity, withCoupon ? call.require("couponId") : null);
        open(order, current(spec), points(call.get("topPoint"), DEFAULT_SURPLUS_RATE), points(call.get("bottomPoint"), DEFAULT_LOSS_RATE));
        // The rates placed with: the P/L at each limit in percent of the unit price.
        order.surplusRate = (int) Math.round(order.topPoint * spec.quote.unit * spec.plRatio * 100 / spec.price);
        order.lossRate = (int) Math.round(order.bottomPoint * spec.quote.unit * spec.plRatio * 100 / spec.price);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", order.orderNo);
        bean.put("order_no", order.orderNo);
        bean.put("amount", text(order.amount()));
        bean.put("quantity", String.valueOf(order.quantity));
        bean.put("flag", String.valueOf(order.direction));
        bean.put("productId", String.valueOf(spec.id));
        bean.put("productName", spec.quote.name);
        bean.put("productType", spec.quote.contract);
        bean.put("fluPrice", text(spec.plRatio));
        bean.put("fee", text(order.fee()));
        bean.put("openPrice", text(order.openPrice));
        bean.put("couponId", order.coupon == null ? null : String.valueOf(order.coupon.get("couponId")));
        bean.put("userId", String.valueOf(account.id));
        bean.put("profitLimit", String.valueOf(order.surplusRate));
        bean.put("lossLimit", String.valueOf(order.lossRate));
        bean.put("profitLimitPrice", text(order.profitLimitPrice()));
        bean.put("lossLimitPrice", text(order.lossLimitPrice()));
        bean.put("createTime", order.createTime);
        bean.put("status", "1");
        return bean;
    }

    /** Checks and takes the money (or the coupon) of a new order. */
    private Order pay(Accounts.Account account, Spec spec, int direction, int quantity, String couponId) {
        if (quantity < 1 || quantity > MAX_QUANTITY) throw new TradeServer.Fail("下单数量为1-" + MAX_QUANTITY + "份");
        Map<String, Object> coupon = null;
        if (couponId != null) {
            coupon = server.me.unusedCoupon(account.id, couponId);
            if (coupon == null) throw new TradeServer.Fail("代金券不可用");
            if (quantity != 1) throw new TradeServer.Fail("代金券只能下单1份");
            if (number(coupon.get("faceValue")) < spec.price) throw new TradeServer.Fail("代金券面值不足");
            Object contract = coupon.get("contract");
            if (contract != null && !"".equals(contract) && !spec.quote.contract.equals(contract)) {
                throw new TradeServer.Fail("该代金券不适用于此商品");
            }
            server.me.useCoupon(account.mobile, couponId);
        }
        Order order = new Order(String.valueOf(++sequence), account, spec, direction, quantity, coupon);
        if (coupon == null) {
            double cost = order.amount() + order.fee();
            if (account.balance < cost) throw new TradeServer.Fail("余额不足");
            account.balance = round(account.balance - cost);
        }
        return order;
    }

    private void open(Order order, double price, double topPoint, double bottomPoint) {
        order.openPrice = price;
        order.openTime = now();
        order.openedAt = System.currentTimeMillis();
        order.topPoint = topPoint;
        order.bottomPoint = bottomPoint;
        held.add(order);
    }

    private synchronized List<Map<String, Object>> heldOrders(Accounts.Account account) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order order : held) {
            if (order.account != account) continue;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("orderId", order.orderNo);
            bean.put("orderNo", order.orderNo);
            bean.put("billId", order.orderNo);
            bean.put("billType", "1");
            bean.put("userId", String.valueOf(account.id));
            bean.put("memberId", String.valueOf(account.id));
            bean.put("type", String.valueOf(order.direction));
            bean.put("flag", order.direction);
            bean.put("typeId", order.spec.quote.contract);
            bean.put("productId", String.valueOf(order.spec.id));
            bean.put("productName", order.spec.quote.name);
            bean.put("quantity", order.quantity);
            bean.put("amount", order.amount());
            bean.put("fee", order.fee());
            bean.put("fluPrice", order.spec.plRatio);
            bean.put("openPrice", text(order.openPrice));
            bean.put("openTime", order.openTime);
            bean.put("createTime", order.createTime);
            bean.put("profitLimitPrice", text(order.profitLimitPrice()));
            bean.put("lossLimitPrice", text(order.lossLimitPrice()));
            bean.put("profitLimit", String.valueOf(order.surplusRate));
            bean.put("lossLimit", String.valueOf(order.lossRate));
            bean.put("couponId", order.coupon == null ? null : String.valueOf(order.coupon.get("couponId")));
            bean.put("progress", order.progress);
            bean.put("holdNight", 0);
            bean.put("delivery", "0");
            list.add(bean);
        }
        return list;
    }

    private synchronized Order close(Accounts.Account account, String orderNo) {
        Order order = held(account, orderNo);
        settle(order, current(order.spec), 4);
        return order;
    }

    private synchronized List<String> closeAll(Accounts.Account account, String orderNums) {
        List<Order> orders = new ArrayList<>();
        for (String orderNo : orderNums.replace("[", "").replace("]", "").split(",")) {
            if (!orderNo.trim().isEmpty()) orders.add(held(account, orderNo.trim()));
        }
        if (orders.isEmpty()) throw new TradeServer.Fail("未选择要退订的订单");
        List<String> done = new ArrayList<>();
        for (Order order : orders) {
            settle(order, current(order.spec), 4);
            done.add(order.orderNo);
        }
        return done;
    }

    private static Map<String, Object> closeResult(Order order) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("productName", order.spec.quote.name);
        bean.put("flag", order.pl >= 0);
        bean.put("closeProfit", text(order.pl));
        bean.put("amount", order.amount());
        bean.put("closePrice", order.closePrice);
        bean.put("openPrice", order.openPrice);
        bean.put("actualClosePrice", order.closePrice);
        bean.put("fluPrice", order.spec.plRatio);
        bean.put("typeId", order.spec.quote.contract);
        bean.put("checkNormal", 1);
        return bean;
    }

    private synchronized String setLimits(TradeServer.Call call) {
        Order order = held(call.account(), call.require("orderNum"));
        double topPoint = points(call.require("topPoint"), 0);
        double bottomPoint = points(call.require("bottomPoint"), 0);
        if (topPoint <= 0 || bottomPoint <= 0) throw new TradeServer.Fail("止盈止损设置错误");
        order.topPoint = topPoint;
        order.bottomPoint = bottomPoint;
        double price = current(order.spec);
        int progress = progress(order, price);
        if (progress != 1) settle(order, price, progress);
        return "设置成功";
    }

    /** Ends a held order at the price: pays the unit price and the P/L back (a coupon's unit price is not), never below zero. */
    private void settle(Order order, double price, int progress) {
        held.remove(order);
        order.closePrice = price;
        order.closeTime = now();
        order.pl = order.pl(price);
        order.progress = progress;
        double back = order.coupon == null ? order.amount() + order.pl : order.pl;
        order.account.balance = round(order.account.balance + Math.max(0, back));
        closed.add(order);
        String name = order.account.nickname.isEmpty() ? order.account.mobile : order.account.nickname;
        server.content.recordProfit(String.valueOf(order.account.id), name.charAt(0) + "***" + name.charAt(name.length() - 1),
                order.spec.quote.contract, order.spec.quote.name, String.valueOf(order.direction), order.openPrice, price,
                order.amount(), order.pl, order.openedAt, System.currentTimeMillis());
    }

    private synchronized Map<String, Object> bill(Accounts.Account account, int page, int pageSize) {
        List<Order> mine = new ArrayList<>();
        for (Order order : closed) if (order.account == account) mine.add(order);
        Collections.reverse(mine);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order order : TradeServer.page(mine, page, pageSize)) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", order.orderNo);
            bean.put("orderNum", order.orderNo);
            bean.put("userId", String.valueOf(account.id));
            bean.put("productId", String.valueOf(order.spec.id));
            bean.put("contract", order.spec.quote.contract);
            bean.put("productCode", order.spec.quote.contract);
            bean.put("productName", order.spec.quote.name);
            bean.put("name", order.spec.quote.name);
            bean.put("direction", order.direction);
            bean.put("number", order.quantity);
            bean.put("amount", order.amount());
            bean.put("fee", order.fee());
            bean.put("createTime", order.openTime);
            bean.put("createPrice", order.openPrice);
            bean.put("closeTime", order.closeTime);
            bean.put("closePrice", order.closePrice);
            bean.put("actualClosePrice", order.closePrice);
            bean.put("plAmount", order.pl);
            bean.put("orderType", order.progress == 4 ? 3 : order.progress + 2);
            bean.put("limitType", String.valueOf(order.progress));
            bean.put("profitLimitPrice", text(order.profitLimitPrice()));
            bean.put("lossLimitPrice", text(order.lossLimitPrice()));
            bean.put("topPoint", text(order.topPoint));
            bean.put("bottomPoint", (int) order.bottomPoint);
            bean.put("couponFlag", order.coupon == null ? "0" : "1");
            bean.put("couponId", order.coupon == null ? null : String.valueOf(order.coupon.get("couponId")));
            list.add(bean);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", mine.size());
        data.put("size", list.size());
        data.put("pageNum", page);
        data.put("pageSize", pageSize);
        data.put("pages", (mine.size() + pageSize - 1) / pageSize);
        data.put("list", list);
        return data;
    }

    // ---- pending orders

    private synchronized String suspend(TradeServer.Call call) {
        Accounts.Account account = call.account();
        Spec spec = spec(call.require("productId"));
        double suspendPrice = points(call.require("suspendPrice"), 0);
        if (suspendPrice <= 0) throw new TradeServer.Fail("挂单价格错误");
        Order order = pay(account, spec, direction(call.require("flag")), number(call.require("quantity"), 0), call.get("couponId"));
        order.topPoint = points(call.get("profitPoint"), DEFAULT_SURPLUS_RATE);
        order.bottomPoint = points(call.get("lossPoint"), DEFAULT_LOSS_RATE);
        order.surplusRate = number(call.get("profitLimit"), DEFAULT_SURPLUS_RATE);
        order.lossRate = number(call.get("lossLimit"), DEFAULT_LOSS_RATE);
        suspends.add(new Suspend(order, suspendPrice, Math.max(0, points(call.get("floatPoint"), 0)), current(spec) < suspendPrice));
        return "挂单成功";
    }

    private synchronized List<Map<String, Object>> suspendList(Accounts.Account account, boolean waiting, int page, int pageSize) {
        List<Suspend> mine = new ArrayList<>();
        for (Suspend suspend : suspends) {
            if (suspend.order.account == account && (suspend.status == 0) == waiting) mine.add(suspend);
        }
        Collections.reverse(mine);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Suspend suspend : TradeServer.page(mine, page, pageSize)) {
            Order order = suspend.order;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("suspendOrder", order.orderNo);
            bean.put("typeId", order.spec.quote.contract);
            bean.put("productName", order.spec.quote.name);
            bean.put("flag", order.direction);
            bean.put("suspendPrice", text(suspend.suspendPrice));
            bean.put("productPrice", text(order.spec.price));
            bean.put("quantity", String.valueOf(order.quantity));
            bean.put("fee", text(order.coupon == null ? order.spec.fee : 0));
            bean.put("profitPoint", order.topPoint);
            bean.put("lossPoint", order.bottomPoint);
            bean.put("profitLimit", String.valueOf(order.surplusRate));
            bean.put("lossLimit", String.valueOf(order.lossRate));
            bean.put("floatPoint", text(suspend.floatPoint));
            bean.put("couponId", order.coupon == null ? "0" : String.valueOf(order.coupon.get("couponId")));
            bean.put("suspendStatus", String.valueOf(suspend.status));
            bean.put("reason", suspend.reason);
            bean.put("createTime", order.createTime);
            if (suspend.status != 0) {
                bean.put("openPrice", text(suspend.endPrice));
                bean.put("openTime", suspend.endTime);
            }
            list.add(bean);
        }
        return list;
    }

    private synchronized String revoke(Accounts.Account account, String orderNo) {
        for (Suspend suspend : suspends) {
            Order order = suspend.order;
            if (order.account != account || !order.orderNo.equals(orderNo)) continue;
            if (suspend.status != 0) throw new TradeServer.Fail("该挂单已结束");
            suspend.status = 3;
            suspend.reason = "已撤单";
            suspend.endTime = now();
            suspend.endPrice = current(order.spec);
            if (order.coupon != null) server.me.returnCoupon(String.valueOf(order.coupon.get("couponId")));
            else account.balance = round(account.balance + order.amount() + order.fee());
            return "撤单成功";
        }
        throw new TradeServer.Fail("挂单不存在");
    }

    // ---- ticks

    /** After each tick: records the minute bars, opens pending orders that are reached, ends orders at their limits. */
    synchronized void afterTick() {
        Map<String, Double> prices = new HashMap<>();
        long now = System.currentTimeMillis();
        long minute = now / 60_000L * 60_000L;
        synchronized (market) {
            for (Market.Quote quote : market.quotes) prices.put(quote.contract, quote.price);
        }
        for (Map.Entry<String, Double> entry : prices.entrySet()) {
            List<Bar> bars = minutes.get(entry.getKey());
            double price = entry.getValue();
            Bar last = bars.isEmpty() ? null : bars.get(bars.size() - 1);
            if (last == null || last.start != minute) {
                bars.add(new Bar(minute, price));
                if (bars.size() > MAX_MINUTE_BARS) bars.remove(0);
            } else {
                last.high = Math.max(last.high, price);
                last.low = Math.min(last.low, price);
                last.last = price;
            }
        }
        for (Suspend suspend : suspends) {
            if (suspend.status != 0) continue;
            double price = prices.get(suspend.order.spec.quote.contract);
            boolean reached = suspend.fromBelow ? price >= suspend.suspendPrice : price <= suspend.suspendPrice;
            if (reached || Math.abs(price - suspend.suspendPrice) <= suspend.floatPoint * suspend.order.spec.quote.unit + 1e-9) {
                suspend.status = 1;
                suspend.endPrice = price;
                suspend.endTime = now();
                open(suspend.order, price, suspend.order.topPoint, suspend.order.bottomPoint);
            }
        }
        for (Iterator<Order> it = new ArrayList<>(held).iterator(); it.hasNext(); ) {
            Order order = it.next();
            double price = prices.get(order.spec.quote.contract);
            int progress = progress(order, price);
            if (progress != 1) settle(order, price, progress);
        }
    }

    /** 2 when the price reaches the take-profit, 3 the stop-loss, else 1. */
    private static int progress(Order order, double price) {
        double sign = order.direction == 2 ? 1 : -1;
        if ((price - order.profitLimitPrice()) * sign >= -1e-9) return 2;
        if ((order.lossLimitPrice() - price) * sign >= -1e-9) return 3;
        return 1;
    }

    // ---- helpers

    private double current(Spec spec) {
        synchronized (market) {
            return spec.quote.price;
        }
    }

    private Spec spec(String productId) {
        Spec spec = specOf(productId);
        if (spec == null) throw new TradeServer.Fail("该商品不存在");
        return spec;
    }

    /** The specification of that product id, or null. */
    Spec specOf(String productId) {
        for (Spec spec : specs) if (String.valueOf(spec.id).equals(productId)) return spec;
        return null;
    }

    /** The product that a coupon buys: the unit of its contract at its face value. */
    Spec specFor(Map<String, Object> coupon) {
        for (Spec spec : specs) {
            if (spec.quote.contract.equals(coupon.get("contract")) && spec.price == number(coupon.get("faceValue"))) return spec;
        }
        return null;
    }

    /** The member's held order of that number, or null. */
    synchronized Order heldOrder(Accounts.Account account, String orderNo) {
        for (Order order : held) if (order.account == account && order.orderNo.equals(orderNo)) return order;
        return null;
    }

    /** Ends a held order, if it is one, by delivering its goods: its amount is the goods' deposit, and it leaves the holdings. */
    synchronized void deliver(Accounts.Account account, String orderNo) {
        held.remove(heldOrder(account, orderNo));
    }

    private Order held(Accounts.Account account, String orderNo) {
        Order order = heldOrder(account, orderNo);
        if (order == null) throw new TradeServer.Fail("订单不存在或已平仓");
        return order;
    }

    private boolean hasHistory(Accounts.Account account) {
        for (Order order : closed) if (order.account == account) return true;
        for (Order order : held) if (order.account == account) return true;
        return false;
    }

    private static int direction(String value) {
        if (!"1".equals(value) && !"2".equals(value)) throw new TradeServer.Fail("买入方向错误");
        return Integer.parseInt(value);
    }

    private static int number(String value, int absent) {
        if (value == null || value.trim().isEmpty()) return absent;
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new TradeServer.Fail("参数错误");
        }
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
    }

    private static double points(String value, double absent) {
        if (value == null || value.trim().isEmpty()) return absent;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw new TradeServer.Fail("参数错误");
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String text(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(round(value));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
