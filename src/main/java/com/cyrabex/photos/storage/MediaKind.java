/*
 * Names the two local media kinds, photo and video, each with a file extension and a base name. It
 * builds timestamped file names for them, derives thumbnail names, and maps a privacy type to the
 * matching media type.
 */
package com.cyrabex.photos.storage;

import android.support.annotation.NonNull;

import com.google.common.io.Files;
import com.cyrabex.photos.entity.MediaPrivacyType;
import com.cyrabex.photos.entity.MediaType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public enum MediaKind {
    PHOTO("jpg", "photo") {
        @Override
        public MediaType getMediaType(@NonNull MediaPrivacyType type) {
            return type.getPhotoType();
        }
    }, VIDEO("mp4", "video") {
        @Override
        public MediaType getMediaType(@NonNull MediaPrivacyType type) {
            return type.getVideoType();
        }
    };

    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);

    public final String extension;
    /**
     * Holds the base file name given at construction, photo or video.
     */
    public final String folder;

    MediaKind(String extension, String baseFileName) {
        this.extension = extension;
        this.folder = baseFileName;
    }

    public abstract MediaType getMediaType(@NonNull MediaPrivacyType type);

    public String buildFileName() {
        // PHOTO gives photo_, then the current time as yyyy-MM-dd_HH-mm-ss, then .jpg, lowercased
        // and with any spaces turned into underscores.
        return String.format("%s_%s.%s", folder, DATE_FORMAT.format(new Date()), extension).replace(" ", "_").toLowerCase();
    }

    public static String thumbnailName(String original) {
        // Thumbnails always use the photo extension: clip.mp4 becomes clip_thumbnail.jpg.
        return Files.getNameWithoutExtension(original) + "_thumbnail." + PHOTO.extension;
    }
}
