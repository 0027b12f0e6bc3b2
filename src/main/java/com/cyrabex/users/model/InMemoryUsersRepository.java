/*
 * Caches users in memory and pages them from a REST wrapper by relationship set, telling a
 * ContentObserver about loads, adds, updates and removals. UsersHolder keeps users by user ID and
 * maps Quickblox IDs to user IDs. userIdsByRelationship records which user IDs belong to each set,
 * and lastFrom holds the next paging offset per set, where -1 means no more pages. loadMore reads
 * the offset, loadFromServer fetches a page and advances the offset, and add stores the users and
 * notifies the observer. setObserver must be called before any loading or mutating method, because
 * those call the observer without a null check.
 */
package com.cyrabex.users.model;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.SetMultimap;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.UserFeedFilter;
import com.cyrabex.common.ServerUnavailableException;
import com.cyrabex.common.CyrabexException;
import com.cyrabex.config.ConfigManager;
import com.cyrabex.filters.search.SearchFilterHolder;
import com.cyrabex.objects.User;
import com.cyrabex.providers.ComponentProvider;
import com.cyrabex.rest.response.UserListResponse;
import com.cyrabex.user.entity.MeUser;
import com.cyrabex.users.rest.UsersRestServiceWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InMemoryUsersRepository implements UsersRepository {

    /**
     * Set membership: each relationship set maps to the user IDs shown in it. As a HashMultimap,
     * it holds a user ID at most once per set.
     */
    private SetMultimap<RelationshipSetWithDirection, Integer> userIdsByRelationship;
    /**
     * Holds users that removeBlockedUserFromCaches took out of each set other than
     * BLOCKED_OUTGOING. They stay until consumeBlockedUnremoved drains that set, or until
     * deleteRelation with code 200901 drops that user.
     */
    private SetMultimap<RelationshipSetWithDirection, User> blockedUnremoved;
    /**
     * Holds the last value passed to setLoading, which also forwards it to the observer.
     */
    private boolean isLoading;
    private ContentObserver observer;
    private UsersHolder usersHolder;
    private UsersRestServiceWrapper usersRestService;
    /**
     * Next paging offset per set. A missing key means start from 0, and -1 means the server
     * reported nothing left, so loadFromServer returns an empty list.
     */
    private EnumMap<RelationshipSetWithDirection, Integer> lastFrom;

    public InMemoryUsersRepository(UsersRestServiceWrapper usersRestService) {
        this.usersHolder = new UsersHolder();
        this.userIdsByRelationship = HashMultimap.create();
        this.blockedUnremoved = HashMultimap.create();
        this.usersRestService = usersRestService;
        this.lastFrom = Maps.newEnumMap(RelationshipSetWithDirection.class);
    }

    @Override
    public void setObserver(ContentObserver observer) {
        this.observer = observer;
    }

    @Override
    public int getLastFrom(RelationshipSetWithDirection relationship) {
        // A missing key yields 0, so the first loadMore for a set requests the first page.
        return lastFrom.containsKey(relationship) ? lastFrom.get(relationship) : 0;
    }

    /**
     * Wraps an API entity in the app's User model and caches it, without notifying the observer or
     * adding it to any set.
     */
    public void addUserNewFormat(com.cyrabex.api.entity.User user) {
        usersHolder.put(new User(user));
    }

    @Override
    public User getUser(int userId) {
        return usersHolder.getById(userId);
    }

    @Override
    public User getUserByQuickbloxUserId(int quickbloxUserId) throws CyrabexException {
        // A cache hit returns directly. Otherwise loadChatUsers fetches that one ID and files the
        // user under CHAT, and get returns null if the server did not return that Quickblox ID.
        return usersHolder.containsQuickbloxUser(quickbloxUserId)
                ? usersHolder.getByQuickbloxId(quickbloxUserId)
                : loadChatUsers(Lists.newArrayList(quickbloxUserId)).get(quickbloxUserId);
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Every change is forwarded to the observer, so the observer has to be set first.
     */
    private void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        observer.onLoadingStatusChanged(isLoading);
    }

    /**
     * IOException is rethrown wrapped in CyrabexException, so callers see a single checked type.
     */
    private List<User> loadFromServerByIds(List<Integer> ids) throws CyrabexException {
        try {
            return usersRestService.getUsersByIds(ids);
        } catch (IOException e) {
            e.printStackTrace();
            throw new CyrabexException(e);
        }
    }

    /**
     * Builds the filter on each call from the global ComponentProvider's config and the saved user
     * feed filter, so filter changes apply to the next ALL page.
     */
    private SearchFilterHolder getCurrentFilters() {
        ConfigManager configManager = ComponentProvider.INSTANCE.getConfigProvider();
        UserFeedFilter filter = ComponentProvider.INSTANCE.getSettingsProvider().getUserFeedFilter();
        return new SearchFilterHolder(configManager, filter);
    }

    /**
     * Fetches one page for the set in the params and stores the next offset. The loading flag is
     * raised for the request and cleared in finally, even if the call throws.
     */
    private synchronized List<User> loadFromServer(UsersLoadRequestParams requestParamses)
            throws IOException, CyrabexException {

        // An offset of -1 means the previous page said nothing remained, so no request is made and
        // the observer sees no loading change.
        if (getLastFrom(requestParamses.getRelationship()) == -1) {
            return new ArrayList<>();
        }

        setLoading(true);
        UserListResponse response;
        List<User> result;
        RelationshipSetWithDirection relationship = requestParamses.getRelationship();

        try {
            // Only ALL applies the current search filters; every other set is queried by
            // relationship.
            if (relationship.equals(RelationshipSetWithDirection.ALL)) {
                response = usersRestService.getUsers(requestParamses.getFrom(), getCurrentFilters().getFilter());
            } else {
                response = usersRestService.getUsersByRelation(requestParamses.getFrom(), relationship);
            }
            // A paging "left" above 0 stores the server's next offset; zero or less stores -1,
            // which stops further loads. For example, left 20 with nextFrom 40 stores 40, and left
            // 0 stores -1.
            int lastFrom =
                    response.getPaging().getLeft() > 0 ? response.getPaging().getNextFrom() : -1;
            this.lastFrom.put(requestParamses.getRelationship(), lastFrom);
            result = response.users;
        } finally {
            setLoading(false);
        }
        return result;
    }

    @Override
    public void resetLastFrom(RelationshipSetWithDirection relationship) {
        // Removing the entry sends the next loadMore back to offset 0, which also reopens a set
        // that had reached -1.
        lastFrom.remove(relationship);
    }

    @Override
    public SparseArray<User> loadChatUsers(List<Integer> quickbloxUserIds) throws CyrabexException {
        // Returns users keyed by Quickblox ID, taking cached users first and fetching the rest in
        // one request.
        SparseArray<User> result = new SparseArray<>();
        // The index advances only when nothing is removed, because a removal shifts the next
        // element into slot i. Afterwards the caller's list holds only the uncached IDs, so it
        // must be mutable.
        for (int i = 0; i < quickbloxUserIds.size(); ) {
            int qbId = quickbloxUserIds.get(i);
            if (usersHolder.containsQuickbloxUser(qbId)) {
                result.put(qbId, usersHolder.getByQuickbloxId(qbId));
                quickbloxUserIds.remove(i);
            } else {
                i++;
            }
        }

        // Skips the network when every ID was cached, which includes an empty input list.
        if (!quickbloxUserIds.isEmpty()) {
            List<User> serverUsers = loadFromServerByIds(quickbloxUserIds);
            for (int i = 0; i < serverUsers.size(); i++) {
                User user = serverUsers.get(i);
                result.put(user.getQuickbloxUserId(), user);
            }
            // Fetched users go into the cache and the CHAT set without an onAdded call, though
            // users already cached still trigger onUpdated through update.
            addSilently(serverUsers, RelationshipSetWithDirection.CHAT);
        }

        return result;
    }

    /**
     * Loads the next page for a set and hands it to the observer, with isFirst true only when the
     * page started at offset 0.
     */
    @Override
    public synchronized void loadMore(RelationshipSetWithDirection relationship) throws IOException,
            CyrabexException {
        try {
            int from = getLastFrom(relationship);
            List<User> loadedUsers = loadFromServer(new UsersLoadRequestParams(from, relationship));
            // At offset -1 the page is empty, so the observer still gets onAdded, with an empty
            // list and isFirst false.
            add(loadedUsers, relationship, from == 0);
        } finally {
            setLoading(false);
        }
    }

    /**
     * Replays a set's cached members to the observer without any network call, always with isFirst
     * false. The order follows the HashMultimap's iteration, not the load order.
     */
    @Override
    public void loadExisting(RelationshipSetWithDirection relationship) {
        try {
            setLoading(true);
            List<User> usersFromDb = Lists.newArrayList();
            for (Integer userId : userIdsByRelationship.get(relationship)) {
                usersFromDb.add(getUser(userId));
            }
            observer.onAdded(usersFromDb, relationship, false);
        } finally {
            setLoading(false);
        }
    }

    /**
     * Caches each user and records it in the set without calling onAdded; update may still fire
     * onUpdated for users already cached.
     */
    private void addSilently(List<User> users, RelationshipSetWithDirection relationship) {
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            update(user);
            userIdsByRelationship.put(relationship, user.getUserId());
        }
    }

    private void add(List<User> users, RelationshipSetWithDirection relationship, boolean isFirst) {
        addSilently(users, relationship);
        observer.onAdded(users, relationship, isFirst);
    }

    /**
     * Returns true when the user ID was already cached. In that case onUpdated receives the new
     * object before it replaces the old one, and the object is stored either way.
     */
    private boolean update(User user) {
        boolean result = false;
        if (usersHolder.containsUser(user.getUserId())) {
            result = true;
            observer.onUpdated(user);
        }
        usersHolder.put(user);
        return result;
    }

    @Override
    public void clear(RelationshipSetWithDirection relationship) {
        // get returns a live view, so clearing it empties that set inside the multimap. Removing
        // the offset makes the next loadMore start at 0.
        userIdsByRelationship.get(relationship).clear();
        observer.onRemovedAll(relationship);
        lastFrom.remove(relationship);
    }

    /**
     * Deletes the relation on the server, strips the returned type from friend and re-caches it.
     * It then drops friend from every set listing relationshipType, sending onRemoved for each set
     * and a final onUpdated.
     */
    @Override
    public void deleteRelation(User me, User friend, int relationshipType, int myRelationshipId)
            throws IOException, CyrabexException {
        Relationship response = usersRestService.deleteRelation(me.getUserId(), myRelationshipId)
                .getRelationship();
        // Strips the type ID from the server response, not the relationshipType argument.
        friend.removeRelationByType(response.getTypeId());
        usersHolder.put(friend);

        Iterator<Map.Entry<RelationshipSetWithDirection, Integer>> iterator =
                userIdsByRelationship.entries().iterator();
        // 200901 is the code BLOCKED_OUTGOING lists; deleting it also discards friend from
        // blockedUnremoved in every set.
        if (relationshipType == 200901) {
            Iterator<Map.Entry<RelationshipSetWithDirection, User>> blockedIterator =
                    blockedUnremoved.entries().iterator();
            while (blockedIterator.hasNext()) {
                // Boxing the ID makes equals compare the values.
                if (Integer.valueOf(friend.getUserId()).equals(blockedIterator.next().getValue().getUserId())) {
                    blockedIterator.remove();
                }
            }
        }
        while (iterator.hasNext()) {
            Map.Entry<RelationshipSetWithDirection, Integer> entry = iterator.next();
            // Removing through the entries iterator lets the multimap shrink during the loop. A
            // set matches when its code list holds relationshipType.
            if (entry.getKey().containsRelationship(relationshipType) && entry.getValue().equals(friend.getUserId())) {
                iterator.remove();
                observer.onRemoved(friend, entry.getKey());
            }
        }

        observer.onUpdated(getUser(friend.getUserId()));
    }

    /**
     * Creates the relation on the server, merges the returned relationship into friend through
     * RelationshipsParser with inversion on, and caches friend. It then adds friend to each
     * OUTGOING set listing relationshipId, calling onAdded only where friend was not already
     * present.
     */
    @Override
    public void addOutgoingRelation(User me, User friend, int relationshipId) throws IOException,
            CyrabexException {
        RelationshipCreateResponse response = usersRestService.createRelation(me.getUserId(),
                new RelationshipCreateRequest(friend.getUserId(), relationshipId));

        RelationshipsParser parser = new RelationshipsParser(true);
        parser.addRelation(me.getUserId(), friend, response.getRelationship());

        usersHolder.put(friend);

        // For example, 200903 matches FLAMES_OUTGOING but not FLAMES_INCOMING, whose direction is
        // INCOMING, and 200904 matches UNZIIPS_OUTGOING.
        for (RelationshipSetWithDirection relationshipSet : RelationshipSetWithDirection.values()) {
            if (relationshipSet.containsRelationship(relationshipId) && relationshipSet.getDirection().equals(
                    RelationshipDirection.OUTGOING)) {
                if (!userIdsByRelationship.get(relationshipSet).contains(friend.getUserId())) {
                    userIdsByRelationship.put(relationshipSet, friend.getUserId());
                    observer.onAdded(friend, relationshipSet);
                }
            }
        }
        observer.onUpdated(getUser(friend.getUserId()));
    }

    @Override
    public User getUpdatedUser(int userId) throws IOException, CyrabexException {
        // Replaces the cached copy with fresh server details and notifies onUpdated; set
        // membership does not change.
        User user = usersRestService.getUserDetails(userId).getUser();
        usersHolder.put(user);
        observer.onUpdated(getUser(user.getUserId()));
        return user;
    }

    @Override
    public boolean report(MeUser currentUser, User userToReport, String userMessage) throws ServerUnavailableException {
        return usersRestService.reportUser(currentUser, userToReport, userMessage);
    }

    /**
     * Drops the user from every set except BLOCKED_OUTGOING and parks it in blockedUnremoved under
     * each of those sets. onRemoved fires for each set, including sets that never held the user.
     */
    @Override
    public void removeBlockedUserFromCaches(User blockedUser) {
        for (RelationshipSetWithDirection relationshipSet : RelationshipSetWithDirection.values()) {
            if (!relationshipSet.equals(RelationshipSetWithDirection.BLOCKED_OUTGOING)) {
                userIdsByRelationship.get(relationshipSet).remove(blockedUser.getUserId());
                blockedUnremoved.put(relationshipSet, blockedUser);
                observer.onRemoved(blockedUser, relationshipSet);
            }
        }
    }

    @Override
    public void invalidate() {
        // Clears users, memberships and offsets without notifying the observer; blockedUnremoved
        // is kept.
        usersHolder.clear();
        userIdsByRelationship.clear();
        lastFrom.clear();
    }

    /**
     * Returns and forgets the users parked for one set, so a second call for the same set returns
     * an empty list.
     */
    @Override
    public Collection<User> consumeBlockedUnremoved(RelationshipSetWithDirection relationshipSet) {
        // The returned ArrayList is built before removeAll(relationshipSet) runs.
        ArrayList<User> toReturn = Lists.newArrayList(blockedUnremoved.get(relationshipSet));
        blockedUnremoved.removeAll(relationshipSet);
        return toReturn;
    }

    /**
     * Two-index user cache: users by user ID in insertion order, plus a table from Quickblox ID to
     * user ID.
     */
    private static class UsersHolder {

        private Map<Integer, User> allUsers;
        private SparseIntArray userIdsByQuickbloxId;

        UsersHolder() {
            allUsers = new LinkedHashMap<>();
            userIdsByQuickbloxId = new SparseIntArray();
        }

        User getById(int id) {
            return allUsers.get(id);
        }

        User getByQuickbloxId(int qbId) {
            // Callers check containsQuickbloxUser first, because SparseIntArray.get returns 0 for
            // an absent key.
            return allUsers.get(userIdsByQuickbloxId.get(qbId));
        }

        /**
         * Overwrites by both user ID and Quickblox ID, so the newest object wins.
         */
        void put(User user) {
            allUsers.put(user.getUserId(), user);
            userIdsByQuickbloxId.put(user.getQuickbloxUserId(), user.getUserId());
        }

        boolean containsUser(int id) {
            return allUsers.containsKey(id);
        }

        boolean containsQuickbloxUser(int qbId) {
            // Uses -1 as the default for an absent key, so a stored user ID of -1 reads as not
            // present.
            return userIdsByQuickbloxId.get(qbId, -1) != -1;
        }

        void clear() {
            allUsers.clear();
            userIdsByQuickbloxId.clear();
        }
    }
}
