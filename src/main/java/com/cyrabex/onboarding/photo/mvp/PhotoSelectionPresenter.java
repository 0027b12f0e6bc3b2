/*
 * Presenter for the mandatory photo screen. It turns user actions into calls on the model, reached
 * here through getView(), and on the screen, reached through getMarker(). The model holds the URIs
 * and the media kind, while the screen opens pickers, cameras and the crop step. router is used
 * only through onFiltersCancelled to leave the flow. In each pick or capture path the media kind
 * is set before the model creates a URI, because the file it creates depends on that kind.
 */
package com.cyrabex.onboarding.photo.mvp;

import android.graphics.Bitmap;
import android.net.Uri;

import com.cyrabex.api.entity.Picture;
import com.cyrabex.common.mvp.BasePresenter;
import com.cyrabex.photos.storage.MediaKind;

public class PhotoSelectionPresenter extends BasePresenter<MandatoryPhotoContract.View2,MandatoryPhotoContract.Model>
    implements MandatoryPhotoContract.Presenter {

  private final MandatoryPhotoContract.Navigator router;

  PhotoSelectionPresenter(MandatoryPhotoContract.View2 view, MandatoryPhotoContract.Model model, MandatoryPhotoContract.Navigator router) {
    super(view, model);
    this.router = router;
  }

  @Override
  public void onLoadingChanged(boolean isLoading) {
    super.onLoadingChanged(isLoading);
    Picture picture = getView().getSelectedPicture();
    // The first picture is shown only while loading is true and the user has a picture.
    if (picture != null && isLoading) {
      getMarker().showPicture(picture);
    }
  }

  @Override
  public void onVideoPickRequested() {
    getView().setMediaType(MediaKind.VIDEO);
    getMarker().openVideoPicker();
  }

  @Override
  public void onPhotoPickRequested() {
    getView().setMediaType(MediaKind.PHOTO);
    getMarker().openPhotoPicker();
  }

  @Override
  public void onPhotoSelected(Uri uri) {
    MandatoryPhotoContract.Model model = getView();
    model.setMediaType(MediaKind.PHOTO);
    // When the picker returned no URI, a new file URI is created instead; this relies on PHOTO
    // being set just above.
    if (uri == null) {
      uri = getView().getVideoUri();
    }
    model.setPhotoUri(uri);
    getMarker().startCrop(uri);
  }

  @Override
  public void onVideoCaptured(Uri uri) {
    getMarker().showLoading();
    MandatoryPhotoContract.Model model = getView();
    model.setMediaType(MediaKind.VIDEO);
    model.setPhotoUri(uri);
    // Starts the background thumbnail build; the result returns through onBitmapLoaded, which
    // shows the bitmap or an error.
    model.setCroppedUri(uri);
  }

  @Override
  public void onPhotoTaken() {
    Uri uri = getView().getPhotoUri();
    getMarker().startCrop(uri);
  }

  @Override
  public void onVideoTaken() {
    Uri uri = getView().getPhotoUri();
    getView().setCroppedUri(uri);
  }

  @Override
  public void onTakePhotoRequested() {
    MandatoryPhotoContract.Model model = getView();
    model.setMediaType(MediaKind.PHOTO);
    // The kind set on the line above decides which file this URI points at.
    Uri uri = model.getVideoUri();
    getMarker().openImageCapture(uri);
  }

  @Override
  public void onTakeVideoRequested() {
    MandatoryPhotoContract.Model model = getView();
    model.setMediaType(MediaKind.VIDEO);
    Uri uri = model.getVideoUri();
    getMarker().openVideoCapture(uri);
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap) {
    MandatoryPhotoContract.View2 view = getMarker();
    if (bitmap != null) {
      view.showBitmap(bitmap);
    } else {
      view.showError();
    }
  }

  @Override
  public void onCropped(Uri uri) {
    MandatoryPhotoContract.Model model = getView();
    model.setVideoUri(uri);
    // The cropped URI is stored through setVideoUri, while the thumbnail shown is the URI held as
    // the photo URI.
    uri = model.getPhotoUri();
    getMarker().showThumbnail(uri);
  }

  @Override
  public void onSave() {
    MandatoryPhotoContract.Model model = getView();
    // Nothing has been chosen yet, so the flow is left through the router instead of uploading.
    if (model.getPhotoUri() == null) {
      router.onFiltersCancelled();
    } else {
      model.uploadMedia();
    }
  }

  @Override
  public void onProgressChanged(int progress) {
    getMarker().showUploadProgress(progress);
  }

  @Override
  public void onVideoUploadFailed() {
    router.onFiltersCancelled();
  }

  @Override
  public void onMediaTypeSelected(MediaKind type) {
    MandatoryPhotoContract.View2 marker = getMarker();
    // Any kind other than PHOTO, including a null kind, shows the video upload error.
    if (type == MediaKind.PHOTO) {
      marker.showPhotoUploadError();
    } else {
      marker.showVideoUploadError();
    }
  }
}
