/*
 * Runs a paged user search and cleans up the results before returning them in the response type a
 * subclass builds. getUsers checks connectivity and loads profile filters when none are stored. It
 * syncs type-200901 relationships only when the query starts at offset 0, then calls searchUsers.
 * The users first have restricted pictures and videos removed in place, then lose anyone on the
 * server block list or with a stored type-200901 relationship. The survivors get their
 * relationships applied and their media reordered, are saved to the user repository and replace
 * the users on the result. Connection loss and exceptions in the try block return a wrapper with
 * code -1 or -2 instead of throwing.
 */
package com.cyrabex.operation;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.FeedQuery;
import com.cyrabex.api.entity.PageWindow;
import com.cyrabex.api.entity.Picture;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.entity.Video;
import com.cyrabex.api.response.PagedUsersResponse;
import com.cyrabex.api.response.PagedUsersWrapperResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;
import com.cyrabex.profile.filter.preferences.FilterPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Get users base operation
 */
abstract class BaseGetUsersOperation<T extends PagedUsersResponse> extends ApiRequest {

    private static final String TAG = BaseGetUsersOperation.class.getSimpleName();

    private final UserRepositoryFacade userCache;
    private final FilterPreferences filterStore;
    private final AccountManager taskRunner;
    private final UserApi relationshipApi;
    private final ConnectivityChecker connection;
    private final UserDisplayHelper userFilter;
    /**
     * Drives the search, the cache key and the page window of error responses, and its from value
     * decides whether the sync runs.
     */
    private final FeedQuery query;

    @Override
    public Object execute() {
        return getUsers();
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
    BaseGetUsersOperation(final OperationCache cache, final AccountManager taskRunner,
            final com.google.gson.Gson gson, final SafeEventBus bus, final FilterPreferences filterStore,
            final UserRepositoryFacade userCache, final UserApi relationshipApi,
            final ConnectivityChecker connection, final UserDisplayHelper userFilter,
            final FeedQuery query) {

        super(cache, gson, bus);

        this.filterStore = filterStore;
        this.userCache = userCache;
        this.taskRunner = taskRunner;
        this.relationshipApi = relationshipApi;
        this.connection = connection;
        this.userFilter = userFilter;
        this.query = query;
    }

    @Override
    protected String getKey() {
        // The key follows the query's string form, so two operations whose queries print the same
        // share a key.
        return "get-users-" + query.toString();
    }

    public T getUsers() {
        PagedUsersResponse result;

        // fail early when there is no connection
        if (!connection.isConnected()) {
            // The error wrapper still carries a PageWindow built from the query's from and limit,
            // so the failed response still says which page was asked for.
            result = buildResult(new PagedUsersWrapperResponse(
                    -1, "Connection error",
                    new PageWindow(query.getFrom(), query.getLimit()),
                    query));
        } else {
            try {
                // make sure filters are loaded
                ensureFilterLoaded();

                // sync only for the first page
                if (query.getFrom() == 0) {
                    prepareSync();
                }

                // buildResult converts the raw response into the subclass type first, and the user
                // list is later read from and written back to this converted object.
                result = buildResult(relationshipApi.searchUsers(query));

                // Media removal runs on the full list and edits it in place, so users dropped in
                // the next step have also had their media lists changed.
                final List<User> notRestricted = removeRestrictedMedia(result.getUsers());
                final List<User> notUnwanted = excludeRelatedUsers(notRestricted);

                // Only users that survived both filters receive relationships, while the whole
                // relationship list of the response is passed.
                userFilter.applyRelationships(result.getRelationships(), notUnwanted);

                // change relationship type 200906 to 200904
                for (int i = 0; i < notUnwanted.size(); i++) {
                    final User user = notUnwanted.get(i);
                    // Passes false here, while GetUserOperation passes true only when the fetched
                    // user is the current user.
                    user.rebuildOrderedMedia(false);

                    // Rewrites only this user's type-200906 relationship, and does so on the
                    // object itself, so the users saved below carry type 200904.
                    final Relationship relationship = user.getToRelationship(200906);

                    if (relationship != null) {
                        relationship.setTypeId(200904);
                    }
                }

                // save fetched users
                userCache.saveUsers(notUnwanted);

                // assign filtered users back to result
                result.setUsers(notUnwanted);
            } catch (IOException e) {
                result = buildResult(new PagedUsersWrapperResponse(
                        -1, "Connection error",
                        new PageWindow(query.getFrom(), query.getLimit()),
                        query));
            } catch (Exception e) {
                result = buildResult(new PagedUsersWrapperResponse(
                        -2, "Unknown error",
                        new PageWindow(query.getFrom(), query.getLimit()),
                        query));
            }
        }

        // Every value assigned to result comes from buildResult, which returns T, so the cast
        // matches what the subclass produced.
        return (T) result;
    }

    public FeedQuery getQuery() {
        return query;
    }

    /**
     * Called for successful API responses and for the locally built error wrappers alike.
     */
    abstract T buildResult(final PagedUsersResponse response);

    /**
     * Remove pictures with status 201301 and videos with status 201501
     * @param users users
     * @return filtered users
     */
    private List<User> removeRestrictedMedia(final List<User> users) {
        // Works on the lists that getPictures and getVideos return, then writes the same lists
        // back, and returns the list it was given.
        for (final User user : users) {
            // pictures
            final List<Picture> pictures = user.getPictures();

            if (pictures != null) {
                // Example: statuses [201301, 201301, 5]. At j=0 the first entry is removed and j
                // becomes -1, the loop raises it to 0, the second 201301 is removed the same way,
                // and 5 is kept. Without the decrement the second entry would be skipped.
                for (int j = 0; j < pictures.size(); j++) {
                    final Picture picture = pictures.get(j);
                    final boolean shouldHide = picture.getStatusId() == 201301;

                    if (shouldHide) {
                        pictures.remove(j);
                        // stay on this index, the next picture moved into it
                        j--;
                    }
                }

                // update user pictures with filtered
                user.setPictures(pictures);
            }

            // videos
            final List<Video> videos = user.getVideos();

            if (videos != null) {
                for (int j = 0; j < videos.size(); j++) {
                    final Video video = videos.get(j);
                    // Videos are checked through getStatus against 201501, not getStatusId.
                    final boolean shouldHide = video.getStatus() == 201501;

                    if (shouldHide) {
                        videos.remove(j);
                        // stay on this index, the next video moved into it
                        j--;
                    }
                }

                // update user videos with filtered
                user.setVideos(videos);
            }
        }

        return users;
    }

    /**
     * Filter blocked and related users
     * @param users users
     * @return filtered users
     */
    private List<User> excludeRelatedUsers(final List<User> users) {
        // Collects ids from the server block list and from local relationships, and a duplicate id
        // does no harm because only membership is tested.
        final List<Integer> blocked = new ArrayList<>();
        final int userId = userCache.getCurrentUser().getUserId();

        // get blocked users
        try {
            // An IOException here is printed and ignored, so filtering goes on with only the
            // stored relationships. Any other exception reaches the generic catch in getUsers and
            // gives code -2.
            final int[] blockedFromApi = relationshipApi.getBlocks(userId).getIds();

            if (blockedFromApi != null) {
                for (int i = 0; i < blockedFromApi.length; i++ ) {
                    blocked.add(Integer.valueOf(blockedFromApi[i]));
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }

        // get users with a relationship of type 200901
        final Relationship[] relationships = userCache.getRelationships(200901);

        for (final Relationship relationship : relationships) {
            blocked.add(Integer.valueOf(relationship.getUserId()));
        }

        // drop related and blocked
        final List<User> filtered = new ArrayList<>();

        for (final User user : users) {
            boolean shouldNotDisplay = false;

            // The scan has no break and covers the whole id list for every user, so the cost grows
            // with users times ids.
            for (final Integer id : blocked) {
                if (id.intValue() == user.getUserId()) {
                    shouldNotDisplay = true;
                }
            }

            if (!shouldNotDisplay) {
                filtered.add(user);
            }
        }

        return filtered;
    }

    private void ensureFilterLoaded() {
        // Runs the filters operation on this thread only when the store is empty. Its result is
        // not inspected, so the search proceeds either way.
        if (!filterStore.hasFilters()) {
            taskRunner.getFiltersOperation().run();
        }
    }

    private void prepareSync() {
        // Runs before searchUsers, so on the first page excludeRelatedUsers reads type-200901
        // relationships that have just been synced.
        taskRunner.newSyncRelationshipsOperation(200901).run();
    }
}
