package com.cyrabex.analytics;

import android.content.Context;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.gcm.TaskParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's part: the Play services task scheduler, which runs a task scheduled through
 * GcmNetworkManager on its service, on a worker thread, when its window comes. The stand-in only
 * records the tasks, so this reads what it holds.
 */
final class GcmScheduler {

    private GcmScheduler() {
    }

    /** The task scheduled for this service, or null. */
    static Task pending(Class<? extends GcmTaskService> service) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Field field = GcmNetworkManager.class.getDeclaredField("pending");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Task> pending = (Map<String, Task>) field.get(GcmNetworkManager.getInstance(context));
        synchronized (GcmNetworkManager.getInstance(context)) {
            for (Task task : pending.values()) {
                if (task.getServiceName().equals(service.getName())) {
                    return task;
                }
            }
        }
        return null;
    }

    /** Starts the task's service and runs the task on a worker thread; returns its result. */
    static int run(Task task) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends GcmTaskService> type = (Class<? extends GcmTaskService>) Class.forName(task.getServiceName());
        GcmTaskService service = Robolectric.buildService(type).create().get();
        int[] result = {-1};
        Thread worker = new Thread(() -> result[0] = service.onRunTask(new TaskParams(task.getTag())));
        worker.start();
        worker.join(20000);
        return result[0];
    }
}
