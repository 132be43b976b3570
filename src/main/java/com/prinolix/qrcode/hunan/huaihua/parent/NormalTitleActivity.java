package com.prinolix.qrcode.hunan.huaihua.parent;

import android.view.View;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A screen with the layout_titlebar title bar. Subclasses call super first in each hook.
 */
public class NormalTitleActivity extends ParentActivity {
    protected TextView tv_title;

    @Override
    protected void beforeLayout() {
    }

    @Override
    protected void setActivityLayout() {
    }

    @Override
    protected void onCreatebindView() {
        tv_title = findViewById(R.id.tv_title);
    }

    @Override
    protected void onCreateInitView() {
    }

    @Override
    protected void afterLayout() {
    }

    /** Shows title in the title bar, or as the window title where the layout has no title bar. */
    public void setTitle(String title) {
        if (tv_title == null) {
            tv_title = findViewById(R.id.tv_title);
        }
        if (tv_title == null) {
            super.setTitle(title);
        } else {
            tv_title.setText(title);
        }
    }

    /** The title bar's back button. */
    public void backclick(View view) {
        finish();
    }
}
