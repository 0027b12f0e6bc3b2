/*
 * Replaces or adds a user's media in two steps. performRequest first deletes the existing picture
 * mediaId through the user API, a step skipped when mediaId is -1. Only if that step succeeds does
 * it start uploading the source file with an optional mask. The upload does not complete within
 * performRequest: the method returns FlagCountResponse(0) once upload2 has been called, and
 * progress, completion and errors are posted later as FlagCountResponse events on the bus. A
 * failed deletion is returned with its own status code and message, and no upload is started.
 */
package com.cyrabex.operation;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.response.ActionResponse;
import com.cyrabex.api.response.FlagCountResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.common.api.response.ApiStatus;
import com.cyrabex.crop.image.ImageUtils;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.photos.storage.CachedFiles;
import com.cyrabex.photos.storage.MediaFiles;
import com.cyrabex.photos.storage.MediaKind;
import com.cyrabex.upload.MediaUploader;
import com.cyrabex.upload.Uploader;

import java.io.File;
import java.io.IOException;

public class UploadMedia extends ApiRequest {

    private final Context context;
    private final MediaUploader mediaUploader;

    private final Uri maskUri;
    private final Uri sourceUri;
    private final MediaKind mediaSource;

    private final UserApi userApi;
    private int userId;
    private int mediaId;

    @Override public Object execute() {
        return performRequest();
    }

    UploadMedia(OperationCache operationCache,
                Gson gson,
                SafeEventBus bus,
                Context context,
                MediaUploader mediaUploader,
                Uri maskUri,
                Uri sourceUri,
                MediaKind mediaSource,
                UserApi userApi,
                int userId,
                int mediaId) {
        super(operationCache, gson, bus);

        this.context = context;
        this.mediaUploader = mediaUploader;
        this.maskUri = maskUri;
        this.sourceUri = sourceUri;
        this.mediaSource = mediaSource;
        this.userApi = userApi;
        this.userId = userId;
        this.mediaId = mediaId;
    }

    @Override protected String getKey() {
        // The key joins the media kind name and the source Uri string with an underscore, so the
        // same source with a different kind gets a different key.
        return "upload-media-" + mediaSource.name() + "_" + sourceUri.toString();
    }

    public FlagCountResponse performRequest() {
        ActionResponse response = fetchMediaInfo();
        FlagCountResponse flagResponse;

        if (!response.isSuccess()) {
            ApiStatus status = response.getStatus();

            // Copies the deletion's code and message, which can be -1 or -2 from fetchMediaInfo or
            // the API's own code.
            flagResponse = new FlagCountResponse(status.getCode(), status.getMessage());
        } else {
            flagResponse = uploadFile();
        }

        return flagResponse;
    }

    private FlagCountResponse uploadFile() {
        // Resolve the source file and the optional mask file.
        File file = MediaFiles.fileFromUri(sourceUri);
        // The mask is taken from the Uri path as a plain file; a null mask Uri means no mask.
        File maskFile = maskUri != null ? new File(maskUri.getPath()) : null;

        // If the file doesn't exist, it's likely on an external source and needs to be copied
        // to the device for access.
        if (!file.exists()) {
            try {
                // Copies the content into a temporary file named with the media kind's extension.
                file = ImageUtils.copyUriToTemp(context, sourceUri, mediaSource.extension);
            } catch (IOException e) {
                // A copy failure is returned directly as -2 with the exception text, and no upload
                // starts.
                return new FlagCountResponse(-2, e.toString());
            }
        }

        CachedFiles media = new CachedFiles(file, maskFile, false, mediaSource);

        // The outcome of the upload reaches listeners only through these bus posts, not through
        // the return value.
        mediaUploader.upload2(media, new Uploader.UploadCallback() {
            @Override
            public void onProgress(int progress) {
                getBus().post(new FlagCountResponse(progress));
            }

            @Override
            public void onCompleted() {
                // Completion is posted as 100 percent with the success flag set.
                getBus().post(new FlagCountResponse(true, 100));
            }

            @Override
            public void onError(Exception ex) {
                getBus().post(new FlagCountResponse(-2, ex.toString()));
            }
        });

        // Returned right after upload2 is called; the callbacks above post the upload's progress
        // and outcome to the bus.
        return new FlagCountResponse(0);
    }

    /**
     * Deletes the existing picture and returns the outcome. A mediaId of -1 skips the API call and
     * returns a status-0 response, the same response used when the API answers 400.
     */
    private ActionResponse fetchMediaInfo() {
        ActionResponse actionResponse;

        if (mediaId == -1) {
            actionResponse = new ActionResponse(0, "");
        } else {
            try {
                actionResponse = userApi.deletePicture(userId, mediaId);

                // A 400 status is not treated as a failure
                if (actionResponse.getStatus().getCode() == 400) {
                    actionResponse = new ActionResponse(0, "");
                }
            } catch (IOException e) {
                // IOException is caught before Exception so network failures map to -1 and all
                // others to -2.
                actionResponse = new ActionResponse(-1, "Connection error");
            } catch (Exception e) {
                actionResponse = new ActionResponse(-2, "Unknown error");
            }
        }

        return actionResponse;
    }
}
