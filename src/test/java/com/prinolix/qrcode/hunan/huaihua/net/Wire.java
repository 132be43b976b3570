package com.prinolix.qrcode.hunan.huaihua.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test helpers: a callback that records its first call, and a bounded wait that runs the main looper. */
public final class Wire {

    /** The method name and first argument of the first callback call. */
    public static final class Call {
        public volatile String method;
        public volatile Object arg;

        @SuppressWarnings("unchecked")
        public <T> T result() {
            await(() -> method != null);
            return (T) arg;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T inter(Class<T> type, Call call) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.invoke(call, args);
            }
            if (call.method == null) {
                call.arg = args == null ? null : args[0];
                call.method = m.getName();
            }
            return null;
        });
    }

    /** Idles the main looper until done holds, for at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The SMS code the stand-in last sent to phone. */
    public static String smsCode(StandInServer server, String phone) throws Exception {
        return get(server.url() + "/standin/sms?phone=" + phone);
    }

    public static String get(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    /** An empty POST, for the stand-in's back-office calls (parameters in the query). */
    public static String post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
