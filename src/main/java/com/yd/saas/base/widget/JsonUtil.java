/*
 * Converts JSON text into plain Java collections: objects become HashMaps, arrays become
 * ArrayLists, and nested values are converted recursively by toValue.
 */
package com.yd.saas.base.widget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonUtil {
    /** A JSON object's text as a map (nested objects and arrays too); empty when it does not parse. */
    public static Map<String, Object> jsonObjectToMap(String json) {
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            return new HashMap<>();
        }
    }

    private static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            // Each element goes through toValue too, so arrays nested inside arrays become nested
            // lists.
            for (int i = 0; i < array.length(); i++) list.add(toValue(array.opt(i)));
            return list;
        }
        // JSON null becomes Java null, so map.get can return null for a key that is present.
        // Strings, numbers and booleans pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }
}
