/*
 * Wraps a framework Dialog behind a chained builder. The constructor only keeps the context.
 * builder() creates the dialog and finds its views, and every setter, show and dissmiss use those
 * views, so builder() must be called first. The buttons and the divider start hidden, each button
 * set becomes visible, and the divider depends on both buttons.
 */
package com.prinolix.qrcode.hunan.huaihua.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A title, a message and up to two buttons (layout_view_alertdialog). A button closes the dialog,
 * then runs its listener.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Calling builder() again makes a fresh Dialog and drops the references to the earlier one's
     * views.
     */
    public AlertDialog builder() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_view_alertdialog);
        txt_title = dialog.findViewById(R.id.txt_title);
        txt_msg = dialog.findViewById(R.id.txt_msg);
        btn_neg = dialog.findViewById(R.id.btn_neg);
        btn_pos = dialog.findViewById(R.id.btn_pos);
        img_line = dialog.findViewById(R.id.img_line);
        // With no button set, the dialog shows neither buttons nor the divider.
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);
        img_line.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The divider shows only when both buttons are visible. After setPositiveButton alone it
        // stays hidden; after both setters it shows.
        img_line.setVisibility(btn_pos.getVisibility() == View.VISIBLE && btn_neg.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // Setting the same button again replaces both its text and its listener.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            // A null listener still leaves a button that closes the dialog.
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dissmiss() {
        dialog.dismiss();
    }
}
