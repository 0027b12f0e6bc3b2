package com.cyrabex.common.storage;

import android.support.v4.util.Pair;

import com.cyrabex.functional.ValueMapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * DataStore over the json_objects table: each value is kept as JSON under the string form of its
 * key.
 */
public class CommonSerializer implements DataStore {
    private final DatabaseCache database;
    private final Gson gson;

    public CommonSerializer(DatabaseCache database, Gson gson) {
        this.database = database;
        this.gson = gson;
    }

    @Override
    public <T> List<T> getAll(Class<T> type) {
        List<Pair<String, String>> rows = database.queryAll(table());
        List<T> values = new ArrayList<>(rows.size());
        for (Pair<String, String> row : rows) {
            values.add(gson.fromJson(row.second, type));
        }
        return values;
    }

    @Override
    public void clear() {
        database.clearTable(table().getTableName());
    }

    @Override
    public <T, R> void put(T key, R value) {
        database.insert(table(), new Pair<>(String.valueOf(key), gson.toJson(value)));
    }

    /**
     * Each item is stored under the key the mapper gives for it.
     */
    @Override
    public <T, R> void putAll(List<T> list, ValueMapper<T, R> mapper) {
        List<Pair<String, String>> rows = new ArrayList<>(list.size());
        for (T item : list) {
            rows.add(new Pair<>(String.valueOf(mapper.map(item)), gson.toJson(item)));
        }
        database.insertAll(table(), rows);
    }

    private CacheEntity table() {
        return database.findTable("json_objects");
    }
}
