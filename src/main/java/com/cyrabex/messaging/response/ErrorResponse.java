/*
 * Keeps an error code in its own field, separate from the values passed to ApiResponse.
 */
package com.cyrabex.messaging.response;

import com.cyrabex.common.api.response.ApiResponse;

public class ErrorResponse extends ApiResponse {

    /**
     * getCode returns this field. Both constructors set it.
     */
    private int code = 0;

    public ErrorResponse(int code) {
        // The parent receives code 0 and a fixed message here, while getCode still returns the
        // argument.
        super(0, "No Error");
        this.code = code;
    }

    public ErrorResponse(int code, String message) {
        super(code, message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
