// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBEventType): when an event is sent; the caption is the API's name.
package com.quickblox.messages.model;

import com.google.gson.annotations.SerializedName;

public enum QBEventType {
    @SerializedName("one_shot")
    ONE_SHOT("one_shot");

    private final String caption;

    QBEventType(String caption) {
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
