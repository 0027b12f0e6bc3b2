/*
 * Maps each app permission to its Android permission string, a request code and a config-string
 * key for its denial message. fromPermissionName turns a system permission name back into the
 * enum.
 */
package com.cyrabex.permissions;

import android.Manifest;

public enum Permission {
    ACCESS_FINE_LOCATION(888, Manifest.permission.ACCESS_FINE_LOCATION, "GPSPermissionDeniedLine1"),
    WRITE_EXTERNAL_STORAGE(889, Manifest.permission.WRITE_EXTERNAL_STORAGE, "RequiredPermissionDenied"),
    CAMERA(890, Manifest.permission.CAMERA, "RequiredPermissionDenied"),
    ;

    private int code;
    private String permissionName;
    private String messageKey;

    Permission(int code, String permissionName, String messageKey) {
        this.code = code;
        this.permissionName = permissionName;
        this.messageKey = messageKey;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getMessageKey() {
        return messageKey;
    }

    /**
     * Linear scan over the constants. Any name not listed, null included, yields null, so callers
     * must check the result.
     */
    public static Permission fromPermissionName(String name) {
        for (Permission permission : values()) {
            if (permission.getPermissionName().equals(name)) {
                return permission;
            }
        }
        return null;
    }
}
