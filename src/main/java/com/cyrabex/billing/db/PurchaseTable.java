/*
 * Maps Purchase objects to rows of the "purchases" table for the CacheEntity base. Products are
 * not stored here; only their ids go into a JSON array. A Purchase read back carries those ids
 * without Product objects, and SqlPurchaseStore then loads the products from the products table.
 * The store receipt is stored as Gson JSON.
 */
package com.cyrabex.billing.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.cyrabex.api.purchase.model.Purchase;
import com.cyrabex.api.purchase.model.StoreReceipt;
import com.cyrabex.common.storage.CacheEntity;

public class PurchaseTable extends CacheEntity<Purchase> {

    private final Gson gson;

    public PurchaseTable(Gson gson) {
        this.gson = gson;
    }

    @Override protected String getTableName() { return "purchases"; }

    @Override protected String getIdValue(Purchase object) { return String.valueOf(object.getId()); }

    @Override protected String getCreateSql() {
        return "CREATE TABLE " + getTableName()
                + " (_id TEXT PRIMARY KEY,"
                + "created_at TEXT,"
                + "products TEXT,"
                + "store_receipt TEXT)";
    }

    @Override protected String getUpgradeSql() {
        return "DROP TABLE IF EXISTS " + getTableName();
    }

    @Override
    protected ContentValues toValues(Purchase object) {
        final ContentValues values = new ContentValues();
        values.put("_id", String.valueOf(object.getId()));
        values.put("created_at", object.getCreatedAt());
        // Only the ids from computeProductIds are kept, so products with ids 3 and 7 are stored as
        // the text [3,7].
        values.put("products", gson.toJson(object.computeProductIds()));
        values.put("store_receipt", gson.toJson(object.getStoreReceipt()));
        return values;
    }

    @Override
    protected Purchase fromCursor(Cursor cursor) {
        // The text key is parsed back to an int, the inverse of String.valueOf in toValues.
        final int id = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
        final String createdAt = cursor.getString(cursor.getColumnIndexOrThrow("created_at"));
        final String products = cursor.getString(cursor.getColumnIndexOrThrow("products"));
        final String store_receipt = cursor.getString(cursor.getColumnIndexOrThrow("store_receipt"));

        // A null products column passed to fromJson yields null, which getProductsByIds treats as
        // no products.
        return new Purchase(id, createdAt, gson.fromJson(products, int[].class), gson.fromJson(store_receipt, StoreReceipt.class));
    }
}
