package com.cyrabex.common.storage;

import android.os.AsyncTask;

/**
 * Deletes every row of the named table off the main thread.
 */
public class ClearTableTask extends AsyncTask<Void, Void, Void> {
    private final DatabaseCache database;
    private final String tableName;

    public ClearTableTask(DatabaseCache database, String tableName) {
        this.database = database;
        this.tableName = tableName;
    }

    @Override
    protected Void doInBackground(Void... params) {
        database.clearTable(tableName);
        return null;
    }
}
