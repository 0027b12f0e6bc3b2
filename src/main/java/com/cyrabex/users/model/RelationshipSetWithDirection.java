/*
 * Lists the relationship sets the repository pages and caches, each pairing relationship type
 * codes with a direction and a flag for applying search filters. ALL and CHAT have no codes and no
 * direction, so containsRelationship and hasDirection are both false for them. The repository
 * matches sets against a type code with containsRelationship, and getRelationshipCodes joins a
 * set's codes into a comma-separated string.
 */
package com.cyrabex.users.model;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public enum RelationshipSetWithDirection {

    /**
     * Only ALL sets applyFilters to true; every other constant keeps the false default.
     */
    ALL(Lists.newArrayList(), null, true),
    CHAT(Lists.newArrayList(), null),
    VISITS_INCOMING(Lists.newArrayList(200907), RelationshipDirection.INCOMING),
    FAVORITES_OUTGOING(Lists.newArrayList(200902), RelationshipDirection.OUTGOING),
    FLAMES_OUTGOING(Lists.newArrayList(200903), RelationshipDirection.OUTGOING, "InteractionsTabFlames"),
    FLAMES_INCOMING(Lists.newArrayList(200903), RelationshipDirection.INCOMING, "InteractionsTabFlames"),
    BLOCKED_OUTGOING(Lists.newArrayList(200901), RelationshipDirection.OUTGOING),
    /**
     * Lists the same three codes as UNZIIPS_INCOMING in a different order. containsRelationship
     * ignores the order, but the getRelationshipCodes output differs.
     */
    UNZIIPS_OUTGOING(Lists.newArrayList(200905, 200906,
            200904), RelationshipDirection.OUTGOING, "InteractionsTabUnziips"){

    },
    UNZIIPS_INCOMING(Lists.newArrayList(200904, 200905,
            200906), RelationshipDirection.INCOMING, "InteractionsTabUnziips");

    private List<Integer> relationships;
    private RelationshipDirection direction;
    private boolean applyFilters = false;

    RelationshipSetWithDirection(List<Integer> relationships, RelationshipDirection direction) {
        this.relationships = relationships;
        this.direction = direction;
    }

    RelationshipSetWithDirection(List<Integer> relationships, RelationshipDirection direction, boolean applyFilters) {
        this(relationships, direction);
        this.applyFilters = applyFilters;
    }

    RelationshipSetWithDirection(List<Integer> relationships, RelationshipDirection direction,
                                 String mixpanelActionPrefix) {
        this(relationships, direction);
    }


    public boolean containsRelationship(int relationshipTypeCode) {
        return relationships.contains(relationshipTypeCode);
    }

    /**
     * Returns a read-only view, so callers cannot alter the constant's shared list.
     */
    public List<Integer> getRelationships() {
        return Collections.unmodifiableList(relationships);
    }

    public boolean hasDirection() {
        return direction != null;
    }

    /**
     * For example, UNZIIPS_OUTGOING gives "200905,200906,200904", and a set with no codes gives an
     * empty string.
     */
    public String getRelationshipCodes() {
        StringBuilder typesParam = new StringBuilder();
        int length = relationships.size();
        for (int i = 0; i < length; i++) {
            typesParam.append(relationships.get(i));
            if (i != length - 1) {
                typesParam.append(",");
            }
        }
        return typesParam.toString();
    }

    public RelationshipDirection getDirection() {
        return direction;
    }

    public boolean isApplyFilters() {
        return applyFilters;
    }
}
