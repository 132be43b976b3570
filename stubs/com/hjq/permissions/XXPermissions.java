// Stand-in for XXPermissions (com.hjq.permissions), not served on Maven Central: only the members this app calls.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for a runtime permission request: with(..).permission(..).interceptor(..).request(..).
 * Permissions already granted answer at once; otherwise a headless fragment asks the system and
 * reports the granted and the denied permissions to the callback.
 */
public final class XXPermissions {
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Unlike XXPermissions, this stub only uses checkSelfPermission and requestPermissions, so
     * special permissions that the library grants through a settings page, such as
     * SYSTEM_ALERT_WINDOW, are not handled. It also skips the library's debug-build checks on an
     * empty list and on permissions missing from the manifest, so an empty list answers onGranted
     * at once with an empty list and all set to true.
     */
    public void request(OnPermissionCallback callback) {
        List<String> permissions = new ArrayList<>(this.permissions);
        if (denied(activity, permissions).isEmpty()) {
            callback.onGranted(permissions, true);
            return;
        }
        Runnable request = () -> RequestFragment.start(activity, permissions, interceptor, callback);
        if (interceptor == null) {
            request.run();
        } else {
            interceptor.beforeRequest(activity, permissions, request);
        }
    }

    private static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Asks the system for the permissions and receives the answer in place of the host activity.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1;

        private List<String> permissions;
        private IPermissionInterceptor interceptor;
        private OnPermissionCallback callback;

        static void start(FragmentActivity activity, List<String> permissions,
                          IPermissionInterceptor interceptor, OnPermissionCallback callback) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.interceptor = interceptor;
            fragment.callback = callback;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
            fragment.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            FragmentActivity activity = requireActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Checked again rather than read from grantResults, which are empty when the request
            // was interrupted.
            List<String> denied = denied(activity, permissions);
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(denied);
            if (interceptor != null) {
                interceptor.afterRequest(activity, permissions);
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String permission : denied) {
                    never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
                callback.onDenied(denied, never);
            }
        }
    }
}
