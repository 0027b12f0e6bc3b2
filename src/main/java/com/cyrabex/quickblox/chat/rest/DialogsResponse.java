/*
 * Gson target for a dialog-list reply: items become the dialog list, total_entries gives the
 * server's total count and skip gives the offset this page started at.
 */
package com.cyrabex.quickblox.chat.rest;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.quickblox.chat.entity.QBDialog;

import java.util.List;

/**
 * Response object representing dialogs
 */
class DialogsResponse {

    @SerializedName("total_entries")
    private int totalEntries;

    @SerializedName("skip")
    private int skip;

    @SerializedName("items")
    private List<QBDialog> dialogs;

    public List<QBDialog> getDialogs() {
        return dialogs;
    }

    public int getTotalEntries() {
        return totalEntries;
    }
}
