/*
 * Gson-mapped reply to relation creation, exposing the created relationship and the related user.
 * addOutgoingRelation reads only getRelationship and passes it to RelationshipsParser.
 */
package com.cyrabex.users.model;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.objects.BaseResponse;
import com.cyrabex.objects.User;

public class RelationshipCreateResponse extends BaseResponse {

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
