/*
 * Variant of the plain photo flow that uploads the captured file itself instead of handing it to
 * the callback. Busy state and errors go to the user session: working is set before the upload and
 * cleared when it completes or fails.
 */
package com.cyrabex.photos.dispatch;

import android.support.v4.app.Fragment;

import com.cyrabex.photos.entity.MediaPrivacyType;
import com.cyrabex.photos.storage.CachedFiles;
import com.cyrabex.upload.MediaUploader;
import com.cyrabex.upload.Uploader;

import java.io.File;

/**
 * Uploads the captured photo right away through {@link MediaUploader}.
 * Limit is controlled by MediaType
 */
@Deprecated
public class DeprecatedPhotoDispatcher extends PhotoDispatcher {
    private Uploader uploader;

    public DeprecatedPhotoDispatcher(Fragment fragment, MediaPrivacyType privacyType, int requestCode) {
        super(fragment, privacyType.getPhotoType(), requestCode);
        uploader = new MediaUploader(privacyType);
    }

    @Override
    protected void onMediaCaptured(File bigFile, File thumbnail, boolean showProgress) {
        // The thumbnail is null here because the inherited processImage creates none. The third
        // argument is the base class's upload flag.
        CachedFiles cachedFiles = new CachedFiles(bigFile, thumbnail, showProgress, getFolderType());
        userSession.setWorking(true);
        uploader.upload2(cachedFiles, new UploadCallback());
    }

    @Override
    protected void reportError(Exception e) {
        // This replaces the callback path, so scaling failures and size warnings from
        // PhotoDispatcher also land here and clear the working state.
        userSession.notifyError(e);
        userSession.setWorking(false);
    }

    private class UploadCallback implements Uploader.UploadCallback  {
        @Override
        public void onProgress(int progress) {
            // Do nothing.
        }

        @Override
        public void onError(Exception e) {
            reportError(e);
        }

        @Override
        public void onCompleted() {
            userSession.setWorking(false);
        }
    }
}
