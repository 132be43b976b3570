// Stand-in for the WindMill mediation server (com.windmill.sdk.WindMillAd): what each placement serves, in memory.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WindMillStandIn {
    private static final Map<String, JSONObject> placements = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> networks = new ConcurrentHashMap<>();

    private WindMillStandIn() {
    }

    /** GET /windmill/placement?appId=&placementId=&adType= answers the placement's config, or 404 when it serves nothing. */
    public static void mount(StandInServer server) {
        placements.clear();
        networks.clear();
        server.mount("/windmill/placement", ex -> {
            Map<String, String> q = StandInServer.params(ex.getRequestURI().getRawQuery());
            JSONObject config = placements.get(q.get("placementId"));
            if (config == null) {
                StandInServer.send(ex, 404, "text/plain", "no such placement".getBytes());
            } else {
                StandInServer.sendJson(ex, config.toJSONString());
            }
        });
    }

    /** A placement the mediation SDK's own network fills with a placeholder. */
    public static void placement(String placementId, String adType) {
        JSONObject config = new JSONObject();
        config.put("adType", adType);
        config.put("network", "sigmob");
        placements.put(placementId, config);
    }

    /** A custom network of the app: the class of its init proxy and its custom_info (JSON with "appid"). */
    public static void customNetwork(String network, String initAdapter, String customInfo) {
        JSONObject config = new JSONObject();
        config.put("network", "custom");
        config.put("networkName", network);
        config.put("initAdapter", initAdapter);
        config.put("customInfo", customInfo);
        networks.put(network, config);
    }

    /** A placement served by a custom network through its adapter class, with the network's own slot id. */
    public static void customPlacement(String placementId, String adType, String network, String adapter, String networkPlacementId) {
        JSONObject config = new JSONObject();
        config.putAll(networks.get(network));
        config.put("adType", adType);
        config.put("adapter", adapter);
        config.put("networkPlacementId", networkPlacementId);
        placements.put(placementId, config);
    }
}
