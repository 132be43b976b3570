/*
 * Entry for the pool's delay queue that records its due time when constructed and counts down
 * toward it; the queue orders entries by time remaining.
 */
package com.yd.saas.config.utils.net;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * A task the pool runs once its delay has passed.
 */
public class CustomDelayTask implements ThreadPoolManager.DelayTask {
    private final Runnable task;
    private final long dueNanos;

    public CustomDelayTask(Runnable task, long delayMs) {
        this.task = task;
        // Uses the monotonic nanoTime clock; delayMs 1500 sets the due point 1,500,000,000 ns
        // after construction.
        this.dueNanos = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(delayMs);
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // Goes negative once the task is overdue; compareTo orders by this value, so the task due
        // first sorts first.
        return unit.convert(dueNanos - System.nanoTime(), TimeUnit.NANOSECONDS);
    }

    @Override
    public int compareTo(Delayed other) {
        return Long.compare(getDelay(TimeUnit.NANOSECONDS), other.getDelay(TimeUnit.NANOSECONDS));
    }

    @Override
    public void run() {
        task.run();
    }
}
