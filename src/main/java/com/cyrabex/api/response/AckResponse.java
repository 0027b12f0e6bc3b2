/*
 * Carries no payload of its own, only the error number and message passed up to ApiResponse.
 */
package com.cyrabex.api.response;

import com.cyrabex.common.api.response.ApiResponse;

public class AckResponse extends ApiResponse {

    public AckResponse(){}
    public AckResponse(int errorNumber,String errorMessage){
        super(errorNumber,errorMessage);
    }

}
