/*
 * Carries a User and its relationship list read from JSON, plus a count marked NotSerialized.
 * relationships starts as an empty ArrayList in both constructors. No setter replaces it.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.meta.NotSerialized;

import java.util.ArrayList;
import java.util.List;

public class UserRelationshipResponse extends ApiResponse {

    @SerializedName("user")
    private User user;

    @SerializedName("relationships")
    private List<Relationship> relationships = new ArrayList<Relationship>();

    @NotSerialized
    private int count;

    public UserRelationshipResponse() {
    }

    /**
     * Stores count directly, while user stays null and relationships stays empty.
     */
    public UserRelationshipResponse(int errorNumber, String errorMessage, int count) {
        super(errorNumber, errorMessage);
        this.count = count;
    }

    public User getUser() {
        return user;
    }

    /**
     * Also overwrites count with the user's id, so setCount must run after setUser for count to
     * hold any other value. A null user throws NullPointerException here.
     */
    public void setUser(User user) {
        this.user = user;
        this.count = user.getUserId();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Relationship> getRelationships() {
        return relationships;
    }
}
