/*
 * Lets the user add media from the camera or the gallery after enforcing a per-type count limit.
 * showMediaPicker offers both sources in a popup, and each choice goes through an EasyPermissions
 * check and then into the subclass's takePhoto or pickFromGallery, which launch intents from the
 * fragment or the activity. Subclasses turn the result into files and call onMediaCaptured or
 * reportError, which post to the registered callback on the main thread. The host must forward
 * permission results, and saveState and restoreState keep the camera output path across
 * recreation.
 */
package com.cyrabex.photos.dispatch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cyrabex.AppCyrabex;
import com.cyrabex.HandlerUtils;
import com.cyrabex.R;
import com.cyrabex.analytics.AnalyticsTracker;
import com.cyrabex.common.ui.BaseActivity;
import com.cyrabex.common.ui.WaitDialog;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.fragments.CyrabexFragment;
import com.cyrabex.functional.ValueMapper;
import com.cyrabex.permissions.PermissionManager;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.photos.storage.CachedFiles;
import com.cyrabex.photos.storage.MediaKind;
import com.cyrabex.photos.storage.PictureUrlSource;
import com.cyrabex.user.manager.UserSession2;
import com.cyrabex.widgets.ActionsListPopup;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseMediaDispatcher implements MediaDispatcher, EasyPermissions.PermissionCallbacks {
    protected final MediaType mediaType;
    /**
     * The class name in the key lets several dispatchers save into one Bundle without overwriting
     * each other's path, as long as their classes differ.
     */
    private final String outputUriKey = "key_output_uri_" + getClass().getSimpleName();
    /**
     * Holds the constructor's level argument, which showMediaPicker passes to the camera popup
     * item; PhotoDispatcher fills it with a drawable id. Count checks use mediaType's limit, not
     * this field.
     */
    private final int limit;
    private final String titleKey;

    /**
     * Subclasses add getRequestOffset to these base codes. For example, PhotoDispatcher's offset
     * of 1 gives 9010 for storage and 9110 for camera; offsets below 100 never collide.
     */
    private static int storageRequestCode = 9009;
    private static int cameraRequestCode = 9109;
    private final String[] storagePermissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * The gallery needs only read access, while the camera path requires all three of these to be
     * held at once.
     */
    private final String[] cameraPermissions = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Inject
    protected AnalyticsTracker analytics;
    /**
     * Set before the camera is launched so that the result handler can find the written file. It
     * is package-private so that subclasses here can read and clear it.
     */
    String outputPath;
    protected WeakReference<Activity> activityRef;
    @Inject
    protected PermissionManager permissionManager;
    @Inject
    protected ConfigStrings config;
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private PictureUrlSource.Callback<CachedFiles> callback;
    @Inject
    protected UserSession2 userSession;
    private String titleKey2;
    private WeakReference<Fragment> fragmentRef;
    private ValueMapper<MediaType, Integer> mediaCounter;

    public BaseMediaDispatcher(Activity activity, MediaType mediaType, int level, String title, String title2) {
        // Injection runs first so the @Inject fields are set before anything else uses them.
        AppCyrabex.getInstance().getComponent().inject(this);
        this.activityRef = new WeakReference<>(activity);
        this.mediaType = mediaType;
        this.limit = level;
        this.titleKey = title;
        this.titleKey2 = title2;
    }

    public BaseMediaDispatcher(Fragment fragment, MediaType mediaType, int level, String title, String title2) {
        // The activity reference is taken from the fragment at construction time. The fragment
        // reference is set afterwards because this() must come first.
        this(fragment.getActivity(), mediaType, level, title, title2);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void showMediaPicker() {
        // When the limit is reached, no popup is shown. If a callback is set, it gets an exception
        // whose message is the config string under titleKey2.
        if (!isUnderLimit()) {
            if (getCallback() != null) {
                getCallback().onError(new Exception(config.getString(titleKey2)));
            }
            return;
        }

        ActionsListPopup popup = new ActionsListPopup();
        popup.addItem(titleKey, limit, () -> {
            // Only the camera item checks the activity reference here; the gallery path relies on
            // the fallbacks in resolveActivity.
            if (activityRef != null && activityRef.get() != null) {
                ensureCameraPermission();
            }
        })
            .addItem("Signup1TakePhotoFromGallery",
                R.drawable.gallery_icon, this::ensureGalleryPermission)
            .show((FragmentActivity) activityRef.get());
    }

    /////////////////////////////////////////////////////////////////////////
    // Permissions
    /////////////////////////////////////////////////////////////////////////

    private boolean hasStoragePermission() {
        // Checked against the application context, so the answer does not depend on which activity
        // is current.
        return EasyPermissions.hasPermissions(AppCyrabex.getInstance(), storagePermissions);
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(AppCyrabex.getInstance(), cameraPermissions);
    }

    private void ensureGalleryPermission() {
        // With no reachable activity the request is dropped silently, since EasyPermissions needs
        // an activity to ask.
        Activity activity = resolveActivity();
        if (activity == null) {
            return;
        }

        if (hasStoragePermission()) {
            pickFromGallery();
        } else {
            // EasyPermissions shows the rationale before the system dialog. The result returns
            // through onRequestPermissionsResult under storageRequestCode plus the subclass
            // offset.
            EasyPermissions.requestPermissions(activity,
                    config.getString("StoragePermissionRationale"),
                    storageRequestCode + getRequestOffset(), storagePermissions);
        }
    }

    private void ensureCameraPermission() {
        Activity activity = resolveActivity();
        if (activity == null) {
            return;
        }

        // If any one of the three camera permissions is missing, the whole set is requested again.
        if (hasCameraPermission()) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(activity,
                    config.getString("CameraPermissionRationale"),
                    cameraRequestCode + getRequestOffset(), cameraPermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions sorts the result into onPermissionsGranted and onPermissionsDenied on
        // this object.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The camera flow continues only once the whole set is held, since only some permissions
        // may have been granted. Codes from other offsets are ignored.
        if (cameraRequestCode + getRequestOffset() == requestCode) {
            if (hasCameraPermission()) {
                ensureCameraPermission();
            }
        } else if (storageRequestCode + getRequestOffset() == requestCode) {
            // Re-entering ensureGalleryPermission checks the permission again and then opens the
            // gallery.
            ensureGalleryPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Activity activity = resolveActivity();
        // The settings dialog is offered only when at least one permission was denied for good. An
        // ordinary denial just ends the flow.
        if (activity != null && EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity).build().show();
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Misc
    /////////////////////////////////////////////////////////////////////////

    public void setMediaCounter(ValueMapper<MediaType, Integer> mediaCounter) {
        // Extra count that countMedia adds to the current user's media. Null means no extra.
        this.mediaCounter = mediaCounter;
    }

    /**
     * Added to the base request codes so that dispatchers sharing one host do not act on each
     * other's permission results.
     */
    protected abstract int getRequestOffset();
    public abstract void pickFromGallery();
    public abstract void takePhoto();

    protected void launchIntent(Intent intent, int requestCode) {
        List<ResolveInfo> activities = AppCyrabex.getInstance().getPackageManager().queryIntentActivities(intent, 0);
        // When no installed activity can handle the intent, nothing is launched and no result or
        // error follows.
        if (activities.size() != 0) {
            // With a fragment set, fragment.isAdded() decides whether the fragment or the activity
            // starts the intent, and so which one receives the result.
            if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().isAdded()) {
                fragmentRef.get().startActivityForResult(intent, requestCode);
            } else {
                // This falls back to the activity when the fragment is gone or detached, so
                // activityRef must still be set here.
                activityRef.get().startActivityForResult(intent, requestCode);
            }
        }
    }

    protected void trackEvent(String trackName) {
        String screenName = null;
        // The fragment's screen name wins over the activity's. If neither is a screen-aware type,
        // the event is not tracked.
        if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get() instanceof CyrabexFragment) {
            // Try to find a screen name among event sources
            screenName = ((CyrabexFragment) fragmentRef.get()).getScreenName();
        } else if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof BaseActivity) {
            screenName = ((BaseActivity) activityRef.get()).getScreenName();
        }

        // Track
        if (screenName != null) {
            analytics.trackButtonClick(screenName, trackName);
        }
    }

    public void cancelLoading() {
        // Only the wait dialog is hidden; work already started keeps running.
        hideProgress();
    }

    protected void showProgress() {
        WaitDialog.obtain(activityRef.get()).show();
    }

    protected void hideProgress() {
        WaitDialog.dismiss(activityRef.get());
    }

    protected void reportError(Exception e) {
        if (callback != null) {
            // Posted to the main thread whichever thread calls this. With no callback set, the
            // error is dropped.
            HandlerUtils.post(mainHandler, () -> callback.onError(e));
        }
    }

    protected void onMediaCaptured(File photo, File thumbnail, boolean upload) {
        if (callback != null) {
            HandlerUtils.post(
                    mainHandler,
                    () -> callback.onSuccess(new CachedFiles(photo, thumbnail, upload, getFolderType()))
            );
        }
    }

    protected abstract MediaKind getFolderType();

    protected PictureUrlSource.Callback<CachedFiles> getCallback() {
        return callback;
    }

    @Override
    public void setCallback(PictureUrlSource.Callback<CachedFiles> callback) {
        this.callback = callback;
    }

    private boolean isUnderLimit() {
        // Example: 3 stored items of this type plus 2 from mediaCounter, against a type limit of
        // 6, gives 5 < 6, so the picker opens. At 6 it refuses.
        return countMedia() < mediaType.getLimit();
    }

    @Override
    public void saveState(Bundle bundle) {
        // Only the camera output path is saved. A null path is stored and restored as null.
        bundle.putString(outputUriKey, outputPath);
    }

    @Override
    public void restoreState(Bundle bundle) {
        outputPath = bundle.getString(outputUriKey);
    }

    /**
     * Reads one column of the first row for the Uri in data. It returns null when the query yields
     * no row, the column is missing or the query throws; the last case is logged.
     */
    protected String getDataColumn(Context context, Intent data, String column) {
        Uri uri = data.getData();
        Cursor cursor = null;
        String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(projection[0]);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            analytics.logException("BaseMediaDispatcher", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    private int countMedia() {
        int result = 0;
        // No current user counts as zero stored media.
        if (userSession.getCurrentUser() != null) {
            result += userSession.getCurrentUser().getMedia(mediaType).size();
        }
        if (mediaCounter != null) {
            result += mediaCounter.map(mediaType);
        }
        return result;
    }

    private Activity resolveActivity() {
        // Fallbacks in order: the stored activity, then the fragment's current activity, then the
        // application's current activity. The result is null when all are gone.
        Activity activity = null;
        if (activityRef != null && activityRef.get() != null) {
            activity = activityRef.get();
        } else if (fragmentRef != null && fragmentRef.get() != null) {
            activity = fragmentRef.get().getActivity();
        } else {
            WeakReference<Activity> weakReference = AppCyrabex.getInstance().getCurrentActivity();
            if (weakReference != null && weakReference.get() != null) {
                activity = weakReference.get();
            }
        }

        return activity;
    }
}
