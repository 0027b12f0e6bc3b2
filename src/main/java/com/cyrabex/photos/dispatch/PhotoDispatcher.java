/*
 * Handles a photo taken with the camera or picked from the gallery. The result handler locates the
 * image file, checks its size and calls processImage, which by default scales the image and
 * delivers it without a thumbnail; subclasses override processImage and isSizeValid to add crop
 * steps. One request code serves both sources, and outputPath tells them apart because takePhoto
 * or restored state sets it.
 */
package com.cyrabex.photos.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.cyrabex.AppCyrabex;
import com.cyrabex.R;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.crop.image.ImageUtils;
import com.cyrabex.crop.image.Size;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.photos.storage.MediaFiles;
import com.cyrabex.photos.storage.MediaKind;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Base class for plain photo upload.
 * Limit is controlled by MediaType
 */
public abstract class PhotoDispatcher extends BaseMediaDispatcher {
    final float aspectRatio;
    private final int requestCode;

    PhotoDispatcher(Fragment fragment, MediaType mediaType, int requestCode) {
        super(fragment, mediaType, R.drawable.photo_icon,
                "Signup1TakePhotoFromCamera",
                "ManagePhotosLimitConstraint");
        this.requestCode = requestCode;

        Resources resources = AppCyrabex.getInstance().getResources();
        // Width over height of the double-column ratio, read from integer resources. The size
        // checks and the crop subclass's scaling both use it.
        aspectRatio = resources.getInteger(R.integer.double_column_ratio_width) /
                (float) resources.getInteger(R.integer.double_column_ratio_height);
    }

    static boolean isLandscape(Size size) {
        // Square images count as not landscape.
        return size.width > size.height;
    }

    @Override
    protected int getRequestOffset() {
        // The storage code becomes 9010 and the camera code 9110. Other subclasses' offsets must
        // keep their codes clear of these.
        return 1;
    }

    @Override
    public void pickFromGallery() {
        analytics.trackScreen("PictureScreen");
        trackEvent("ImportPhotoFromGallery");
        Intent choosePhotoIntent = new Intent();
        // Any image type is accepted, and the chooser title comes from config strings.
        choosePhotoIntent.setType("image/*");
        choosePhotoIntent.setAction(Intent.ACTION_GET_CONTENT);
        Intent intent = Intent.createChooser(choosePhotoIntent,
            config.getString("MandatoryPhotoChoosePhoto"));
        launchIntent(intent, requestCode);
    }

    @Override
    public void takePhoto() {
        trackEvent("TakePhoto");
        File outputFile = MediaFiles.fileFor(MediaKind.PHOTO);
        // Recorded before launch so the result handler reads the photo from this file, which the
        // camera writes through the share Uri.
        outputPath = outputFile.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, MediaFiles.getShareUri(outputFile));
        launchIntent(intent, requestCode);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for this request code is always consumed, even when processing
        // fails.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (data != null && data.getData() != null) {
                uri = data.getData();
            }

            // An empty path means the gallery was used, so the file path is looked up from the
            // media store's DATA column.
            if (TextUtils.isEmpty(outputPath)) {
                outputPath = getDataColumn(AppCyrabex.getInstance(), data, MediaStore.Images.Media.DATA);
            }

            try {
                File tmpFile = null;
                if (outputPath != null) {
                    tmpFile = new File(outputPath);
                }
                // When no readable path exists, the content Uri is copied into a temp file with
                // the photo extension.
                if (tmpFile == null || !tmpFile.exists()) {
                    tmpFile = ImageUtils.copyUriToTemp(
                            AppCyrabex.getInstance(), uri, MediaKind.PHOTO.extension);
                }
                if (tmpFile != null && tmpFile.exists()) {
                    Size imageSize = ImageUtils.getImageSize(tmpFile);
                    if (!isSizeValid(imageSize, aspectRatio, 320, 480)) {
                        reportError(new CyrabexException(config.getString("ManagePhotoMinSizeWarning")));
                    }
                    processImage(tmpFile, imageSize);
                } else {
                    // Reached when there is no file path and the Uri could not be copied; the
                    // exception maps to the ManagePhotoNotPresent message.
                    throw new FileNotFoundException(String.valueOf(tmpFile));
                }
            } catch (FileNotFoundException fe) {
                reportError(new CyrabexException(config.getString("ManagePhotoNotPresent")));
            } catch (Exception e) {
                reportError(new CyrabexException(config.getString("UploadingPhotoFailed")));
            } finally {
                // Cleared on every outcome so that a later gallery pick is not taken for a camera
                // capture.
                outputPath = null;
            }
            return true;
        } else if (requestCode == this.requestCode) {
            // A cancelled camera result clears the path as well.
            outputPath = null;
        }
        return false;
    }

    protected void processImage(File imageFile, Size unused) {
        // No crop screen and no thumbnail. The image is scaled to at most 960 wide, into a temp
        // file that is deleted after upload.
        cropImage(imageFile, 960, (file, cancelled) -> onMediaCaptured(file, null, true));
    }

    @Override
    protected MediaKind getFolderType() {
        return MediaKind.PHOTO;
    }

    /**
     * Landscape images are checked by height against the ratio, others by width.
     */
    protected boolean isSizeValid(Size imageSize, float ratio, int minWidth, int maxWidth) {
        if (isLandscape(imageSize)) {
            // Example: with minWidth 320 and ratio 0.75, a landscape image needs a height above
            // 426.67, while a 900x1200 portrait needs only a width above 320.
            return imageSize.height > minWidth / ratio;
        } else {
            return imageSize.width > minWidth;
        }
    }

    protected void cropImage(File src, int maxDest, ImageUtils.ResultCallback2 listener) {
        // Scales to at most maxDest wide and applies the image's orientation before the listener
        // gets the file. Failures are reported with the ManagePhotosError message.
        ImageUtils.fromFile(src)
                .withMaxWidth(maxDest)
                .withOrientation()
                .withFailureCallback(
                    () -> reportError(new CyrabexException(config.getString("ManagePhotosError")))
                )
                .runWithCallback(listener::onResult);
    }
}
