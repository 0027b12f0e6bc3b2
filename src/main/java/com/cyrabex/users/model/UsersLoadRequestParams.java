/*
 * Immutable pair of a paging offset and a relationship set, consumed by loadFromServer for the
 * set's offset check and the page request.
 */
package com.cyrabex.users.model;

public class UsersLoadRequestParams {

    private final int from;
    private final RelationshipSetWithDirection relationship;

    public UsersLoadRequestParams(int from, RelationshipSetWithDirection relationship) {
        this.from = from;
        this.relationship = relationship;
    }

    public RelationshipSetWithDirection getRelationship() {
        return relationship;
    }

    public int getFrom() {
        return from;
    }
}
