package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the trading-server stand-in: the app's event reports (ReportUtils.reportEvent), kept in
 * the order they arrive, and the devices that report their install. A report needs its event
 * code, an install its device.
 */
class Reports {

    private static final String[] FIELDS = {"pageId", "reportingType", "eventCode", "reportingOpportunity",
            "responseEvent", "remark", "version", "priority", "startTime", "endTime"};

    private final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    /** The devices that reported their install (GuideActivity), each once. */
    private final Set<String> devices = Collections.synchronizedSet(new LinkedHashSet<>());

    void register(TradeServer server) {
        server.route(TradeServer.API + "api/buriedPoint/saveBuriedPoint", call -> {
            call.require("eventCode");
            Map<String, String> event = new LinkedHashMap<>();
            for (String field : FIELDS) event.put(field, call.get(field));
            events.add(event);
            return "ok";
        });
        server.route(TradeServer.API + "api/install/add", call -> {
            devices.add(call.require("device"));
            return "ok";
        });
    }

    List<Map<String, String>> events() {
        return new ArrayList<>(events);
    }
}
