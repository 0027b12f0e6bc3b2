/*
 * Carries UrlResource filters under the "filters" key. The list constructor records error number 0
 * with the message "No Error". The no-argument and error constructors both leave filters null, so
 * callers must check before iterating.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.common.api.response.ApiResponse;

import java.util.List;

public class FiltersResponse extends ApiResponse {
    @SerializedName("filters")
    private List<UrlResource> filters;

    public FiltersResponse(){}
    public FiltersResponse(List<UrlResource> filters){
        super(0, "No Error");
        this.filters = filters;
    }
    public FiltersResponse(int errorNumber,String errorMessage){
        super(errorNumber,errorMessage);
    }

    public List<UrlResource> getFilters() {
        return filters;
    }
}
