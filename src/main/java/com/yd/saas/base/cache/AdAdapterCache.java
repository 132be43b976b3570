package com.yd.saas.base.cache;

import com.yd.saas.base.base.AdapterAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loaded adapters kept for a later request of the same place, oldest first.
 */
public class AdAdapterCache<T extends AdapterAPI> {
    private final Map<String, List<Entry<T>>> caches = new HashMap<>();

    private static final class Entry<T> {
        final T adapter;
        final long time;

        Entry(T adapter, long time) {
            this.adapter = adapter;
            this.time = time;
        }
    }

    public synchronized void addCacheAd(String key, T adapter) {
        if (key == null || adapter == null) return;
        adapter.setCache();
        List<Entry<T>> list = caches.get(key);
        if (list == null) {
            list = new ArrayList<>();
            caches.put(key, list);
        }
        list.add(new Entry<>(adapter, System.currentTimeMillis()));
    }

    /**
     * Takes out the oldest adapter cached under key within outTime ms (0 or less: no limit).
     * Expired ones are destroyed on the way; null when none is left.
     */
    public synchronized T getCacheAd(String key, long outTime) {
        List<Entry<T>> list = caches.get(key);
        if (list == null) return null;
        long now = System.currentTimeMillis();
        for (Iterator<Entry<T>> it = list.iterator(); it.hasNext(); ) {
            Entry<T> entry = it.next();
            it.remove();
            if (outTime <= 0 || now - entry.time <= outTime) {
                return entry.adapter;
            }
            entry.adapter.clearCache();
            entry.adapter.destroy();
        }
        return null;
    }
}
