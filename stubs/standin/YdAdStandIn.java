// Stand-in for the yd.saas S2S ad server: answers /ad/bid and /ad/api_bidding from an in-memory inventory, serves placeholder creatives and counts tracking hits.
package standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Paths: /ad/bid and /ad/api_bidding (the body is AES(JSON) as the SDK's AesUtils makes it),
 * /yd/creative.png?w=&h=&c= (a solid-colour PNG made here), /yd/landing (a plain page) and /yd/track/
 * (the tracking URLs the ads carry; each hit is kept). An ad is filled for a tagid stocked here whose
 * price reaches the request's floor; any other request gets no fill.
 */
public final class YdAdStandIn {
    private static final Map<String, Ad> INVENTORY = new ConcurrentHashMap<>();
    private static final List<String[]> HITS = new CopyOnWriteArrayList<>();

    /** One stocked ad; the setters shape how the server answers for it. */
    public static final class Ad {
        final int price;
        String title = "Stand-in ad";
        int ctype = 1;
        int template;
        boolean creative = true;
        boolean broken;
        long delayMs;

        Ad(int price) {
            this.price = price;
        }

        public Ad title(String title) {
            this.title = title;
            return this;
        }

        /** The reply's template_type_id (0-6) for template ads. */
        public Ad template(int template) {
            this.template = template;
            return this;
        }

        /** The ad is sent without its "creative" object. */
        public Ad noCreative() {
            creative = false;
            return this;
        }

        /** The server answers with a body that is no JSON. */
        public Ad broken() {
            broken = true;
            return this;
        }

        /** The server answers only after this many milliseconds. */
        public Ad delay(long delayMs) {
            this.delayMs = delayMs;
            return this;
        }
    }

    private YdAdStandIn() {
    }

    public static void mount(StandInServer server) {
        String base = server.url();
        server.mount("/ad/bid", exchange -> bid(exchange, base, false))
                .mount("/ad/api_bidding", exchange -> bid(exchange, base, true))
                .mount("/yd/creative.png", YdAdStandIn::creative)
                .mount("/yd/landing", exchange -> StandInServer.send(exchange, 200, "text/html; charset=utf-8",
                        "<html><body>Stand-in landing page</body></html>".getBytes(StandardCharsets.UTF_8)))
                .mount("/yd/track/", YdAdStandIn::track);
    }

    /** Stocks an image ad for this tagid at this price (cents of CNY per mille, as the SDK reads it). */
    public static Ad stock(String tagid, int price) {
        Ad ad = new Ad(price);
        INVENTORY.put(tagid, ad);
        return ad;
    }

    /** The queries of the tracking hits on /yd/track/<name>, oldest first. */
    public static List<String> hits(String name) {
        List<String> list = new ArrayList<>();
        for (String[] hit : HITS) {
            if (hit[0].equals(name)) list.add(hit[1]);
        }
        return list;
    }

    public static void reset() {
        INVENTORY.clear();
        HITS.clear();
    }

    private static void bid(HttpExchange exchange, String base, boolean apiBidding) throws IOException {
        JSONObject request;
        String tagid;
        int floor;
        try {
            request = new JSONObject(YdStandIn.decrypt(StandInServer.body(exchange)));
            JSONObject imp = request.optJSONObject("imp");
            tagid = apiBidding || imp == null ? request.optString("place_id") : imp.optString("tagid");
            floor = imp == null ? 0 : imp.optInt("bidfloor");
        } catch (Exception e) {
            StandInServer.send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Ad ad = INVENTORY.get(tagid);
        if (ad != null && ad.delayMs > 0) {
            try {
                Thread.sleep(ad.delayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (ad != null && ad.broken) {
            StandInServer.send(exchange, 200, "text/plain", "<html>bad gateway</html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            JSONObject reply = new JSONObject().put("id", request.optString("id"));
            JSONArray ads = new JSONArray();
            if (ad == null || ad.price < floor) {
                reply.put("code", 204).put("msg", "no fill");
            } else {
                reply.put("code", 0).put("adv_id", 5).put("template_type_id", ad.template);
                if (apiBidding) {
                    reply.put("hotspot", "S").put("is_download", "S").put("sensitivity", 50)
                            .put("close_button_type", "A").put("count_down", 5).put("button_size", 50);
                }
                ads.put(adJson(base, tagid, ad));
            }
            StandInServer.sendJson(exchange, reply.put("ads", ads).toString());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static JSONObject adJson(String base, String tagid, Ad ad) throws Exception {
        String id = tagid + "-" + Integer.toHexString(tagid.hashCode());
        JSONObject json = new JSONObject()
                .put("adid", id)
                .put("adv_name", "广告")
                .put("ac_type", "0")
                .put("price", ad.price)
                .put("landing_page", base + "/yd/landing?ad=" + id)
                .put("imp_notice_urls", new JSONArray().put(base + "/yd/track/imp?ad=" + id + "&w=__WIDTH__&h=__HEIGHT__&ts=__TS__"))
                .put("click_notice_urls", new JSONArray().put(base + "/yd/track/click?ad=" + id + "&x=__DOWN_X__&y=__DOWN_Y__"))
                .put("notice_success_urls", new JSONArray().put(base + "/yd/track/win?ad=" + id + "&price=__PRICE__"))
                .put("notice_failed_urls", new JSONArray().put(base + "/yd/track/loss?ad=" + id + "&price=__PRICE__"));
        if (ad.creative) {
            json.put("creative", new JSONObject()
                    .put("cid", "c-" + id)
                    .put("ctype", ad.ctype)
                    .put("title", ad.title)
                    .put("desc", "A placeholder creative served by the stand-in")
                    .put("button", "查看详情")
                    .put("imgs", new JSONArray().put(img(base, 640, 360, "1E88E5")))
                    .put("icon", img(base, 100, 100, "FB8C00")));
        }
        return json;
    }

    private static JSONObject img(String base, int w, int h, String colour) throws Exception {
        return new JSONObject().put("url", base + "/yd/creative.png?w=" + w + "&h=" + h + "&c=" + colour)
                .put("width", w).put("height", h);
    }

    private static void track(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/yd/track/".length());
        String query = exchange.getRequestURI().getRawQuery();
        HITS.add(new String[]{name, query == null ? "" : query});
        StandInServer.send(exchange, 200, "text/plain", new byte[0]);
    }

    private static void creative(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.params(exchange.getRequestURI().getRawQuery());
        int w = clamp(query.get("w"), 640), h = clamp(query.get("h"), 360);
        int rgb;
        try {
            rgb = Integer.parseInt(query.getOrDefault("c", "1E88E5"), 16);
        } catch (NumberFormatException e) {
            rgb = 0x1E88E5;
        }
        StandInServer.send(exchange, 200, "image/png", AdPlaceholder.png(w, h, rgb));
    }

    private static int clamp(String value, int fallback) {
        try {
            return Math.max(1, Math.min(2048, Integer.parseInt(value)));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

}
