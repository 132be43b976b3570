package com.prinolix.qrcode.hunan.huaihua.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;
import standin.StandInServer;

/** Test helpers: the backend stand-in for each test, a callback that records its first call, and a bounded wait that runs the main looper. */
public final class Wire {

    /**
     * A rule that starts the backend stand-in on a free loopback port before each test and stops it after; a test that
     * tried to reach any other host (the app's clients, or umeng's analytics behind MobclickAgent) fails.
     */
    public static final class Backend extends ExternalResource {
        private final List<URI> elsewhere = new CopyOnWriteArrayList<>();
        private StandInServer server;
        private ProxySelector proxies;

        @Override
        protected void before() throws Exception {
            server = StandInServer.start(0);
            BackendStandIn.mount(server);
            proxies = ProxySelector.getDefault();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<java.net.Proxy> select(URI uri) {
                    if (!"127.0.0.1".equals(uri.getHost())) {
                        elsewhere.add(uri);
                    }
                    return Collections.singletonList(java.net.Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
        }

        @Override
        protected void after() {
            ProxySelector.setDefault(proxies);
            server.stop();
            if (!elsewhere.isEmpty()) {
                throw new AssertionError("reached beyond loopback: " + elsewhere);
            }
        }
    }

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
    public static String smsCode(String phone) throws Exception {
        return get(System.getProperty(StandInServer.PROPERTY) + "/standin/sms?phone=" + phone);
    }

    public static String get(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    /** An empty POST to the stand-in, for its back-office calls (parameters in the query). */
    public static String post(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(StandInServer.PROPERTY) + path).openConnection();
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
