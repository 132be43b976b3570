package com.prinolix.qrcode.hunan.huaihua.rx;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Repeating timers by tag, delivered on the main thread.
 */
public class RxTimerUtil {
    private static final Map<String, Disposable> timers = new HashMap<>();

    public interface IRxNext {
        void doNext(long number, String tag);
    }

    /** Calls next every seconds seconds; a timer already running under tag is stopped first. */
    public static synchronized void interval(long seconds, String tag, IRxNext next) {
        cancel(tag);
        timers.put(tag, Observable.interval(seconds, seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> next.doNext(number, tag)));
    }

    public static synchronized void cancel(String tag) {
        Disposable d = timers.remove(tag);
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }
}
