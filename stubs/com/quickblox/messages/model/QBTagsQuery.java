// Stand-in for the QuickBlox Android SDK (com.quickblox.messages.model.QBTagsQuery): the user-tag filter of an event.
package com.quickblox.messages.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QBTagsQuery {

    @SerializedName("all")
    private List<String> all;
    @SerializedName("any")
    private List<String> any;
    @SerializedName("exclude")
    private List<String> exclude;
}
