// Stand-in for play-services-gcm's GcmTaskService (com.google.android.gms.gcm), not served by any
// registry. The service that runs the tasks scheduled for it; GCM's scheduler can't be had here,
// so nothing calls onRunTask by itself (see GcmNetworkManager).
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Runs one task; returns GcmNetworkManager.RESULT_SUCCESS or RESULT_RESCHEDULE. */
    public abstract int onRunTask(TaskParams params);
}
