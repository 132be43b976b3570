package com.prinolix.qrcode.hunan.huaihua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose words can be selected and copied by touch.
 */
public class TouchSelectWordText extends TextView {

    public TouchSelectWordText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
    }
}
