// Stand-in for XXPermissions' IPermissionInterceptor (com.hjq.permissions), not served on Maven Central: only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/**
 * Hooks around the system permission request, e.g. to explain why the permissions are needed.
 * They run only when at least one permission is still missing.
 */
public interface IPermissionInterceptor {

    /**
     * Runs before the system asks. The system request starts when request is run; not running it
     * cancels the request without any callback.
     */
    default void beforeRequest(Activity activity, List<String> permissions, Runnable request) {
        request.run();
    }

    /**
     * Runs once the system request has answered, before the callback.
     */
    default void afterRequest(Activity activity, List<String> permissions) {
    }
}
