/*
 * Adds a crop stage to the photo flow: after the image is read and scaled, the user crops a
 * thumbnail in CropImageActivity before the files are delivered. Landscape images go through a
 * portrait crop and then a square crop; all others go straight to the square crop. The square
 * result renames the source and the thumbnail to their final names and passes both to
 * onMediaCaptured for upload.
 */
package com.cyrabex.photos.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrabex.crop.CropImageActivity;
import com.cyrabex.crop.image.Size;
import com.cyrabex.photos.entity.MediaType;
import com.cyrabex.photos.storage.MediaKind;

import java.io.File;

/**
 * Crops the photo into a portrait and a square thumbnail before handing it on.
 * Limit is controlled by MediaType
 */
public class PhotoCropDispatcher extends PhotoDispatcher {
    private int portraitCropRequestCode = 1012;
    private int squareCropRequestCode = 1011;

    PhotoCropDispatcher(Fragment fragment, MediaType mediaType, int requestCode) {
        super(fragment, mediaType, requestCode);

        // Crop request codes are offset by the dispatcher's request code
        this.portraitCropRequestCode += requestCode;
        this.squareCropRequestCode += requestCode;
    }

    @Override
    protected void processImage(File imageFile, Size size) {
        if (isLandscape(size)) {
            // Example: with aspectRatio 0.75, a 1600x1200 image gives 1600/1200 × (960/0.75 =
            // 1280) = 1706, which is then used as the maximum width for scaling.
            int height = (int) (size.width / (float) size.height * (960 / aspectRatio));
            cropImage(imageFile, height, (resultFile, deleted) -> {
                        Intent intent = CropImageActivity.createPortraitCropIntent(
                                activityRef.get(), "CreateThumbnailPortraitTitle", resultFile);
                        launchIntent(intent, portraitCropRequestCode);
                    }
            );
        } else {
            // Square and portrait images are scaled to at most 960 wide and skip the portrait
            // crop.
            cropImage(imageFile, 960, (resultFile, deleted) -> {
                        Intent intent = CropImageActivity.createSquareCropIntent(
                                activityRef.get(), "CreateThumbnailSquareTitle", resultFile);
                        launchIntent(intent, squareCropRequestCode);
                    }
            );
        }
    }

    /**
     * Landscape images are checked by height against the ratio, others by width.
     */
    @Override
    protected boolean isSizeValid(Size imageSize, float ratio, int minWidth, int maxWidth) {
        if (isLandscape(imageSize)) {
            return imageSize.height > minWidth / ratio;
        } else {
            return imageSize.width > minWidth;
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any portrait-crop result is consumed, cancels included. Only a successful one leads on
        // to the square crop of the returned file.
        if (requestCode == portraitCropRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                File thumbnailFile = new File(data.getData().getPath());
                Intent cropIntent = CropImageActivity.createSquareCropIntent(
                        activityRef.get(), "CreateThumbnailSquareTitle", thumbnailFile);
                launchIntent(cropIntent, squareCropRequestCode);
            }
            return true;
        } else if (requestCode == squareCropRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                File thumbnailGeneratedFile = new File(data.getData().getPath());
                // The square crop must return the original portrait source under "image_key". The
                // thumbnail's name is built from the final photo path.
                File portraitSourceFile = (File) data.getSerializableExtra("image_key");
                File result = new File(portraitSourceFile.getParentFile(), MediaKind.PHOTO.buildFileName());
                File thumbnailResultFile = new File(thumbnailGeneratedFile.getParentFile(),
                        MediaKind.thumbnailName(result.getAbsolutePath()));
                // Both renames must succeed. If either fails, nothing is delivered and no error is
                // reported.
                if (portraitSourceFile.renameTo(result) &&
                        thumbnailGeneratedFile.renameTo(thumbnailResultFile)) {
                    onMediaCaptured(result, thumbnailResultFile, true);
                }
            }
            return true;
        }
        // Codes other than the two crop codes go to PhotoDispatcher's handling of the camera or
        // gallery result.
        return super.onActivityResult(requestCode, resultCode, data);
    }
}
