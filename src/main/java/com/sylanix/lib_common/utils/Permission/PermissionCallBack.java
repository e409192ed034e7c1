package com.sylanix.lib_common.utils.Permission;

/**
 * Result of a permission request, one call per permission.
 */
public interface PermissionCallBack {

    void permissionGranted(String permission);

    void permissionDenied(String permission);

    /**
     * Denied with "don't ask again": only the system settings can grant it now.
     */
    void permissionDeniedWithNeverAsk(String permission);
}
