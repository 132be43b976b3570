/*
 * Draws an image view's drawable with rounded corners. It first renders the drawable into a
 * bitmap, then paints that bitmap through a BitmapShader into a rounded rectangle the size of the
 * view. onDraw runs both static helpers on every frame and falls back to the stock ImageView
 * drawing when there is no drawable or it has no intrinsic size. The corner radius starts at 0
 * unless it is given to the programmatic constructor, and setRadius changes it and asks for a
 * redraw.
 */
package com.seldeno.sdk.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels; the XML constructors leave it at 0, which draws square corners.
     */
    private int radius;

    private Paint mPaint = new Paint();

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundImageView(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    /**
     * Returns null when the drawable reports a non-positive intrinsic width or height, as
     * drawables without a fixed size report -1. Opaque drawables get RGB_565, which uses half the
     * memory per pixel of ARGB_8888.
     */
    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        final int width = drawable.getIntrinsicWidth();
        final int height = drawable.getIntrinsicHeight();

        Bitmap bitmap = null;
        if (width > 0 && height > 0) {
            final Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                    ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

            bitmap = Bitmap.createBitmap(width, height, config);
            final Canvas canvas = new Canvas(bitmap);
            drawable.draw(canvas);
        }

        return bitmap;
    }

    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius, int border) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each axis is scaled on its own, so the aspect ratio is not kept: a 200x100 bitmap drawn
        // into 100x100 gets a width scale of 0.5 and a height scale of 1.0.
        float widthScale = outWidth * 1f / width;
        float heightScale = outHeight * 1f / height;
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);

        // outWidth and outHeight must be positive, because Bitmap.createBitmap rejects a zero
        // size.
        Bitmap target = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The rounded area is inset by border on every side, and the optional green stroke follows
        // the same rectangle.
        RectF rect = new RectF(border, border, outWidth - border, outHeight - border);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (border > 0) {
            Paint tmpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tmpPaint.setColor(Color.GREEN);
            tmpPaint.setStyle(Paint.Style.STROKE);
            tmpPaint.setStrokeWidth(border);
            canvas.drawRoundRect(rect, radius, radius, tmpPaint);
        }

        return target;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();


        if (drawable != null) {
            Bitmap bitmap = getBitmapFromDrawable(drawable);
            if (bitmap != null) {

                // The rounded bitmap already has the view's size, so the source and destination
                // rectangles below match and the bitmap is copied 1:1.
                Bitmap roundBitmap = RoundImageView.getRoundBitmapByShader(bitmap, getWidth(), getHeight(), radius, 0);

                Rect rectSrc = new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());
                Rect rectDest = new Rect(0, 0, getWidth(), getHeight());
                mPaint.reset();
                canvas.drawBitmap(roundBitmap, rectSrc, rectDest, mPaint);

            } else {
                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * postInvalidate allows this to be called from any thread; the new radius takes effect on the
     * next onDraw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        postInvalidate();
    }
}
