package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the trading-server stand-in: members, SMS codes and login sessions. An SMS code is
 * six digits, printed by the stand-in's SMS gateway, valid five minutes, used once, and not
 * re-sent within a minute. Logging in starts a new session and ends the previous one: a
 * request with the old token gets code 5, one with an unknown or outdated token code 6.
 */
class Accounts {

    static final long CODE_TTL = 5 * 60 * 1000L;
    static final long RESEND_GAP = 60 * 1000L;
    static final long SESSION_TTL = 7 * 24 * 3600 * 1000L;

    static class Account {
        final String mobile;
        final String createTime;
        final long id;
        String password;
        String fundPassword = "";
        String nickname;
        String token;
        double balance;

        Account(long id, String mobile, String password, String nickname) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
            this.nickname = nickname;
            this.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }

    private static class Code {
        final String value;
        final long sentAt = System.currentTimeMillis();

        Code(String value) {
            this.value = value;
        }
    }

    private static class Session {
        final Account account;
        final long expiresAt = System.currentTimeMillis() + SESSION_TTL;

        Session(Account account) {
            this.account = account;
        }
    }

    private final Map<String, Account> members = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    void register(TradeServer server) {
        server.route(TradeServer.API + "api/member/lsapi/isregister",
                call -> String.valueOf(find(mobile(call.require("userid"))) != null));
        server.route(TradeServer.API + "api/member/lsapi/sendSmscode", call -> {
            String mobile = call.get("mobile") != null ? call.get("mobile") : call.require("userid");
            return send(mobile, call.get("type"));
        });
        server.route(TradeServer.API + "api/common/sendSmsByMobile", call -> send(call.require("mobile"), call.get("type")));
        server.route(TradeServer.API + "api/member/lsapi/register", call -> {
            String mobile = mobile(call.require("userid"));
            if (find(mobile) != null) throw new TradeServer.Fail("该手机号已注册");
            String password = password(call.require("password"));
            use(mobile, call.require("smsCode"));
            String nickname = call.get("username") != null ? call.get("username") : mobile;
            add(new Account(members.size() + 10001L, mobile, password, nickname));
            return "success";
        });
        server.route(TradeServer.API + "api/member/lsapi/login", call -> {
            Account account = existing(call.require("userid"));
            if (!account.password.equals(call.require("password"))) throw new TradeServer.Fail("密码错误");
            return login(account);
        });
        server.route(TradeServer.API + "api/member/lsapi/forgot", call -> {
            Account account = existing(call.require("userid"));
            String password = password(call.require("password"));
            use(account.mobile, call.require("smsCode"));
            account.password = password;
            return "success";
        });
        server.route(TradeServer.API + "api/authentic/resetFundPassword", call -> {
            Account account = call.account();
            String fundPassword = call.require("fundPassword");
            use(account.mobile, call.require("smsCode"));
            account.fundPassword = password(fundPassword);
            return "success";
        });
    }

    synchronized void add(Account account) {
        members.put(account.mobile, account);
    }

    synchronized Account find(String mobile) {
        return members.get(mobile);
    }

    synchronized String smsCode(String mobile) {
        Code code = codes.get(mobile);
        return code == null ? null : code.value;
    }

    /** Adds to the balance, or takes from it when negative; refuses to go below zero. */
    synchronized void move(Account account, double amount) {
        if (account.balance + amount < -1e-9) throw new TradeServer.Fail("余额不足");
        account.balance = Math.round((account.balance + amount) * 100) / 100.0;
    }

    /** The account whose current session the token is; code 5 when taken over, 6 when unknown or out of date. */
    synchronized Account session(String token) {
        Session session = token == null ? null : sessions.get(token.trim());
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw new TradeServer.Fail(6, "登录已过期，请重新登录");
        }
        if (!token.trim().equals(session.account.token)) {
            throw new TradeServer.Fail(5, "您的账号已在其他设备登录");
        }
        return session.account;
    }

    /** Type 1 (register) needs a new number, 2 (a bank card's phone) any, the others a member's. */
    synchronized String send(String mobile, String type) {
        mobile = mobile(mobile);
        boolean known = members.containsKey(mobile);
        if ("1".equals(type) && known) throw new TradeServer.Fail("该手机号已注册");
        if (!"1".equals(type) && !"2".equals(type) && !known) throw new TradeServer.Fail("用户不存在");
        Code last = codes.get(mobile);
        if (last != null && System.currentTimeMillis() - last.sentAt < RESEND_GAP) {
            throw new TradeServer.Fail("验证码发送过于频繁，请稍后再试");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new Code(code));
        System.out.println("[sms] " + mobile + ": " + code);
        return "发送成功";
    }

    synchronized void use(String mobile, String value) {
        Code code = codes.get(mobile);
        if (code == null || !code.value.equals(value)) throw new TradeServer.Fail("验证码错误");
        codes.remove(mobile);
        if (System.currentTimeMillis() - code.sentAt > CODE_TTL) throw new TradeServer.Fail("验证码已过期");
    }

    private synchronized Map<String, Object> login(Account account) {
        account.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(account.token, new Session(account));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", Long.parseLong(account.mobile));
        data.put("userId", account.id);
        data.put("userName", account.nickname);
        data.put("hasFundPassword", account.fundPassword.isEmpty() ? 0 : 1);
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("id", String.valueOf(account.id));
        member.put("mobile", account.mobile);
        member.put("nickname", account.nickname);
        member.put("token", account.token);
        member.put("fundPassword", account.fundPassword);
        member.put("createTime", account.createTime);
        member.put("money", String.valueOf(account.balance));
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("token", UUID.randomUUID().toString().replace("-", ""));
        entity.put("data", data);
        entity.put("memberVo", member);
        return entity;
    }

    private Account existing(String mobile) {
        Account account = find(mobile(mobile));
        if (account == null) throw new TradeServer.Fail("用户不存在");
        return account;
    }

    private static String mobile(String mobile) {
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) throw new TradeServer.Fail("请输入正确的手机号");
        return mobile.trim();
    }

    private static String password(String password) {
        if (password.length() < 6 || password.length() > 16) throw new TradeServer.Fail("密码长度为6-16位");
        return password;
    }
}
