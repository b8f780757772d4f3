package server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the trading-server stand-in: the home page's content. Banners by position and type,
 * ad seats, the ticker (made from the latest profit-square entries), articles in pages with
 * a detail that counts its visits, and the profit square in pages, newest first (the holdings
 * that the quote strip polls are the trading part's, {@code Trading}). The content
 * an operator would publish is seeded when the stand-in starts; {@link #recordProfit} adds a
 * winner's closed order to the square. The quote page's campaign popup is off until an operator
 * publishes one ({@link #publishKlineActivity}); the popup seats (2 startup, 6/7 recharge, 10 first
 * register) hold no ad until one is published on them ({@link #publishAd}); nor do the popups of the
 * app's locations ({@link #publishPopup}).
 * Every image under /images/ is a plain placeholder ({@link #image}).
 */
class Content {

    static class Banner {
        final String id;
        final String title;
        final String url;
        final String position;
        final String bannerType;

        Banner(int id, String position, String bannerType, String title, String url) {
            this.id = String.valueOf(id);
            this.title = title;
            this.url = url;
            this.position = position;
            this.bannerType = bannerType;
        }

        Map<String, Object> bean(String host) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", id);
            bean.put("title", title);
            bean.put("images", host + "/images/banner" + id + ".png");
            bean.put("url", host + url);
            bean.put("sort", id);
            bean.put("status", "0");
            return bean;
        }
    }

    static class Article {
        final String id;
        final String typeId;
        final String title;
        final String subtitle;
        final String content;
        final String writer;
        final String proTypeId;
        final String typeName;
        final String marketView;
        final String createTime;
        final String status = "0";
        int visitNum;

        Article(int id, String typeId, String title, String subtitle, String content, String proTypeId,
                String typeName, String marketView, String createTime) {
            this.id = String.valueOf(id);
            this.typeId = typeId;
            this.title = title;
            this.subtitle = subtitle;
            this.content = content;
            this.writer = "分析师";
            this.proTypeId = proTypeId;
            this.typeName = typeName;
            this.marketView = marketView;
            this.createTime = createTime;
        }

        /** The article as the app reads it; with its content, images under {@code host}, when given. */
        Map<String, Object> bean(String host) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", id);
            bean.put("typeId", typeId);
            bean.put("title", title);
            bean.put("subtitle", subtitle);
            if (host != null) bean.put("content", content.replace("src=\"/", "src=\"" + host + "/"));
            bean.put("writer", writer);
            bean.put("proTypeId", proTypeId);
            bean.put("typeName", typeName);
            bean.put("marketView", marketView);
            bean.put("createTime", createTime);
            bean.put("status", status);
            bean.put("visitNum", String.valueOf(visitNum));
            return bean;
        }
    }

    /** A winner's closed order; flag "2" bought up, else down; amount is the margin paid. */
    static class Profit {
        final String memberId;
        final String nickName;
        final String typeId;
        final String productName;
        final String flag;
        final String openPrice;
        final String closePrice;
        final String amount;
        final String openTime;
        final String closeTime;
        final String orderTime;
        final String profit;
        final String profitRate;

        Profit(String memberId, String nickName, String typeId, String productName, String flag, double openPrice,
               double closePrice, double margin, double profit, long openTime, long closeTime) {
            this.memberId = memberId;
            this.nickName = nickName;
            this.typeId = typeId;
            this.productName = productName;
            this.flag = flag;
            this.openPrice = String.valueOf(openPrice);
            this.closePrice = String.valueOf(closePrice);
            this.amount = String.format(Locale.US, "%.0f", margin);
            this.profit = String.format(Locale.US, "%.2f", profit);
            this.profitRate = String.format(Locale.US, "%.2f%%", profit * 100 / margin);
            this.openTime = time(openTime);
            this.closeTime = time(closeTime);
            this.orderTime = "持仓" + Math.max(1, (closeTime - openTime) / 60_000L) + "分钟";
        }
    }

    private final List<Banner> banners = new ArrayList<>();
    private TradeServer server;
    private final Map<String, Map<String, String>> seats = new LinkedHashMap<>();
    /** The popups published for the app's locations (HOME, HOLDING, MY), newest first. */
    private final List<Map<String, Object>> popups = new ArrayList<>();
    private final List<Article> articles = new ArrayList<>();
    private final List<Profit> profits = new ArrayList<>();
    /** The quote page's campaign popup, paths under the host; null while none is published. */
    private Map<String, Object> klineActivity;
    /** The channel switch: "1" shows the ticker row on the home page, else the plain row. */
    private String channelSwitch = "1";

    Content() {
        banners.add(new Banner(1, "1", "0", "新手福利", "/newactivity/welfare.html"));
        banners.add(new Banner(2, "1", "0", "交易学堂", "/newactivity/school.html"));
        banners.add(new Banner(3, "1", "0", "邀请好友", "/newactivity/invite.html?from=home"));
        banners.add(new Banner(4, "1", "1", "财经日历", "/newactivity/calendar.html"));
        for (String seat : new String[]{"9", "16", "17", "18", "20"}) seat(seat, "0");
        String[][] seed = {
                {"白银日内震荡偏强", "关注上方压力位，回调可轻仓做多", "XAGUSD", "白银", "1"},
                {"铜价承压回落", "需求转弱，反弹做空为主", "CAD", "铜", "2"},
                {"镍价高位整理", "区间操作，突破再跟进", "NID", "镍", "1"},
                {"锌价短线走弱", "跌破支撑后看低一线", "ZSD", "锌", "2"},
                {"玉米库存下降", "现货偏紧，逢低做多", "ZC", "玉米", "1"},
                {"大豆到港增加", "供应宽松，价格承压", "ZS", "大豆", "2"},
                {"小麦天气炒作", "关注产区降雨，谨慎追涨", "ZW", "小麦", "1"},
                {"铂金跟随贵金属", "与白银同步，波动放大", "PTXA", "铂金", "1"}};
        long now = System.currentTimeMillis();
        for (int i = 0; i < seed.length; i++) {
            String content = "<p>" + seed[i][1] + "。</p><p><img src=\"/images/article" + (i + 1)
                    + ".png\"/></p><p>以上观点仅供参考，不构成投资建议。</p>";
            articles.add(new Article(i + 1, "9", seed[i][0], seed[i][1], content, seed[i][2], seed[i][3], seed[i][4],
                    time(now - (seed.length - i) * 3600_000L)));
        }
        recordProfit("10001", "金***手", "XAGUSD", "白银", "2", 3640, 3662, 200, 44, now - 7200_000L, now - 5400_000L);
        recordProfit("10002", "稳***赢", "CAD", "铜", "1", 48120, 47980, 1000, 140, now - 5000_000L, now - 3600_000L);
        recordProfit("10003", "小***麦", "ZC", "玉米", "2", 1842, 1851.5, 500, 47.5, now - 3000_000L, now - 1200_000L);
    }

    private Map<String, String> seat(String seatId, String status) {
        Map<String, String> ad = new LinkedHashMap<>();
        ad.put("id", seatId);
        ad.put("title", "广告位" + seatId);
        ad.put("status", status);
        ad.put("images", "/images/seat" + seatId + ".png");
        ad.put("url", "/newactivity/seat" + seatId + ".html");
        seats.put(seatId, ad);
        return ad;
    }

    /** Publishes an ad on a seat, switched on: its title and its url (an address, or a keyword such as "recharge"). */
    synchronized void publishAd(String seatId, String title, String url) {
        Map<String, String> ad = seat(seatId, "0");
        ad.put("title", title);
        ad.put("url", url);
    }

    /** Publishes a popup for a location (HOME, HOLDING or MY) that opens the url when given. */
    synchronized void publishPopup(String locationType, String url) {
        Map<String, Object> popup = new LinkedHashMap<>();
        popup.put("locationType", locationType);
        popup.put("images", "/images/popup" + (popups.size() + 1) + ".png");
        popup.put("url", url);
        popup.put("linkType", url == null || url.isEmpty() ? 0 : 1);
        popups.add(0, popup);
    }

    /** Serves /images/{name}: a placeholder, one solid rectangle in a colour of the name's own. */
    static void image(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB);
        int colour = Color.HSBtoRGB((exchange.getRequestURI().getPath().hashCode() & 0xffff) / 65536f, 0.5f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, colour);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** Publishes the quote page's campaign popup: its heading, text (HTML) and button. */
    synchronized void publishKlineActivity(String title, String topPrompt, String middlePrompt, String belowPrompt) {
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("title", title);
        activity.put("images", "/images/kline-activity.png");
        activity.put("topPrompt", topPrompt);
        activity.put("middlePrompt", middlePrompt);
        activity.put("belowPrompt", belowPrompt);
        activity.put("url", "/newactivity/kline.html");
        activity.put("userGroup", 0);
        activity.put("status", 0);
        klineActivity = activity;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** A winner's closed order, shown first in the square and in the ticker. */
    synchronized void recordProfit(String memberId, String nickName, String typeId, String productName, String flag,
                                   double openPrice, double closePrice, double margin, double profit,
                                   long openTime, long closeTime) {
        if (profit <= 0) return;
        profits.add(0, new Profit(memberId, nickName, typeId, productName, flag, openPrice, closePrice, margin,
                profit, openTime, closeTime));
    }

    void register(TradeServer server) {
        this.server = server;
        server.route(TradeServer.API + "api/banner/list", call -> banners(call.get("position"), call.get("bannerType")));
        server.route(TradeServer.API + "api/quotesAdsense/show", call -> seat(call.require("seatId")));
        server.route(TradeServer.API + "api/popup/list", call -> popups(call.require("locationType")));
        server.route(TradeServer.API + "api/kline/list", call -> klineActivity());
        server.route(TradeServer.API + "api/switch/channelSwitch", call -> channelSwitch);
        server.route(TradeServer.API + "api/product/rotationInfo", call -> ticker());
        server.route(TradeServer.API + "api/article/list", call -> page(articles(call.get("type")),
                call.get("row"), call.get("pageSize")));
        server.route(TradeServer.API + "api/article/detail", call -> detail(call.require("id")));
        server.route(TradeServer.API + "api/glodTidings/profitSquareList", call -> page(profits(),
                call.get("row"), call.get("pageSize")));
    }

    /** Where the app fetches this stand-in's pages and images. */
    private String host() {
        return "http://" + server.address();
    }

    /** A url as published; a path on this stand-in with its host before it. */
    private String address(String url) {
        return url != null && url.startsWith("/") ? host() + url : url;
    }

    private synchronized Map<String, String> seat(String seatId) {
        Map<String, String> ad = seats.get(seatId);
        if (ad == null) return null;
        Map<String, String> bean = new LinkedHashMap<>(ad);
        bean.put("images", host() + ad.get("images"));
        bean.put("url", address(ad.get("url")));
        return bean;
    }

    private synchronized List<Map<String, Object>> popups(String locationType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> popup : popups) {
            if (!locationType.equals(popup.get("locationType"))) continue;
            Map<String, Object> bean = new LinkedHashMap<>(popup);
            bean.put("images", host() + popup.get("images"));
            bean.put("url", address((String) popup.get("url")));
            list.add(bean);
        }
        return list;
    }

    private synchronized Map<String, Object> klineActivity() {
        if (klineActivity == null) return null;
        Map<String, Object> bean = new LinkedHashMap<>(klineActivity);
        bean.put("images", host() + klineActivity.get("images"));
        bean.put("url", host() + klineActivity.get("url"));
        return bean;
    }

    private synchronized List<Map<String, Object>> banners(String position, String bannerType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Banner banner : banners) {
            if ((position == null || position.equals(banner.position))
                    && (bannerType == null || bannerType.equals(banner.bannerType))) {
                list.add(banner.bean(host()));
            }
        }
        return list;
    }

    private synchronized List<String> ticker() {
        List<String> lines = new ArrayList<>();
        for (Profit profit : profits.subList(0, Math.min(5, profits.size()))) {
            lines.add("恭喜" + profit.nickName + ("2".equals(profit.flag) ? "买涨" : "买跌") + profit.productName
                    + "盈利" + profit.profit + "元");
        }
        return lines;
    }

    private synchronized List<Map<String, Object>> articles(String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = articles.size() - 1; i >= 0; i--) {
            if (type == null || type.equals(articles.get(i).typeId)) list.add(articles.get(i).bean(null));
        }
        return list;
    }

    private synchronized Map<String, Object> detail(String id) {
        for (Article article : articles) {
            if (article.id.equals(id)) {
                article.visitNum++;
                return article.bean(host());
            }
        }
        throw new TradeServer.Fail("文章不存在");
    }

    private synchronized List<Profit> profits() {
        return new ArrayList<>(profits);
    }

    /** Page {@code row} (from 1) of {@code pageSize} items; past the end an empty list. */
    private static <T> List<T> page(List<T> all, String row, String pageSize) {
        return TradeServer.page(all, Math.max(1, number(row, 1)), Math.max(1, number(pageSize, 10)));
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new TradeServer.Fail("参数错误");
        }
    }
}
