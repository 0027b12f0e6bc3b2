/*
 * Builds intents for image capture and for content picking. It keeps the application context
 * instead of the caller's context, so it holds no reference to an activity.
 */
package com.cyrabex.intent;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

public class IntentFactory {

    private final Context appContext;

    public IntentFactory(Context context) {
        appContext = context.getApplicationContext();
    }

    public boolean hasCameraApp() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed activity handles image capture, which is
        // what makes this return false.
        return cameraIntent.resolveActivity(appContext.getPackageManager()) != null;
    }

    public Intent createGetContentIntent(String intentType) {
        Intent intent = new Intent();
        intent.setType(intentType);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        return intent;
    }
}
