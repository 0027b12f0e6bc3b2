// Stand-in for play-services-gcm's TaskParams (com.google.android.gms.gcm), not served by any
// registry. What a GcmTaskService is given when one of its tasks runs.
package com.google.android.gms.gcm;

public class TaskParams {

    private final String tag;

    public TaskParams(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
