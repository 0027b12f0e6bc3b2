/*
 * Acts as a gallery app for tests under a fixed content authority. addPhoto registers the
 * provider, writes a solid-colour JPEG into the app cache and returns its content Uri. openFile
 * serves that file read-only by the Uri's last path segment, and the other provider methods give
 * empty answers.
 */
package com.cyrabex.onboarding;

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

/** The gallery app the test provides: content://org.example.onboard.gallery/NAME serves a JPEG it wrote. */
public class Gallery extends ContentProvider {
    /**
     * Must match the authority in the Uris that addPhoto builds, or they will not reach this
     * provider.
     */
    private static final String AUTHORITY = "org.example.onboard.gallery";

    static Uri addPhoto(String name, int width, int height) throws IOException {
        // Registered on each call so the Uri resolves in the current test's application.
        Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single colour, rgb(200, 120, 30), so a test can check red > green > blue after
        // decoding and drawing.
        new Canvas(bitmap).drawColor(Color.rgb(200, 120, 30));
        try (FileOutputStream out = new FileOutputStream(new File(dir(), name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.parse("content://" + AUTHORITY + "/" + name);
    }

    /**
     * Creates the directory if needed; an existing one is fine.
     */
    private static File dir() {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "onboard-gallery");
        dir.mkdirs();
        return dir;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file opened read-only; a name that was never written makes
        // the open fail.
        return ParcelFileDescriptor.open(new File(dir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    /**
     * Every Uri is reported as image/jpeg, whatever its name.
     */
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
