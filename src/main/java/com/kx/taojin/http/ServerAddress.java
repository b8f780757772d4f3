package com.kx.taojin.http;

import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one setting that points the placeholder hosts of the code ({@code backend.example:8853},
 * {@code :8854}, {@code ws://server.example:8058}, ...) at the trading server: the string
 * resource {@code server_address}, or the system property {@code server.address} when set.
 */
public final class ServerAddress {

    private static final Pattern PLACEHOLDER = Pattern.compile("^(\\w+://)[\\w.-]*\\.example(:\\d+)?");

    public static String get() {
        String address = System.getProperty("server.address");
        return address != null ? address : ApplicationEntrance.getInstance().getString(R.string.server_address);
    }

    /** The url on this machine's server: HTTP hosts at the address, WebSocket ones at the next port. */
    public static String of(String url) {
        Matcher matcher = PLACEHOLDER.matcher(url);
        if (!matcher.find()) return url;
        String address = get();
        if (matcher.group(1).startsWith("ws")) {
            int colon = address.lastIndexOf(':');
            address = address.substring(0, colon + 1) + (Integer.parseInt(address.substring(colon + 1)) + 1);
        }
        return matcher.group(1) + address + url.substring(matcher.end());
    }
}
