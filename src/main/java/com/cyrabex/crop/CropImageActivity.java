/*
 * Lets the user frame part of an image and saves that part as a new file. Callers build the launch
 * intent with one of the static factories: the Uri goes in as data, a config string key titles the
 * screen, an optional ratio shapes the frame, and the source File is passed along to be returned.
 * onCreate loads the bitmap before the screen is shown and cancels if that fails. The save button
 * crops on the main thread, writes the file on a background task and then finishes.
 */
package com.cyrabex.crop;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.ui.BaseActivity;
import com.cyrabex.crop.image.ImageUtils;
import com.cyrabex.crop.view.FrameCropImageView;
import com.cyrabex.photos.storage.MediaFiles;
import com.cyrabex.strings.StringCyrabex;

import java.io.File;

/**
 * Shows an image under a fixed-ratio frame. Save writes the framed part as a JPEG into the photo
 * directory and returns RESULT_OK with its Uri as data and the source file under "image_key".
 */
public class CropImageActivity extends BaseActivity {
    private static final String EXTRA_TITLE_KEY = "title_key";
    private static final String EXTRA_RATIO = "ratio";
    private static final String EXTRA_IMAGE_KEY = "image_key";

    @BindView(R.id.crop_image_view) FrameCropImageView cropImageView;
    @BindView(R.id.progress_bar) View progressBar;
    @BindView(R.id.landscape_msg) View landscapeMsg;

    private Bitmap bitmap;

    /**
     * The frame has the feed's portrait ratio; used for landscape photos.
     */
    public static Intent createPortraitCropIntent(Activity activity, String titleKey, File file) {
        Resources resources = activity.getResources();
        // Width over height as a float; integer division would truncate, e.g. 3/4 would give 0
        // instead of 0.75.
        float ratio = resources.getInteger(R.integer.double_column_ratio_width) /
                (float) resources.getInteger(R.integer.double_column_ratio_height);
        return createIntent(activity, titleKey, Uri.fromFile(file))
                .putExtra(EXTRA_RATIO, ratio)
                .putExtra(EXTRA_IMAGE_KEY, file);
    }

    public static Intent createSquareCropIntent(Activity activity, String titleKey, File file) {
        return createIntent(activity, titleKey, Uri.fromFile(file))
                .putExtra(EXTRA_IMAGE_KEY, file);
    }

    /**
     * A square frame over the image at uri. titleKey is a config string key.
     */
    public static Intent createIntent(Activity activity, String titleKey, Uri uri) {
        return new Intent(activity, CropImageActivity.class)
                .setData(uri)
                .putExtra(EXTRA_TITLE_KEY, titleKey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCyrabex.getInstance().getComponent().inject(this);
        setContentView(R.layout.crop_image_activity);
        ButterKnife.bind(this);

        setTitle(configStrings.getString(getIntent().getStringExtra(EXTRA_TITLE_KEY)));

        // Intents from createIntent or createSquareCropIntent carry no ratio, so the default of 1
        // gives a square frame.
        float ratio = getIntent().getFloatExtra(EXTRA_RATIO, 1.f);
        cropImageView.setRatio(ratio);
        // Only landscape photos get the portrait frame; the message says why.
        ((TextView) landscapeMsg).setText(configStrings.getString(StringCyrabex.CreateThumbnailPortraitSubtitle));
        // The message shows for any ratio under 1, a frame narrower than it is tall, and is hidden
        // for square or wider frames.
        landscapeMsg.setVisibility(ratio < 1.f ? View.VISIBLE : View.GONE);

        // Loaded before the first layout, which fits the image to the view.
        Pair<String, Bitmap> loaded = ImageUtils.fromUri(getIntent().getData()).withOrientation().load();
        // A null result means the image could not be loaded; the caller gets RESULT_CANCELED with
        // no data.
        if (loaded == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        bitmap = loaded.second;
        cropImageView.setImageBitmap(bitmap);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public String getScreenName() {
        return "CropImageScreen";
    }

    @OnClick(R.id.save) void cropAndSave() {
        progressBar.setVisibility(View.VISIBLE);
        // Cropping runs on the main thread against the loaded bitmap, so only the file write is
        // moved to the background.
        final Bitmap cropped = cropImageView.getCropRegion().transform(bitmap);
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                // Names the file by the current millisecond, e.g. crop_1000.jpg when the clock
                // reads 1000.
                File file = new File(MediaFiles.getPhotoDirectory(), "crop_" + System.currentTimeMillis() + ".jpg");
                return ImageUtils.saveBitmap(file, cropped);
            }

            @Override
            protected void onPostExecute(File file) {
                progressBar.setVisibility(View.GONE);
                // A null file from saveBitmap means the write failed; the activity finishes in
                // both cases.
                if (file == null) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent result = new Intent();
                    result.setData(Uri.fromFile(file));
                    // Copies the File extra back from the launch intent; it is null for intents
                    // made by createIntent alone.
                    result.putExtra(EXTRA_IMAGE_KEY, getIntent().getSerializableExtra(EXTRA_IMAGE_KEY));
                    setResult(RESULT_OK, result);
                }
                finish();
            }
        }.execute();
    }
}
