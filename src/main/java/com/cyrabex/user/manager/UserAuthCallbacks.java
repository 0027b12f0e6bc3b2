/*
 * Subclasses override only the hooks for events they handle; any hook left alone swallows its
 * event, because none is abstract.
 */
package com.cyrabex.user.manager;

import android.content.Intent;

import com.cyrabex.location.UnableToGetLocationException;
import com.cyrabex.permissions.Permission;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.user.entity.MeUser;

import java.util.Collection;

/**
 * callbacks with empty default implementations
 */
public abstract class UserAuthCallbacks {

    /**
     * Hooks are protected, so callers outside subclasses must be in com.cyrabex.user.manager.
     */
    protected void onMediaAdded(Media media) {

    }

    protected void onMediaRemoved(Media media) {

    }

    protected void onMediaLoaded(Collection<Media> photos) {

    }

    protected void onUserUpdated(MeUser user) {

    }

    protected void onUserLoaded(MeUser user) {

    }

    protected void onFlag(boolean isFlag) {

    }

    protected void onCancel() {
    }

    protected void onLocationError(UnableToGetLocationException locationException) {

    }

    protected void onPermissionError(Permission permission) {

    }

    protected void onIntent(Intent intent) {

    }

    protected void onFailure(Exception cause) {
    }

    protected void onError(Exception cause) {
    }

    protected void onResult(boolean isValid) {
    }

    protected void onComplete() {

    }
}
