/*
 * Bitmap helpers used for ad material. They shrink large bitmaps, draw a small label into a
 * corner-mark bitmap, and decode raw bytes into a Bitmap or Drawable.
 */
package com.yd.saas.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.yd.saas.config.utils.DeviceUtil;

public class ImageUtils {
    /** Scales down so that neither side exceeds maxSize; a smaller bitmap is returned as it is. */
    public static Bitmap scaleBitmapMaxSize(Bitmap bitmap, int maxSize) {
        // A null bitmap, or a maxSize of 0 or less, returns the input unchanged.
        if (bitmap == null || maxSize <= 0) return bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (w <= maxSize && h <= maxSize) return bitmap;
        // The longer side sets the scale: a 1000x500 bitmap with maxSize 200 gives a scale of 0.2
        // and a 200x100 result.
        float scale = (float) maxSize / Math.max(w, h);
        // Each side stays at least 1 px. For example, 10000x1 at maxSize 100 would round the
        // height to 0, which becomes 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }

    /** Draws the advertiser's label ("广告" when empty) as a small corner mark. */
    public static Bitmap textToAdLogo(String text) {
        String label = TextUtils.isEmpty(text) ? "广告" : text;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text is 10dp high, converted to pixels for the device.
        paint.setTextSize(DeviceUtil.dip2px(10));
        paint.setColor(Color.WHITE);
        Rect bounds = new Rect();
        paint.getTextBounds(label, 0, label.length(), bounds);
        int pad = DeviceUtil.dip2px(3);
        // The width is the text width plus one pad on each side. The height is the font's line
        // spacing plus one pad. Both are at least 1, since createBitmap rejects 0.
        int width = Math.max(1, bounds.width() + pad * 2);
        int height = Math.max(1, Math.round(paint.getFontSpacing()) + pad);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A translucent black rounded background, with corner radius equal to the pad.
        bg.setColor(0x99000000);
        canvas.drawRoundRect(new RectF(0, 0, width, height), pad, pad, bg);
        // The baseline is set by subtracting the font's descent from the bottom, offset by the
        // pad, so the text sits inside the background.
        canvas.drawText(label, pad, height - pad - paint.descent() + pad / 2f, paint);
        return bitmap;
    }

    public static Bitmap byteArrayToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        // Empty or null input returns null without decoding. decodeByteArray itself returns null
        // for bytes that are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Drawable byteArrayToDrawable(byte[] bytes) {
        Bitmap bitmap = byteArrayToBitmap(bytes);
        // The Drawable uses the system Resources, not the app's, so it takes the system display
        // density.
        return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
