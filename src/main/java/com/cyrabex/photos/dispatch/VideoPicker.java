/*
 * Lets the user pick a video from the gallery or record one with the camera, then turns the
 * returned result into a local file, checks on a background thread that it runs no longer than 30
 * seconds, copies it to a temp file, writes a thumbnail next to it and passes both to
 * onMediaCaptured. outputPath is shared state: takePhoto sets it before launching the camera, and
 * onActivityResult reads it and then clears it. A launch must therefore come before
 * onActivityResult, and both use the same request code.
 */
package com.cyrabex.photos.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.crop.image.ImageUtils;
import com.cyrabex.photos.storage.MediaFiles;
import com.cyrabex.photos.storage.MediaKind;
import com.cyrabex.photos.entity.MediaType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.internal.Util;

import org.joda.time.Duration;

public class VideoPicker extends BaseMediaDispatcher {

	/**
	 * Used for both launches and matched in onActivityResult; results carrying any other code are
	 * left alone and reported as not handled.
	 */
	private final int requestCode;

	public VideoPicker(Fragment fragment, MediaType mediaType,
			int requestCode) {
		super(fragment, mediaType, R.drawable.video_icon, "TakeVideo", "ManageVideosLimitConstraint");
		this.requestCode = requestCode;
	}

	@Override
	protected int getRequestOffset() {
		return 2;
	}

	@Override
	public void pickFromGallery() {
		analytics.trackScreen("VideoScreen");
		trackEvent("ImportVideoFromGallery");

		Intent intent = new Intent();
		intent.setType("video/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		launchIntent(Intent.createChooser(intent,
				config.getString("MandatoryPhotoChooseVideo")),
				requestCode);
	}

	@Override
	public void takePhoto() {
		trackEvent("TakeVideo");
		// The recording path is stored before launch so onActivityResult can find the file the
		// camera writes, while the camera app itself receives a share URI for it.
		File f = MediaFiles.fileFor(MediaKind.VIDEO);
		outputPath = f.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, MediaFiles.getShareUri(f));
		// EXTRA_DURATION_LIMIT is in seconds, the same 30-second ceiling that uploadVideoFile
		// checks afterwards.
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
		launchIntent(intent, requestCode);
	}

	@Override
	protected MediaKind getFolderType() {
		return MediaKind.VIDEO;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// True only for this request code with RESULT_OK; a cancelled result returns false but
		// still clears outputPath.
		boolean used = false;
		if (requestCode != this.requestCode) {
			// not our request
		} else if (resultCode == Activity.RESULT_OK) {

			// Null when there is no data intent or it carries no URI, as when the camera wrote
			// straight to EXTRA_OUTPUT.
			Uri uri = (data != null && data.getData() != null) ? data.getData() : null;

			// For gallery picks outputPath is empty, so the path is looked up from the result's
			// content instead; that lookup may give null.
			if (TextUtils.isEmpty(outputPath)) {
				outputPath = getDataColumn(AppCyrabex.getContext(), data, MediaStore.Images.Media.DATA);
			}
			try {
				File file = null;
				if(outputPath != null) {
					file = new File(outputPath);
				}
				// When there is no path or nothing exists there, the content behind uri is copied
				// into a temp file with the video extension.
				if (file == null || !file.exists()) {
					file = ImageUtils.copyUriToTemp(AppCyrabex.getContext(), uri, MediaKind.VIDEO.extension);
				}
				if (file != null && file.exists()) {
					uploadVideoFile(file);
				} else {
					// A null file becomes the text "null" here; FileNotFoundException maps to the
					// not-present message, and every other exception maps to the upload-failed
					// message.
					throw new FileNotFoundException(String.valueOf(file));
				}
			} catch (FileNotFoundException e) {
				reportError(new CyrabexException(config
						.getString("ManagePhotoNotPresent")));
			} catch (Exception e) {
				reportError(new CyrabexException(config
						.getString("UploadingPhotoFailed")));
			} finally {
				// Cleared on every outcome so the next capture never reuses a stale path.
				outputPath = null;
			}
			used = true;
		} else {
			outputPath = null;
		}
		return used;
	}

	/**
	 * Progress is shown on the calling thread and hidden in the background task's finally,
	 * whatever the result.
	 */
	private void uploadVideoFile(File file) {
		final Uri pathUri = Uri.fromFile(file);
		showProgress();
		// A fresh single-thread executor per call; shutdown after submit still lets the queued
		// task run, then the thread ends.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.submit(() -> {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				retriever.setDataSource(activityRef.get(), pathUri);
				// The duration comes back in milliseconds as text, and a missing or non-numeric
				// value lands in the generic catch. For example, 31500 ms gives 31 whole seconds
				// and is rejected, while 30999 ms gives 30 and passes.
				long duration = Long.parseLong(retriever.extractMetadata(
						MediaMetadataRetriever.METADATA_KEY_DURATION));
				if(Duration.millis(duration).getStandardSeconds() > 30) {
					RuntimeException e = new RuntimeException(config.getString("VideoMaxLength"));
					reportError(e);
				} else {
					// The copy is made through the content resolver, and the thumbnail is built
					// from that copy and named from its path.
					File file1 = copyToCacheFile(pathUri);
					if(file1 != null) {
						Bitmap thumbBitmap = ThumbnailUtils.createVideoThumbnail(file1.getPath(),
										MediaStore.Images.Thumbnails.MINI_KIND);
						File thumbFile = ImageUtils.getTempFile(
								MediaKind.thumbnailName(file1.getPath()));
						ImageUtils.saveBitmap(thumbFile, thumbBitmap);
						onMediaCaptured(file1, thumbFile, true);
					} else {
						RuntimeException e = new RuntimeException(config
								.getString("UploadingVideoFailed"));
						reportError(e);
					}
				}
			} catch (Exception ex) {
				RuntimeException e = new RuntimeException(config
						.getString("UploadingVideoFailed"));
				reportError(e);
			} finally {
				hideProgress();
			}
		});
		executor.shutdown();
	}

	/**
	 * Returns the copied file, or null when an IOException or NullPointerException occurs anywhere
	 * in opening, reading or writing.
	 */
	private File copyToCacheFile(Uri pathUri) {
		InputStream is = null;
		OutputStream os = null;
		File result = null;
		try {
			is = new BufferedInputStream(activityRef.get().getContentResolver()
					.openInputStream(pathUri));

			result = ImageUtils.getTempFile(MediaKind.VIDEO.buildFileName());
			os = new BufferedOutputStream(new FileOutputStream(result));

			byte[] bytes = new byte[2048];
			int bufferLength = -1;
			// Stops on a read of zero or -1 (end of stream); each pass writes only the bytes just
			// read.
			while ((bufferLength = is.read(bytes)) > 0) {
				os.write(bytes, 0, bufferLength);
			}
		} catch (IOException|NullPointerException e) {
			// Closing happens in both catch and finally; closeQuietly tolerates the second close
			// and null streams.
			Util.closeQuietly(is);
			Util.closeQuietly(os);
			result = null;
		} finally {
			Util.closeQuietly(is);
			Util.closeQuietly(os);
		}
		return result;
	}

}
