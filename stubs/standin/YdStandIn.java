// Stand-in for the yd.saas config and tracker servers: place configs, SDK bidding, reward checks and reports, in memory.
package standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Paths: /saas/config, /saas/sdk_bid, /saas/video_verify (config host) and /log/ (tracker host).
 * The SDK sends its data as AES(JSON) in "e" or the body (the key its AesUtils uses).
 */
public final class YdStandIn {
    /**
     * Serves the config, SDK-bidding, reward-check and tracker paths from static in-memory state
     * that every mounted server shares until reset clears it; mount also mounts YdAdStandIn, whose
     * bid handler uses decrypt. Each handler decrypts its payload (AES/ECB, PKCS5 padding,
     * URL-safe Base64, from the query's e or the POST body) and answers 400 when that fails. A
     * config request returns the place stored for its key, adding a random req_id when absent, so
     * place and bid must be called before the SDK asks. In bidding the highest stocked price at or
     * above a bidder's floor wins, the first bidder keeping ties. Reports are kept per path name;
     * the initialization report is answered with every stored place whose position is nonzero.
     */
    private static final byte[] KEY = "yd-saas-aes-key1".getBytes(StandardCharsets.UTF_8);
    private static final Map<String, String> PLACES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> BIDS = new ConcurrentHashMap<>();
    private static final List<String[]> REPORTS = new CopyOnWriteArrayList<>();

    private YdStandIn() {
    }

    public static void mount(StandInServer server) {
        server.mount("/saas/config", YdStandIn::config)
                .mount("/saas/sdk_bid", YdStandIn::sdkBid)
                .mount("/saas/video_verify", YdStandIn::videoVerify)
                .mount("/log/", YdStandIn::report);
        YdAdStandIn.mount(server);
    }

    /** Serves this place config (the JSON the SDK's ConfigHelper reads) for the key. */
    public static void place(String key, String placeJson) {
        PLACES.put(key, placeJson);
    }

    /** The network with this tagid bids price in SDK bidding. */
    public static void bid(String tagid, int price) {
        BIDS.put(tagid, price);
    }

    /** The decrypted payloads the tracker got on /log/<name>, oldest first. */
    public static List<String> reports(String name) {
        List<String> list = new ArrayList<>();
        for (String[] report : REPORTS) {
            if (report[0].equals(name)) list.add(report[1]);
        }
        return list;
    }

    public static void reset() {
        PLACES.clear();
        BIDS.clear();
        REPORTS.clear();
    }

    static String decrypt(String data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.getUrlDecoder().decode(data.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException("payload does not decrypt", e);
        }
    }

    private static void reply(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code).put("msg", msg);
            if (data != null) json.put("data", data);
        } catch (Exception e) {
            throw new IOException(e);
        }
        StandInServer.sendJson(exchange, json.toString());
    }

    private static void config(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.params(exchange.getRequestURI().getRawQuery());
        try {
            decrypt(query.getOrDefault("e", ""));
        } catch (IOException e) {
            StandInServer.send(exchange, 400, "text/plain", "bad e".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String place = PLACES.get(query.getOrDefault("key", ""));
        if (place == null) {
            reply(exchange, 404, "no such place", null);
            return;
        }
        try {
            JSONObject data = new JSONObject(place);
            if (!data.has("req_id")) data.put("req_id", UUID.randomUUID().toString());
            reply(exchange, 0, "", data);
        } catch (Exception e) {
            // A place stored as text that is no JSON object is served as it is: a bad reply.
            StandInServer.sendJson(exchange, "{\"code\":0,\"data\":" + place + "}");
        }
    }

    /** The highest bid at or above its floor wins; no bid gives a reply without a token. */
    private static void sdkBid(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(decrypt(StandInServer.body(exchange)));
            JSONArray bidders = request.optJSONArray("bidders");
            JSONObject winner = null;
            int best = -1;
            for (int i = 0; bidders != null && i < bidders.length(); i++) {
                JSONObject bidder = bidders.getJSONObject(i);
                Integer price = BIDS.get(bidder.optString("tagid"));
                if (price != null && price >= bidder.optInt("bidfloor") && price > best) {
                    best = price;
                    winner = bidder;
                }
            }
            JSONObject data = new JSONObject().put("id", request.optString("id"));
            if (winner == null) {
                data.put("nbr", "no bid");
            } else {
                data.put("token", UUID.randomUUID().toString())
                        .put("adv_id", winner.optInt("adv_id"))
                        .put("tagid", winner.optString("tagid"))
                        .put("app_id", winner.optString("app_id"))
                        .put("price", best);
            }
            reply(exchange, 0, "", data);
        } catch (Exception e) {
            StandInServer.send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void videoVerify(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.params(exchange.getRequestURI().getRawQuery());
        try {
            JSONObject request = new JSONObject(decrypt(query.getOrDefault("e", "")));
            REPORTS.add(new String[]{"video_verify", request.toString()});
            reply(exchange, 0, "", new JSONObject().put("verified", true).put("id", request.optString("id")));
        } catch (Exception e) {
            StandInServer.send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Keeps each report; the initialization report is answered with the places to preload. */
    private static void report(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/log/".length());
        String e = "POST".equals(exchange.getRequestMethod()) ? StandInServer.body(exchange)
                : StandInServer.params(exchange.getRequestURI().getRawQuery()).getOrDefault("e", "");
        String payload;
        try {
            payload = decrypt(e);
        } catch (IOException bad) {
            StandInServer.send(exchange, 400, "text/plain", "bad e".getBytes(StandardCharsets.UTF_8));
            return;
        }
        REPORTS.add(new String[]{name, payload});
        if (!"initialization".equals(name)) {
            StandInServer.sendJson(exchange, "{}");
            return;
        }
        JSONArray configList = new JSONArray();
        for (String place : PLACES.values()) {
            try {
                JSONObject json = new JSONObject(place);
                if (json.optInt("position") != 0) configList.put(json);
            } catch (Exception ignored) {
                // not a place that can be preloaded
            }
        }
        StandInServer.sendJson(exchange, "{\"configList\":" + configList + "}");
    }
}
