package com.prinolix.qrcode.hunan.huaihua.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class JsonComomUtils {

    /** json read into a new object of bean's class; bean itself when json is empty. */
    public static Object parseAllInfo(String json, Object bean) {
        if (TextUtils.isEmpty(json)) {
            return bean;
        }
        return new Gson().fromJson(json, bean.getClass());
    }

    /** An AppServer reply {"code","msg","data"} as [code, msg, data as JSON text ("" when absent)]. */
    public static ArrayList<String> parseJson(String json) {
        JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
        ArrayList<String> list = new ArrayList<>();
        list.add(text(reply.get("code")));
        list.add(text(reply.get("msg")));
        JsonElement data = reply.get("data");
        list.add(data == null || data.isJsonNull() ? "" : data.toString());
        return list;
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
