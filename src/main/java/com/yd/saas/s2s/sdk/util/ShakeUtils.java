/*
 * Turns accelerometer readings into shake reports. bindShake builds the instance, works out the
 * threshold and registers it at game rate when the device has an accelerometer. onSensorChanged
 * measures how far the acceleration's magnitude is from gravity. It calls the listener only while
 * setShow(true) is in effect, the deviation reaches the threshold, and a second has passed since
 * the last report. The expected order is bindShake, then setShow(true) when the ad appears, then
 * destroy, which both stops reporting and unregisters.
 */
package com.yd.saas.s2s.sdk.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Watches the accelerometer while the ad is shown and reports a shake once its strength passes a
 * threshold; a higher sensitivity factor lowers the threshold.
 */
public class ShakeUtils implements SensorEventListener {
    /** Acceleration beyond gravity, in m/s², that counts as a shake at sensitivity 1. */
    private static final float BASE_THRESHOLD = 12f;
    /**
     * The shortest gap in ms between two reported shakes, measured on the elapsedRealtime clock.
     */
    private static final long SHAKE_INTERVAL = 1000;

    public interface OnShakeListener {
        void onShake(int x, int y, int z);
    }

    private final SensorManager mSensorManager;
    private final OnShakeListener mListener;
    private final double mThreshold;
    /**
     * Starts false, so readings are ignored until setShow(true).
     */
    private boolean isShow;
    /**
     * Starts at 0, and elapsedRealtime counts from boot, so the first shake passes the gap check.
     */
    private long lastShakeTime;

    private ShakeUtils(Context context, double sensitivity, OnShakeListener listener) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mListener = listener;
        // Example: sensitivity 2 gives 12 / 2 = 6 m/s², and a sensitivity of 0 or below falls back
        // to 1, which gives 12.
        mThreshold = BASE_THRESHOLD / (sensitivity > 0 ? sensitivity : 1d);
    }

    public static ShakeUtils bindShake(Context context, double sensitivity, OnShakeListener listener) {
        ShakeUtils shakeUtils = new ShakeUtils(context, sensitivity, listener);
        // With no SensorManager or no accelerometer, the instance is still returned but gets no
        // events, so the listener is never called; destroy still works on it.
        if (shakeUtils.mSensorManager != null) {
            Sensor sensor = shakeUtils.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                shakeUtils.mSensorManager.registerListener(shakeUtils, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        return shakeUtils;
    }

    /**
     * Shakes count only while the ad is shown.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void destroy() {
        isShow = false;
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Drops readings while hidden, with no listener, or with fewer than three axis values.
        if (!isShow || mListener == null || event.values == null || event.values.length < 3) return;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The abs makes a drop count as well as a rise. Example: at rest (0, 0, 9.81) gives about
        // 0; (12, 0, 9.81) has magnitude about 15.5, so the force is about 5.7, which is below 6
        // at sensitivity 2 and above 4 at sensitivity 3.
        double force = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        long now = SystemClock.elapsedRealtime();
        if (force < mThreshold || now - lastShakeTime < SHAKE_INTERVAL) return;
        // The time is updated only for reported shakes, so steady shaking gives at most one report
        // per second.
        lastShakeTime = now;
        mListener.onShake(Math.round(x), Math.round(y), Math.round(z));
    }

    /**
     * Empty because the interface requires it; accuracy changes don't affect shake detection.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
