/*
 * Defines the contract that UsersManager delegates to. It covers per-direction user lists paged by
 * a last-from position, single-user lookups by id or by chat id, relation and report calls, and a
 * ContentObserver set through setObserver to receive change events.
 */
package com.cyrabex.users.model;

import android.util.SparseArray;

import com.cyrabex.common.CyrabexException;
import com.cyrabex.objects.User;
import com.cyrabex.user.entity.MeUser;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public interface UsersRepository {
    /**
     * Sentinel last-from value meaning a direction has no further pages. UsersManager.hasMore
     * compares against it.
     */
    int HAS_NOT_MORE = -1;

    void setObserver(ContentObserver observer);

    User getUser(int id);

    User getUserByQuickbloxUserId(int id) throws CyrabexException;

    User getUpdatedUser(int id) throws IOException, CyrabexException;

    void invalidate();

    void clear(RelationshipSetWithDirection direction);

    void removeBlockedUserFromCaches(User user);

    void resetLastFrom(RelationshipSetWithDirection direction);

    void loadExisting(RelationshipSetWithDirection direction);

    int getLastFrom(RelationshipSetWithDirection direction);

    SparseArray<User> loadChatUsers(List<Integer> qbUserIds) throws CyrabexException;

    Collection<User> consumeBlockedUnremoved(RelationshipSetWithDirection direction);

    void loadMore(RelationshipSetWithDirection direction) throws CyrabexException, IOException;

    boolean isLoading();

    void addOutgoingRelation(User currentUser, User otherUser, int relationType) throws IOException, CyrabexException;

    void deleteRelation(User currentUser, User otherUser, int direction, int relationType) throws IOException, CyrabexException;

    boolean report(MeUser currentUser, User otherUser, String reason) throws CyrabexException;

    /**
     * An abstract class with empty package-private hooks, so implementers override only the events
     * they care about. Those hooks can be overridden only from within this package.
     */
    abstract class ContentObserver {
        void onRemoved(User user, RelationshipSetWithDirection direction) {
        }

        void onUpdated(User user) {
        }

        void onAdded(User user, RelationshipSetWithDirection direction) {
        }

        void onAdded(List<User> users, RelationshipSetWithDirection direction, boolean hasMore) {
        }

        void onLoadingStatusChanged(boolean loading) {
        }

        void onRemovedAll(RelationshipSetWithDirection direction) {
        }
    }
}
