/*
 * Wraps a DatabaseCache to store, list and delete cached operations in the cached_operations
 * table. getAll reads on the calling thread, while clear and remove run as tasks on AsyncTask's
 * thread pool, so a getAll made right after them may still see the old rows.
 */
package com.cyrabex.operation.cache;

import android.os.AsyncTask;

import com.cyrabex.common.storage.ClearTableTask;
import com.cyrabex.common.storage.DatabaseCache;
import com.cyrabex.common.storage.DeleteTask;
import com.cyrabex.common.storage.InsertTask;
import com.cyrabex.operation.cache.model.CachedOperation;

import java.util.List;

public class OperationCache {

	private final DatabaseCache store;

	public OperationCache(DatabaseCache store) {
		this.store = store;
	}

	private CachedOperationsTable getCacheTable() {
		// The name must match CachedOperationsTable.getTableName, because the table found is cast
		// to that class.
		return (CachedOperationsTable) store.findTable("cached_operations");
	}

	public void add(CachedOperation operation) {
		store.insert(getCacheTable(), operation);
		new InsertTask<CachedOperation>(store, operation, "cached_operations").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void clear() {
		new ClearTableTask(store, "cached_operations").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public List<CachedOperation> getAll() {
		return store.queryAll(getCacheTable());
	}

	public void remove(CachedOperation operation) {
		new DeleteTask<CachedOperation>(store, operation, "cached_operations").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
