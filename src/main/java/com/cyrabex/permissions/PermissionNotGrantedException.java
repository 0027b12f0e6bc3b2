/*
 * Exception carrying the denied Permission, with a message taken from config strings by that
 * permission's message key.
 */
package com.cyrabex.permissions;

import com.cyrabex.AppCyrabex;
import com.cyrabex.common.CyrabexException;

public class PermissionNotGrantedException extends CyrabexException {
    private Permission permission;

    public PermissionNotGrantedException(Permission permission) {
        // The lookup runs in the constructor through the application singleton, so its component
        // must already exist.
        super(AppCyrabex.getInstance().getComponent().getConfigStrings().getString(permission.getMessageKey()));
        this.permission = permission;
    }

    public Permission getPermission() {
        return permission;
    }
}
