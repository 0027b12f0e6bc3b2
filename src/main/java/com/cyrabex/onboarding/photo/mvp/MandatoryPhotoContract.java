/*
 * Declares the roles in the mandatory photo screen's MVP setup. The view (View2, implemented by
 * the fragment) passes user actions and activity results to the Presenter. The Presenter in turn
 * asks the view to open pickers, the camera or the crop screen, and to show previews, upload
 * progress and errors. Model holds the selected picture, the photo, video and cropped URIs and the
 * media kind, and performs the upload. Navigator is the host activity's exit callback.
 */
package com.cyrabex.onboarding.photo.mvp;

import android.graphics.Bitmap;
import android.net.Uri;

import com.cyrabex.api.entity.Picture;
import com.cyrabex.common.mvp.Contract;
import com.cyrabex.photos.storage.MediaKind;

public interface MandatoryPhotoContract {

    public interface Navigator {

        /**
         * Called to leave the screen; MandatoryPhotoActivity responds by opening the main screen
         * and finishing.
         */
        void onFiltersCancelled();
    }

    public interface Model extends Contract.View2<Presenter> {

        Picture getSelectedPicture();

        void setPhotoUri(Uri photoUri);

        Uri getPhotoUri();

        void setVideoUri(Uri videoUri);

        Uri getVideoUri();

        void setCroppedUri(Uri croppedUri);

        void setMediaType(MediaKind mediaKind);

        void uploadMedia();
    }

    public interface Presenter extends Contract.Presenter {

        void onBitmapLoaded(Bitmap bitmap);

        void onMediaTypeSelected(MediaKind mediaKind);

        void onTakePhotoRequested();

        void onPhotoTaken();

        void onTakeVideoRequested();

        void onVideoTaken();

        void onVideoPickRequested();

        void onVideoCaptured(Uri videoUri);

        void onPhotoPickRequested();

        void onPhotoSelected(Uri photoUri);

        void onCropped(Uri uri);

        void onSave();

        void onProgressChanged(int progress);

        void onVideoUploadFailed();
    }

    public interface View2 extends Contract.ViewMarker {

        void openVideoPicker();

        void openPhotoPicker();

        void startCrop(Uri uri);

        void openVideoCapture(Uri videoUri);

        void openImageCapture(Uri uri);

        void showUploadProgress(int progress);

        void showPicture(Picture picture);

        void showBitmap(Bitmap bitmap);

        void showPhotoUploadError();

        void showVideoUploadError();

        void showLoading();

        void showError();

        void showThumbnail(Uri uri);
    }
}
