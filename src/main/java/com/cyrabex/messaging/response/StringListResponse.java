/*
 * Wraps a list of strings in an ApiResponse. When built from the list alone, it reports code 0
 * with an empty message.
 */
package com.cyrabex.messaging.response;

import com.cyrabex.common.api.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class StringListResponse extends ApiResponse {

    private List<String> strings = new ArrayList<>();

    public StringListResponse(int code, String message, List<String> strings) {
        super(code, message);
        // Stored by reference, replacing the default empty list.
        this.strings = strings;
    }

    public StringListResponse(List<String> strings) {
        super(0, "");
        this.strings = strings;
    }
}
