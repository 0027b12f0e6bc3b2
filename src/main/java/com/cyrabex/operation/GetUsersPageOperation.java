package com.cyrabex.operation;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.FeedQuery;
import com.cyrabex.api.response.PagedUsersResponse;
import com.cyrabex.api.response.PagedUsersWrapperResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.profile.filter.preferences.FilterPreferences;

/**
 * Get users operation
 */
public class GetUsersPageOperation extends BaseGetUsersOperation<PagedUsersWrapperResponse> {

    @Override
    PagedUsersWrapperResponse buildResult(PagedUsersResponse response) {
        // The base class calls this for every outcome, including error wrappers, which get wrapped
        // again with the query.
        return toResponse(response);
    }

    @Override
    public FeedQuery getQuery() {
        // Only delegates; the returned query is unchanged.
        return super.getQuery();
    }

    /**
     * Constructor
     * @param bus event bus
     * @param gson object serializer
     * @param userCache user repository
     * @param filterStore filter preferences
     * @param relationshipApi relationship API
     * @param connection connectivity checker
     * @param query user search query UserSearch
     */
    GetUsersPageOperation(final OperationCache cache, final AccountManager taskRunner,
            final com.google.gson.Gson gson, final SafeEventBus bus,
            final FilterPreferences filterStore, final UserRepositoryFacade userCache,
            final UserApi relationshipApi, final ConnectivityChecker connection,
            final UserDisplayHelper userFilter, final FeedQuery query) {

        super(cache, taskRunner, gson, bus, filterStore, userCache, relationshipApi, connection,
                userFilter, query);
    }

    PagedUsersWrapperResponse toResponse(final PagedUsersResponse response) {
        // Attaches this operation's own query to the response, so callers can match it to the
        // request.
        return new PagedUsersWrapperResponse(response, getQuery());
    }
}
