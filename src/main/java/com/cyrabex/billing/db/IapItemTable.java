/*
 * Maps IapItem objects to rows of the "iap_items" SQLite table for the CacheEntity base. It names
 * the table, gives the row key, supplies the create and upgrade SQL, and converts items to
 * ContentValues and back from a Cursor. The purchase token serves as both the primary key and the
 * token column.
 */
package com.cyrabex.billing.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyrabex.billing2.IapItem;
import com.cyrabex.common.storage.CacheEntity;

public class IapItemTable extends CacheEntity<IapItem> {
    @Override protected String getTableName() { return "iap_items"; }

    /**
     * The token is the row identity, so two items with the same token share one row.
     */
    @Override protected String getIdValue(IapItem item) { return item.getToken(); }

    @Override protected String getCreateSql() {
        return "CREATE TABLE " + getTableName()
                + " (_id TEXT PRIMARY KEY,"
                + "token TEXT,"
                + "sku TEXT,"
                + "description TEXT,"
                + "is_consumed INTEGER,"
                + "time_purchased TEXT)";
    }

    @Override protected String getUpgradeSql() {
        // The upgrade SQL only drops the table; no rows are carried over by it.
        return "DROP TABLE IF EXISTS " + getTableName();
    }

    @Override
    protected ContentValues toValues(IapItem item) {
        final ContentValues values = new ContentValues();
        values.put("_id", item.getToken());
        values.put("token", item.getToken());
        values.put("sku", item.getSku());
        values.put("description", item.getDescription());
        // The flag is stored as 1 or 0, and fromCursor treats only 1 as consumed.
        values.put("is_consumed", item.isConsumed() ? 1 : 0);
        values.put("time_purchased", item.getTimePurchased());
        return values;
    }

    @Override
    protected IapItem fromCursor(Cursor cursor) {
        final String token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
        final String sku = cursor.getString(cursor.getColumnIndexOrThrow("sku"));
        final String desc = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        final boolean consumed = cursor.getInt(cursor.getColumnIndexOrThrow("is_consumed")) == 1;
        // The purchase time is read back as text and parsed to a long, so a value that is not a
        // decimal number throws NumberFormatException.
        final long timePurchased = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("time_purchased")));
        return new IapItem(token, sku, desc, consumed, timePurchased);
    }
}
