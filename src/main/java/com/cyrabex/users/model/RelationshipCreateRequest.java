/*
 * Gson request body for creating a relation: the target user ID under user_id and the type code
 * under type.
 */
package com.cyrabex.users.model;

import com.google.gson.annotations.SerializedName;

public class RelationshipCreateRequest {
    @SerializedName("user_id")
    int userId;
    @SerializedName("type")
    int relationship;

    public RelationshipCreateRequest(int userId, int relationship) {
        this.userId = userId;
        this.relationship = relationship;
    }
}
