// Stand-in for the Accengage SDK's GCMHandler (com.ad4screen.sdk), not served by any registry. A
// receiver for GCM pushes; every push it receives is handed to onPushReceive, which subclasses
// override. The Accengage push service itself can't be had here.
package com.ad4screen.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onPushReceive(context, intent);
    }

    protected void onPushReceive(Context context, Intent intent) {
    }
}
