package com.prinolix.qrcode.hunan.huaihua.parent;

import androidx.core.content.ContextCompat;

/**
 * A titled screen whose status bar takes a colour of its own.
 */
public class CustomNormalTitleActivity extends NormalTitleActivity {

    /** Colours the status bar above the screen's own header. */
    public void setMyTitleColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }
}
