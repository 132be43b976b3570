package com.lanmevik.media.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The pool the ad layer runs its blocking server calls on. */
public class YTThreadPoolProxyFactory {
    private static ExecutorService normalThreadPoolProxy;

    public static synchronized ExecutorService getNormalThreadPoolProxy() {
        if (normalThreadPoolProxy == null) {
            normalThreadPoolProxy = Executors.newFixedThreadPool(4);
        }
        return normalThreadPoolProxy;
    }
}
