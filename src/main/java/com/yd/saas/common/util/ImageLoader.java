/*
 * Downloads images by URL and hands them to callbacks or ImageViews, optionally resizing the view
 * to the image's aspect ratio. Every path goes through loadImageBytes, which fetches the file via
 * YdHttp, reads it into bytes, converts them with a caller-supplied function and posts the result
 * or an error to the UI thread. Drawable loading detects GIF data and decodes it as an animated
 * frame sequence.
 */
package com.yd.saas.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.arch.core.util.Function;

import com.yd.base.media.gif.FrameSequence;
import com.yd.base.media.gif.FrameSequenceDrawable;
import com.yd.saas.common.util.feature.Consumer;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.net.IJsonDataTrans;
import com.yd.saas.config.utils.net.YdHttp;
import com.yd.saas.config.utils.net.bean.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * describe：图片加载
 */
public class ImageLoader {

    /**
     * Skips silently on an empty URL or null view; no failure callback is passed, so a failed
     * download leaves the view unchanged.
     */
    public static void loadImage(String image, ImageView imageView) {
        if (!TextUtils.isEmpty(image) && imageView != null) {
            loadImageBitmap(image, imageView::setImageBitmap);
        }
    }

    public static void loadImageAutoHeight(String image, ImageView imageView) {
        loadImageAutoHeight(image, imageView, 0);
    }

    /**
     * Width fixed, height from the ratio: width 300 with ratio 2.0 gives height 150. A width of 0
     * or less defers through imageView.post so the laid-out width is read.
     */
    public static void loadImageAutoHeight(String image, ImageView imageView, int width) {
        loadImageAutoSize(image, imageView, ratio -> {
            Consumer<Integer> widthLoader = w -> LayoutUtil.resizeLayoutParams(imageView, lp -> {
                lp.height = Math.round(w / ratio);
                lp.width = w;
            });
            if (width <= 0) {
                imageView.post(() -> widthLoader.accept(imageView.getWidth()));
            } else {
                widthLoader.accept(width);
            }
        });
    }

    /**
     * ratio is intrinsic width over intrinsic height; onRatio runs before the drawable is set on
     * the view.
     */
    public static void loadImageAutoSize(String image, ImageView imageView, Consumer<Float> onRatio) {
        loadImageDrawable(image, drawable -> {
            int height = drawable.getIntrinsicHeight();
            onRatio.accept((float) drawable.getIntrinsicWidth() / height);
            imageView.setImageDrawable(drawable);
        });
    }

    public static void loadImageAutoWidth(String image, ImageView imageView) {
        loadImageAutoWidth(image, imageView, 0);
    }

    /**
     * Mirror of the auto-height case: height 200 with ratio 1.5 gives width 300; a height of 0 or
     * less reads the view's height after layout.
     */
    public static void loadImageAutoWidth(String image, ImageView imageView, final int height) {
        loadImageAutoSize(image, imageView, ratio -> {
            Consumer<Integer> heightLoader = h -> LayoutUtil.resizeLayoutParams(imageView, lp -> {
                lp.height = h;
                lp.width = Math.round(h * ratio);
            });
            if (height <= 0) {
                imageView.post(() -> heightLoader.accept(imageView.getHeight()));
            } else {
                heightLoader.accept(height);
            }
        });
    }

    public static void loadImageBitmap(String url, Consumer<Bitmap> onSuccess) {
        loadImageBitmap(url, onSuccess, null);
    }

    public static void loadImageBitmap(String url, Consumer<Bitmap> onSuccess, Consumer<YdError> onFailure) {
        loadImageBytes(url, onSuccess, onFailure, ImageUtils::byteArrayToBitmap);
    }

    /**
     * An empty URL fails at once on the calling thread, unlike the other errors, which are posted
     * to the UI thread.
     */
    private static <T> void loadImageBytes(String url, Consumer<T> onSuccess, Consumer<YdError> onFailure, Function<byte[], T> load) {
        if (TextUtils.isEmpty(url)) {
            if (onFailure != null) {
                onFailure.accept(YdError.create("imgUrl is empty"));
            }
            return;
        }
        YdHttp.getFile(url, new IJsonDataTrans<InputStream>() {
            @Override
            public void onSuccess(Response<InputStream> response) {
                // Try-with-resources closes both streams; the whole body is copied in 1024-byte
                // chunks before decoding.
                try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
                     InputStream is = response.getDate()) {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    byte[] bytes = bos.toByteArray();
                    // Decoding happens here, before the post; only delivery runs on the UI thread,
                    // and a null result is reported as a failure.
                    T bitmap = load.apply(bytes);
                    DeviceUtil.postUI(() -> {
                        if (bitmap != null) {
                            onSuccess.accept(bitmap);
                        } else if (onFailure != null) {
                            onFailure.accept(YdError.create("img load is null"));
                        }
                    });
                } catch (Exception e) {
                    // Any read or decode exception, including one thrown by load, becomes a
                    // generic failure and onSuccess is not called.
                    e.printStackTrace();
                    if (onFailure != null) {
                        DeviceUtil.postUI(() -> onFailure.accept(YdError.create("img load exception")));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (onFailure != null) {
                    DeviceUtil.postUI(() -> onFailure.accept(YdError.create(code, msg)));
                }
            }
        });
    }

    public static void loadImageDrawable(String url, Consumer<Drawable> onSuccess) {
        loadImageDrawable(url, onSuccess, null);
    }

    public static void loadImageDrawable(String url, Consumer<Drawable> onSuccess, Consumer<YdError> onFailure) {
        loadImageBytes(url, onSuccess, onFailure, bytes -> {
            // Only the first 10 bytes, or fewer for a shorter file, go to the type check.
            if ("gif".equals(FileTypeUtils.getFileType(Arrays.copyOfRange(bytes, 0, Math.min(bytes.length, 10))))) {
                try {
                    // A decode exception returns null, which loadImageBytes reports as "img load
                    // is null".
                    Drawable drawable = new FrameSequenceDrawable(FrameSequence.decodeByteArray(bytes));
                    ((FrameSequenceDrawable) drawable).setLoopBehavior(2);
                    return drawable;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return ImageUtils.byteArrayToDrawable(bytes);
            }
        });
    }
}
