/*
 * Told when the preload of a place has finished.
 */
package com.yd.saas.base.interfaces;

public interface PreloadDoneCallback {
    void preloadDone();
}
