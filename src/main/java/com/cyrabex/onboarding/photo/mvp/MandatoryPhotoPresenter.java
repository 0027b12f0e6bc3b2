/*
 * Model side of the mandatory photo flow. It holds the chosen media kind, a capture or pick URI
 * and a cropped URI, and turns them into an UploadMedia request sent through RequestSender. These
 * three values survive recreation through onSaveState and onRestoreState. Video thumbnails are
 * built off the main thread and come back as a VideoThumbnailEvent on the event bus. On the main
 * thread it also receives ActionResponse and FlagCountResponse replies and turns them into calls
 * on the object returned by getPresenter().
 */
package com.cyrabex.onboarding.photo.mvp;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.api.response.FlagCountResponse;
import com.cyrabex.api.response.ActionResponse;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.common.mvp.BusView;
import com.cyrabex.crop.image.ImageUtils;
import com.cyrabex.operation.AccountManager;
import com.cyrabex.operation.RequestSender;
import com.cyrabex.operation.UploadMedia;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.session2.AuthPolicy;
import com.cyrabex.photos.storage.MediaFiles;
import com.cyrabex.photos.storage.MediaKind;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MandatoryPhotoPresenter extends BusView<MandatoryPhotoContract.Presenter> implements MandatoryPhotoContract.Model {
  private final Context appContext;
  private final AuthPolicy tracker;
  private final AccountManager pictureRequestFactory;
  private final RequestSender uploader;
  private final UserRepositoryFacade userSession;

  /**
   * State of the current pick: setVideoUri writes croppedThumbnailUri, setPhotoUri and getVideoUri
   * write outputFileUri, and setMediaType writes uploadType. Any of them may be null until set.
   */
  private Uri croppedThumbnailUri;
  private Uri outputFileUri;
  private MediaKind uploadType;

  MandatoryPhotoPresenter(
      SafeEventBus eventBus,
      Context appContext,
      AuthPolicy tracker,
      AccountManager pictureRequestFactory,
      RequestSender uploader,
      UserRepositoryFacade userSession) {
    super(eventBus);
    // Only the application context is kept, since it is later used from the background task in
    // setCroppedUri.
    this.appContext = appContext.getApplicationContext();
    this.tracker = tracker;
    this.pictureRequestFactory = pictureRequestFactory;
    this.uploader = uploader;
    this.userSession = userSession;
  }

  /**
   * Whichever of the three values is set goes into the bundle under a fixed key. onRestoreState
   * reads back the same keys, so renaming a key on one side breaks the other.
   */
  @Override
  public void onSaveState(Bundle outState) {
    super.onSaveState(outState);
    if (croppedThumbnailUri != null) {
      outState.putString("croppedThumbnailImage", croppedThumbnailUri.toString());
    }
    if (outputFileUri != null) {
      outState.putString("outputFile", outputFileUri.toString());
    }
    if (uploadType != null) {
      outState.putString("uploadType", uploadType.toString());
    }
  }

  @Override
  public void onRestoreState(Bundle savedState) {
    super.onRestoreState(savedState);
    String thumbnailStringUri = savedState.getString("croppedThumbnailImage");
    if (thumbnailStringUri != null) {
      croppedThumbnailUri = Uri.parse(thumbnailStringUri);
    }
    String stringUri = savedState.getString("outputFile");
    if (stringUri != null) {
      outputFileUri = Uri.parse(stringUri);
    }
    String uploadTypeStr = savedState.getString("uploadType");
    if (uploadTypeStr != null) {
      // valueOf needs the saved string to equal a MediaKind constant name; any other string throws
      // IllegalArgumentException.
      uploadType = MediaKind.valueOf(uploadTypeStr);
    }
  }

  @Override
  public Picture getSelectedPicture() {
    CurrentUser user = userSession.getCurrentUser();
    List<Picture> pictures = user.getPictures();
    // Returns the user's first picture, or null when the list is null or empty.
    return pictures != null && pictures.size() > 0 ? pictures.get(0) : null;
  }

  @Override
  public void setMediaType(MediaKind mediaKind) {
    uploadType = mediaKind;
  }

  @Override
  public void setPhotoUri(Uri uri) {
    outputFileUri = uri;
  }

  @Override
  public Uri getVideoUri() {
    // Creates a fresh share URI for a file chosen by the current uploadType and stores it as
    // outputFileUri, replacing any earlier value. setMediaType must therefore be called first.
    outputFileUri = MediaFiles.getShareUri(MediaFiles.fileFor(uploadType));
    return outputFileUri;
  }

  @Override
  public Uri getPhotoUri() {
    return outputFileUri;
  }

  @Override
  public void setVideoUri(Uri uri) {
    croppedThumbnailUri = uri;
  }

  @Override
  public void setCroppedUri(final Uri origUri) {
    // AsyncTask.execute runs the work on the shared serial background executor, so slow file reads
    // never block the main thread.
    AsyncTask.execute(() -> {
      Bitmap bitmap = null;
      File file = MediaFiles.fileFromUri(origUri);
      // First attempt: read the thumbnail in place when origUri maps to an existing file.
      if (file.exists()) {
        bitmap = ThumbnailUtils.createVideoThumbnail(file.toString(), MediaStore.Images.Thumbnails.MINI_KIND);
      }
      // Fall back to a temporary copy when the video can't be read in place
      if (bitmap == null) {
        try {
          File videoFromGallery = ImageUtils.copyUriToTemp(appContext, origUri, MediaKind.VIDEO.extension);
          if (videoFromGallery != null) {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoFromGallery.toString(), MediaStore.Images.Thumbnails.MINI_KIND);
          }
        } catch (IOException ignore) {
        }
      }
      // The event is posted even when both attempts failed, carrying a null thumbnail, which the
      // presenter's onBitmapLoaded turns into an error.
      VideoThumbnailEvent event = new VideoThumbnailEvent();
      event.thumbnail = bitmap;
      getBus().post(event);
    });
  }

  @Override
  public void uploadMedia() {
    CurrentUser user = userSession.getCurrentUser();
    int userId = user.getUserId();
    // The request gets -1 when the user has no pictures. Otherwise it gets the first picture's id,
    // the same picture getSelectedPicture returns.
    int pictureId = -1;
    List<Picture> pictures = user.getPictures();
    if (pictures != null && pictures.size() > 0) {
      pictureId = pictures.get(0).getPictureId();
    }
    // The request takes the three stored values as they are at call time, so they must be set
    // before save.
    UploadMedia uploadMedia = pictureRequestFactory.createUploadMedia(croppedThumbnailUri, outputFileUri, uploadType, userId, pictureId);
    uploader.send(uploadMedia);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final ActionResponse actionResponse) {
    // A successful action starts the upload. A failure shows the upload error for the stored media
    // kind.
    if(actionResponse.isSuccess()){
      uploadMedia();
    } else {
      getPresenter().onMediaTypeSelected(uploadType);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final FlagCountResponse flagCountResponse) {
    // Three outcomes. A failed response shows the kind-specific upload error. A flagged one is
    // handed to tracker and then leaves the flow through onVideoUploadFailed. Otherwise the count
    // is shown as upload progress.
    if (!flagCountResponse.isSuccess()) {
      getPresenter().onMediaTypeSelected(uploadType);
    } else if (flagCountResponse.isFlagged()) {
      tracker.handleFlaggedMedia();
      getPresenter().onVideoUploadFailed();
    } else {
      getPresenter().onProgressChanged(flagCountResponse.getCount());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoThumbnailFetched(VideoThumbnailEvent event) {
    getPresenter().onBitmapLoaded(event.thumbnail);
  }

  /**
   * Carries the thumbnail from the background task to onVideoThumbnailFetched on the main thread;
   * thumbnail is null when none could be made.
   */
  static class VideoThumbnailEvent {
    Bitmap thumbnail;
  }
}
