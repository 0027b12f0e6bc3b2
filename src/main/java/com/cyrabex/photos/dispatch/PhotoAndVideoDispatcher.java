/*
 * Puts a cropping photo dispatcher and a video picker behind one MediaDispatcher. The first popup
 * only chooses photo or video; the chosen dispatcher then runs its own limit check and source
 * popup. Every other call is sent to both, so one callback, one media counter and one Bundle serve
 * the pair.
 */
package com.cyrabex.photos.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.cyrabex.R;
import com.cyrabex.functional.ValueMapper;
import com.cyrabex.photos.entity.MediaPrivacyType;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.photos.storage.CachedFiles;
import com.cyrabex.photos.storage.PictureUrlSource;
import com.cyrabex.widgets.ActionsListPopup;

/**
 * Offers photo and video upload from a single picker.
 * Limit is controlled by MediaType
 */
public class PhotoAndVideoDispatcher implements MediaDispatcher {
    private PhotoDispatcher photoDispatcher;
    private VideoPicker videoDispatcher;

    public PhotoAndVideoDispatcher(Fragment fragment, MediaPrivacyType mediaType) {
        // The photo dispatcher derives its crop codes from 1234: 1012 + 1234 = 2246 for portrait
        // and 1011 + 1234 = 2245 for square.
        photoDispatcher = new PhotoCropDispatcher(fragment, mediaType.getPhotoType(), 1234);
        videoDispatcher = new VideoPicker(fragment, mediaType.getVideoType(), 1235);
    }

    public void cancelLoading() {
        photoDispatcher.cancelLoading();
        videoDispatcher.cancelLoading();
    }

    @Override
    public void showMediaPicker() {
        new ActionsListPopup()
            .addItem("UploadPhoto", R.drawable.photo_icon, photoDispatcher::showMediaPicker)
            .addItem("UploadVideo", R.drawable.video_icon, videoDispatcher::showMediaPicker)
            .show((FragmentActivity) photoDispatcher.activityRef.get());
    }

    @Override
    public void setCallback(PictureUrlSource.Callback<CachedFiles> callback) {
        photoDispatcher.setCallback(callback);
        videoDispatcher.setCallback(callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // This short-circuits, so the video picker sees a result only when the photo dispatcher
        // did not claim it. A cancelled photo request returns false and is passed on as well.
        return photoDispatcher.onActivityResult(requestCode, resultCode, data) ||
                videoDispatcher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both receive every permission result, and the photo dispatcher acts only on codes built
        // with its own offset.
        photoDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
        videoDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void saveState(Bundle bundle) {
        photoDispatcher.saveState(bundle);
        videoDispatcher.saveState(bundle);
    }

    public void setMediaCounter(ValueMapper<MediaType, Integer> mediaCounter) {
        photoDispatcher.setMediaCounter(mediaCounter);
        videoDispatcher.setMediaCounter(mediaCounter);
    }

    @Override
    public void restoreState(Bundle bundle) {
        photoDispatcher.restoreState(bundle);
        videoDispatcher.restoreState(bundle);
    }
}
