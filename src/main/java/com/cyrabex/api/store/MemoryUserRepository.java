/*
 * Keeps users, relationships and the current user in memory for the life of this object. Users sit
 * in a synchronized list holding at most one entry per user id, replaced in place on save;
 * relationships are keyed by user id in a SparseArray that has its own lock.
 */
package com.cyrabex.api.store;

import android.util.SparseArray;

import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemoryUserRepository implements UserRepository {

    private CurrentUser currentUser;

    private final List<User> users = Collections.synchronizedList(new ArrayList<User>());

    private final SparseArray<Relationship[]> relationships = new SparseArray<Relationship[]>();

    @Override
    public void saveRelationships(int userId, Relationship[] userRelationships) {
        synchronized (relationships) {
            relationships.delete(userId);
            relationships.put(userId, userRelationships);
        }
    }

    @Override
    public Relationship[] getRelationships(int userId) {
        synchronized (relationships) {
            Relationship[] result = relationships.get(userId);
            // A user with no stored entry gets a new empty array rather than null.
            return result == null ? new Relationship[0] : result;
        }
    }

    @Override
    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    @Override
    public void saveCurrentUser(CurrentUser user) {
        currentUser = user;
    }

    @Override
    public void saveUser(User user) {
        synchronized (users) {
            // Linear scan by user id: a match is replaced at its index, so list order stays
            // stable, and an unseen id is appended; saving ids 3, 5 and then 3 again leaves two
            // entries, with the newer 3 first.
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).getUserId() == user.getUserId()) {
                    users.set(i, user);
                    return;
                }
            }
            users.add(user);
        }
    }

    @Override
    public void saveUsers(List<User> user) {
        // Each element goes through saveUser, so ids repeated within the list collapse to the last
        // copy.
        int i = 0;
        for (int len = user.size(); i < len; i++) {
            saveUser(user.get(i));
        }
    }

    @Override
    public User getUser(int userId) {
        synchronized (users) {
            int i = 0;
            for (int len = users.size(); i < len; i++) {
                if (users.get(i).getUserId() == userId) {
                    return users.get(i);
                }
            }
            return null;
        }
    }

    @Override
    public User getUserByChatId(int chatId) {
        synchronized (users) {
            int i = 0;
            for (int len = users.size(); i < len; i++) {
                if (users.get(i).getChatUserId() == chatId) {
                    return users.get(i);
                }
            }
            return null;
        }
    }

    @Override
    public List<User> getUsers() {
        // Returns the live list itself, so changes a caller makes alter the store; iterating it
        // safely needs a lock on the list.
        return users;
    }

    @Override
    public void removeUserByChatId(int userId) {
        synchronized (users) {
            int i = 0;
            for (int len = users.size(); i < len; i++) {
                // Only the first user with that chat id is removed; the break prevents reading
                // past the end after the list has shrunk.
                if (users.get(i) != null && users.get(i).getChatUserId() == userId) {
                    users.remove(i);
                    break;
                }
            }
        }
    }

    @Override
    public void clear() {
        synchronized (users) {
            // Clears the current user as well as the list, but relationships stay.
            currentUser = null;
            users.clear();
        }
    }
}
