/*
 * Builds a dialog in code: a WebView showing the given URL fills the space above a row of two
 * equal-width buttons. Each button answers the SDK callback and then dismisses the dialog. A
 * dismissal from any cause answers cancel. The answered flag limits the callback to one answer, so
 * a button press followed by its own dismiss does not answer twice.
 */
package com.seldeno.sdk.channel.ykgdt;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asks before a GDT ad downloads an app: the app's info page and 取消 / 下载 buttons, answered
 * through the SDK's callback (closing the dialog counts as cancel).
 */
public class DownloadApkConfirmDialogWebView extends Dialog {
    private final String url;
    private final DownloadConfirmCallBack callBack;
    /**
     * Set on the first answer; any later answer is ignored.
     */
    private boolean answered;

    public DownloadApkConfirmDialogWebView(Activity activity, String url, DownloadConfirmCallBack callBack) {
        super(activity);
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        WebView webView = new WebView(getContext());
        webView.loadUrl(url);
        // A height of 0 with weight 1 lets the page take all the height the button row leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(button("取消", false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button("下载", true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This covers the back key and taps outside the dialog; after a button press, the flag
        // already set makes it a no-op.
        setOnDismissListener(dialog -> answer(false));
    }

    private Button button(String text, boolean confirm) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            answer(confirm);
            dismiss();
        });
        return button;
    }

    private void answer(boolean confirm) {
        // With a null callback no answer is sent, but the dialog still closes.
        if (answered || callBack == null) {
            return;
        }
        answered = true;
        if (confirm) {
            callBack.onConfirm();
        } else {
            callBack.onCancel();
        }
    }
}
