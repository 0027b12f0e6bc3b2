// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBEnvironment): push environments; the caption is the API's name.
package com.quickblox.messages.model;

import com.google.gson.annotations.SerializedName;

public enum QBEnvironment {
    @SerializedName("development")
    DEVELOPMENT("development"),
    @SerializedName("production")
    PRODUCTION("production");

    private final String caption;

    QBEnvironment(String caption) {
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
