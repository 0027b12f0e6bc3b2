// Stand-in for play-services-gcm's Task (com.google.android.gms.gcm), not served by any registry.
// A task for GcmNetworkManager: its tag and the GcmTaskService that runs it.
package com.google.android.gms.gcm;

public abstract class Task {

    private final String tag;
    private final String serviceName;

    Task(String tag, String serviceName) {
        this.tag = tag;
        this.serviceName = serviceName;
    }

    public String getTag() {
        return tag;
    }

    public String getServiceName() {
        return serviceName;
    }
}
