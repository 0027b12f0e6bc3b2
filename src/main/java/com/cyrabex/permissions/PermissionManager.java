/*
 * Contract for checking and requesting runtime permissions, either one at a time with Lifecycle
 * callbacks or in a batch from an Activity whose outcome is fed back through handleRequestResult.
 */
package com.cyrabex.permissions;

import android.app.Activity;

import com.cyrabex.common.Lifecycle;

public interface PermissionManager {
    boolean hasPermission(Permission permission);
    void requestPermission(Permission permission, Lifecycle callbacks);
    void requestPermissions(Activity activity, Permission... permission);
    void handleRequestResult(int requestCode, String[] permissions, int[] grantResults);
}
