// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), not served on Maven Central: only the members this app calls.
package com.hjq.permissions;

import java.util.List;

/**
 * Answer to XXPermissions.request.
 */
public interface OnPermissionCallback {

    /**
     * The permissions now granted; all is true when every requested one is.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The permissions still denied; never is true when the system will not ask again for one of
     * them.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
