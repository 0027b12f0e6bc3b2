/*
 * Carries no payload, so an instance reports nothing beyond the error number and message inherited
 * from ApiResponse.
 */
package com.cyrabex.api.response;

import com.cyrabex.common.api.response.ApiResponse;

public class ActionResponse extends ApiResponse {

    public ActionResponse() {
    }

    public ActionResponse(int errorNumber, String errorMessage) {
        super(errorNumber, errorMessage);
    }
}
