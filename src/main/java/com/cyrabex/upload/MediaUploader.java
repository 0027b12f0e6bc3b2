/*
 * Uploads cached media files to an S3 bucket through a TransferUtility, then registers each
 * finished file with the user session's media API. A request with a temp file goes up in two
 * steps: the temp file first, and when that transfer completes its listener starts the upload of
 * the original file; otherwise the original goes up alone. In-flight transfers live in
 * uploadRecords, keyed by transfer id; listeners store progress there and remove entries on
 * completion, cancel or failure. persistAll writes the records to a Paper book named after the
 * privacy type and swaps in listeners without caller callbacks; restoreAll reads them back,
 * reattaches callback listeners and resumes unfinished transfers.
 */
package com.cyrabex.upload;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.google.common.base.Joiner;
import com.google.common.collect.Maps;
import com.cyrabex.AppCyrabex;
import com.cyrabex.functional.ValueConsumer;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.config.strings.ConfigStrings;
import com.cyrabex.photos.storage.AwsSessionManager;
import com.cyrabex.photos.storage.CachedFiles;
import com.cyrabex.photos.storage.MediaKind;
import com.cyrabex.photos.entity.Media;
import com.cyrabex.photos.entity.MediaPrivacyType;
import com.cyrabex.photos.entity.MediaUpload;
import com.cyrabex.user.manager.UserSession2;

import io.paperdb.Book;
import io.paperdb.Paper;

import java.io.File;
import java.io.IOException;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public class MediaUploader implements Uploader {
  private static final String TAG = MediaUploader.class.getSimpleName();
  /**
   * Appended to the privacy type's name to form the Paper book name, so each privacy type keeps
   * its own pending uploads.
   */
  private static final String bookSuffix = TAG;

  AwsSessionManager storage;
  ConfigStrings config;
  UserSession2 mediaApi;
  com.google.gson.Gson gson;
  /**
   * Runs startUpload and the second step of two-step uploads away from the calling thread.
   */
  private ExecutorService uploadExecutor = Executors.newFixedThreadPool(5);
  /**
   * Single thread, so TransferUtility work from upload2, persistAll and restoreAll runs one task
   * at a time, in submission order.
   */
  private ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
  private AtomicReference<TransferUtility> transferUtility = new AtomicReference<>();
  /**
   * The S3 client the current TransferUtility was built from; getTransferUtility compares it by
   * identity.
   */
  private AmazonS3 transferClient;
  /**
   * Transfer id to record; a concurrent map because the executors and the transfer listeners all
   * read and write it.
   */
  private Map<Integer, UploadRecord> uploadRecords = Maps.newConcurrentMap();
  private MediaPrivacyType privacyType;

  public MediaUploader(MediaPrivacyType privacyType) {
    this.privacyType = privacyType;
    // Fills storage, config, mediaApi and gson through the members injector before any upload can
    // run.
    AppCyrabex.getInstance().getAppComponent().inject(this);
  }

  @Override
  public void upload2(CachedFiles cachedFiles, UploadCallback callback) {
    // Moves to the callback thread to build or refresh the TransferUtility, then hands the upload
    // to the pool; failing to get the utility reaches callback.onError through the adapter.
    runOnTransferUtility(ts -> uploadExecutor.submit(() -> startUpload(cachedFiles, callback))
        , ErrorCallbackAdapter.wrap(callback));
  }

  /**
   * Runs the upload on the calling thread, without either executor; errors still go to
   * callback.onError.
   */
  public void uploadDirect(CachedFiles cachedFiles, UploadCallback callback) {
    this.startUpload(cachedFiles, callback);
  }

  private void startUpload(CachedFiles cachedFiles, UploadCallback callback) {
    try {
      TransferObserver transfer;
      // With a temp file, the temp file goes first and its ProgressUploadListener uploads the
      // original when it completes, with progress spread over both files.
      if (cachedFiles.getTempFile() != null) {
        transfer = uploadFile(cachedFiles.getTempFile(), buildKey(cachedFiles.getTempFile(), cachedFiles.getKind()));
        transfer.setTransferListener(new ProgressUploadListener(cachedFiles.getTempFile().length(), cachedFiles.getFile(), cachedFiles.getKind(), callback));
      } else {
        transfer = uploadFile(cachedFiles.getFile(), buildKey(cachedFiles.getFile(), cachedFiles.getKind()));
        // Offset 0 makes the reported percent plain current over total for the single transfer.
        transfer.setTransferListener(new ProgressCallbackListener(0, cachedFiles.getFile(), cachedFiles.getKind(), callback));
      }
      // Keyed by the transfer id, so listeners, countByKind and persistAll find this request;
      // progress starts at 0.
      uploadRecords.put(transfer.getId(), new UploadRecord(cachedFiles).withId(transfer.getId()));
    } catch (Exception ex) {
      Log.e(TAG, "Failed to upload file " + cachedFiles.getFile(), ex);
      callback.onError(ex);
    }
  }

  /**
   * Synchronized because both executors call it, so two threads can't each build a utility for the
   * same new client.
   */
  private synchronized TransferUtility getTransferUtility() throws IOException, CyrabexException {
    // A new instance is made whenever the session manager hands out a new S3 client (expired
    // credentials, another user), so uploads always go with the current session's credentials.
    AmazonS3 s3Client = storage.getS3Client();
    // Reference comparison: only a different client object triggers a rebuild; on the first call
    // transferClient is null, so any non-null client builds one.
    if (s3Client != transferClient) {
      transferClient = s3Client;
      transferUtility.set(new TransferUtility(s3Client, AppCyrabex.getInstance()));
    }
    return transferUtility.get();
  }

  /**
   * Runs block on the single callback thread with an up-to-date TransferUtility; an IOException or
   * CyrabexException raised there goes to callback on that thread.
   */
  private void runOnTransferUtility(ValueConsumer<TransferUtility> block, ValueConsumer<Exception> callback) {
    callbackExecutor.submit(() -> {
      try {
        block.accept(getTransferUtility());
      } catch (IOException | CyrabexException ex) {
        callback.accept(ex);
      }
    });
  }

  /**
   * Starts an S3 upload of file under key in the session's bucket; the returned observer's id
   * becomes the key into uploadRecords.
   */
  private TransferObserver uploadFile(File file, String key) throws IOException, CyrabexException {
    String bucketName = storage.getBucket();
    return getTransferUtility().upload(bucketName, key, file);
  }

  @Override
  public void persistAll(ValueConsumer<Exception> errors) {
    // Saved before the listener swap, so the book holds every transfer known now, each with its
    // last stored percent.
    savePending();
    // Listeners without caller callbacks replace the current ones, so a completion still registers
    // the media and deletes the files without calling the caller's callback.
    runOnTransferUtility(transferUtility -> {
      for (Map.Entry<Integer, UploadRecord> entry : uploadRecords.entrySet()) {
        TransferObserver observer = transferUtility.getTransferById(entry.getKey());
        clearListener(observer);
        // The observer's file path decides the listener: the original file's path marks the last
        // step, any other path the temp-file step.
        observer.setTransferListener(createListener(entry.getValue().getRequest(), observer.getAbsoluteFilePath()));
      }
    }, errors);
  }

  @Override
  public void restoreAll(ResumeListenerFactory factory, ValueConsumer<Exception> callback) {
    // Main-looper handler, so the restored percent reaches the callback on the UI thread.
    Handler handler = new Handler(Looper.getMainLooper());
    runOnTransferUtility(transferUtility -> {
      // Replaced wholesale; loadPending also destroys the book, so saved records are read back
      // only once.
      uploadRecords.clear();
      for (UploadRecord uploadRecord : loadPending()) {
        TransferObserver observer = transferUtility.getTransferById(uploadRecord.id);
        UploadCallback uploadCallback = factory.create(uploadRecord.getRequest());
        // Transfers already completed, canceled or failed are reported as completed to the
        // callback and are neither tracked nor resumed.
        if (EnumSet.of(TransferState.CANCELED, TransferState.COMPLETED, TransferState.FAILED).contains(observer.getState())) {
          uploadCallback.onCompleted();
          continue;
        } else {
          uploadRecords.put(uploadRecord.id, uploadRecord);
        }
        clearListener(observer);
        observer.setTransferListener(createListener(uploadRecord, observer.getAbsoluteFilePath(), uploadCallback));
        // Shows the last saved percent without waiting for a fresh progress event.
        handler.post(() -> uploadCallback.onProgress(uploadRecord.progress));
        transferUtility.resume(observer.getId());
      }
    }, callback);
  }

  @Override
  public int countByKind(MediaKind kind) {
    int count = 0;
    // Counts only records in memory; a two-step upload is one record, moved from the first
    // transfer's id to the second's.
    for (UploadRecord record : uploadRecords.values()) {
      count = record.getKind() == kind ? count + 1 : count;
    }
    return count;
  }

  /**
   * Writes each record under its transfer id as a string; keys from earlier saves stay until
   * loadPending destroys the book.
   */
  private void savePending() {
    Book book = Paper.book(privacyType.name() + bookSuffix);
    for (UploadRecord uploadRecord : uploadRecords.values()) {
      book.write(String.valueOf(uploadRecord.id), uploadRecord);
    }
  }

  /**
   * Reads every key back, then destroys the book, so a second call with no savePending in between
   * returns an empty set.
   */
  private Set<UploadRecord> loadPending() {
    Set<UploadRecord> records = new HashSet<>();
    Book book = Paper.book(privacyType.name() + bookSuffix);
    List<String> keys = book.getAllKeys();
    for (int i = 0; i < keys.size(); i++) {
      records.add((UploadRecord) book.read(keys.get(i)));
    }
    book.destroy();
    return records;
  }

  private void clearListener(TransferObserver observer) {
    observer.setTransferListener(new BaseTransferListener(null));
    observer.cleanTransferListener();
  }

  /**
   * Folders f and k with file a.jpg give "f/k/a.jpg"; the current user is read on each call,
   * including when a second step starts.
   */
  private String buildKey(File file, MediaKind mediaKind) {
    return Joiner.on("/").join(
        mediaApi.getCurrentUser().getBucketFolder(),
        mediaKind.getMediaType(privacyType).folder(),
        file.getName());
  }

  /**
   * If key is the original file's path, this is the last step: a ProgressCallbackListener offset
   * by the temp file's length (0 without one); otherwise the temp-file step gets the two-step
   * listener.
   */
  private TransferListener createListener(UploadRecord uploadRecord, String key, UploadCallback callback) {
    return uploadRecord.getSourceFile().getAbsolutePath().equals(key)
        ? new ProgressCallbackListener(uploadRecord.getTargetFile() != null ? uploadRecord.getTargetFile().length() : 0, uploadRecord.getSourceFile(), uploadRecord.getKind(), callback)
        : new ProgressUploadListener(uploadRecord.getTargetFile().length(), uploadRecord.getSourceFile(), uploadRecord.getKind(), callback);
  }

  /**
   * Same choice as the overload above, without caller callbacks: the last step only registers the
   * media, the first step chains the original's upload.
   */
  private TransferListener createListener(CachedFiles cachedFiles, String key) {
    return cachedFiles.getFile().getAbsolutePath().equals(key)
        ? new UploadCompletionListener(cachedFiles.getFile(), cachedFiles.getKind())
        : new RetryUploadListener(cachedFiles.getFile(), cachedFiles.getKind());
  }

  /**
   * Rounded percent: 600 of 1000 gives 60; 0 of 0 gives NaN, which Math.round turns into 0.
   */
  private int percentOf(long position, long length) {
    return (int) Math.round(position * 100.0 / length);
  }

  /**
   * What is saved for a transfer: its current id, last percent and the request holding the files
   * and kind.
   */
  private class UploadRecord {
    private int id;
    private int progress;
    private CachedFiles request;

    public UploadRecord(CachedFiles request) {
      this.request = request;
    }

    /**
     * Reassigned when the second step starts, so the record follows the live transfer id.
     */
    public UploadRecord withId(int id) {
      this.id = id;
      return this;
    }

    public UploadRecord withProgress(int progress) {
      this.progress = progress;
      return this;
    }

    public CachedFiles getRequest() {
      return request;
    }

    public File getSourceFile() {
      return request.getFile();
    }

    public File getTargetFile() {
      return request.getTempFile();
    }

    public MediaKind getKind() {
      return request.getKind();
    }
  }

  /**
   * Listener with no behaviour; kind is null only in the placeholder that clearListener sets.
   */
  private class BaseTransferListener implements TransferListener {
    final MediaKind kind;

    private BaseTransferListener(MediaKind kind) {
      this.kind = kind;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {

    }

    @Override
    public void onProgressChanged(int id, long current, long total) {

    }

    @Override
    public void onError(int id, Exception e) {

    }

    /**
     * Matches any object whose class is this one's class or a subclass, so a plain
     * BaseTransferListener equals every listener here, while a ProgressCallbackListener equals
     * only ProgressCallbackListeners.
     */
    @SuppressWarnings({"ObjectEquality", "EqualsWhichDoesntCheckParameterClass"})
    @Override
    public boolean equals(Object obj) {
      return obj != null && getClass().isAssignableFrom(obj.getClass());
    }
  }

  /**
   * Last step with caller callbacks: progress is offset by bytes sent in an earlier step, and
   * completion reaches the callback after the media is registered.
   */
  private class ProgressCallbackListener extends UploadCompletionListener {
    private Uploader.UploadCallback callback;
    private final long progressOffset;

    private ProgressCallbackListener(long progressOffset, File file,
                                     MediaKind kind, UploadCallback callback) {
      super(file, kind);
      this.progressOffset = progressOffset;
      this.callback = callback;
    }

    @Override
    public void onProgressChanged(int id, long current, long total) {
      // With a 200-byte temp file already sent and 400 of 800 original bytes now,
      // (200+400)*100/(200+800) gives 60.
      int progress = percentOf(progressOffset + current, progressOffset + total);
      UploadRecord uploadRecord = uploadRecords.get(id);
      // Stored so persistAll saves it and restoreAll can show it again.
      if (uploadRecord != null) uploadRecord.withProgress(progress);
      callback.onProgress(progress);
    }

    @Override
    public void onError(int id, Exception e) {
      // Replaces the parent's toast: a transfer or registration error goes to the caller's
      // callback.
      callback.onError(e);
    }

    @Override
    protected void notifyCompleted() {
      // Reloads the current user, then tells the callback; this runs on the media API's success
      // path.
      super.notifyCompleted();
      callback.onCompleted();
    }
  }

  // Reattached to the first of two uploads; the second one only reports completion.
  private class RetryUploadListener extends ResumableTransferListener {
    private RetryUploadListener(File file, MediaKind kind) {
      super(file, kind, new UploadCompletionListener(file, kind));
    }
  }

  /**
   * Temp-file step with caller callbacks: progress counts against both lengths, and on completion
   * the parent starts the original's upload with a ProgressCallbackListener offset by the temp
   * length.
   */
  private class ProgressUploadListener extends ResumableTransferListener {
    private final long fileLength;
    private UploadCallback callback;

    private ProgressUploadListener(long progressOffset, File file, MediaKind kind,
                                   UploadCallback callback) {
      super(file, kind, new ProgressCallbackListener(progressOffset, file, kind, callback));
      // file is the original here, so this is the share of bytes still to come after this
      // transfer.
      this.fileLength = file.length();
      this.callback = callback;
    }

    @Override
    public void onProgressChanged(int id, long current, long total) {
      // Temp 200 bytes, original 800: with all 200 sent, 200*100/(800+200) gives 20, so this step
      // covers 0 to 20 and the next step 20 to 100.
      int progress = percentOf(current, fileLength + total);
      UploadRecord uploadRecord = uploadRecords.get(id);
      if (uploadRecord != null) uploadRecord.withProgress(progress);
      callback.onProgress(progress);
    }

    @Override
    public void onError(int id, Exception e) {
      callback.onError(e);
    }

    @Override
    public void saveTransfer(int id, TransferObserver observer,
                             UploadRecord uploadRecord) {
      // Keeps the same record object, now under the second transfer's id, so progress and
      // persistAll follow it; the book is not touched here.
      uploadRecord.withId(observer.getId());
      uploadRecords.put(observer.getId(), uploadRecord);
    }
  }

  /**
   * When this transfer completes, uploads file as a second transfer and hands it to listener.
   */
  private class ResumableTransferListener extends BaseTransferListener {
    private File file;
    private TransferListener listener;

    private ResumableTransferListener(File file, MediaKind kind, TransferListener listener) {
      super(kind);
      this.file = file;
      this.listener = listener;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
      switch (state) {
        case COMPLETED:
          // The first upload finished: start the second one, then fall through to drop the finished transfer.
          UploadRecord uploadRecord = uploadRecords.get(id);
          // The record was read before this because the fall-through below removes it from the
          // map.
          uploadExecutor.submit(() -> {
            try {
              TransferObserver observer = uploadFile(file, buildKey(file, kind));
              observer.setTransferListener(listener);
              saveTransfer(id, observer, uploadRecord);
            } catch (IOException | CyrabexException ex) {
              // A failure to start the second step goes to this listener's onError: the caller's
              // callback for ProgressUploadListener, nothing for RetryUploadListener.
              onError(id, ex);
            }
          });
        case CANCELED:
        case FAILED:
          uploadRecords.remove(id);
          break;
      }
    }

    @Override
    public void onError(int id, Exception e) {

    }

    /**
     * Copies the saved record, if any, into the book under the new transfer id, so a later
     * restoreAll finds the second transfer by its own id.
     */
    public void saveTransfer(int id, TransferObserver observer,
                             UploadRecord uploadRecord) {
      Book book = Paper.book(privacyType.name() + bookSuffix);
      UploadRecord existingUploadRecord = (UploadRecord) book.read(String.valueOf(id));
      if (existingUploadRecord != null) {
        existingUploadRecord.withId(observer.getId());
        book.write(String.valueOf(observer.getId()), existingUploadRecord);
      }
    }
  }

  /**
   * Last step without caller callbacks: once S3 has the file, registers it with the media API by
   * file name, then reloads the user and deletes the local files.
   */
  private class UploadCompletionListener extends BaseTransferListener {
    private File file;

    private UploadCompletionListener(File file, MediaKind kind) {
      super(kind);
      this.file = file;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
      switch (state) {
        case COMPLETED:
          // Local files are deleted only after the media API reports success; an error goes to
          // onError and leaves both the record and the files.
          mediaApi.uploadMedia(new MediaUpload(file.getName(), kind.getMediaType(privacyType)),
              (Media media) -> {
                notifyCompleted();
                removeRecord(id);
              },
              error -> onError(id, error));
          break;
        case CANCELED:
        case FAILED:
          // Canceled or failed transfers delete their local files too.
          removeRecord(id);
          break;
        default:
          break;
      }
    }

    @Override
    public void onProgressChanged(int id, long current, long total) {

    }

    @Override
    public void onError(int id, Exception e) {
      // Shows the configured generic error label; no detail of e reaches the user.
      Toast.makeText(AppCyrabex.getInstance(), config.getString("ErrorGeneralLabel"), Toast.LENGTH_SHORT).show();
    }

    /**
     * Subclasses call this and then add the caller's completion notice.
     */
    protected void notifyCompleted() {
      mediaApi.reloadCurrentUser();
    }

    /**
     * Removes the record and deletes its request's files; the record may be absent from memory, as
     * after a RetryUploadListener started the second step and saved it only to the book.
     */
    private void removeRecord(int id) {
      UploadRecord uploadRecord = uploadRecords.remove(id);
      if (uploadRecord != null) {
        uploadRecord.getRequest().deleteFiles();
      } else {
        // Fall back to the persisted record when it is no longer held in memory.
        Book book = Paper.book(privacyType.name() + TAG);
        uploadRecord = (UploadRecord) book.read(String.valueOf(id));
        if (uploadRecord != null) uploadRecord.getRequest().deleteFiles();
      }
    }
  }
}
