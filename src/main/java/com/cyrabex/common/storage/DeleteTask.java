package com.cyrabex.common.storage;

import android.os.AsyncTask;

/**
 * Deletes the row of one object from the named table off the main thread.
 */
public class DeleteTask<T> extends AsyncTask<Void, Void, Void> {
    private final DatabaseCache database;
    private final T object;
    private final String tableName;

    public DeleteTask(DatabaseCache database, T object, String tableName) {
        this.database = database;
        this.object = object;
        this.tableName = tableName;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Void doInBackground(Void... params) {
        CacheEntity<T> table = database.findTable(tableName);
        database.deleteById(table, table.getIdValue(object));
        return null;
    }
}
