/*
 * Implements PurchaseStore on the app's DatabaseCache, using the iap_items, purchases and products
 * tables. Writes are handed to AsyncTask subclasses on the shared thread pool and return before
 * the database changes, so a read straight after a write may not see it. Reads run on the calling
 * thread while holding a lock on the db object. getPurchases joins each purchase row with its
 * product rows through a second query.
 */
package com.cyrabex.billing.db;

import android.database.Cursor;
import android.os.AsyncTask;

import com.cyrabex.api.purchase.model.Product;
import com.cyrabex.api.purchase.model.Purchase;
import com.cyrabex.billing2.IapItem;
import com.cyrabex.billing.tasks.ConsumeTask;
import com.cyrabex.billing.tasks.SavePurchaseTask;
import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.common.storage.DeleteTask;
import com.cyrabex.common.storage.InsertTask;

import java.util.ArrayList;
import java.util.List;

public class SqlPurchaseStore implements PurchaseStore {

    private final DatabaseCache db;

    public SqlPurchaseStore(DatabaseCache db) {
        this.db = db;
    }

    /**
     * Tables are looked up by name and cast, so these names must match the tables registered with
     * the DatabaseCache.
     */
    private IapItemTable getItemTable() {
        return (IapItemTable) db.findTable("iap_items");
    }

    private PurchaseTable getPurchaseTable() {
        return (PurchaseTable) db.findTable("purchases");
    }

    private ProductTable getProductTable() {
        return (ProductTable) db.findTable("products");
    }

    @Override
    public void addItem(IapItem item) {
        // Runs on AsyncTask.THREAD_POOL_EXECUTOR, so several writes can run in parallel and finish
        // in any order.
        new InsertTask<>(db, item, "iap_items").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public List<IapItem> getIapItems() {
        synchronized (db) {
            final List<IapItem> items = new ArrayList<>();
            IapItemTable table = getItemTable();

            // Filters on the stored 0/1 flag so that only unconsumed items come back, matching the
            // in-memory store.
            Cursor cursor = db.query(table, null, "is_consumed = ?", new String[]{"0"}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    IapItem item = table.fromCursor(cursor);
                    items.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();

            return items;
        }
    }

    @Override
    public void updateItem(IapItem item) {
        // Consumption is left to ConsumeTask, and the item is passed unchanged.
        new ConsumeTask(db, item).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void removeItem(IapItem item) {
        new DeleteTask<>(db, item, "iap_items").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void addPurchase(Purchase purchase) {
        new SavePurchaseTask(db, purchase).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void deactivateBoost() {
    }

    @Override
    public List<Purchase> getPurchases() {
        synchronized (db) {
            final List<Purchase> purchases = new ArrayList<>();
            PurchaseTable table = getPurchaseTable();

            Cursor cursor = db.query(table, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Purchase purchase = table.fromCursor(cursor);
                    // Each purchase row holds only product ids, so the products are fetched and
                    // attached here, with one extra query per purchase.
                    purchases.add(purchase.withProducts(getProductsByIds(purchase.getProductIds())));
                } while (cursor.moveToNext());
            }
            cursor.close();

            return purchases;
        }
    }

    @Override
    public void clear() {
        // All three tables are cleared while holding the db lock, so no read from this store can
        // run in between.
        synchronized (db) {
            db.clearTable("iap_items");
            db.clearTable("purchases");
            db.clearTable("products");
        }
    }

    /**
     * Called while getPurchases holds the db lock. A null id list, or no matching rows, gives an
     * empty array.
     */
    private Product[] getProductsByIds(int[] ids) {
        if (ids == null) return new Product[0];
        final ProductTable table = getProductTable();
        Product[] products = null;

        Cursor cursor = db.query(table, null, idWhereClause(ids), idArgs(ids), null, null, null);
        if (cursor.moveToFirst()) {
            products = new Product[cursor.getCount()];
            do {
                Product product = table.fromCursor(cursor);
                // The cursor position counts from 0, so the array fills in the order rows come
                // back, which need not match the order of the ids.
                products[cursor.getPosition()] = product;
            } while (cursor.moveToNext());
        }
        cursor.close();

        return products == null ? new Product[0] : products;
    }

    /**
     * Builds one placeholder per id: ids {3, 7} give "_id IN(?,?)", and idArgs supplies {"3",
     * "7"}, so the values are bound rather than spliced into the SQL.
     */
    private String idWhereClause(int[] ids) {
        final StringBuilder where = new StringBuilder("_id IN(");
        for (int i = 0; i < ids.length; i++) {
            where.append('?');
            if (i < ids.length - 1) where.append(',');
        }
        return where.append(")").toString();
    }

    private String[] idArgs(int[] ids) {
        final String[] idArgs = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            idArgs[i] = String.valueOf(ids[i]);
        }
        return idArgs;
    }
}
