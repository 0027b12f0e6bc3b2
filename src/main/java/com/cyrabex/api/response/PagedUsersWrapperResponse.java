/*
 * Adds nothing to PagedUsersResponse and passes both constructors straight to the parent, so it
 * behaves exactly like its parent.
 */
package com.cyrabex.api.response;

import com.cyrabex.api.entity.FeedQuery;
import com.cyrabex.api.entity.PageWindow;

public class PagedUsersWrapperResponse extends PagedUsersResponse {

    public PagedUsersWrapperResponse(PagedUsersResponse response, FeedQuery cursor) {
        super(response, cursor);
    }

    public PagedUsersWrapperResponse(int errorNumber, String errorMessage, PageWindow paging, FeedQuery cursor) {
        super(errorNumber, errorMessage, paging, cursor);
    }
}
