/*
 * Carries one page of users with their relationships, plus a PageWindow under "paging". It also
 * keeps a FeedQuery cursor, which has no JSON key. The cursor is final, so a different query is
 * attached by building a copy through the first constructor. PagedUsersWrapperResponse forwards to
 * both constructors.
 */
package com.cyrabex.api.response;

import com.google.gson.annotations.SerializedName;
import com.cyrabex.api.entity.FeedQuery;
import com.cyrabex.api.entity.PageWindow;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.common.api.response.ApiResponse;
import com.cyrabex.meta.NotSerialized;

import java.util.ArrayList;
import java.util.List;

public class PagedUsersResponse extends ApiResponse {

    @SerializedName("users")
    private List<User> users = new ArrayList<User>();

    @SerializedName("relationships")
    private List<Relationship> relationships = new ArrayList<Relationship>();

    @SerializedName("paging")
    private PageWindow paging;

    @NotSerialized
    private final FeedQuery cursor;

    /**
     * Field initializers run before these assignments and are then replaced. The copy therefore
     * takes the source's status through setStatus, and it uses the very same users and
     * relationships list instances.
     */
    public PagedUsersResponse(PagedUsersResponse response, FeedQuery additionalCursor) {
        this.setStatus(response.getStatus());
        this.paging = response.getPaging();
        this.users = response.getUsers();
        this.relationships = response.getRelationships();
        this.cursor = additionalCursor;
    }

    /**
     * The lists keep the empty ArrayLists from the field initializers, so getUsers returns an
     * empty list rather than null.
     */
    public PagedUsersResponse(int errorNumber, String errorMessage, PageWindow paging, FeedQuery cursor) {
        super(errorNumber, errorMessage);
        this.paging = paging;
        this.cursor = cursor;
    }

    public PageWindow getPaging() {
        return paging;
    }

    public List<User> getUsers() {
        return users;
    }

    public List<Relationship> getRelationships() {
        return relationships;
    }

    /**
     * Treats a page whose from value is 0 as empty. paging must be non-null, or this throws
     * NullPointerException.
     */
    public boolean isEmpty() {
        return paging.getFrom() == 0;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public FeedQuery getQuery() {
        return this.cursor;
    }
}
