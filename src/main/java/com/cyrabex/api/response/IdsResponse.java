/*
 * Holds an int array under the "ids" key. Its only constructor takes an error number and message,
 * and it leaves ids null.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.common.api.response.ApiResponse;

public class IdsResponse extends ApiResponse {

    @SerializedName("ids")
    private int[] ids;

    public IdsResponse(int errorNumber,String errorMessage) {
        super(errorNumber, errorMessage);
    }

    public int[] getIds() {
        return ids;
    }
}
