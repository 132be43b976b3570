// Stand-in for the galnobex ad server (com.galnobex.advapi.core.AdReporter): serves placeholder ads per slot under /advapi/ and keeps the reports in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class GalnobexAdStandIn {
    /** Interaction type served per slot: 1 deeplink, 2 landing page, 3 download, 0 no ad; unknown slots get 2. */
    private static final Map<String, Integer> SLOTS = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    public static final String APP_PACKAGE = "com.galnobex.demo";

    private GalnobexAdStandIn() {
    }

    public static void setSlot(String slotId, int interactionType) {
        SLOTS.put(slotId, interactionType);
    }

    /** Every report received so far (its query parameters: event, slot_id, ad_id, click_id, down_x, ...). */
    public static List<Map<String, String>> reports() {
        return new ArrayList<>(REPORTS);
    }

    public static void mount(StandInServer server) {
        final String base = server.url() + "/advapi/";
        server.mount("/advapi/ad", ex -> {
            Map<String, String> q = StandInServer.params(ex.getRequestURI().getRawQuery());
            if (q.getOrDefault("app_id", "").isEmpty()) {
                StandInServer.sendJson(ex, "{\"code\":\"40001\",\"msg\":\"app_id missing\"}");
                return;
            }
            String slot = q.getOrDefault("slot_id", "");
            int type = SLOTS.getOrDefault(slot, 2);
            JsonArray ads = new JsonArray();
            int count = type == 0 ? 0 : Math.max(1, Integer.parseInt(q.getOrDefault("count", "1")));
            for (int i = 0; i < count; i++) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", "ad" + IDS.incrementAndGet());
                entry.add("ad", ad(base, slot, type));
                ads.add(entry);
            }
            StandInServer.sendJson(ex, answer("ads", ads).toString());
        });
        // The flow endpoint's answer keeps the ad list and the ad under empty keys, the form FlowAd reads.
        server.mount("/advapi/flow", ex -> {
            String slot = StandInServer.params(ex.getRequestURI().getRawQuery()).getOrDefault("slot_id", "");
            JsonArray ads = new JsonArray();
            if (SLOTS.getOrDefault(slot, 2) != 0) {
                JsonObject ad = new JsonObject();
                ad.addProperty("loading_url", base + "landing?slot=" + slot);
                JsonObject entry = new JsonObject();
                entry.addProperty("id", "ad" + IDS.incrementAndGet());
                entry.add("", ad);
                ads.add(entry);
            }
            StandInServer.sendJson(ex, answer("", ads).toString());
        });
        server.mount("/advapi/report", ex -> {
            REPORTS.add(StandInServer.params(ex.getRequestURI().getRawQuery()));
            StandInServer.sendJson(ex, "{\"code\":\"0\"}");
        });
        // A download ad with "skip" first asks here for its click id and the real download link.
        server.mount("/advapi/click", ex -> StandInServer.sendJson(ex, "{\"ret\":0,\"data\":{\"clickid\":\"ck"
                + IDS.incrementAndGet() + "\",\"dstlink\":\"" + base + "app.apk\"}}"));
        server.mount("/advapi/app.apk", ex -> StandInServer.send(ex, 200, "application/vnd.android.package-archive",
                "placeholder apk".getBytes(StandardCharsets.UTF_8)));
        server.mount("/advapi/landing", ex -> StandInServer.send(ex, 200, "text/html; charset=utf-8",
                "<html><body><h1>Stand-in landing page</h1></body></html>".getBytes(StandardCharsets.UTF_8)));
        server.mount("/advapi/img.png", GalnobexAdStandIn::image);
    }

    private static JsonObject answer(String listKey, JsonArray ads) {
        JsonObject data = new JsonObject();
        data.add(listKey, ads);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject ad(String base, String slot, int type) {
        String color = type == 1 ? "2f80ed" : type == 3 ? "f2994a" : "27ae60";
        JsonObject ad = new JsonObject();
        ad.addProperty("interaction_type", type);
        ad.addProperty("source", "stand-in");
        ad.addProperty("creative_type", 1);
        ad.addProperty("showType", 5);
        ad.addProperty("title", "Stand-in ad " + slot);
        ad.addProperty("description", "placeholder");
        ad.addProperty("img_url", base + "img.png?c=" + color);
        ad.addProperty("icon_url", base + "img.png?c=" + color);
        if (type == 1) {
            ad.addProperty("deeplink_url", "galnobexdemo://open?slot=" + slot + "&down_x=__DOWN_X__&up_y=__UP_Y__");
            ad.addProperty("package_name", APP_PACKAGE);
        } else if (type == 2) {
            ad.addProperty("loading_url", base + "landing?slot=" + slot + "&w=__WIDTH__&h=__HEIGHT__");
        } else if (type == 3) {
            ad.addProperty("download_url", base + "click?slot=" + slot + "&down_x=__DOWN_X__");
            ad.addProperty("skip", true);
            ad.addProperty("package_name", APP_PACKAGE);
        }
        return ad;
    }

    /** A solid 320x180 PNG in the colour of the query's "c" (RRGGBB). */
    private static void image(HttpExchange ex) throws IOException {
        int rgb = Integer.parseInt(StandInServer.params(ex.getRequestURI().getRawQuery()).getOrDefault("c", "888888"), 16);
        StandInServer.send(ex, 200, "image/png", AdPlaceholder.png(320, 180, rgb));
    }

}
