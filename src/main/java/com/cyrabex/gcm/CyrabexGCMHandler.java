/*
 * Forwards each push intent received by the push SDK handler to GcmIntentService, which does the
 * actual handling.
 */
package com.cyrabex.gcm;

import android.content.Context;
import android.content.Intent;

import com.ad4screen.sdk.GCMHandler;

public class CyrabexGCMHandler extends GCMHandler {

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        GcmIntentService.enqueueIntent(context, intent);
    }
}
