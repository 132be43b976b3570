/*
 * Implements the permission library's two hooks around one system request. beforeRequest inflates
 * the description popup, fills in title and msg, posts its showing to the decor view and then
 * starts the request right away. afterRequest dismisses the popup. The popup field links the two
 * calls, so one instance serves one request at a time.
 */
package com.prinolix.qrcode.hunan.huaihua.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hjq.permissions.IPermissionInterceptor;
import com.prinolix.qrcode.hunan.huaihua.R;

import java.util.List;

/**
 * Shows why the permissions are asked for (permission_description_popup, at the top of the screen)
 * while the system asks, and hides it once the system has answered.
 */
public class PermissionInterceptor implements IPermissionInterceptor {
    private final String title;
    private final String msg;
    private PopupWindow popup;

    public PermissionInterceptor(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }

    @Override
    public void beforeRequest(Activity activity, List<String> permissions, Runnable request) {
        View view = LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tv_permission_description_message)).setText(msg);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View decor = activity.getWindow().getDecorView();
        // Posting defers showAtLocation until the decor view runs its queue. The check skips
        // showing if afterRequest has already cleared popup or the activity is finishing.
        decor.post(() -> {
            if (popup != null && !activity.isFinishing()) {
                popup.showAtLocation(decor, Gravity.TOP, 0, 0);
            }
        });
        // The request starts without waiting for the popup to appear.
        request.run();
    }

    @Override
    public void afterRequest(Activity activity, List<String> permissions) {
        if (popup != null) {
            popup.dismiss();
            // Clearing the field also stops a still-pending post from showing the popup after the
            // system has answered.
            popup = null;
        }
    }
}
