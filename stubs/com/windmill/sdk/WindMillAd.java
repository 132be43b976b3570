// Stand-in for the WindMill mediation SDK host: asks the mediation server what each placement serves and loads it.
package com.windmill.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMAdBaseAdapter;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.models.WMAdRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import standin.AdPlaceholder;

/**
 * The mediation server answers GET /windmill/placement?appId=&placementId=&adType= with the
 * placement's config, or 404 when it serves nothing:
 * {"adType":"splash|interstitial|native|banner|reward", "network":"sigmob"} fills with a plain
 * placeholder; {"network":"custom", "initAdapter":class, "adapter":class, "customInfo":json,
 * "networkPlacementId":id, "biddingType":0, "channelId":n} loads through a custom network adapter.
 */
public final class WindMillAd {
    private static final String HOST = "https://mediation.windmill.example";
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    /** Custom networks whose init proxy reported success. */
    private static final Set<String> startedNetworks = new HashSet<>();
    private static String appId;

    private WindMillAd() {
    }

    /** Starts the SDK for the app; loads before this fail. */
    public static void start(Context context, String id) {
        appId = id;
    }

    public interface PlacementCallback {
        void onPlacement(JSONObject config);

        void onError(WindMillError error);
    }

    /** Fetches the placement's config off the main thread and answers on it. */
    public static void requestPlacement(WMAdRequest request, String adType, PlacementCallback callback) {
        if (appId == null) {
            MAIN.post(() -> callback.onError(WindMillError.ERROR_NOT_INIT));
            return;
        }
        IO.execute(() -> {
            JSONObject config = null;
            WindMillError error = WindMillError.ERROR_AD_NO_FILL;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(System.getProperty("standin.url", HOST) + "/windmill/placement?appId="
                        + URLEncoder.encode(appId, "UTF-8") + "&placementId=" + URLEncoder.encode(String.valueOf(request.getPlacementId()), "UTF-8")
                        + "&adType=" + adType).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                if (conn.getResponseCode() == 200) {
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        config = JSON.parseObject(out.toString("UTF-8"));
                    }
                    if (config != null && !adType.equals(config.getString("adType"))) config = null;
                }
            } catch (Exception e) {
                error = WindMillError.ERROR_NETWORK;
            } finally {
                if (conn != null) conn.disconnect();
            }
            JSONObject result = config;
            WindMillError failure = error;
            MAIN.post(() -> {
                if (result == null) callback.onError(failure);
                else callback.onPlacement(result);
            });
        });
    }

    public static boolean isCustom(JSONObject config) {
        return "custom".equals(config.getString("network"));
    }

    /** What a custom adapter reads from the server: the network's own placement id. */
    public static Map<String, Object> serverExtra(JSONObject config) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("placementId", config.getString("networkPlacementId"));
        extra.put("custom_info", config.getString("customInfo"));
        return extra;
    }

    /**
     * Starts the placement's custom network once (its init proxy, made by class name), then makes
     * its adapter by class name, attaches host to it and hands it to load.
     */
    public static void loadCustom(Context context, JSONObject config, AdInfo adInfo, WMAdBaseAdapter.Host host, Consumer<WMAdBaseAdapter> load) {
        try {
            WMAdBaseAdapter adapter = (WMAdBaseAdapter) Class.forName(config.getString("adapter")).getDeclaredConstructor().newInstance();
            adapter.attach(host, config.getIntValue("biddingType"), config.getIntValue("channelId"), adInfo);
            String initName = config.getString("initAdapter");
            String network = config.getString("networkName");
            if (initName == null || startedNetworks.contains(network)) {
                load.accept(adapter);
                return;
            }
            WMCustomAdapterProxy proxy = (WMCustomAdapterProxy) Class.forName(initName).getDeclaredConstructor().newInstance();
            proxy.attach((event, arg) -> {
                if ("init".equals(event)) {
                    startedNetworks.add(network);
                    load.accept(adapter);
                } else {
                    host.onAdapterEvent("fail", arg);
                }
            }, 0, 0, adInfo);
            proxy.initializeADN(context.getApplicationContext(), serverExtra(config));
        } catch (Throwable e) {
            host.onAdapterEvent("fail", new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), String.valueOf(e)));
        }
    }

    /** A plain placeholder ad: a solid block with a label. */
    public static TextView placeholder(Context context, String label) {
        return AdPlaceholder.view(context, label, Color.rgb(0x3F, 0x51, 0xB5), Color.WHITE);
    }

    /** Shows a full-screen placeholder: "show" when shown, "click" when tapped, "close" when dismissed. */
    public static void showPlaceholder(Activity activity, String label, WMAdBaseAdapter.Host host) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = placeholder(activity, label);
        view.setOnClickListener(v -> host.onAdapterEvent("click", null));
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> host.onAdapterEvent("close", null));
        dialog.show();
        host.onAdapterEvent("show", null);
    }
}
