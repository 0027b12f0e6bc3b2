/*
 * Produces presigned S3 URLs for media originals and thumbnails and deletes their objects. Each
 * asynchronous lookup runs on an injected executor. It builds the object key from the bucket
 * folder, the media type folder and the file name, signs it with the AwsSessionManager's S3
 * client, and posts the result or error back to the main thread. Signed URLs are cached by key for
 * an hour and dropped once the session's credentials lapse.
 */
package com.cyrabex.photos.storage;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.ResponseHeaderOverrides;
import com.google.common.base.Joiner;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.cyrabex.AppCyrabex;
import com.cyrabex.ExecutorProvider;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.photos.entity.PictureMode;
import com.cyrabex.user.manager.UserSession;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class PresignedUrlProvider implements PictureUrlSource {

    private static final String TAG = PresignedUrlProvider.class.getSimpleName();

    /**
     * Package-private so that the injector in this package can assign it; it stays null until the
     * constructor runs injection.
     */
    ExecutorProvider settings;
    AwsSessionManager sessionManager;

    private ExecutorService executor;

    /**
     * Entries live one hour from writing, which matches the one-hour lifetime of the signed URLs.
     */
    private Cache<String, String> urlCache = CacheBuilder.newBuilder().expireAfterWrite(1, TimeUnit.HOURS).build();

    /**
     * Lets callbacks run on the main looper, whichever executor thread did the work.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public PresignedUrlProvider() {
        AppCyrabex.getInstance().getAppComponent().inject(this);
        // Must follow inject, because settings is only set by it.
        executor = settings.getExecutor();
    }

    @Override
    public void setIdentity(UserSession authSession) {
        sessionManager.setAuthSession(authSession);
    }

    private String signedUrlFor(final String bucketFolder, String fileName, MediaType mediaType, PictureMode pictureMode) throws IOException, CyrabexException {
        return presignUrl(objectKey(bucketFolder, fileName, mediaType, pictureMode));
    }

    private String objectKey(String bucketFolder, String fileName, MediaType mediaType, PictureMode pictureMode) {
        // Any mode other than ORIGINAL uses the thumbnail name: folder u1 and clip.mp4 give
        // u1/<type folder>/clip.mp4 for the original and u1/<type folder>/clip_thumbnail.jpg
        // otherwise.
        return Joiner.on("/").join(bucketFolder, mediaType.folder(), !pictureMode.equals(PictureMode.ORIGINAL) ? MediaKind.thumbnailName(fileName) : fileName
        );
    }

    public String thumbnailUrl(final String bucketFolder, @NonNull final Media media) throws IOException, CyrabexException {
        return signedUrlFor(bucketFolder, media.getFilename(), media.getType(), PictureMode.THUMBNAIL);
    }

    public String originalUrl(final String bucketFolder, @NonNull final Media media) throws IOException, CyrabexException {
        return signedUrlFor(bucketFolder, media.getFilename(), media.getType(), PictureMode.ORIGINAL);
    }

    @Override
    public void getThumbnailUrl(final String bucketFolder, @NonNull final Media media, @NonNull final Callback<String> callback) {
        // Signing may call AWS services, so it runs off the calling thread.
        executor.submit(() -> {
            try {
                Log.d(TAG, "Getting picture url for " + media.getFilename());
                String url = thumbnailUrl(bucketFolder, media);
                Log.d(TAG, "Got url for " + media.getFilename());
                mainHandler.post(() -> callback.onSuccess(url));
            } catch (Exception e) {
                Log.e(TAG, "Failed :" + e.getMessage());
                mainHandler.post(() -> {
                    callback.onError(e);
                    e.printStackTrace();
                });
            }
        });
    }

    @Override
    public void getOriginalUrl(String bucketFolder, @NonNull Media media, @NonNull Callback<String> callback) {
        executor.submit(() -> {
            try {
                String url = originalUrl(bucketFolder, media);
                mainHandler.post(() -> callback.onSuccess(url));
            } catch (Exception e) {
                mainHandler.post(() -> {
                    callback.onError(e);
                    e.printStackTrace();
                });
            }
        });
    }

    @Override
    public void deleteMedia(String bucketFolder, Media media) throws IOException, CyrabexException {
        deleteObjects(bucketFolder, media);
    }

    private void deleteObjects(String bucketFolder, Media media) throws IOException, CyrabexException {
        String bucketName = sessionManager.getBucket();
        // The original is deleted first; if that throws, the thumbnail delete is not attempted.
        String originalName = objectKey(bucketFolder, media.getFilename(), media.getType(), PictureMode.ORIGINAL);
        sessionManager.getS3Client().deleteObject(bucketName, originalName);

        String thumbnailKey = objectKey(bucketFolder, media.getFilename(), media.getType(), PictureMode.THUMBNAIL);
        sessionManager.getS3Client().deleteObject(bucketName, thumbnailKey);
    }

    private String presignUrl(String key) throws IOException, CyrabexException {
        String url;

        // cached urls are only reused while the session credentials are still valid
        if (!sessionManager.isCredentialValid()) {
            // Clearing happens before getS3Client refreshes the credentials, so no URL signed
            // under the lapsed session is handed out afterwards.
            urlCache.invalidateAll();
        } else {
            url = urlCache.getIfPresent(key);
            if (url != null) {
                return url;
            }
        }

        AmazonS3 client = sessionManager.getS3Client();
        String bucketName = sessionManager.getBucket();
        // Each signed URL expires one hour after signing.
        java.util.Date expiration = DateTime.now().plusHours(1).toDate();
        URL preSignUrl;

        try {
            // The header override makes S3 return Content-Type image/jpeg for the signed object.
            ResponseHeaderOverrides headerOverrides = new ResponseHeaderOverrides().withContentType("image/jpeg");
            preSignUrl = client.generatePresignedUrl(new GeneratePresignedUrlRequest(bucketName, key).withExpiration(expiration).withResponseHeaders(headerOverrides));
            urlCache.put(key, preSignUrl.toString());
            url = preSignUrl.toURI().toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any signing or URI conversion failure reaches callers as an IOException.
            throw new IOException(e);
        }
        return url;
    }
}
