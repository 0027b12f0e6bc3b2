/*
 * Describes one table for DatabaseCache: its name, create and upgrade SQL, conversion of T to and
 * from a row, and the id matched against "_id".
 */
package com.cyrabex.common.storage;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class CacheEntity<T> {

    protected abstract String getCreateSql();
    protected abstract String getUpgradeSql();
    protected abstract ContentValues toValues(T object);
    protected abstract T fromCursor(Cursor cursor);

    protected abstract String getTableName();
    protected abstract String getIdValue(T value);

}
