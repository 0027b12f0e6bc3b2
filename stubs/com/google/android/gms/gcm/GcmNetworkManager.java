// Stand-in for play-services-gcm's GcmNetworkManager (com.google.android.gms.gcm), not served by
// any registry. The scheduler lives in the Play services app, which can't be had here: tasks are
// recorded as pending (a later task with the same tag and service replaces the earlier one, a
// cancel removes it) and nothing runs by itself.
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class GcmNetworkManager {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;

    private static GcmNetworkManager instance;

    private final Map<String, Task> pending = new LinkedHashMap<>();

    private GcmNetworkManager() {
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager();
        }
        return instance;
    }

    public synchronized void schedule(Task task) {
        pending.put(task.getServiceName() + "/" + task.getTag(), task);
    }

    public synchronized void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        pending.remove(service.getName() + "/" + tag);
    }
}
