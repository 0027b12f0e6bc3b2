/*
 * Carries one Relationship from the "relationship" key. Callers attach a User and a count through
 * setters. Neither constructor sets any of the three fields, so they start as null or 0.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.meta.NotSerialized;

public class RelationshipResponse extends ApiResponse {

    @SerializedName("relationship")
    private Relationship relationship;
    /**
     * User and count are marked NotSerialized and have no JSON key. Only setUser and setCount
     * assign them.
     */
    @NotSerialized private User user;
    @NotSerialized private int count;

    public RelationshipResponse() {
    }

    public RelationshipResponse(int errorNumber,String errorMessage){
        super(errorNumber, errorMessage);
    }

    public Relationship getRelationship(){
        return relationship;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
