/*
 * Persists users as rows of the cache table "users" and stores the current user as Gson JSON text
 * in preferences under one key. Single-user and list saves, and clear, are handed to background
 * tasks on AsyncTask's thread pool, so they can return before the rows change. Reads run on the
 * caller's thread while holding the database lock. Relationships are not stored: saving one does
 * nothing and reading returns an empty array.
 */
package com.cyrabex.api.store;

import android.database.Cursor;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.Relationship;
import com.cyrabex.api.entity.User;
import com.cyrabex.common.storage.ClearTableTask;
import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.common.storage.InsertTask;
import com.cyrabex.common.storage.Preferences;

import java.util.List;

public class DbUserRepository implements UserRepository {

    private final DatabaseCache database;
    private final Preferences    preferences;
    private final Gson           gson;

    public DbUserRepository(DatabaseCache database, Preferences preferences, Gson gson) {
        this.database = database;
        this.preferences = preferences;
        this.gson = gson;
    }

    /**
     * Looks up the table registered under "users" on every call and casts it, so that entry must
     * be a UserTable or the cast throws.
     */
    private UserTable table() {
        return (UserTable) database.findTable("users");
    }

    @Override
    public void saveRelationships(int userId, Relationship[] relationships) {}

    @Override
    public Relationship[] getRelationships(int userId) {
        return new Relationship[0];
    }

    @Override
    public CurrentUser getCurrentUser() {
        // Locks the preferences object, so a read cannot interleave with saveCurrentUser's write
        // of the same key; an absent key gives null instead of a parsed object.
        synchronized (preferences) {
            String json = preferences.getString("PREF_KEY_CURRENT_USER");
            return json == null ? null : gson.fromJson(json, CurrentUser.class);
        }
    }

    @Override
    public void saveCurrentUser(CurrentUser user) {
        synchronized (preferences) {
            String json = gson.toJson(user);
            preferences.putString("PREF_KEY_CURRENT_USER", json);
        }
    }

    @Override
    public void saveUser(User user) {
        new InsertTask<User>(database, user, "users").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void saveUsers(List<User> user) {
        new InsertTask<User>(database, user, "users").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public User getUser(int userId) {
        synchronized (database) {
            User result = null;
            // The id is passed as a string argument because _id is a TEXT column; if several rows
            // matched, only the first would be read.
            Cursor cursor = database.query(table(), null, "_id = ?", new String[] { String.valueOf(userId) }, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    result = table().readUser(cursor);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return result;
        }
    }

    @Override
    public User getUserByChatId(int chatId) {
        synchronized (database) {
            User result = null;
            // Same lookup as getUser, but matched on the TEXT column chat_user_id.
            Cursor cursor = database.query(table(), null, "chat_user_id = ?", new String[] { String.valueOf(chatId) }, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    result = table().readUser(cursor);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return result;
        }
    }

    @Override
    public List<User> getUsers() {
        synchronized (database) {
            // Removes only the first row flagged isMe, so the list returned excludes the signed-in
            // user; the break matters because removing shifts the later indexes down.
            List<User> result = database.queryAll(table());
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).isMe()) {
                    result.remove(i);
                    break;
                }
            }
            return result;
        }
    }

    @Override
    public void removeUserByChatId(int chatUserId) {
        synchronized (database) {
            UserTable userTable = table();
            database.delete(userTable, "chat_user_id=?", new String[] { String.valueOf(chatUserId) });
        }
    }

    @Override
    public void clear() {
        // Empties the users table in the background; the current user in preferences is left as it
        // was.
        new ClearTableTask(database, "users").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
