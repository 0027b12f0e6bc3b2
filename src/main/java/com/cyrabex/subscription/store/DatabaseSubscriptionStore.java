package com.cyrabex.subscription.store;

import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.cyrabex.api.entity.StatusRecord;
import com.cyrabex.common.storage.ClearTableTask;
import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.common.storage.InsertTask;
import com.cyrabex.subscription.store.table.SubscriptionTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public class DatabaseSubscriptionStore implements SubscriptionStore {

    private final DatabaseCache database;

    public DatabaseSubscriptionStore(DatabaseCache database) {
        this.database = database;
    }

    /**
     * The cast assumes the table registered as "subscriptions" is a SubscriptionTable; anything
     * else throws ClassCastException.
     */
    private SubscriptionTable getTable() {
        return (SubscriptionTable) database.findTable("subscriptions");
    }

    @Override
    public List<StatusRecord> getAll() {
        SubscriptionTable table = getTable();
        return database.queryAll(table);
    }

    @Override
    public void replaceAll(StatusRecord[] subscriptions) {
        // Copies the array into a list for InsertTask.
        ArrayList<StatusRecord> statusRecordsList = new ArrayList<>(Arrays.asList(subscriptions));
        // The clear is queued before the insert, and both run in the background one after the
        // other in call order, so getAll right after may not see the new rows.
        clear();
        InsertTask<StatusRecord> task = new InsertTask<>(database, statusRecordsList, "subscriptions");
        Executor executor = AsyncTask.SERIAL_EXECUTOR;
        Void[] params = new Void[0];
        // Both branches run the task on the serial executor with no params; AsyncTask
        // subclasses go through the instrumentation call.
        if (!(task instanceof AsyncTask)) {
            task.executeOnExecutor(executor, params);
        } else {
            AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) task, executor, params);
        }
    }

    @Override
    public void clear() {
        // Clearing is asynchronous; rows may still be present when this returns.
        ClearTableTask task = new ClearTableTask(database, "subscriptions");
        Executor executor = AsyncTask.SERIAL_EXECUTOR;
        Void[] params = new Void[0];
        if (!(task instanceof AsyncTask)) {
            task.executeOnExecutor(executor, params);
        } else {
            AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) task, executor, params);
        }
    }

}
