/*
 * Stores string key/value pairs as rows of the json_objects cache table on behalf of CacheEntity.
 * The pair's first element goes into the _id primary-key column and its second into the string
 * column, and reading a row rebuilds the same pair. The unchecked casts require every object
 * passed in to be a Pair of two Strings; anything else throws ClassCastException.
 */
package com.cyrabex.common.cache.json;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.util.Pair;

import com.cyrabex.common.storage.CacheEntity;

public class JsonObjectTable extends CacheEntity {
	@Override
	protected ContentValues toValues(Object o) {
		return pairToValues((Pair<String, String>) o);
	}

	@Override
	protected Object fromCursor(Cursor cursor) {
		return readPair(cursor);
	}

	@Override
	protected String getIdValue(Object obj) {
		return getKey((Pair<String, String>) obj);
	}

	@Override
	protected String getTableName() {
		return "json_objects";
	}

    protected String getKey(Pair<String, String> obj) {
        return obj.first;
    }

	@Override
    protected String getCreateSql() {
		return "CREATE TABLE json_objects (_id TEXT PRIMARY KEY,string TEXT)";
	}

	@Override
	protected String getUpgradeSql() {
		// The upgrade only drops the table, so every cached pair is discarded rather than
		// migrated.
		return "DROP TABLE IF EXISTS json_objects";
	}

    protected ContentValues pairToValues(Pair<String, String> pair) {
        ContentValues values = new ContentValues();
        values.put("_id", pair.first);
        values.put("string", pair.second);
        return values;
    }

	protected Pair<String, String> readPair(Cursor cursor) {
		// The column names must match getCreateSql, because getColumnIndexOrThrow throws when a
		// column is missing.
		final String key = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
		final String value = cursor.getString(cursor.getColumnIndexOrThrow("string"));
		return new Pair<>(key, value);
	}
}
