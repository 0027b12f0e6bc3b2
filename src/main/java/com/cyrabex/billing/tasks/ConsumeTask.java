package com.cyrabex.billing.tasks;

import android.os.AsyncTask;

import com.cyrabex.billing2.IapItem;
import com.cyrabex.common.storage.CacheEntity;
import com.cyrabex.common.storage.DatabaseCache;

/**
 * Stores the item as consumed, replacing its row (rows are keyed by the purchase token).
 */
public class ConsumeTask extends AsyncTask<Void, Void, Void> {

    private final DatabaseCache db;
    private final IapItem item;

    public ConsumeTask(DatabaseCache db, IapItem item) {
        this.db = db;
        this.item = item;
    }

    @Override
    protected Void doInBackground(Void... params) {
        synchronized (db) {
            CacheEntity table = db.findTable("iap_items");
            db.insert(table, item.markConsumed());
        }
        return null;
    }
}
