/*
 * Uploads cached media with progress callbacks, saves in-flight uploads, and resumes them with
 * callbacks a factory rebuilds from each saved request.
 */
package com.cyrabex.upload;

import com.cyrabex.functional.ValueConsumer;
import com.cyrabex.photos.storage.CachedFiles;
import com.cyrabex.photos.storage.MediaKind;

public interface Uploader {
  void upload2(CachedFiles cachedFiles, UploadCallback callback);

  void persistAll(ValueConsumer<Exception> errors);

  void restoreAll(ResumeListenerFactory factory, ValueConsumer<Exception> errors);

  int countByKind(MediaKind photo);

  interface UploadCallback {
    void onCompleted();

    /**
     * A percent, 0 to 100 as MediaUploader computes it.
     */
    void onProgress(int progress);

    void onError(Exception error);
  }

  interface ResumeListenerFactory {
    UploadCallback create(CachedFiles paths);
  }
}
