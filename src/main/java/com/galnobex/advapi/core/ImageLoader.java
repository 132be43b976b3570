/*
 * Decodes images from URLs on the TaskExecutor pool and posts each result to the main looper, so
 * callbacks may touch views directly. loadBitmap hands back one bitmap or null. loadBitmaps
 * decodes its URLs one after another on a single worker and hands back only those that decoded, in
 * the order given. That list can therefore be shorter than the input, or empty.
 */
package com.galnobex.advapi.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.galnobex.advapi.core.http.HttpClient;
import com.galnobex.advapi.core.log.Logger;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads ad images off the main thread and hands them back on it (null, or fewer bitmaps, when a load fails).
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public interface BitmapListCallback {
        void onBitmapsLoaded(List<Bitmap> bitmaps);
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadBitmap(final String url, final BitmapCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // decode catches its own exceptions, so any failure arrives here as null.
                final Bitmap bitmap = decode(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapLoaded(bitmap);
                    }
                });
            }
        });
    }

    public void loadBitmaps(final List<String> urls, final BitmapListCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> bitmaps = new ArrayList<>();
                // Sequential on one worker: the callback waits for every URL, and a failed one is
                // skipped, so list positions no longer line up with urls.
                for (String url : urls) {
                    Bitmap bitmap = decode(url);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapsLoaded(bitmaps);
                    }
                });
            }
        });
    }

    private static Bitmap decode(String url) {
        try {
            // readAll closes the stream; decodeByteArray returns null for bytes that are not an
            // image, which also reaches the callback as null.
            byte[] data = HttpClient.readAll(new URL(url).openStream());
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            Logger.error("image " + url + " failed: " + e);
            return null;
        }
    }
}
