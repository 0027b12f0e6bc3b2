package com.cyrabex.messaging.store;

import com.cyrabex.api.entity.CurrentUser;
import com.cyrabex.api.entity.User;
import com.cyrabex.api.store.UserRepositoryFacade;
import com.cyrabex.common.storage.CacheEntity;
import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.messaging.ChatDateComparator;
import com.cyrabex.messaging.entity.Chat;
import com.cyrabex.messaging.storage.ChatStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ChatStore kept in the database's "chats" table (ChatTable maps the rows). A row does not hold
 * the chat partner's profile, so chats read back get it from the user repository, looked up by
 * the participant who is not the current user; chats whose partner is unknown are left out.
 */
public class SqlChatStore implements ChatStore {

    private static final String TABLE = "chats";

    private final DatabaseCache database;
    private final UserRepositoryFacade users;

    public SqlChatStore(DatabaseCache database, UserRepositoryFacade users) {
        this.database = database;
        this.users = users;
    }

    private CacheEntity table() {
        return database.findTable(TABLE);
    }

    @Override
    public void upsertChats(List<Chat> chats) {
        database.insertAll(table(), chats);
    }

    /** Removes the first chat whose partner has this chat user id, as InMemoryChatStore does. */
    @Override
    public void removeChatForUser(int userId) {
        for (Chat chat : getChats()) {
            if (chat.getUser() != null && chat.getUser().getChatUserId() == userId) {
                database.deleteById(table(), chat.getId());
                break;
            }
        }
    }

    @Override
    public void removeChats(List<Chat> chats) {
        for (Chat chat : chats) {
            database.deleteById(table(), chat.getId());
        }
    }

    /** The strings are chat ids. */
    @Override
    public void clearUnreadCounts(List<String> recipientIds) {
        for (String id : recipientIds) {
            Chat chat = getChat(id);
            if (chat != null) {
                chat.resetUnreadMessageCount();
                database.update(table(), id, chat);
            }
        }
    }

    /** Newest first. */
    @Override
    public List<Chat> getChats() {
        List<Chat> rows = database.queryAll(table());
        CurrentUser me = users.getCurrentUser();
        List<Chat> chats = new ArrayList<>();
        for (Chat row : rows) {
            User partner = null;
            for (Integer participant : row.getParticipantIds()) {
                if (me == null || participant != me.getChatUserId()) {
                    partner = users.getUserByChatId(participant);
                    break;
                }
            }
            if (partner != null) {
                chats.add(new Chat(row, partner));
            }
        }
        Collections.sort(chats, new ChatDateComparator());
        return chats;
    }

    @Override
    public Chat getChat(String id) {
        for (Chat chat : getChats()) {
            if (id.equals(chat.getId())) {
                return chat;
            }
        }
        return null;
    }

    @Override
    public void clear() {
        database.clearTable(TABLE);
    }
}
