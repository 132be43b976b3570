// Stand-in for VerificationCodeEditText (com.jkb.vcedittext), not served on Maven Central: only the members this app calls.
package com.jkb.vcedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field for an invitation or verification code. The app only uses it as an EditText.
 */
public class VerificationCodeEditText extends EditText {

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
