/*
 * Names the two directions of a relationship, each carrying an integer query value and a suffix
 * for a string key.
 */
package com.cyrabex.users.model;

public enum RelationshipDirection {

    OUTGOING(0, "InteractionsContentTypeSent"),
    INCOMING(1, "InteractionsContentTypeReceived");

    /**
     * 0 for OUTGOING, 1 for INCOMING.
     */
    private int queryParamValue;
    private String stringKeySuffix;

    RelationshipDirection(int value, String stringKeySuffix) {
        queryParamValue = value;
        this.stringKeySuffix = stringKeySuffix;
    }

    public int getQueryParamValue() {
        return queryParamValue;
    }

    public String getStringKeySuffix() {
        return stringKeySuffix;
    }
}
