/*
 * Maps Product objects to rows of the "products" table for the CacheEntity base, keyed by the
 * product id. The boost is kept as a Gson JSON string in one column and rebuilt into a Boost
 * object when a row is read. The Boost fields must therefore stay compatible with what earlier
 * rows stored.
 */
package com.cyrabex.billing.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.cyrabex.api.purchase.model.Boost;
import com.cyrabex.api.purchase.model.Product;
import com.cyrabex.common.storage.CacheEntity;

public class ProductTable extends CacheEntity<Product> {

    private final Gson gson;

    public ProductTable(Gson gson) {
        this.gson = gson;
    }

    @Override protected String getTableName() { return "products"; }

    /**
     * The id becomes text for the key, so id 42 becomes the key "42".
     */
    @Override protected String getIdValue(Product object) { return String.valueOf(object.getId()); }

    @Override protected String getCreateSql() {
        return "CREATE TABLE " + getTableName()
                + " (_id TEXT PRIMARY KEY,"
                + "type_id TEXT,"
                + "created_at TEXT,"
                + "boost TEXT)";
    }

    @Override protected String getUpgradeSql() {
        return "DROP TABLE IF EXISTS " + getTableName();
    }

    @Override
    protected ContentValues toValues(Product object) {
        final ContentValues values = new ContentValues();
        values.put("_id", object.getId());
        values.put("type_id", object.getTypeId());
        values.put("created_at", object.getCreatedAt());
        // A null boost serialises to the JSON text "null", which fromJson turns back into null.
        values.put("boost", gson.toJson(object.getBoost()));
        return values;
    }

    @Override
    protected Product fromCursor(Cursor cursor) {
        // The id and type id are read back as integers from TEXT columns, relying on SQLite to
        // convert numeric text.
        final int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        final int typeId = cursor.getInt(cursor.getColumnIndexOrThrow("type_id"));
        final String createdAt = cursor.getString(cursor.getColumnIndexOrThrow("created_at"));
        final String boost = cursor.getString(cursor.getColumnIndexOrThrow("boost"));

        return new Product(id, typeId, createdAt, gson.fromJson(boost, Boost.class));
    }
}
