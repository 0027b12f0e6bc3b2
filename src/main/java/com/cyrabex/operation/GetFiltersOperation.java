/*
 * Fetches the profile filters and on success puts a local "No Filter" entry with id -1 at the
 * front. It saves that list to the filter preferences and returns a new response built from it. No
 * connection or an IOException gives code -1, and any other exception gives -2.
 */
package com.cyrabex.operation;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.ProfileFilterApi;
import com.cyrabex.api.entity.UrlResource;
import com.cyrabex.api.response.FiltersResponse;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.profile.filter.preferences.FilterPreferences;

import java.io.IOException;
import java.util.List;

/**
 * Get profile filters operation
 */
public class GetFiltersOperation extends ApiRequest {

    private static final String TAG = GetFiltersOperation.class.getSimpleName();

    private final OperationCache operationState;
    private final FilterPreferences filterStore;
    private final ProfileFilterApi filterApi;
    private final ConnectivityChecker connection;

    @Override
    public Object execute() {
        return getFilters();
    }

    /**
     * Constructor
     */
    GetFiltersOperation(final SafeEventBus bus, final ConnectivityChecker connection,
            final com.google.gson.Gson gson, final OperationCache operationState,
            final ProfileFilterApi filterApi, final FilterPreferences filterStore) {

        super(operationState, gson, bus);

        this.connection = connection;
        this.operationState = operationState;
        this.filterApi = filterApi;
        this.filterStore = filterStore;
    }

    @Override
    protected String getKey() {
        // Returns null instead of a key.
        return null;
    }

    public FiltersResponse getFilters() {
        FiltersResponse result;

        // fail early when there is no connection
        if (!connection.isConnected()) {
            result = new FiltersResponse(-1, "Connection error");
        } else {
            try {
                result = filterApi.getProfileFilters();

                // persist filters on success
                if (result.isSuccess()) {
                    final List<UrlResource> filters = result.getFilters();

                    // add default filter
                    filters.add(0, new UrlResource(-1, null, "No Filter"));
                    // The default entry goes into the list taken from the response, so the stored
                    // and returned lists both start with it: server filters [A, B] become [No
                    // Filter, A, B]. getFilters must return a modifiable list, or add throws and
                    // the result is -2.
                    filterStore.setFilters(filters);

                    // return filters
                    result = new FiltersResponse(filters);
                }
            } catch (IOException e) {
                result = new FiltersResponse(-1, "Connection error");
            } catch (Exception e) {
                result = new FiltersResponse(-2, "Unknown error");
            }
        }

        return result;
    }
}
