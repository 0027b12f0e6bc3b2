/*
 * Gson model for the unread-message count; the JSON field "total" is mapped onto count.
 */
package com.cyrabex.quickblox.chat.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnreadMessagesCountResponse {

    @Expose
    @SerializedName("total")
    private int count;

    public int getCount() {
        return count;
    }
}
