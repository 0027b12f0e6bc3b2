/*
 * Acts as a gallery app for the tests, keeping its files in a "test-gallery" folder under the
 * app's cache directory. Files are served in two ways. addJpeg registers a stream supplier for its
 * Uri on the shadow content resolver, so reading that Uri needs no provider. addFile registers
 * this class as the provider for the authority, so openFile serves the file and query reports its
 * path in a "_data" column.
 */
package com.cyrabex.photos;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** The gallery app a test provides: content://org.example.gallery/<name> serves files it wrote. */
public class TestGallery extends ContentProvider {
    static final String AUTHORITY = "org.example.gallery";

    /** Writes a plain width x height JPEG into the gallery and returns its content Uri. */
    public static Uri addJpeg(String name, int width, int height) throws IOException {
        // The file is written under the given name, and an existing file of that name is
        // overwritten.
        File file = new File(dir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One solid colour over the whole bitmap, saved as JPEG at quality 90.
        new Canvas(bitmap).drawColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + name);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> {
                    try {
                        return new java.io.FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        // The supplier cannot throw a checked exception, so a missing file
                        // surfaces as IllegalStateException.
                        throw new IllegalStateException(e);
                    }
                });
        return uri;
    }

    /** Writes a file into the gallery, served with its path (the media "_data" column); returns its content Uri. */
    static Uri addFile(String name, byte[] data) throws IOException {
        // Registered again on each call, before the file is written.
        Robolectric.setupContentProvider(TestGallery.class, AUTHORITY);
        try (FileOutputStream out = new FileOutputStream(new File(dir(), name))) {
            out.write(data);
        }
        return Uri.parse("content://" + AUTHORITY + "/" + name);
    }

    /** Where the gallery keeps a file. */
    static File file(String name) {
        return new File(dir(), name);
    }

    private static File dir() {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test-gallery");
        // The folder is created when missing on every call; the result of mkdirs is not checked.
        dir.mkdirs();
        return dir;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The last path segment is the file name; the file opens read-only whatever mode is asked
        // for.
        return ParcelFileDescriptor.open(new File(dir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public boolean onCreate() { return true; }
    @Override
    public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
        // Only "_data", whatever projection, selection or order is passed, and always one row
        // holding the file's path.
        android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {"_data"});
        cursor.addRow(new Object[] {file(uri.getLastPathSegment()).getPath()});
        return cursor;
    }
    /**
     * Every Uri reports image/jpeg, video files included.
     */
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
