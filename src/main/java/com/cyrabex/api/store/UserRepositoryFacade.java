/*
 * Puts two UserRepository stores behind one API. Writes go to both stores, and reads go to remote,
 * which is refilled from local when it has no current user. The sync methods copy local contents
 * into remote. Saving the current user also enables the analytics service.
 */
package com.cyrabex.api.store;

import com.cyrabex.analytics.AccengageManager;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;

import java.util.List;

public class UserRepositoryFacade {

    private final UserRepository remote;
    private final UserRepository local;
    private final AccengageManager analytics;
    public UserRepositoryFacade(UserRepository remote, UserRepository local, AccengageManager analytics){
        this.remote = remote;
        this.local = local;
        this.analytics = analytics;
    }

    public void syncUsers() {
        List<User> users = local.getUsers();
        // An empty or null local list is skipped, so remote is not written.
        if(users != null && !users.isEmpty()) {
            remote.saveUsers(users);
        }
    }

    public void syncCurrentUser(){
        CurrentUser currentUser = local.getCurrentUser();
        // Copies even a null local value into remote.
        remote.saveCurrentUser(currentUser);
    }

    public CurrentUser getCurrentUser() {
        CurrentUser result = remote.getCurrentUser();

        // On a miss, local's value is written back into remote so the next call is answered there;
        // a null from local is written too.
        if (result == null) {
            result = local.getCurrentUser();
            remote.saveCurrentUser(result);
        }

        return result;
    }

    public void saveCurrentUser(CurrentUser user) {
        remote.saveCurrentUser(user);
        local.saveCurrentUser(user);
        // Runs after both stores hold the user.
        analytics.enableService();
    }

    public void saveUser(User user) {
        remote.saveUser(user);
        local.saveUser(user);
    }

    public void saveUsers(List<User> user) {
        remote.saveUsers(user);
        local.saveUsers(user);
    }

    public void removeUser(int chatUserId) {
        remote.removeUserByChatId(chatUserId);
        local.removeUserByChatId(chatUserId);
    }

    /**
     * Read from remote only; local's list is never consulted here.
     */
    public List<User> getUsers() {
        return remote.getUsers();
    }

    public User getUser(int userId) {
        User currentUser = getCurrentUser();
        // Matches the current user first without querying the store: with a current user of id 7,
        // getUser(7) returns that object and getUser(8) asks remote. Calling getCurrentUser may
        // also write local's value into remote.
        return currentUser == null || currentUser.getUserId() != userId ? remote.getUser(userId) : currentUser;
    }

    public User getUserByChatId(int chatId) {
        User currentUser = getCurrentUser();
        return currentUser == null || currentUser.getChatUserId() != chatId ? remote.getUserByChatId(chatId) : currentUser;
    }

    public void saveRelationships(int userId, Relationship[] relationships) {
        // Relationships pass only to remote; local never sees them.
        remote.saveRelationships(userId, relationships);
    }

    public Relationship[] getRelationships(int userId) {
        return remote.getRelationships(userId);
    }

    public void clear() {
        remote.clear();
        local.clear();
    }
}
