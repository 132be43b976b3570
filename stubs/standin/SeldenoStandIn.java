// Stand-in for the seldeno SDK's config and ad servers (YKConfig: getDispatcherConfig, getAd): slot configs, placeholder ads and reports, in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SeldenoStandIn {
    /** One ad source of a slot: "yk" (the SDK's own ads), "ylh" (GDT) or "csj"; an empty slot id gets no ad from GDT/CSJ. */
    public static final class Source {
        final String name;
        final String slotId;
        final int dailyCap;

        public Source(String name, String slotId, int dailyCap) {
            this.name = name;
            this.slotId = slotId;
            this.dailyCap = dailyCap;
        }
    }

    private static final Map<String, JsonObject> SLOTS = new ConcurrentHashMap<>();
    private static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();

    private SeldenoStandIn() {
    }

    /** Configures adid: showType 1 banner, 3 splash, 6 interstitial; sources in priority order. */
    public static void setSlot(String adid, int showType, Source... sources) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < sources.length; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("id", i + 1);
            order.addProperty("mapper_dsp_media_id", "media-" + sources[i].name);
            order.addProperty("mapper_dsp_slot_id", sources[i].slotId);
            order.addProperty("imp_user_daily_demand", sources[i].dailyCap);
            JsonObject source = new JsonObject();
            source.addProperty("priority", i + 1);
            source.addProperty("source", sources[i].name);
            source.addProperty("timeout", 3000);
            source.add("order", order);
            source.add("report_url", reports(adid, sources[i].name));
            list.add(source);
        }
        JsonObject version = new JsonObject();
        version.addProperty("version", "V1.0.3");
        version.addProperty("loading_screen_time", "5");
        version.add("ad_sources", list);
        JsonObject size = new JsonObject();
        size.addProperty("width", showType == 1 ? 320 : 300);
        size.addProperty("height", showType == 1 ? 50 : 300);
        JsonArray sizes = new JsonArray();
        sizes.add(size);
        JsonObject config = new JsonObject();
        config.addProperty("global_timeout", 5000);
        config.addProperty("os", 0);
        config.addProperty("show_type", showType);
        config.addProperty("pull_internal", 5);
        config.add("version_control", version);
        config.add("support_ad_size", sizes);
        SLOTS.put(adid, config);
    }

    /** Every report received so far: its query (event, adid, source, and the click's macros). */
    public static List<Map<String, String>> reports() {
        return new ArrayList<>(REPORTS);
    }

    public static void mount(StandInServer server) {
        server.mount("/getDispatcherConfig", ex -> {
            Map<String, String> q = StandInServer.params(ex.getRequestURI().getRawQuery());
            JsonObject config = SLOTS.get(q.getOrDefault("adid", ""));
            if (q.getOrDefault("app_key", "").isEmpty() || config == null) {
                StandInServer.sendJson(ex, "{\"code\":40001,\"msg\":\"unknown adid or app_key\"}");
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.add("data", config);
            StandInServer.sendJson(ex, answer.toString());
        });
        server.mount("/getAd", ex -> {
            String adid = StandInServer.params(ex.getRequestURI().getRawQuery()).getOrDefault("adid", "");
            String base = server.url() + "/seldeno/";
            JsonObject img = new JsonObject();
            img.addProperty("creative_url", base + "creative.png");
            img.addProperty("width", 640);
            img.addProperty("height", 320);
            JsonObject ad = new JsonObject();
            ad.addProperty("action", 1);
            ad.addProperty("title", "Placeholder ad " + adid);
            ad.addProperty("description", "A stand-in ad");
            ad.addProperty("button_text", "Open");
            ad.addProperty("landing_page", base + "landing?adid=" + adid);
            ad.add("creative_img", img);
            ad.add("impression_url", urls(base + "report?event=imp&adid=" + adid));
            ad.add("click_url", urls(base + "report?event=click&adid=" + adid
                    + "&down_x=__DOWN_X__&down_y=__DOWN_Y__&up_x=__UP_X__&up_y=__UP_Y__&ts=__CLICK_TS__"));
            JsonArray ads = new JsonArray();
            ads.add(ad);
            JsonObject answer = new JsonObject();
            answer.addProperty("return_code", 200);
            answer.addProperty("adnum", 1);
            answer.add("ads", ads);
            StandInServer.sendJson(ex, answer.toString());
        });
        server.mount("/seldeno/creative.png", ex -> StandInServer.send(ex, 200, "image/png", AdPlaceholder.png(64, 32, 0x2E7D32)));
        server.mount("/seldeno/landing", ex -> StandInServer.send(ex, 200, "text/html; charset=utf-8",
                "<html><body><h1>Stand-in landing page</h1></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        server.mount("/seldeno/report", ex -> {
            REPORTS.add(StandInServer.params(ex.getRequestURI().getRawQuery()));
            StandInServer.sendJson(ex, "{\"code\":0}");
        });
    }

    private static JsonObject reports(String adid, String source) {
        String base = "https://ads.adagg.example/seldeno/report?adid=" + adid + "&source=" + source + "&event=";
        JsonObject report = new JsonObject();
        for (String event : Arrays.asList("req", "resp", "imp", "click")) {
            report.add(event + "_urls", urls(base + "source_" + event));
        }
        return report;
    }

    private static JsonArray urls(String url) {
        JsonArray array = new JsonArray();
        array.add(url);
        return array;
    }

}
