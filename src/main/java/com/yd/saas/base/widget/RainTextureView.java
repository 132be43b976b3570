/*
 * Draws falling icon bitmaps over whatever lies behind a transparent TextureView, rendering on a
 * pool thread. When the surface becomes available and the view is neither paused nor finished,
 * startRun queues this view as a Runnable. run then repeatedly locks the Surface canvas, clears
 * it, draws each item rotated about its centre, moves unclicked items down by their speed, and
 * calls addItem to spawn more. Touch queries from other threads can freeze an item by marking it
 * clicked. Once every spawned item has dropped below the bottom edge, stop marks the view
 * finished, notifies the listener and can detach it from its parent.
 */
package com.yd.saas.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.yd.saas.base.rest.PreResManager;
import com.yd.saas.common.util.ImageUtils;
import com.yd.saas.common.util.ListUtils;
import com.yd.saas.common.util.RandomUtils;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.FileHelper;
import com.yd.saas.config.utils.net.ThreadPoolManager;
import com.yd.saas.s2s.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RainTextureView extends TextureView implements Runnable {
    /**
     * Number of distinct bitmaps initBitmaps tries to load; items only pick among these.
     */
    private static final int MAX_ICON_COUNT = 2;
    /**
     * Shared between the render thread and the public click queries; additions and those queries
     * lock on this list. Items are never removed, so it grows to at most maxCount.
     */
    private final List<RainItem> mRainItems = new ArrayList<>();
    private final List<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * Fallback drawables, used only when fewer than MAX_ICON_COUNT preloaded files decode.
     */
    private final int[] drawables = new int[]{
            R.drawable.yd_saas_icon_rain_1,
            R.drawable.yd_saas_icon_rain_2,
            R.drawable.yd_saas_icon_rain_2,
            R.drawable.yd_saas_icon_rain_3,
            R.drawable.yd_saas_icon_rain_4,
            R.drawable.yd_saas_icon_rain_5,
    };
    /**
     * Zero until the first frame locks a canvas; addItem runs only after that, so getStartX sees a
     * real width.
     */
    private int mCanvasHeight;
    private int mCanvasWidth;
    // 自己管理线程
    private boolean isRunnable = true;
    /**
     * Set by stop and never cleared here, so a finished view cannot be restarted by start or a new
     * surface.
     */
    private boolean isFinish = false;
    /**
     * While set, the render loop keeps spinning without drawing instead of exiting.
     */
    private boolean isPause = false;
    private Matrix mMatrix;
    private Paint paint;
    private boolean isAutoRemove = false;
    /**
     * Cap on items ever created: since none are removed, spawning stops for good after 15.
     */
    private final int maxCount = 15;
    private OnStatusListener mStatusListener;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Guards run so a second task is not queued while one is active; run resets it on every exit
     * path.
     */
    private final AtomicBoolean mRunning = new AtomicBoolean(false);

    public RainTextureView(Context context) {
        super(context);
        init();
    }

    public RainTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RainTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Spawns only when no existing item is still within 1.25 of its own bitmap height from the
     * top, which spaces items vertically. For example, with 100 px bitmaps, nothing spawns until
     * every item has startY of at least 125.
     */
    private void addItem() {
        if (mRainItems.size() >= maxCount) {
            return;
        }
        for (RainItem item : mRainItems) {
            if (item.startY < item.getBitmap().getHeight() * 1.25) {
                return;
            }
        }
        // Bitmaps load lazily on the render thread, at the first spawn.
        if (mBitmaps.isEmpty()) {
            initBitmaps();
        }
        RainItem itemOne = createOneItem();
        if (itemOne == null) {
            return;
        }
        synchronized (mRainItems) {
            mRainItems.add(itemOne);
        }
        // 两张连在一起
        if (RandomUtils.getRandomInt(10) >= 8) {
            RainItem itemTwo = createTwoItem(itemOne);
            if (itemTwo == null) {
                return;
            }
            synchronized (mRainItems) {
                mRainItems.add(itemTwo);
            }
        }
    }

    /**
     * Tests the unrotated bitmap bounds at each item's current position. The first hit is set to
     * CLICK_START, which stops its fall. Callers hold the mRainItems lock.
     */
    private boolean checkInRect(float x, float y) {
        Log.d("Falling", "checkInRect");
        boolean result = false;
        int size = mRainItems.size();
        for (int i = 0; i < size; i++) {
            RainItem rainItem = mRainItems.get(i);
            int width = rainItem.getWidth();
            int height = rainItem.getHeight();
            Rect rect = new Rect(rainItem.startX, rainItem.startY, rainItem.startX + width, rainItem.startY + height);
            if (rect.contains(Math.round(x), Math.round(y))) {
                rainItem.setClickStart();
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Places the new item relative to the last item's X so consecutive items spread across the
     * width; the first item uses 0 as its reference.
     */
    private RainItem createOneItem() {
        RainItem itemOne = RainItem.create(mBitmaps, ListUtils.getLastElement(mRainItems));
        if (itemOne == null) {
            return null;
        }
        if (mRainItems.isEmpty()) {
            itemOne.startX = getStartX(0, itemOne.getWidth());
        } else {
            itemOne.startX = getStartX(mRainItems.get(mRainItems.size() - 1).startX, itemOne.getWidth());
        }
        return itemOne;
    }

    /**
     * Positions the partner relative to itemOne's X; both start at startY 0.
     */
    private RainItem createTwoItem(RainItem itemOne) {
        RainItem itemTwo = RainItem.create(mBitmaps, ListUtils.getLastElement(mRainItems));
        if (itemOne == null) {
            return null;
        }
        itemTwo.startX = getStartX(itemOne.startX, itemTwo.getWidth());
        return itemTwo;
    }

    /**
     * Goes right of the last X when there is room, otherwise left. Example with width 1080, item
     * 200 and last 700: choosing right, 900 < 880 fails, so the range is [0, 500]. With last 100
     * and left chosen, 100 <= 200 holds and the range is [300, 880], because a left range would be
     * negative.
     */
    private int getStartX(int lastItemStartX, int rainItemWidth) {
        // 随机展示在左边还是右边
        boolean isRight = RandomUtils.getRandomBoolean();
        int startX;
        if (isRight ? lastItemStartX + rainItemWidth < mCanvasWidth - rainItemWidth : lastItemStartX <= rainItemWidth) {
            startX = RandomUtils.getRandomInt(lastItemStartX + rainItemWidth, mCanvasWidth - rainItemWidth);
        } else {
            // 生成的X坐标后一个比前一个要小
            startX = RandomUtils.getRandomInt(0, lastItemStartX - rainItemWidth);
        }
        return startX;
    }

    private void init() {
        // Non-opaque so the pixels cleared each frame show the views underneath.
        setOpaque(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        mMatrix = new Matrix();
        this.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                isRunnable = true;
                mSurfaceTexture = surface;
                // The surface is stored even when paused, so a later start() can run on it.
                if (isFinish || isPause) {
                    return;
                }
                startRun();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Ends the render loop; returning true lets the view release the SurfaceTexture
                // itself once this returns.
                isRunnable = false;
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void initBitmaps() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int re = DeviceUtil.dip2px(82);
        List<String> urls = PreResManager.getDirInAllFilePath(getContext(),"RainRed");
        // Picks files at random without replacement; a file that fails to decode or scale is
        // deleted so later runs skip it.
        while (!urls.isEmpty() && mBitmaps.size() < MAX_ICON_COUNT) {
            int index = RandomUtils.getRandomInt(urls.size());
            String path = urls.get(index);
            Bitmap item = BitmapFactory.decodeFile(path, options);
            Bitmap bitmap = ImageUtils.scaleBitmapMaxSize(item, re);
            if (bitmap != null) {
                mBitmaps.add(bitmap);
            } else {
                try {
                    FileHelper.deleteFile(new File(path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            urls.remove(index);
        }
        if (mBitmaps.size() >= MAX_ICON_COUNT) {
            return;
        }
        List<Integer> ids = new ArrayList<>();
        for (int id : drawables) {
            ids.add(id);
        }
        // Fills the remaining slots from the drawables, also randomly and without repeats by
        // index.
        while (mBitmaps.size() < MAX_ICON_COUNT && !ids.isEmpty()) {
            int index = RandomUtils.getRandomInt(ids.size());
            int id = ids.get(index);
            Bitmap bitmap = ImageUtils.scaleBitmapMaxSize(BitmapFactory.decodeResource(getResources(), id, options), re);
            if (bitmap != null) {
                mBitmaps.add(bitmap);
            }
            ids.remove(index);
        }
    }

    private void startRun() {
        if (isFinish || isPause) {
            return;
        }
        // compareAndSet lets only one caller queue the loop until run resets the flag.
        if (!mRunning.compareAndSet(false, true)) {
            return;
        }
        ThreadPoolManager.getInstance().addTask(this);
    }

    /**
     * True while any item is frozen in CLICK_START.
     */
    public boolean hasClickItem() {
        synchronized (mRainItems) {
            for (RainItem item : mRainItems) {
                if (item.isClicking()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isClickItem(float x, float y) {
        synchronized (mRainItems) {
            return checkInRect(x, y);
        }
    }

    public void pause() {
        isPause = true;
    }

    @Override
    public void run() {
        // No surface yet: the flag is reset so onSurfaceTextureAvailable can start the loop later.
        if (mSurfaceTexture == null) {
            mRunning.set(false);
            return;
        }
        Surface mSurface = new Surface(mSurfaceTexture);
        long lastTime = System.nanoTime();
        Canvas canvas = null;
        while (isRunnable && !isFinish) {
            long mTime = System.nanoTime();
            // Elapsed milliseconds; frames are skipped until at least 16 ms pass, roughly 60
            // frames per second, by busy-waiting.
            long deltaTime = (mTime - lastTime) / 1000000;
            if (isPause || deltaTime < 16) {
                continue;
            }
            lastTime = System.nanoTime();
            boolean isAllEnd = true;
            try {
                canvas = mSurface.lockCanvas(null);
                // 初始化画布大小
                if (mCanvasHeight == 0) {
                    mCanvasHeight = canvas.getHeight();
                    mCanvasWidth = canvas.getWidth();
                }
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            } catch (Exception e) {
                // If the canvas cannot be locked, the loop ends and cleanup runs.
                break;
            }
            for (int i = 0; i < mRainItems.size(); i++) {
                RainItem rainItem = mRainItems.get(i);
                // Items already below the bottom are neither drawn nor moved, and they leave
                // isAllEnd unchanged.
                if (rainItem.startY > mCanvasHeight) {
                    continue;
                }
                // Rotates about the bitmap centre first, then moves it to the item's position;
                // setRotate resets the matrix each item.
                mMatrix.setRotate(rainItem.getRotate(), rainItem.getWidth() / 2f, rainItem.getHeight() / 2f);
                mMatrix.postTranslate(rainItem.startX, rainItem.startY);
                canvas.drawBitmap(rainItem.getBitmap(), mMatrix, paint);
                if (!rainItem.isClicking()) {
                    rainItem.setStartY(rainItem.getStartY() + rainItem.speed);
                }
                isAllEnd = false;
            }
            // The locked canvas is always posted, so the Surface is not left locked.
            try {
                mSurface.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
            canvas = null;
            // isAllEnd stays true only if no item was drawn. The non-empty check keeps the first
            // frames, before any spawn, from stopping the view.
            if (isAllEnd && !mRainItems.isEmpty()) {
                stop();
                break;
            }
            addItem();
        }
        // If the surface still exists, one cleared frame is posted so no icons stay on screen. A
        // fresh lock is needed because canvas was nulled after posting.
        if (isRunnable) {
            try {
                if (canvas == null) {
                    canvas = mSurface.lockCanvas(null);
                }
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mSurface.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The Surface is released however the loop ended.
        mSurface.release();
        mRunning.set(false);
    }

    /**
     * Makes stop detach this view from its parent.
     */
    public RainTextureView setAutoRemove() {
        isAutoRemove = true;
        return this;
    }

    public RainTextureView setOnStatusListener(OnStatusListener listener) {
        this.mStatusListener = listener;
        return this;
    }

    public void start() {
        isPause = false;
        startRun();
    }

    /**
     * Often called from the render thread, so removal is posted to the UI thread; the listener,
     * however, runs on the caller's thread.
     */
    public void stop() {
        isFinish = true;
        if (isAutoRemove) {
            post(() -> ViewHelper.removeParent(RainTextureView.this));
        }
        if (mStatusListener != null) {
            mStatusListener.onStop();
        }
    }

    public interface OnStatusListener {
        void onStop();
    }

    /**
     * One falling icon: its bitmap, top-left position, fixed rotation, per-frame speed and click
     * state.
     */
    static class RainItem {
        public static final int NON_CLICK = 0;
        public static final int CLICK_START = 1;
        public static final int CLICK_END = 2;
        /**
         * One dp in pixels, the unit for speeds.
         */
        private static final int PX = DeviceUtil.dip2px(1);
        private int clickStatus = NON_CLICK;
        private int startX;
        private int startY;
        private int rotate;
        private int speed;
        Bitmap bitmap;

        public static RainItem create(List<Bitmap> mBitmaps, RainItem lastItem) {
            if (mBitmaps == null || mBitmaps.isEmpty()) {
                return null;
            }
            int minSpeed;
            int maxSpeed;
            RainItem item = new RainItem();
            Bitmap bitmap = createRandomBitmap(mBitmaps);
            if (bitmap == null) {
                return null;
            }
            // 保证每次换不同的Image
            if (lastItem != null && lastItem.bitmap != null && mBitmaps.size() > 1) {
                while (lastItem.bitmap == bitmap) {
                    bitmap = createRandomBitmap(mBitmaps);
                }
            }
            item.bitmap = bitmap;
            // A draw of 8 or more gives the faster range. At a density of 3 (PX 3), the fast range
            // is 10 to 13 px per frame, after int truncation of 10.5 and 13.5, and the normal
            // range is 8 to 10.
            if (RandomUtils.getRandomInt(10) >= 8) {
                minSpeed = (int) (PX * 3.5);
                maxSpeed = (int) (PX * 4.5);
            } else {
                minSpeed = (int) (PX * 2.8);
                maxSpeed = (int) (PX * 3.5);
            }
            item.speed = RandomUtils.getRandomInt(minSpeed, maxSpeed);
            // The angle is in degrees, between -45 and 45, and stays fixed for the item's life.
            item.rotate = RandomUtils.getRandomInt(-45, 45);
            item.startY = 0;
            return item;
        }

        public static Bitmap createRandomBitmap(List<Bitmap> mBitmaps) {
            if (mBitmaps == null || mBitmaps.isEmpty()) {
                return null;
            }
            int size = mBitmaps.size();
            int randomIndex = RandomUtils.getRandomInt(size);
            return mBitmaps.get(randomIndex);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * Zero without a bitmap, so a hit test on such an item matches nothing.
         */
        public int getHeight() {
            if (bitmap == null) {
                return 0;
            }
            return bitmap.getHeight();
        }

        public int getRotate() {
            return rotate;
        }

        public int getSpeed() {
            return speed;
        }

        public int getStartX() {
            return startX;
        }

        public int getStartY() {
            return startY;
        }

        public int getWidth() {
            if (bitmap == null) {
                return 0;
            }
            return bitmap.getWidth();
        }

        public boolean isClicking() {
            return clickStatus == CLICK_START;
        }

        /**
         * Moves only from CLICK_START, so an unclicked item cannot jump straight to CLICK_END.
         */
        public void setClickEnd() {
            if (clickStatus == CLICK_START) {
                clickStatus = CLICK_END;
            }
        }

        public void setClickStart() {
            // Freezes the item in the render loop and makes hasClickItem return true.
            clickStatus = CLICK_START;
        }

        public void setRotate(int rotate) {
            this.rotate = rotate;
        }

        public RainItem setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        public void setStartX(int startX) {
            this.startX = startX;
        }

        public void setStartY(int startY) {
            this.startY = startY;
        }
    }

}
