/*
 * Maps Chat objects to and from rows of the SQLite table chats for the CacheEntity base class;
 * each untyped override casts and delegates to a typed helper. The chat id becomes the _id primary
 * key, and the send time is stored as text. The list of participant ids is packed into one
 * comma-separated text column and unpacked on read.
 */
package com.cyrabex.messaging.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyrabex.common.storage.CacheEntity;
import com.cyrabex.messaging.entity.Chat;

import java.util.ArrayList;
import java.util.List;

public class ChatTable extends CacheEntity {
    @Override
    protected ContentValues toValues(Object entity) {
        return toContentValues((Chat) entity);
    }

    @Override
    protected Object fromCursor(Cursor cursor) {
        return fromCursor7(cursor);
    }

    @Override
    protected String getIdValue(Object entity) {
        return toId((Chat) entity);
    }

    @Override
    protected String getTableName() {
        return "chats";
    }

    @Override
    protected String getCreateSql() {
        return "CREATE TABLE chats (" +
            "_id TEXT PRIMARY KEY," +
            "user_id TEXT," +
            "recipient_id TEXT," +
            "last_msg TEXT," +
            "last_msg_date_sent TEXT," +
            "last_msg_user_id TEXT," +
            "photo TEXT," +
            "room_id TEXT," +
            "unread_msg_count INTEGER," +
            "name TEXT," +
            "participant_ids TEXT" +
            ")";
    }

    @Override
    protected String getUpgradeSql() {
        // Upgrading drops the table, so every cached chat row is discarded rather than migrated.
        return "DROP TABLE IF EXISTS chats";
    }

    protected ContentValues toContentValues(Chat entity) {
        ContentValues values = new ContentValues();
        values.put("_id", entity.getId());
        values.put("user_id", entity.getUserId());
        values.put("recipient_id", entity.getRecipientId());
        values.put("last_msg", entity.getLastMessage());
        // Stored as the decimal text of the long, e.g. 123456789 becomes "123456789"; fromCursor7
        // parses it back with Long.parseLong.
        values.put("last_msg_date_sent", String.valueOf(entity.getLastMessageDateSent()));
        values.put("last_msg_user_id", entity.getLastMessageUserId());
        values.put("photo", entity.getPhoto());
        values.put("room_id", entity.getRoomId());
        values.put("unread_msg_count", entity.getUnreadMessageCount());
        values.put("name", entity.getName());
        // A null participant list is written as an empty string, so it reads back as an empty
        // list, not null.
        values.put("participant_ids", joinParticipantIds(entity.getParticipantIds()));
        return values;
    }

    protected Chat fromCursor7(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // cursor must include every column created by getCreateSql.
        String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        String userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
        String recipientId = cursor.getString(cursor.getColumnIndexOrThrow("recipient_id"));
        String lastMessage = cursor.getString(cursor.getColumnIndexOrThrow("last_msg"));
        String photo = cursor.getString(cursor.getColumnIndexOrThrow("photo"));
        String roomId = cursor.getString(cursor.getColumnIndexOrThrow("room_id"));
        String lastMessageUserId = cursor.getString(cursor.getColumnIndexOrThrow("last_msg_user_id"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        int unreadMessageCount = cursor.getInt(cursor.getColumnIndexOrThrow("unread_msg_count"));
        // A null or non-numeric stored time makes Long.parseLong throw NumberFormatException,
        // failing the whole row.
        long lastMessageDateSent = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("last_msg_date_sent")));
        List<Integer> participantIds = splitParticipantIds(cursor.getString(cursor.getColumnIndexOrThrow("participant_ids")));
        return new Chat(
            id,
            userId,
            recipientId,
            lastMessage,
            lastMessageDateSent,
            lastMessageUserId,
            photo,
            roomId,
            unreadMessageCount,
            name,
            participantIds);
    }

    /**
     * Joins ids with commas: [3, 15, 42] gives "3,15,42". Every id is followed by a comma and the
     * last comma is then deleted, which only works because the empty case has already returned.
     */
    private String joinParticipantIds(List<Integer> ids) {
        String str = "";
        if (ids == null || ids.isEmpty()) {
            return str;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            int size = ids.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append(ids.get(i));
                stringBuilder.append(',');
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }
    }

    private List<Integer> splitParticipantIds(String participantIds) {
        List<Integer> participantIdList = new ArrayList<>();
        if (participantIds == null || participantIds.length() == 0) {
            return participantIdList;
        } else {
            // Inverse of joinParticipantIds: "3,15,42" gives [3, 15, 42]. Any piece that is not an
            // integer, such as the empty piece in "3,,4", throws NumberFormatException.
            for (String id : participantIds.split(",")) {
                participantIdList.add(Integer.parseInt(id));
            }
            return participantIdList;
        }
    }

    protected String toId(Chat chat) {
        return chat.getId();
    }
}
