// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBNotificationType): kinds of notification events; the caption is the API's name.
package com.quickblox.messages.model;

import com.google.gson.annotations.SerializedName;

public enum QBNotificationType {
    @SerializedName("push")
    PUSH("push");

    private final String caption;

    QBNotificationType(String caption) {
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
