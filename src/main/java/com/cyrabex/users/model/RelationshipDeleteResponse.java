/*
 * Gson-mapped reply to relation deletion, holding the relationship and the related user.
 * deleteRelation takes the relationship's type ID to strip that relation from the local user.
 */
package com.cyrabex.users.model;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.objects.BaseResponse;
import com.cyrabex.objects.User;

public class RelationshipDeleteResponse extends BaseResponse {

    @SerializedName("relationship")
    private Relationship relationship;
    @SerializedName("relationship_user")
    private User user;

    public Relationship getRelationship() {
        return relationship;
    }

    public User getUser() {
        return user;
    }
}
