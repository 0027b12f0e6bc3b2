/*
 * Holds an array of Relationship objects from the "relationships" key. No constructor or setter
 * assigns it, so getRelationships returns null unless the field was filled from JSON. Check it
 * before iterating.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.common.api.response.ApiResponse;

public class RelationshipsResponse extends ApiResponse {
    @SerializedName("relationships")
    private Relationship[] relationships;

    public RelationshipsResponse() {
    }

    public RelationshipsResponse(int errorNumber,String errorMessage) {
        super(errorNumber, errorMessage);
    }

    public Relationship[] getRelationships() {
        return relationships;
    }
}
