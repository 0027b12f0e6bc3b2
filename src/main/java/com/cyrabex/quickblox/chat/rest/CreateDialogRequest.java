/*
 * Gson body for creating a dialog: type is fixed at TYPE_PRIVATE and occupants_ids holds only the
 * given user, so 42 becomes [42].
 */
package com.cyrabex.quickblox.chat.rest;

import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateDialogRequest {
    public static final int TYPE_PRIVATE = 3;
    @SerializedName("type")
    private int type = TYPE_PRIVATE;

    @SerializedName("occupants_ids")
    private List<Integer> occupantIds;

    public CreateDialogRequest(int userId) {
        this.occupantIds = Lists.newArrayList(userId);
    }
}
