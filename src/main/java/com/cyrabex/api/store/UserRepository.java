/*
 * Contract shared by the database and in-memory stores for users, relationships and the signed-in
 * user, letting UserRepositoryFacade drive two stores through the same calls.
 */
package com.cyrabex.api.store;

import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;

import java.util.List;

public interface UserRepository {

    CurrentUser getCurrentUser();

    void saveRelationships(int userId, Relationship[] relationships);

    void saveCurrentUser(CurrentUser user);

    void saveUser(User user);

    void saveUsers(List<User> user);

    Relationship[] getRelationships(int userId);

    User getUser(int userId);

    List<User> getUsers();

    User getUserByChatId(int chatId);

    void clear();

    void removeUserByChatId(int chatUserId);

}
