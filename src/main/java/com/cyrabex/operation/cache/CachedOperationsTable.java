/*
 * Describes the SQLite table that holds pending operations as rows of id, type code and params
 * JSON, and converts CachedOperation objects to and from those rows. The Object-typed overrides
 * cast and delegate to the typed helpers, so any other type throws ClassCastException.
 */
package com.cyrabex.operation.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyrabex.common.storage.CacheEntity;
import com.cyrabex.operation.cache.model.CachedOperation;

public class CachedOperationsTable extends CacheEntity {

	@Override
	protected String getTableName() {
		return "cached_operations";
	}

	@Override
	protected String getCreateSql() {
		// Column names here must match those in toValues and operationFromCursor, and _id as
		// primary key allows at most one row per operation id.
		return new StringBuilder().append("CREATE TABLE ").append(getTableName()).append(" (")
				.append("_id").append(" TEXT PRIMARY KEY,")
				.append("type").append(" INTEGER,")
				.append("params_json").append(" TEXT")
				.append(")")
				.toString();
	}

	@Override
	protected String getUpgradeSql() {
		// Upgrading only drops the table, so stored operations are discarded rather than migrated.
		return "DROP TABLE IF EXISTS " + getTableName();
	}

	@Override
	protected ContentValues toValues(Object obj) {
		return toValues((CachedOperation) obj);
	}

	@Override
	protected Object fromCursor(Cursor cursor) {
		return operationFromCursor(cursor);
	}

	@Override
	protected String getIdValue(Object obj) {
		return getOperationId((CachedOperation) obj);
	}

	protected String getOperationId(CachedOperation operation) {
		return operation.getId();
	}

	protected ContentValues toValues(CachedOperation operation) {
		ContentValues values = new ContentValues();
		values.put("_id", operation.getId());
		values.put("type", operation.getType());
		values.put("params_json", operation.getParamsJson());
		return values;
	}

	protected CachedOperation operationFromCursor(Cursor cursor) {
		// getColumnIndexOrThrow throws if a column is missing from the cursor's projection.
		return new CachedOperation(cursor.getString(cursor.getColumnIndexOrThrow("_id")),
				cursor.getInt(cursor.getColumnIndexOrThrow("type")),
				cursor.getString(cursor.getColumnIndexOrThrow("params_json")));
	}
}
