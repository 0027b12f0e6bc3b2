/*
 * Writes a Purchase and its Product array into the local database cache on an AsyncTask background
 * thread, holding the cache's monitor for the whole write.
 */
package com.cyrabex.billing.tasks;

import android.os.AsyncTask;

import com.cyrabex.api.purchase.model.Product;
import com.cyrabex.api.purchase.model.Purchase;
import com.cyrabex.common.storage.CacheEntity;
import com.cyrabex.common.storage.DatabaseCache;

import java.util.Arrays;

/**
 * Stores a purchase row and the rows of its products; existing rows with the same ids are replaced.
 */
public class SavePurchaseTask extends AsyncTask<Void, Void, Void> {

    private final DatabaseCache db;
    private final Purchase purchase;

    public SavePurchaseTask(DatabaseCache db, Purchase purchase) {
        this.db = db;
        this.purchase = purchase;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Locking on db means other code that synchronizes on the same cache cannot run between
        // the purchase write and the product write.
        synchronized (db) {
            CacheEntity purchases = db.findTable("purchases");
            db.insert(purchases, purchase);
            Product[] products = purchase.getProducts();
            // A null or empty product array writes only the purchase row.
            if (products != null && products.length > 0) {
                CacheEntity productTable = db.findTable("products");
                db.insertAll(productTable, Arrays.asList(products));
            }
        }
        return null;
    }
}
