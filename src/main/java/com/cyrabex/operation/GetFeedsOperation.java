/*
 * Fetches one page of a feed type at a cursor and narrows it to feeds that can be shown.
 * Type-200901 relationships are synced before every request. On success it removes the current
 * user and removes users on the server block list or with a stored type-200901 relationship. It
 * then fetches the remaining users through a users-page operation and keeps only feeds whose user
 * is in the repository and has an approved picture. Unsuccessful responses are returned as
 * received, connection problems give -1, and other exceptions give -2.
 */
package com.cyrabex.operation;

import com.cyrabex.ConnectivityChecker;
import com.cyrabex.api.FeedsApi;
import com.cyrabex.api.UserApi;
import com.cyrabex.api.display.UserDisplayHelper;
import com.cyrabex.api.entity.FeedQuery;
import com.cyrabex.api.entity.FeedUser;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.response.FeedResponse;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.bus.SafeEventBus;
import com.cyrabex.operation.cache.OperationCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Get feeds operation
 */
public class GetFeedsOperation extends ApiRequest {

    private static final String TAG = GetFeedsOperation.class.getSimpleName();

    private final String feedType;
    private final String cursor;
    private final AccountManager taskRunner;
    private final FeedsApi feedApi;
    private final UserApi relationshipApi;
    private final UserRepositoryFacade userCache;
    private final UserDisplayHelper userFilter;
    private final ConnectivityChecker connection;

    @Override
    public Object execute() {
        return getFeeds();
    }

    /**
     * Constructor
     */
    public GetFeedsOperation(final OperationCache cache, final com.google.gson.Gson gson,
            final SafeEventBus bus, final ConnectivityChecker connection,
            final AccountManager taskRunner, final FeedsApi feedApi,
            final UserApi relationshipApi, final UserRepositoryFacade userCache,
            final UserDisplayHelper userFilter, final String feedType,
            final String cursor) {
        super(cache, gson, bus);

        this.connection = connection;
        this.taskRunner = taskRunner;
        this.feedApi = feedApi;
        this.relationshipApi = relationshipApi;
        this.userCache = userCache;
        this.userFilter = userFilter;
        this.feedType = feedType;
        this.cursor = cursor;
    }

    @Override
    protected String getKey() {
        // The cursor is not part of the key, so different cursors of the same feed type share one
        // key.
        return "get-feeds-" + feedType;
    }

    public FeedResponse getFeeds() {
        FeedResponse result;

        // fail early when there is no connection
        if (!connection.isConnected()) {
            result = new FeedResponse(-1, "Connection error");
        } else {
            try {
                // Runs on every call, unlike the user search, which syncs only for the first page.
                prepareSync();

                result = feedApi.getFeeds(feedType, cursor);

                if (result.isSuccess()) {
                    final List<FeedUser> notSelf = removeSelf(result.getFeed());
                    final List<FeedUser> notRelated = removeRelated(notSelf);

                    // fetch the users of the remaining feeds
                    markFeedsSeen(notRelated);

                    // keep feeds whose user has a picture and is cached
                    final List<FeedUser> compatible = removeFiltered(notRelated);
                    // Both filters read userCache, so they see only users stored by the fetch
                    // above. removeFiltered runs before the null check in filterResolvableFeeds,
                    // so getApprovedPicture is called with null for users not in the repository.
                    final List<FeedUser> toShow = filterResolvableFeeds(compatible);

                    // A new FeedResponse is built from the filtered list alone and replaces the
                    // API response.
                    result = new FeedResponse(toShow);
                }
            } catch (IOException e) {
                result = new FeedResponse(-1, "Connection error");
            } catch (Exception e) {
                result = new FeedResponse(-2, "Unknown error");
            }
        }

        return result;
    }

    private List<FeedUser> filterResolvableFeeds(final List<FeedUser> feeds) {
        final List<FeedUser> resolvable = new ArrayList<>();

        for (final FeedUser feedUser : feeds) {
            // Drops feeds whose user the repository does not return.
            final User entity = userCache.getUser(feedUser.getUserId());

            if (entity != null) {
                resolvable.add(feedUser);
            }
        }

        return resolvable;
    }

    private void markFeedsSeen(final List<FeedUser> feeds) throws IOException {
        // The set removes repeated ids, but the limit below counts feeds. For example, feeds from
        // users 5, 5 and 9 request ids {5, 9} with limit 3.
        final Set<String> user = new HashSet<String>();

        // query exactly the users of the given feeds
        for (final FeedUser feed : feeds) {
            user.add(String.valueOf(feed.getUserId()));
        }

        final FeedQuery notSeen = new FeedQuery.FeedQueryBuilder()
                .setUserIds(user).setFrom(0).setLimit(feeds.size()).build();
        // The returned page is discarded, and only the effects of the call are used.
        taskRunner.createUsersPageOperation(notSeen).getUsers();
    }

    private void prepareSync() {
        taskRunner.newSyncRelationshipsOperation(200901).run();
    }

    /**
     * Filter current user from feed response
     * @param feeds feeds response
     * @return filtered feeds by removing self
     */
    private List<FeedUser> removeSelf(final List<FeedUser> feeds) {
        final List<FeedUser> filtered = new ArrayList<>();
        // getCurrentUser must return a user, and feeds are compared with it by id only.
        final int userId = userCache.getCurrentUser().getUserId();

        for (final FeedUser feed : feeds) {
            if (feed.getUserId() != userId) {
                filtered.add(feed);
            }
        }

        return filtered;
    }

    /**
     * Filter blocked and related users
     * @param feeds feeds
     * @return filter feeds
     */
    private List<FeedUser> removeRelated(final List<FeedUser> feeds) {
        final List<Integer> blocked = new ArrayList<>();
        final int userId = userCache.getCurrentUser().getUserId();

        // get blocked users
        try {
            // As in the users search, an IOException is printed and filtering goes on with only
            // the stored relationships.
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
        final Relationship[] relationships =
                userCache.getRelationships(200901);

        for (final Relationship relationship : relationships) {
            blocked.add(Integer.valueOf(relationship.getUserId()));
        }

        // drop related and blocked
        final List<FeedUser> filtered = new ArrayList<>();

        for (final FeedUser feed : feeds) {
            boolean shouldNotDisplay = false;

            // Scans every collected id without a break, and one match is enough to hide the feed.
            for (final Integer id : blocked) {
                if (id.intValue() == feed.getUserId()) {
                    shouldNotDisplay = true;
                }
            }

            if (!shouldNotDisplay) {
                filtered.add(feed);
            }
        }

        return filtered;
    }

    private List<FeedUser> removeFiltered(final List<FeedUser> feeds) {
        final List<FeedUser> filtered = new ArrayList<>();

        for (final FeedUser feed : feeds) {
            final User entity = userCache.getUser(feed.getUserId());

            // Keeps the feed only when an approved picture is found for its user.
            if (userFilter.getApprovedPicture(entity) != null) {
                filtered.add(feed);
            }
        }

        return filtered;
    }
}
