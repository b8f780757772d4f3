package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the trading-server stand-in: the Me tab's data. Cash coupons of each member (unused
 * while neither used nor past their expiry time; used; expired), the message list (messages to
 * everyone or to one member, by type, newest first), and the published app versions with their
 * installer files, served under /download/.
 */
public class MeRoutes {

    static final String DOWNLOAD = "/download/";

    static class Coupon {
        final String id;
        final long member;
        final double faceValue;
        final String contract;
        final String contractName;
        final String source;
        final long expireTime;
        String usedTime;

        Coupon(String id, long member, double faceValue, String contract, String contractName, String source, long expireTime) {
            this.id = id;
            this.member = member;
            this.faceValue = faceValue;
            this.contract = contract;
            this.contractName = contractName;
            this.source = source;
            this.expireTime = expireTime;
        }

        boolean expired() {
            return usedTime == null && expireTime < System.currentTimeMillis();
        }
    }

    static class Message {
        final Long member;
        final String msgType;
        final String title;
        final String content;
        final String url;
        final String createTime = time(System.currentTimeMillis());

        Message(Long member, String msgType, String title, String content, String url) {
            this.member = member;
            this.msgType = msgType;
            this.title = title;
            this.content = content;
            this.url = url;
        }
    }

    static class Version {
        final int code;
        final String name;
        final String desc;
        final boolean force;
        final byte[] file;

        Version(int code, String name, String desc, boolean force, byte[] file) {
            this.code = code;
            this.name = name;
            this.desc = desc;
            this.force = force;
            this.file = file;
        }
    }

    private final TradeServer server;
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Version> versions = new ArrayList<>();

    MeRoutes(TradeServer server) {
        this.server = server;
        TradeServer.Handler notUsed = call -> {
            Accounts.Account account = call.account();
            Map<String, Object> balance = new LinkedHashMap<>();
            balance.put("balance", account.balance);
            balance.put("canWithdrawBalance", account.balance);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("balance", balance);
            answer.put("coupon", unused(account.id));
            return answer;
        };
        server.route(TradeServer.API + "api/cashcoupon/getNotUsedCoupon", notUsed);
        // The coupons an order may take: the unused ones.
        server.route(TradeServer.API + "api/cashcoupon/orderUsedCoupon", notUsed);
        server.route(TradeServer.API + "api/cashcoupon/getHasUsedOrInvalidCoupon", call -> {
            long member = call.account().id;
            boolean used = "1".equals(call.require("type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Coupon coupon : coupons(member)) {
                if (used ? coupon.usedTime != null : coupon.expired()) rows.add(history(coupon));
            }
            return page(rows, call);
        });
        server.route(TradeServer.API + "api/msg/myMsgList", call -> {
            long member = call.account().id;
            String type = call.require("msgType");
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (this) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message message = messages.get(i);
                    if (!message.msgType.equals(type) || message.member != null && message.member != member) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("msgType", message.msgType);
                    row.put("title", message.title);
                    row.put("content", message.content);
                    row.put("createTime", message.createTime);
                    row.put("url", message.url);
                    rows.add(row);
                }
            }
            return page(rows, call);
        });
        server.route(TradeServer.API + "api/appversion/check", call -> {
            Version latest = latest();
            if (latest == null) throw new TradeServer.Fail("暂无数据");
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("v_code", latest.code);
            entity.put("v_name", latest.name);
            entity.put("version_name", latest.name);
            entity.put("v_desc", latest.desc);
            entity.put("is_force", latest.force ? "1" : "0");
            entity.put("channelNumber", call.get("channelNumber"));
            entity.put("url", "http://" + server.address() + DOWNLOAD + latest.code + ".apk");
            return entity;
        });
    }

    /** Gives a member a cash coupon, valid until {@code expireTime}; returns its id. */
    public synchronized String grantCoupon(String mobile, double faceValue, String contract, String contractName,
                                           String source, long expireTime) {
        Accounts.Account account = member(mobile);
        String id = String.valueOf(coupons.size() + 1);
        coupons.add(new Coupon(id, account.id, faceValue, contract, contractName, source, expireTime));
        return id;
    }

    /** A member's unused coupon as {@link #unused} lists it (the first one when no id is given), or null. */
    Map<String, Object> unusedCoupon(long member, String couponId) {
        for (Map<String, Object> row : unused(member)) {
            if (couponId == null || couponId.isEmpty() || couponId.equals(row.get("couponId"))) return row;
        }
        return null;
    }

    /** Makes a used coupon unused again, as a cancelled order that took it does. */
    synchronized void returnCoupon(String couponId) {
        for (Coupon coupon : coupons) {
            if (coupon.id.equals(couponId)) coupon.usedTime = null;
        }
    }

    /** Uses one of the member's unused coupons, as an order that takes it does. */
    public synchronized void useCoupon(String mobile, String couponId) {
        for (Coupon coupon : coupons(member(mobile).id)) {
            if (coupon.id.equals(couponId) && coupon.usedTime == null && !coupon.expired()) {
                coupon.usedTime = time(System.currentTimeMillis());
                return;
            }
        }
        throw new TradeServer.Fail("代金券不可用");
    }

    /** Posts a message of a type (8 system, 9 activity) to one member, or to all when mobile is null. */
    public synchronized void postMessage(String mobile, String msgType, String title, String content, String url) {
        messages.add(new Message(mobile == null ? null : member(mobile).id, msgType, title, content, url));
    }

    /** Publishes an app version with its installer file. */
    public synchronized void publishVersion(int code, String name, String desc, boolean force, byte[] file) {
        versions.add(new Version(code, name, desc, force, file));
    }

    /** Serves a published version's file under /download/{code}.apk. */
    void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(DOWNLOAD.length());
        Version found = null;
        synchronized (this) {
            for (Version version : versions) {
                if (name.equals(version.code + ".apk")) found = version;
            }
        }
        if (found == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, found.file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(found.file);
        }
    }

    private synchronized Version latest() {
        Version latest = null;
        for (Version version : versions) {
            if (latest == null || version.code > latest.code) latest = version;
        }
        return latest;
    }

    private synchronized List<Coupon> coupons(long member) {
        List<Coupon> own = new ArrayList<>();
        for (Coupon coupon : coupons) {
            if (coupon.member == member) own.add(coupon);
        }
        return own;
    }

    private List<Map<String, Object>> unused(long member) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Coupon coupon : coupons(member)) {
            if (coupon.usedTime != null || coupon.expired()) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("couponId", coupon.id);
            row.put("contract", coupon.contract);
            row.put("contractName", coupon.contractName);
            row.put("couponSource", coupon.source);
            row.put("faceValue", coupon.faceValue);
            row.put("expireTime", coupon.expireTime);
            Trading.Spec spec = server.trading.specFor(row);
            row.put("productId", spec == null ? null : String.valueOf(spec.id));
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> history(Coupon coupon) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("couponId", coupon.id);
        row.put("couponSource", coupon.source);
        row.put("couponVal", coupon.faceValue);
        row.put("productName", coupon.contractName);
        row.put("invalidTime", time(coupon.expireTime));
        row.put("updateTime", coupon.usedTime);
        return row;
    }

    /** The rows of page {@code page} (from 1) of size {@code pageSize} (default 10). */
    private static <T> List<T> page(List<T> rows, TradeServer.Call call) {
        int page = call.get("page") == null ? 1 : Integer.parseInt(call.get("page"));
        int size = call.get("pageSize") == null ? 10 : Integer.parseInt(call.get("pageSize"));
        return TradeServer.page(rows, page, size);
    }

    private Accounts.Account member(String mobile) {
        Accounts.Account account = server.accounts.find(mobile);
        if (account == null) throw new TradeServer.Fail("用户不存在");
        return account;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
