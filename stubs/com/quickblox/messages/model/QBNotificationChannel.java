// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBNotificationChannel): delivery channels of notifications; the caption is the API's name.
package com.quickblox.messages.model;

import com.google.gson.annotations.SerializedName;

public enum QBNotificationChannel {
    @SerializedName("pull")
    PULL("pull"),
    @SerializedName("gcm")
    GCM("gcm");

    private final String caption;

    QBNotificationChannel(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    @Override
    public String toString() {
        return caption;
    }
}
