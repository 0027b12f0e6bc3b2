// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBPushType): push services; the caption is the API's name.
package com.quickblox.messages.model;

import com.google.gson.annotations.SerializedName;

public enum QBPushType {
    @SerializedName("gcm")
    GCM("gcm"),
    @SerializedName("apns")
    APNS("apns");

    private final String caption;

    QBPushType(String caption) {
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
