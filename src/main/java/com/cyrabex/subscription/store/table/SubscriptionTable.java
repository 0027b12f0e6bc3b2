/*
 * Maps StatusRecord objects to rows of the subscriptions table, which has three columns: a text
 * _id primary key taken from the record id, user_id and status_id. toValues writes the columns
 * that fromCursor reads back.
 */
package com.cyrabex.subscription.store.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyrabex.api.entity.StatusRecord;
import com.cyrabex.common.storage.CacheEntity;

public class SubscriptionTable extends CacheEntity<StatusRecord> {

    @Override
    protected String getIdValue(StatusRecord record) {
        // The base class uses this value as the row key.
        return record.getId();
    }

    @Override
    protected ContentValues toValues(StatusRecord record) {
        final ContentValues values = new ContentValues();
        // These column names must match fromCursor and getCreateSql.
        values.put("_id", record.getId());
        values.put("user_id", record.getUserId());
        values.put("status_id", record.getStatusId());
        return values;
    }

    @Override
    protected StatusRecord fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws if the cursor lacks any of these columns.
        String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        int userId = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
        int statusId = cursor.getInt(cursor.getColumnIndexOrThrow("status_id"));
        return new StatusRecord(id, userId, statusId);
    }

    @Override
    protected String getTableName() {
        return "subscriptions";
    }

    @Override
    protected String getCreateSql() {
        return "CREATE TABLE " + getTableName() + " (_id TEXT PRIMARY KEY,user_id INTEGER,status_id INTEGER)";
    }

    @Override
    protected String getUpgradeSql() {
        // An upgrade only drops the table, which discards the cached subscriptions.
        return "DROP TABLE IF EXISTS " + getTableName();
    }
}
