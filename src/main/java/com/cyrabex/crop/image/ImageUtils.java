/*
 * Loads bitmaps from files or URIs, fixes their orientation and saves or measures images. A
 * BitmapRequest wraps a BitmapSource that decodes pixels and reports EXIF or MediaStore rotation.
 * load() then decodes, rotates and downscales, recycles the replaced original, and can hand the
 * result to an AsyncTask that writes it into the cache temp directory. Separate helpers read image
 * dimensions without decoding pixels and copy content URIs into the external cache.
 */
package com.cyrabex.crop.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Pair;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.cyrabex.AppCyrabex;
import com.cyrabex.photos.storage.MediaFiles;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.internal.Util;

public class ImageUtils {

	/**
	 * Rotates/scales an existing bitmap, returning a new one.
	 *
	 * @param bitmap
	 *            The bitmap to manipulate
	 * @param maxWidth
	 *            The max width. If this is less than 1, no scaling will be
	 *            performed
	 * @param rotation
	 *            The rotation degree. If this is 0, no rotation will be
	 *            performed
	 * @return The source bitmap rotated/scaled to the given values. If
	 *         rotation is 0 and there is no resize, the same bitmap may be
	 *         returned.
	 */
	public static Bitmap rotateAndScale(Bitmap bitmap, int maxWidth, int rotation) {
		Matrix matrix = new Matrix();

		if (rotation != 0) {
			matrix.postRotate(rotation);
		}

		// Scaling only ever shrinks and is judged on the unrotated width. For example, a width of
		// 2000 with maxWidth 500 gives factor 0.25, while a maxWidth of -1 skips scaling.
		if (maxWidth >= 1 && bitmap.getWidth() > maxWidth) {
			float factor = maxWidth / (float) bitmap.getWidth();
			matrix.postScale(factor, factor);
		}

		// With an identity matrix, createBitmap may hand back the source bitmap itself, so callers
		// must compare before recycling.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static BitmapRequest fromFile(File file) {
		return new BitmapRequest(file);
	}

	public static BitmapRequest fromUri(Uri uri) {
		return new BitmapRequest(uri);
	}

	public static class BitmapRequest {

		private BitmapSource source;
		private boolean useOrientation = false;
		/**
		 * The default -1 fails the maxWidth >= 1 test in rotateAndScale, meaning no scaling.
		 */
		private int maxWidth = -1;
		private ResultCallback2 callback = null;
		private Runnable failureCallback;

		private BitmapRequest(final Uri uri) {
			Preconditions.checkNotNull(uri);
			// A URI is first decoded through MediaStore; if that yields null, its string form is
			// retried as a file path.
			source = new BitmapSource() {
				@Override
				public Bitmap get() {
					Bitmap bitmap = decodeUri(AppCyrabex.getInstance(), uri);
					if (bitmap == null) {
						bitmap = decodeFile(new File(uri.toString()));
					}
					return bitmap;
				}

				@Override
				public int getOrientation() {
					return queryOrientation(uri);
				}

				@Override
				public String getKey() {
					return uri.toString();
				}
			};
		}

		private BitmapRequest(final File file) {
			Preconditions.checkNotNull(file);
			source = new BitmapSource() {
				@Override
				public Bitmap get() {
					return decodeFile(file);
				}

				@Override
				public int getOrientation() {
					return getRotationDegrees(file);
				}

				@Override
				public String getKey() {
					return file.toString();
				}
			};
		}

		public BitmapRequest withOrientation() {
			this.useOrientation = true;
			return this;
		}

		public BitmapRequest withMaxWidth(int maxWidth) {
			// Zero and negative widths are rejected, so only the -1 default turns scaling off.
			Preconditions.checkArgument(maxWidth > 0, "Max width has to be positive", new Object[0]);
			this.maxWidth = maxWidth;
			return this;
		}

		public BitmapRequest withFailureCallback(Runnable failureCallback) {
			this.failureCallback = failureCallback;
			return this;
		}

		/**
		 * Loading runs synchronously on the calling thread; only the save to a temp file happens
		 * in the background.
		 */
		public Pair<String, Bitmap> runWithCallback(ResultCallback2 callback) {
			this.callback = callback;
			return load();
		}

		/**
		 * Decodes the bitmap, applies orientation and max width, and saves the
		 * result in the background if a callback was given.
		 */
		public Pair<String, Bitmap> load() {
			Bitmap bitmap = source.get();

			if (bitmap == null) {
				if (failureCallback != null) {
					failureCallback.run();
				}
				return null;
			} else {
				// Without withOrientation the rotation is 0, so only scaling can apply.
				int orientation = useOrientation ? source.getOrientation() : 0;
				Bitmap result = rotateAndScale(bitmap, maxWidth, orientation);

				// Recycling is skipped when rotateAndScale returned the same object, since
				// recycling it would free the returned bitmap.
				if (result != bitmap) {
					bitmap.recycle();
				}

				if (callback != null) {
					// The same result bitmap is both returned and written in the background, so it
					// has to stay unrecycled until the save finishes.
					saveAsync(result, callback, failureCallback);
				}

				// The key is the URI or file path string the request was built from.
				return new Pair<String, Bitmap>(source.getKey(), result);
			}

		}

	}

	/**
	 * A source for a {@link Bitmap}. The orientation needs to be given so the
	 * bitmap can be fixed.
	 */
	private static interface BitmapSource extends Supplier<Bitmap> {
		/**
		 * Returns the current orientation of the bitmap, in degrees.
		 */
		public int getOrientation();

		/**
		 * Returns a key that uniquely identifies the bitmap.
		 */
		public String getKey();
	}

	/**
	 * The file name is stamped with the current time in milliseconds. onPostExecute runs the
	 * failure callback when saving returned null, and otherwise reports the file with cancelled
	 * always set to false.
	 */
	private static void saveAsync(final Bitmap bitmap, final ResultCallback2 callback, final Runnable failureCallback) {
		AsyncTask<Void, Void, File> task = new AsyncTask<Void, Void, File>() {
			@Override
			protected File doInBackground(Void... params) {
				return saveBitmap(getTempFile("image_" + System.currentTimeMillis() + ".jpg"), bitmap);
			}

			@Override
			protected void onPostExecute(File result) {
				if (result == null) {
					if (failureCallback != null) {
						failureCallback.run();
					}
				} else if (callback != null) {
					callback.onResult(result, false);
				}
			}
		};
		task.execute(new Void[0]);
	}

	public interface ResultCallback2 {
		public void onResult(File resultFile, boolean cancelled);
	}

	public static File getTempDir() {
		// The directory is created on demand under the app cache dir; the result of mkdirs is not
		// checked here.
		File temp = new File(AppCyrabex.getInstance().getCacheDir(), "temp");
		if (!temp.isDirectory()) {
			temp.mkdirs();
		}
		return temp;
	}

	public static File getTempFile(String name) {
		return new File(getTempDir(), name);
	}

	public static File saveBitmap(File file, Bitmap bitmap) {
		// mkdirs returns false when the directory already exists, which is why isDirectory is
		// checked as well.
		if (file.getParentFile().mkdirs() || file.getParentFile().isDirectory()) {
			OutputStream os = null;
			try {
				os = new FileOutputStream(file);
				// The image is compressed at quality 80; the stream is closed in finally on both
				// success and failure.
				bitmap.compress(MediaFiles.IMAGE_FORMAT, 80, os);
			} catch (FileNotFoundException e) {
				return null;
			} finally {
				Util.closeQuietly(os);
			}
			return file;
		} else {
			// directory could not be created
			return null;
		}
	}

	public static Bitmap decodeFile(File file) {
		try {
			// Any exception during decoding becomes null, the same result BitmapFactory gives for
			// undecodable data.
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		} catch (Exception e) {
			return null;
		}
	}

	public static Bitmap decodeUri(Context context, Uri uri) {
		try {
			// Only an IOException becomes null; any other exception propagates to the caller.
			return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
		} catch (IOException e) {
			return null;
		}
	}

	private static int getRotationDegrees(File file) {
		int orientation = readExifOrientation(file.getAbsolutePath());
		// Normal, flipped and transposed EXIF values all map to 0 degrees.
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		default:
			return 0;
		}
	}

	private static int readExifOrientation(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			return orientation;
		} catch (Exception e) {
			// An unreadable file counts as normal orientation, which becomes 0 degrees.
			return ExifInterface.ORIENTATION_NORMAL;
		}
	}

	private static int queryOrientation(Uri uri) {
		// Three sources are tried in order: the URI path as a file, the file MediaFiles maps the
		// URI to, and finally the MediaStore ORIENTATION column. If all of them fail, the result
		// is 0.
		File file = new File(uri.getPath());
		if (file.exists()) {
			return getRotationDegrees(file);
		}
		File mediaFile = MediaFiles.fileFromUri(uri);
		if (mediaFile.exists()) {
			return getRotationDegrees(mediaFile);
		}
		String[] projection = { MediaStore.Images.ImageColumns.ORIENTATION };
		Cursor cursor = AppCyrabex.getInstance().getContentResolver().query(uri, projection, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				// A missing column gives index -1; the resulting exception is caught, and the
				// method returns 0.
				return cursor.getInt(cursor.getColumnIndex(projection[0]));
			}
		} catch (Exception e) {
			// fall back to no rotation
		} finally {
			Util.closeQuietly(cursor);
		}
		return 0;
	}

	public static Size getImageSize(File file) {
		Size size;

		// The extension test matches ".jpg" or ".jpeg" anywhere in the absolute path. Non-JPEG
		// files are measured by decoding bounds only, so no pixels are allocated.
		if (!isJpegFile(file)) {

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			size = new Size(options.outWidth, options.outHeight);

			int rotation = getRotationDegrees(file);

			// A quarter-turn swaps the axes, so 4000x3000 stored with 90 degrees reports
			// 3000x4000.
			if (rotation == 90 || rotation == 270) {
				size = size.rotated();
			}
		} else {

			try {
				ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
				// Missing width or length tags read as 0.
				int width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
				int height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
				int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);

				size = new Size(width, height);

				if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
					size = size.rotated();
				}
			} catch (IOException e) {
				// An EXIF read failure reports 0x0 rather than throwing.
				size = new Size(0, 0);
			}
		}
		return size;
	}

	private static boolean isJpegFile(File file) {
		return file.getAbsolutePath().contains(".jpg") || file.getAbsolutePath().contains(".jpeg");
	}

	public static File copyUriToTemp(Context context, Uri attachmentUri, String extension) throws IOException {
		File in = null;
		Context applicationContext = context.getApplicationContext();

		// The method returns null when the URI, its authority or the extension is missing, or when
		// the resolver gives no stream.
		if (attachmentUri != null && attachmentUri.getAuthority() != null && extension != null) {
			InputStream inp = null;
			try {
				inp = applicationContext.getContentResolver().openInputStream(attachmentUri);

				if (inp != null) {
					in = copyStreamToFile(applicationContext, extension, inp);
				}
			} finally {
				if (inp != null) {
					inp.close();
				}
			}
		}
		return in;
	}

	private static File copyStreamToFile(Context context, String extension, InputStream inp) throws IOException {
		byte[] buffer = new byte[8192];
		int count;

		// Every copy with the same extension goes to the same temp.<extension> file, overwriting
		// the previous one.
		File file = new File(context.getExternalCacheDir(), "temp." + extension);
		OutputStream out = null;

		try {
			out = new FileOutputStream(file);

			// The copy proceeds in 8 KB chunks until read returns -1 at end of stream.
			while ((count = inp.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}

			out.flush();
		} finally {
			if (out != null) {
				out.close();
			}
		}
		return file;
	}
}
