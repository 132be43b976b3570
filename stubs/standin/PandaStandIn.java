// Stand-in for the Panda ad-config server (com.lanmevik.media.utils.PandaServerUtil): positions, self-hosted ads, click and upload reports, in memory.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PandaStandIn {
    /** appId -> provider -> provider entry {"provider","appId","position":[...]} */
    private static final Map<String, Map<String, JSONObject>> apps = new LinkedHashMap<>();
    /** saasId -> self-hosted image ad {"imgUrl","clickUrl","startAdId","displaySeconds"} */
    private static final Map<String, JSONObject> selfAds = new LinkedHashMap<>();
    /** saasId + "/" + typeId -> banners */
    private static final Map<String, JSONArray> banners = new LinkedHashMap<>();
    /** What the app reported: "bannerClick:<id>", "splashClick:<id>", "upload:<channelName>:<from>:<adVersion>". */
    private static final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    private static StandInServer server;

    private PandaStandIn() {
    }

    public static void mount(StandInServer s) {
        server = s;
        apps.clear();
        selfAds.clear();
        banners.clear();
        reports.clear();
        s.mount("/panda/appInfo", ex -> {
            Map<String, JSONObject> providers = apps.get(query(ex).get("appId"));
            if (providers == null) {
                StandInServer.send(ex, 404, "text/plain", "unknown app".getBytes());
                return;
            }
            JSONObject answer = new JSONObject();
            answer.put("data", new ArrayList<>(providers.values()));
            StandInServer.sendJson(ex, answer.toJSONString());
        });
        s.mount("/panda/selfSplash", ex -> sendSelfAd(ex, true));
        s.mount("/panda/splashImage", ex -> sendSelfAd(ex, false));
        s.mount("/panda/banner", ex -> {
            Map<String, String> q = query(ex);
            JSONArray list = banners.get(q.get("appId") + "/" + q.get("typeId"));
            JSONObject results = new JSONObject();
            results.put("bannerAds", list == null ? new JSONArray() : list);
            StandInServer.sendJson(ex, new JSONObject(Collections.singletonMap("results", results)).toJSONString());
        });
        s.mount("/panda/bannerClick", ex -> report(ex, "bannerClick:" + form(ex).get("bannerId")));
        s.mount("/panda/splashClick", ex -> report(ex, "splashClick:" + form(ex).get("startAdId")));
        s.mount("/panda/upload", ex -> {
            Map<String, String> f = form(ex);
            report(ex, "upload:" + f.get("channelName") + ":" + f.get("from") + ":" + f.get("adVersion"));
        });
        s.mount("/panda/img.png", ex -> StandInServer.send(ex, 200, "image/png", AdPlaceholder.png(64, 32, 0xFF9800)));
    }

    /** Adds an ad position of a provider ("sigMob" loads through the mediation SDK) for an app; type is the slot key the app asks for. */
    public static JSONObject addPosition(String appId, String provider, String type, String positionId, int isChaping) {
        JSONObject entry = apps.computeIfAbsent(appId, k -> new LinkedHashMap<>()).computeIfAbsent(provider, p -> {
            JSONObject e = new JSONObject(true);
            e.put("provider", p);
            e.put("appId", appId + "-" + p);
            e.put("position", new JSONArray());
            return e;
        });
        JSONObject position = new JSONObject(true);
        position.put("positionId", positionId);
        position.put("type", type);
        position.put("weight", 10);
        position.put("isChaping", isChaping);
        entry.getJSONArray("position").add(position);
        return position;
    }

    /** The self-hosted image ad of a saas id (both the splash and the interstitial one); its image is this server's placeholder. */
    public static void setSelfAd(String saasId, String clickUrl, int startAdId, int displaySeconds) {
        JSONObject ad = new JSONObject(true);
        ad.put("imgUrl", server.url() + "/panda/img.png");
        ad.put("clickUrl", clickUrl);
        ad.put("startAdId", startAdId);
        ad.put("displaySeconds", displaySeconds);
        selfAds.put(saasId, ad);
    }

    public static void addBanner(String saasId, String typeId, String bannerId, String clickUrl, int width, int height) {
        JSONObject banner = new JSONObject(true);
        banner.put("bannerId", bannerId);
        banner.put("imgUrl", server.url() + "/panda/img.png");
        banner.put("clickUrl", clickUrl);
        banner.put("width", width);
        banner.put("height", height);
        banners.computeIfAbsent(saasId + "/" + typeId, k -> new JSONArray()).add(banner);
    }

    public static List<String> reports() {
        return new ArrayList<>(reports);
    }

    private static void sendSelfAd(HttpExchange ex, boolean withId) throws IOException {
        JSONObject ad = selfAds.get(query(ex).get("appId"));
        if (ad == null) {
            StandInServer.send(ex, 404, "text/plain", "no self ad".getBytes());
            return;
        }
        JSONObject results = JSON.parseObject(ad.toJSONString());
        if (!withId) results.remove("startAdId");
        StandInServer.sendJson(ex, new JSONObject(Collections.singletonMap("results", results)).toJSONString());
    }

    private static void report(HttpExchange ex, String what) throws IOException {
        reports.add(what);
        StandInServer.sendJson(ex, "{\"code\":0}");
    }

    private static Map<String, String> query(HttpExchange ex) {
        return StandInServer.params(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return StandInServer.params(StandInServer.body(ex));
    }

}
