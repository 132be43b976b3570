package com.prinolix.qrcode.hunan.huaihua.parent;

import androidx.core.content.ContextCompat;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A titled screen whose title bar takes a colour of its own.
 */
public class CustomNormalTitleActivity extends NormalTitleActivity {

    public void setMyTitleColor(int colorRes) {
        findViewById(R.id.rl_title).setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }
}
