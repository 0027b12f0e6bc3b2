/*
 * Contract the host screen talks to: open the picker, receive the resulting files through a
 * callback, and forward activity results, permission results and saved state. onActivityResult
 * returns whether the request code was handled.
 */
package com.cyrabex.photos.dispatch;

import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.photos.storage.CachedFiles;
import com.cyrabex.photos.storage.PictureUrlSource;

public interface MediaDispatcher {
    void showMediaPicker();
    void setCallback(PictureUrlSource.Callback<CachedFiles> callback);
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    void saveState(Bundle bundle);
    void restoreState(Bundle bundle);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
