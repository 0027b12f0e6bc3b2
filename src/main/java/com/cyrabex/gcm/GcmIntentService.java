/*
 * Copies the extras of a push intent into an explicit intent for this IntentService. On the
 * service's worker thread, it hands those extras to the chat manager so the manager can restore
 * its state, but only while the user session reports a logged-in user. The chatManager and
 * userSession fields are field-injected from the application component.
 */
package com.cyrabex.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.AppCyrabex;
import com.cyrabex.quickblox.chat.manager.ChatManager;
import com.cyrabex.user.manager.UserSession2;

public class GcmIntentService extends IntentService {

    private static final String TAG = GcmIntentService.class.getSimpleName();

    ChatManager chatManager;
    UserSession2 userSession;

    public static void enqueueIntent(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, GcmIntentService.class);
        // replaceExtras carries over only the extras of the push intent, not its action or data,
        // so handling must rely on the extras alone.
        serviceIntent.replaceExtras(intent);
        context.startService(serviceIntent);
    }

    public GcmIntentService() {
        super(TAG);
        AppCyrabex.getInstance().getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppCyrabex.getInstance().getComponent().inject(this);
        handleBundle(intent.getExtras());
    }

    private void handleBundle(Bundle extras) {
        // When no user is logged in, the extras are dropped and nothing else happens.
        if (userSession.isLoggedIn()) {
            chatManager.restoreState(extras);
        }
    }
}
