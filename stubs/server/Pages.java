package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the trading-server stand-in: the H5 pages the app opens in its browser (data.WebUrls,
 * under /h5/). Each known page is answered with a plain HTML page carrying its title and the
 * query it was asked with (the calendar shows its date); other names get 404.
 */
class Pages {

    static final String PATH = "/h5/";

    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        TITLES.put("about.html", "关于我们");
        TITLES.put("newbie.html", "新手学堂");
        TITLES.put("userAgreement.html", "用户协议");
        TITLES.put("privacyPolicy.html", "隐私政策");
        TITLES.put("riskIdentity.html", "风险提示");
        TITLES.put("introduction.html", "产品介绍");
        TITLES.put("editView.html", "图片");
        TITLES.put("calendar.html", "财经日历");
    }

    static void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        String title = TITLES.get(name);
        if (title == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        String text = query == null ? "" : escape(URLDecoder.decode(query, "UTF-8"));
        byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
