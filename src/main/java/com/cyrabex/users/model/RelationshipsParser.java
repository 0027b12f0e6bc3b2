/*
 * Attaches server relationship records to a User as incoming-to-me or outgoing-from-me, relative
 * to the current user's ID. parse applies addRelation to each record in a collection and returns
 * the same user object. With applyInversion set, records of type 200905 or 200906 are rebuilt by
 * switchDirection before they are sorted.
 */
package com.cyrabex.users.model;

import com.cyrabex.api.entity.Relationship;
import com.cyrabex.objects.User;

import java.util.Collection;

public class RelationshipsParser {

    private boolean applyInversion;

    public RelationshipsParser(boolean applyInversion) {
        this.applyInversion = applyInversion;
    }

    public User parse(int myId, User user, Collection<Relationship> relationships) {
        for (Relationship relationship : relationships) {
            addRelation(myId, user, relationship);
        }
        return user;
    }

    public void addRelation(int myId, User user, Relationship relationship) {
        // Skips records that do not involve this user, then records that do not involve me.
        if (user.getUserId() != relationship.getUserId() && user.getUserId() != relationship.getToUserId()) {
            return;
        }
        if (myId != relationship.getUserId() && myId != relationship.getToUserId()) {
            return;
        }
        if (applyInversion && (relationship.getTypeId() == 200905
                || relationship.getTypeId() == 200906)) {
            relationship = switchDirection(relationship);
        }
        // The two checks are independent, so when user and me share an ID, a self-record lands in
        // both sets.
        if (relationship.getToUserId() == myId && relationship.getUserId() == user.getUserId()) {
            user.addIncomingToMeRelation(relationship);
        }
        if (relationship.getUserId() == myId && relationship.getToUserId() == user.getUserId()) {
            user.addOutgoingFromMeRelation(relationship);
        }
    }

    private Relationship switchDirection(Relationship relationship) {
        return new Relationship(
                relationship.getRelationshipId(),
                relationship.getUserId(),
                relationship.getToUserId(),
                relationship.getTypeId(),
                relationship.getCreatedAt()
        );
    }
}
