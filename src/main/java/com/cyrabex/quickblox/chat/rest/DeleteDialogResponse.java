/*
 * Gson target for a dialog-deletion reply: success means errors is absent or empty; otherwise its
 * non-null entries are joined with "; ", so [a, null, b] gives "a; b".
 */
package com.cyrabex.quickblox.chat.rest;

import com.google.common.base.Joiner;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class DeleteDialogResponse {

    @SerializedName("errors")
    private List<String> errors;

    public boolean isSuccess() {
        return errors == null || errors.isEmpty();
    }

    public String getErrorMessage() {
        return isSuccess() ? null : Joiner.on("; ").skipNulls().join(errors);
    }
}
