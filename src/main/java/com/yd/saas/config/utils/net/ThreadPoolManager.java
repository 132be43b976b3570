/*
 * Runs submitted work on one shared thread pool that is fed from two blocking queues. The
 * constructor starts two endless loops on the pool. One takes plain tasks from an unbounded queue,
 * and the other takes delay tasks once their delay expires; both hand the tasks to the executor.
 * Tasks the executor rejects go back on the plain queue to be offered again, and timed jobs use a
 * separate two-thread scheduled executor.
 */
package com.yd.saas.config.utils.net;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Description 调度器线程池管理
 */
public class ThreadPoolManager {

    /**
     * Runs after all field initializers, so the queues and executor exist; the two loops then
     * permanently occupy two pool threads.
     */
    private ThreadPoolManager() {
        mThreadPoolExecutor.execute(coreThread);
        mThreadPoolExecutor.execute(delayThread);
    }

    private final LinkedBlockingQueue<Runnable> mQueue = new LinkedBlockingQueue<Runnable>();
    private final DelayQueue<DelayTask> mDelayQueue = new DelayQueue<>();

    public Runnable coreThread = new Runnable() {
        //Run 才是真正需要从队列里面取数据的地方
        Runnable run = null;

        @Override
        public void run() {
            while (true) {
                try {
                    //如果队列为空则会阻塞线程
                    run = mQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mThreadPoolExecutor.execute(run);
            }
        }
    };

    public Runnable delayThread = new Runnable() {
        //Run 才是真正需要从队列里面取数据的地方
        DelayTask task = null;

        @Override
        public void run() {
            // DelayQueue.take blocks until the head task's delay has expired, then that task runs
            // on the pool.
            while (true) {
                try {
                    //如果队列为空则会阻塞线程
                    task = mDelayQueue.take();
                    mThreadPoolExecutor.execute(task);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Combines Runnable and Delayed so one object can wait in the DelayQueue and then be executed.
     */
    public interface DelayTask extends Runnable, Delayed {

    }

    /**
     * 延迟任务
     */
    public void addDelayTask(CustomDelayTask runnable) {
        if (runnable != null) {
            mDelayQueue.offer(runnable);
        }
    }

    /**
     * 延迟任务
     */
    public void addDelayTask(HttpTask httpTask) {
        if (httpTask != null) {
            mDelayQueue.offer(httpTask);
        }
    }

    /**
     * 定制一个线程调度队列
     */
    private final ScheduledExecutorService mScheduledExecutorService = Executors
            .newScheduledThreadPool(2);

    /**
     * 定制一个线程池
     */
    private final ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(3, 10, 15, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(4), (runnable, executor) -> addTask(runnable));

    private static final ThreadPoolManager threadPoolManager = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return threadPoolManager;
    }

    /**
     * Also called by the executor's rejection handler. With 10 threads (2 loops, 8 busy workers)
     * and 4 tasks queued, the next task is rejected and lands here.
     */
    public void addTask(Runnable runnable) {
        if (runnable != null) {
            try {
                mQueue.put(runnable);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the separate scheduled executor, bypassing mQueue and the main pool.
     */
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return mScheduledExecutorService.schedule(command, delay, unit);
    }

    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period,
            TimeUnit unit) {
        return mScheduledExecutorService.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    /**
     * The count includes the two dispatch loops running on pool threads.
     */
    public int getThreadActiveCount() {
        if (mThreadPoolExecutor == null) {
            return 0;
        }
        return mThreadPoolExecutor.getActiveCount();

    }

    public int getThreadCount() {
        if (mThreadPoolExecutor == null) {
            return 0;
        }
        return mThreadPoolExecutor.getPoolSize();

    }
}
