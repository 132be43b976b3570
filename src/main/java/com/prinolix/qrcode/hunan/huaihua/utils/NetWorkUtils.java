/*
 * Each public method reads the bean by reflection into a name-sorted map of its non-null field
 * values. It then pairs the signature that sign makes from that map with a request body.
 * getSignAndFormBod sends the same fields as a form. getSignAndBod sends the bean serialized by
 * Gson, while still signing the reflected map.
 */
package com.prinolix.qrcode.hunan.huaihua.utils;

import android.util.Pair;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a request body from a request bean and its "signData" header: the uppercase hex MD5 of
 * the bean's non-null fields sorted by name, joined as "name1=value1&name2=value2".
 */
public class NetWorkUtils {

    /** The bean's fields as an application/x-www-form-urlencoded body. */
    public static Pair<String, RequestBody> getSignAndFormBod(Object bean) {
        // TreeMap keeps the names in sorted order, so the form fields are added in the same order
        // in which they are signed.
        TreeMap<String, String> fields = fields(bean);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        return new Pair<>(sign(fields), form.build());
    }

    /** The bean as a JSON object body. */
    public static Pair<String, RequestBody> getSignAndBod(Object bean) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
        return new Pair<>(sign(fields(bean)), body);
    }

    private static TreeMap<String, String> fields(Object bean) {
        TreeMap<String, String> fields = new TreeMap<>();
        // The walk starts at the bean's own class and climbs to Object, so inherited fields count
        // too. If a superclass declares a field with the same name, its value is put later and
        // replaces the subclass value.
        for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static, transient and compiler-added fields are skipped, so constants and an
                // inner class's outer reference are neither signed nor sent.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    // Null fields are left out of both the signature and the form. An Integer
                    // field holding 5 becomes "5" through String.valueOf.
                    if (value != null) {
                        fields.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }

    private static String sign(TreeMap<String, String> fields) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // '&' goes only between pairs, so {a=1, b=2} joins to "a=1&b=2". An empty map joins to
            // "" and still gets hashed.
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(field.getKey()).append('=').append(field.getValue());
        }
        // The lowercase hex from MD5 is uppercased here.
        return MD5.stringToMD5(joined.toString()).toUpperCase();
    }
}
