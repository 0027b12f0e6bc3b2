/*
 * Reports a count together with a flagged state. Both success constructors set error number 0 with
 * "no error", and the single-argument one treats the item as not flagged. The error constructor
 * zeroes count and clears flagged, so every constructor assigns both final fields.
 */
package com.cyrabex.api.response;

import com.cyrabex.common.api.response.ApiResponse;

public class FlagCountResponse extends ApiResponse {
    private final int count;
    private final boolean flagged;

    public FlagCountResponse(int count) {
        super(0, "no error");
        this.count = count;
        this.flagged = false;
    }

    public FlagCountResponse(boolean flagged, int count) {
        super(0, "no error");
        this.count = count;
        this.flagged = flagged;
    }

    public FlagCountResponse(int errorNumber, String errorMessage) {
        super(errorNumber, errorMessage);
        this.count = 0;
        this.flagged = false;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getCount() {
        return count;
    }
}
