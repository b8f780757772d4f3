package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the trading-server stand-in: the app's event reports (ReportUtils.reportEvent), kept in
 * the order they arrive. A report needs its event code.
 */
class Reports {

    private static final String[] FIELDS = {"pageId", "reportingType", "eventCode", "reportingOpportunity",
            "responseEvent", "remark", "version", "priority", "startTime", "endTime"};

    private final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());

    void register(TradeServer server) {
        server.route(TradeServer.API + "api/buriedPoint/saveBuriedPoint", call -> {
            call.require("eventCode");
            Map<String, String> event = new LinkedHashMap<>();
            for (String field : FIELDS) event.put(field, call.get(field));
            events.add(event);
            return "ok";
        });
    }

    List<Map<String, String>> events() {
        return new ArrayList<>(events);
    }
}
