/*
 * Static helpers that place media files in an app-named folder under the public Pictures directory
 * and turn those files into URIs that other apps can open.
 */
package com.cyrabex.photos.storage;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;

import java.io.File;

public class MediaFiles {

    public static final String FILE_PROVIDER_AUTHORITY = "com.cyrabex" + ".fileprovider";
    public static final Bitmap.CompressFormat IMAGE_FORMAT = Bitmap.CompressFormat.JPEG;

    public static File getPhotoDirectory() {
        // With an app name of Photos, the directory becomes <Pictures>/Photos/.
        String folder = "/" + AppCyrabex.getInstance().getResources().getString(R.string.app_name) + "/";
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + folder);
        // The directory is created on first use so that callers can write into it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }


    public static File fileFromUri(@NonNull Uri filePath) {
        File file = new File(filePath.getPath());
        File dir = getPhotoDirectory();
        // Only the last path segment is kept: a URI path /a/b/clip.mp4 maps to clip.mp4 inside the
        // photo directory.
        return new File(dir, file.getName());
    }

    public static File fileFor(@NonNull MediaKind kind) {
        File dir = getPhotoDirectory();
        return new File(dir, kind.buildFileName());
    }

    public static Uri getShareUri(@NonNull File file) {
        Uri shareUri;
        if (Build.VERSION.SDK_INT >= 24) {
            shareUri = FileProvider.getUriForFile(AppCyrabex.getInstance(), FILE_PROVIDER_AUTHORITY, file);
        } else {
            shareUri = Uri.fromFile(file);
        }

        return shareUri;
    }
}
