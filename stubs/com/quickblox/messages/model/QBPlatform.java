// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBPlatform): device platforms; the caption is the API's name.
package com.quickblox.messages.model;

import com.google.gson.annotations.SerializedName;

public enum QBPlatform {
    @SerializedName("android")
    ANDROID("android");

    private final String caption;

    QBPlatform(String caption) {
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
