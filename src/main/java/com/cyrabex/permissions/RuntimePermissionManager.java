/*
 * Checks permissions against the application context and keeps Lifecycle callbacks per permission
 * until the system reports a result. requestPermission either starts a callback at once or queues
 * it, and requestPermissions asks the system from an Activity. The host must pass the outcome to
 * handleRequestResult, which starts or stops the queued callbacks.
 */
package com.cyrabex.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.cyrabex.AppCyrabex;
import com.cyrabex.common.Lifecycle;
import com.cyrabex.functional.ValueConsumer;

import java.util.ArrayList;
import java.util.List;

public class RuntimePermissionManager implements PermissionManager {
    /**
     * Several callbacks may wait on the same permission, and all of them run when its result
     * arrives.
     */
    private Multimap<Permission, Lifecycle> pendingCallbacks = ArrayListMultimap.create();

    @Override
    public void requestPermission(Permission permission, Lifecycle lifecycle) {
        if (hasPermission(permission)) {
            lifecycle.start();
        } else {
            pendingCallbacks.put(permission, lifecycle);
        }
    }

    @Override
    public boolean hasPermission(Permission permission) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(AppCyrabex.getInstance(), permission.getPermissionName())
                == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void requestPermissions(Activity activity, Permission... permissions) {
        List<String> permissionsToRequest = new ArrayList<>(permissions.length);
        for (int i = 0; i < permissions.length; i++) {
            Permission permission = permissions[i];
            if (!hasPermission(permission)) {
                permissionsToRequest.add(permission.getPermissionName());
            }
        }
        // Only permissions not yet held are requested. When all are already held, no system dialog
        // is shown.
        if (!permissionsToRequest.isEmpty()) {
            activity.requestPermissions(permissionsToRequest.toArray(new String[0]), 8888);
        }
    }

    @Override
    public void handleRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results under any other request code are ignored, so this code must match the one used
        // in requestPermissions.
        if (requestCode == 8888) {
            for (int i = 0; i < permissions.length; i++) {
                Permission permission = Permission.fromPermissionName(permissions[i]);
                // grantResults is read at the same index as permissions, and names outside the
                // enum are skipped.
                if (permission != null) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        dispatchCallbacks(permission, Lifecycle::start);
                        // Removal happens only on a grant. After a denial the callbacks are
                        // stopped but stay queued, so a later grant still starts them.
                        pendingCallbacks.removeAll(permission); // Forget about it.
                    } else {
                        dispatchCallbacks(permission, Lifecycle::stop);
                    }
                }
            }
        }
    }

    private void dispatchCallbacks(Permission permission, ValueConsumer<? super Lifecycle> consumer) {
        // The list is copied first, so callbacks that queue or remove entries while running do not
        // change this pass.
        List<Lifecycle> list = new ArrayList<>(pendingCallbacks.get(permission));
        for (int i = 0; i < list.size(); i++) {
            consumer.accept(list.get(i));
        }
    }
}
