package com.yd.saas.config.http;

import org.json.JSONException;
import org.json.JSONObject;

public class NetDataUtils {
    /** Parses a server reply; the body is a plain JSON object. */
    public static JSONObject parseResponseNew(String response) throws JSONException {
        return new JSONObject(response.trim());
    }
}
