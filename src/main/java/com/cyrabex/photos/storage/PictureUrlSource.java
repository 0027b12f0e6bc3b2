/*
 * Asynchronous source of image URLs for stored media that reports each lookup through a Callback,
 * plus an identity setter and a blocking delete that throws on failure.
 */
package com.cyrabex.photos.storage;

import android.support.annotation.NonNull;

import com.cyrabex.common.CyrabexException;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.user.manager.UserSession;

import java.io.IOException;

public interface PictureUrlSource {
    /**
     * Generic so that a lookup can report any result type; the URL methods use it with String.
     */
    interface Callback<T> {
        void onSuccess(@NonNull T details);

        void onError(@NonNull Exception exception);
    }

    void setIdentity(UserSession authSession);

    void deleteMedia(String folder, Media media) throws IOException, CyrabexException;

    void getThumbnailUrl(String folder, @NonNull Media media, @NonNull Callback<String> callback);

    void getOriginalUrl(String folder, @NonNull Media media, @NonNull Callback<String> callback);
}
