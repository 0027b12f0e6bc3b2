package com.cyrabex.common.storage;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

/**
 * Writes one object or a list of objects into the named table off the main thread, replacing rows
 * with the same ids.
 */
public class InsertTask<T> extends AsyncTask<Void, Void, Void> {
    private final DatabaseCache database;
    private final List<T> objects;
    private final String tableName;

    public InsertTask(DatabaseCache database, T object, String tableName) {
        this(database, Collections.singletonList(object), tableName);
    }

    public InsertTask(DatabaseCache database, List<T> objects, String tableName) {
        this.database = database;
        this.objects = objects;
        this.tableName = tableName;
    }

    @Override
    protected Void doInBackground(Void... params) {
        database.insertAll(database.findTable(tableName), objects);
        return null;
    }
}
