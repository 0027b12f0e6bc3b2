/*
 * Grants every permission without asking: requestPermission starts the lifecycle at once,
 * hasPermission always returns true, and the batch request and result handling do nothing.
 */
package com.cyrabex.permissions;

import android.app.Activity;

import com.cyrabex.common.Lifecycle;

public class NoOpPermissionManager implements PermissionManager {
    @Override
    public void requestPermission(Permission permission, Lifecycle lifecycle) {
        lifecycle.start();
    }

    @Override
    public boolean hasPermission(Permission permission) {
        return true;
    }

    @Override
    public void requestPermissions(Activity activity, Permission... permission) {
        // No-op
    }

    @Override
    public void handleRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        // No-op
    }
}
