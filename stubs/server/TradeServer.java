package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trading server the app talks to (the real one is not available): the JDK's
 * HttpServer on a free loopback port for the REST API under /trade-api/ and /trade-price/, and
 * the quote WebSocket (Java-WebSocket) on the next port. State lives in memory. Requests and
 * answers use the app's envelope {@code {"code","desc","data"}} with {@code data} encoded as
 * RequestEncryptor does. Starting it sets the system property {@code server.address}, which
 * com.kx.taojin.http.ServerAddress reads before the resource default.
 *
 * Endpoints are a map of path to handler; each part of the server registers its own
 * ({@link Accounts}, ...).
 */
public class TradeServer {

    /** Success code of the envelope; other codes are errors (5 taken over, 6 expired, 500 refused). */
    static final String OK = "200";
    static final String API = "/trade-api/";
    static final String PRICE = "/trade-price/";

    public interface Handler {
        /** The answer's data (any JSON-able value), or throws {@link Fail}. */
        Object handle(Call call);
    }

    /** A refusal: the envelope's code and text. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }

        Fail(String desc) {
            this(500, desc);
        }
    }

    /** One request: its plain params, the decoded {@code data} JSON, and the caller's token. */
    public class Call {
        final Map<String, String> params;
        final JsonObject body;
        final String token;

        Call(Map<String, String> params, JsonObject body, String token) {
            this.params = params;
            this.body = body;
            this.token = token;
        }

        /** A value from the decoded body, else from the plain params; null when absent. */
        String get(String key) {
            JsonElement value = body.get(key);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return params.get(key);
        }

        String require(String key) {
            String value = get(key);
            if (value == null || value.trim().isEmpty()) throw new Fail("缺少参数" + key);
            return value.trim();
        }

        /** The logged-in account of this request's token, or a code 5 / 6 refusal. */
        Accounts.Account account() {
            return accounts.session(token);
        }
    }

    final Gson gson = new Gson();
    final Accounts accounts = new Accounts();
    final Market market = new Market();
    final Content content = new Content();
    final Reports reports = new Reports();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    /** Coupons, messages and app versions; tests and other parts add them here. */
    public final MeRoutes me;
    final Trading trading = new Trading(market);

    public TradeServer() {
        accounts.register(this);
        content.register(this);
        trading.register(this);
        new Funds(accounts).register(this);
        me = new MeRoutes(this);
        reports.register(this);
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on free loopback ports (HTTP, and WebSocket on the next) and points the app at them. */
    public static TradeServer start() throws IOException {
        TradeServer server = new TradeServer();
        for (int attempt = 0; ; attempt++) {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            int port = server.http.getAddress().getPort();
            if (server.market.listen(port + 1)) break;
            server.http.stop(0);
            if (attempt == 20) throw new IOException("no free port pair");
        }
        server.http.createContext("/", server::serve);
        server.http.createContext(MeRoutes.DOWNLOAD, server.me::download);
        server.http.createContext(Pages.PATH, Pages::serve);
        server.http.createContext("/images/", Content::image);
        server.http.start();
        System.setProperty("server.address", server.address());
        return server;
    }

    public String address() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        market.close();
    }

    /** The event reports received, oldest first, each as its fields. */
    public java.util.List<Map<String, String>> reportedEvents() {
        return reports.events();
    }

    /** The SMS code last sent to a phone (the stand-in's SMS gateway also prints it). */
    public String smsCode(String mobile) {
        return accounts.smsCode(mobile);
    }

    /** Credits a member's balance, as a completed recharge does. */
    public void deposit(String mobile, double amount) {
        synchronized (accounts) {
            accounts.find(mobile).balance += amount;
        }
    }

    /** Closes every quote WebSocket connection from the server side, as a restart of the quote service does. */
    public void dropQuoteConnections() throws InterruptedException {
        market.dropClients();
    }

    /** Publishes the quote page's campaign popup (the app shows it when the quote tab opens). */
    public void publishKlineActivity(String title, String topPrompt, String middlePrompt, String belowPrompt) {
        content.publishKlineActivity(title, topPrompt, middlePrompt, belowPrompt);
    }

    /** Publishes an ad on a seat and switches it on; its url is answered as given (an address, or a keyword). */
    public void publishAd(String seatId, String title, String url) {
        content.publishAd(seatId, title, url);
    }

    /** Publishes a popup for a location of the app (HOME, HOLDING or MY) that opens the url. */
    public void publishPopup(String locationType, String url) {
        content.publishPopup(locationType, url);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        Handler handler = routes.get(exchange.getRequestURI().getPath());
        if (handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            JsonObject body = new JsonObject();
            if (params.containsKey("data")) {
                try {
                    body = new JsonParser().parse(Codec.decrypt(params.get("data"))).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail("参数错误");
                }
            }
            Object data = handler.handle(new Call(params, body, exchange.getRequestHeaders().getFirst("Cookie")));
            envelope.put("code", OK);
            envelope.put("desc", "success");
            if (data != null) envelope.put("data", Codec.encrypt(gson.toJson(data)));
        } catch (Fail fail) {
            envelope.put("code", String.valueOf(fail.code));
            envelope.put("desc", fail.getMessage());
        }
        byte[] answer = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Page {@code page} (from 1) of {@code size} items; past the end an empty list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (int) Math.min(all.size(), Math.max(0, (page - 1L) * size));
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + size)));
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Runs the stand-in until killed, printing the address to point the app at. */
    public static void main(String[] args) throws IOException {
        System.out.println("server.address=" + start().address());
    }
}
