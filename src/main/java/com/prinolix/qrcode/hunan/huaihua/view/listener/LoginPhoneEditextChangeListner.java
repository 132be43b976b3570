/*
 * Shows the phone field's delete icon while the field holds any text and hides it once the field
 * is empty, checking after each change to the text.
 */
package com.prinolix.qrcode.hunan.huaihua.view.listener;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Shows the phone field's delete icon while the field holds text.
 */
public class LoginPhoneEditextChangeListner implements TextWatcher {
    private final ImageView deleteView;

    public LoginPhoneEditextChangeListner(Activity activity, Button button, ImageView deleteView) {
        this.deleteView = deleteView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE also frees the icon's space; the check reads the final text,
        // so a paste or a setText call counts too.
        deleteView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
