/*
 * Provides one process-wide scheduled thread pool, created on the first getInstance call. It runs
 * tasks either immediately or after a delay, on threads from the nested factory, which are
 * non-daemon, normal-priority and named. After destory shuts the pool down, the singleton is not
 * recreated, so later addTask or schedule calls are rejected with RejectedExecutionException.
 */
package com.seldeno.sdk.core.net;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description 自定义线程池
 */

public class YeahkaThreadExecutor {
    private final ScheduledThreadPoolExecutor executor;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is the CPU count minus one, kept between 2 and 4. For example, 8 CPUs give 4 and 2
     * CPUs give 2.
     */
    private static final int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int maximumPoolSize = CPU_COUNT * 2 + 1;
    /**
     * volatile makes other threads see a fully constructed instance once the reference is set by
     * the double-checked locking below.
     */
    private volatile static YeahkaThreadExecutor instance;

    private YeahkaThreadExecutor() {
        executor = new ScheduledThreadPoolExecutor(corePoolSize, new NamedThreadFactory());
    }

    public static YeahkaThreadExecutor getInstance() {

        // Checked twice. The outer check avoids locking once the instance exists, and the inner
        // check under the class lock stops two racing threads from each creating a pool.
        if (instance == null) {
            synchronized (YeahkaThreadExecutor.class) {
                if (instance == null) {
                    instance = new YeahkaThreadExecutor();
                }
            }
        }
        return instance;
    }

    public void addTask(Runnable r) {

        executor.execute(r);
    }

    public void destory() {
        if (executor != null)
            executor.shutdownNow();
    }

    public void schedule(Runnable r, int delayTime, TimeUnit unit) {
        executor.schedule(r, delayTime, unit);
    }

    static final class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            // poolNumber is static, so each factory gets the next number, and its threads are
            // named like YKAd-1-thread-1, YKAd-1-thread-2.
            namePrefix = "YKAd-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public final Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // A new Thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here. Non-daemon threads can keep the JVM running until the pool is
            // shut down.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

}
