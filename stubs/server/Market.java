package server;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.extensions.IExtension;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Part of the trading-server stand-in: the products and their quotes. Every tick each price
 * takes a random step of a few price units, keeping the day's open, previous close, high and
 * low; the quotes go to every WebSocket client on connecting and after each tick, as
 * {@code {"type":1,"data":"[HomeMarketBean...]"}}, the form SocketService reads.
 */
class Market {

    static final long TICK_MS = 1000;
    /** Every product's trading day (HH:mm): the quotes move around the clock, so it is the whole day. */
    static final String OPEN = "00:00";
    static final String CLOSE = "23:59";

    static class Quote {
        final String contract;
        final String name;
        final double unit;
        final double close;
        final double open;
        double price;
        double high;
        double low;

        Quote(String contract, String name, double unit, double close) {
            this.contract = contract;
            this.name = name;
            this.unit = unit;
            this.close = close;
            this.open = close;
            this.price = close;
            this.high = close;
            this.low = close;
        }
    }

    final List<Quote> quotes = Collections.unmodifiableList(Arrays.asList(
            new Quote("XAGUSD", "白银", 1, 3650),
            new Quote("PTXA", "铂金", 0.01, 210.50),
            new Quote("CAD", "铜", 1, 48000),
            new Quote("NID", "镍", 1, 98000),
            new Quote("ZSD", "锌", 1, 21000),
            new Quote("ZC", "玉米", 0.1, 1850),
            new Quote("ZS", "大豆", 0.1, 3700),
            new Quote("ZW", "小麦", 0.1, 2500)));

    private final Random random = new Random();
    /** Run after each tick and its broadcast (the order book's checks). */
    Runnable onTick;
    private ScheduledExecutorService ticker;
    private WebSocketServer socket;

    /** Starts the quote socket on the port and the ticks; false when the port is taken. */
    boolean listen(int port) {
        final CountDownLatch started = new CountDownLatch(1);
        final boolean[] ok = {false};
        IProtocol asked = new Protocol("8058");
        socket = new WebSocketServer(new InetSocketAddress("127.0.0.1", port),
                Collections.singletonList(new Draft_6455(Collections.<IExtension>emptyList(),
                        Arrays.<IProtocol>asList(asked, new Protocol(""))))) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                conn.send(snapshot());
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                conn.send(snapshot());
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                if (conn == null) started.countDown();
            }

            @Override
            public void onStart() {
                ok[0] = true;
                started.countDown();
            }
        };
        socket.setReuseAddr(true);
        socket.start();
        try {
            started.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!ok[0]) return false;
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "quotes");
            thread.setDaemon(true);
            return thread;
        });
        ticker.scheduleAtFixedRate(() -> {
            tick();
            socket.broadcast(snapshot());
            if (onTick != null) onTick.run();
        }, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
        return true;
    }

    void close() {
        if (ticker != null) ticker.shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Closes every quote connection (as a server restart would), returning once they are gone or after 5 s. */
    void dropClients() throws InterruptedException {
        for (WebSocket conn : socket.getConnections()) conn.close();
        for (int i = 0; i < 250 && !socket.getConnections().isEmpty(); i++) Thread.sleep(20);
    }

    synchronized void tick() {
        for (Quote quote : quotes) {
            int steps = random.nextInt(11) - 5;
            quote.price = Math.max(quote.unit, round(quote.price + steps * quote.unit, quote.unit));
            quote.high = Math.max(quote.high, quote.price);
            quote.low = Math.min(quote.low, quote.price);
        }
    }

    /** The socket message with every quote as SocketService reads it. */
    synchronized String snapshot() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Quote quote : quotes) {
            double change = round(quote.price - quote.close, quote.unit);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("contract", quote.contract);
            bean.put("name", quote.name);
            bean.put("flag", "1");
            bean.put("open", quote.open);
            bean.put("close", quote.close);
            bean.put("low", quote.low);
            bean.put("price", quote.price);
            bean.put("high", quote.high);
            bean.put("quoteTimeStr", time);
            bean.put("decline", String.format(Locale.US, "%.2f", change));
            bean.put("declinePercent", String.format(Locale.US, "%+.2f%%", change * 100 / quote.close));
            list.add(bean);
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", 1);
        message.put("data", GSON.toJson(list));
        return GSON.toJson(message);
    }

    private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

    private static double round(double value, double unit) {
        return Math.round(Math.round(value / unit) * unit * 100) / 100.0;
    }
}
