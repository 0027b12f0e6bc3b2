/*
 * Runs reads and writes for a set of cache tables on one SQLite file, "cyrabex_db_cache.db" at
 * schema version 8, whose tables CacheOpenHelper creates from the CacheEntity list. Methods that
 * touch the database lock on the helper, so calls from different threads run one after another.
 * Rows are addressed by an "_id" column filled from CacheEntity.getIdValue. insertAll replaces
 * rows inside one transaction, while insert and deleteById delegate to insertAll and delete.
 * Database calls go through SQLiteInstrumentation whenever the handle is an SQLiteDatabase.
 */
package com.cyrabex.common.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class DatabaseCache {
	/**
	 * The same list is handed to the helper, so lookup by name and schema creation see the same
	 * tables.
	 */
	private final List<CacheEntity> tables;

  private final CacheOpenHelper helper;

  public DatabaseCache(final Context applicationContext, List<CacheEntity> tables) {
      this.tables = tables;
      // Calls getApplicationContext again, so the helper keeps the application context whatever
      // context is passed in.
      helper = new CacheOpenHelper(applicationContext.getApplicationContext(), tables);
  }

	public void clearTable(String tableName) {
		synchronized (helper) {
			SQLiteDatabase database = helper.getWritableDatabase();
			// Removes every row but keeps the table and its schema.
			String sql = "delete from " + tableName;
			if (!(database instanceof SQLiteDatabase))
			database.execSQL(sql);
			else SQLiteInstrumentation.execSQL((SQLiteDatabase)(database), (String)(sql));
		}
	}

	/**
	 * A linear search by exact, case-sensitive name that returns the first match, or null if none
	 * matches. The cast is unchecked, so a wrong T fails with ClassCastException only where the
	 * caller uses the result.
	 */
	public <T extends CacheEntity> T findTable(String tableName) {

		int i = 0;

		for (int size = this.tables.size(); i < size; ++i) {
			CacheEntity table  = tables.get(i);
			if (table.getTableName().equals(tableName)) {
				return (T) table;
			}
		}

		return null;
	}

	/**
	 * Returns an open cursor that the caller must close. The lock covers only creating the cursor,
	 * not the reads made through it later.
	 */
	public Cursor query(CacheEntity table,
											String[] columns,
											String selection,
											String[] selectionArgs,
											String groupBy,
											String having,
											String orderBy) {

		synchronized (helper) {
			SQLiteDatabase database = helper.getReadableDatabase();
			String tableName = table.getTableName();
			return !(database instanceof SQLiteDatabase) ?
					database.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy) :
					SQLiteInstrumentation.query((SQLiteDatabase)(database),
							(String)(tableName), columns, selection, selectionArgs, groupBy, having, orderBy);

		}
	}

	/**
	 * Maps every row through fromCursor, so an empty table gives an empty list. The finally block
	 * closes the cursor even if fromCursor throws.
	 */
	public <T> List<T> queryAll(CacheEntity table) {

		synchronized (helper) {

			SQLiteDatabase database = helper.getReadableDatabase();
			ArrayList<T> rv = new ArrayList<>();
			Cursor cursor = null;

			try {

				String tableName = table.getTableName();
				cursor = !(database instanceof SQLiteDatabase) ?
						database.query(tableName, null, null, null, null, null, null) :
						SQLiteInstrumentation.query((SQLiteDatabase)(database), (String)(tableName),
								null, null, null, null, null, null);

				// moveToFirst is false for an empty result, which skips the loop.
				if (cursor.moveToFirst()) {

					while(true) {
						rv.add((T)table.fromCursor(cursor));
						if (!cursor.moveToNext()) {
							break;
						}
					}
				}

			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			return rv;
		}
	}

	/**
	 * Overwrites the row whose "_id" equals id with toValues(object) and returns the number of
	 * rows changed, which is 0 when no row matches.
	 */
	public <T> int update(CacheEntity table, String id, T object) {
		synchronized (helper) {
			SQLiteDatabase database = helper.getReadableDatabase();
			String[] whereArgs = new String[]{id};
			String tableName = table.getTableName();
			ContentValues values = table.toValues(object);

			return !(database instanceof SQLiteDatabase) ?
					database.update(tableName, values, "_id=?", whereArgs) :
					SQLiteInstrumentation.update((SQLiteDatabase)(database),
							(String)(tableName), values,"_id=?",
							whereArgs);
		}
	}

	/**
	 * Returns the number of rows deleted; Android treats a null where clause as deleting every
	 * row.
	 */
	public int delete(CacheEntity table, String where, String[] whereArgs) {
		synchronized (helper) {
			SQLiteDatabase database = helper.getReadableDatabase();
			String tableName = table.getTableName();

			return !(database instanceof SQLiteDatabase) ?
					database.delete(tableName,where, whereArgs) :
					SQLiteInstrumentation.delete((SQLiteDatabase)(database),
							(String)(tableName), where, whereArgs);
		}
	}

	public int deleteById(CacheEntity table, String id) {
		return this.delete(table, "_id=?", new String[]{id});
	}

	/**
	 * Wraps the single object in a list so it gets the same delete-then-insert transaction as a
	 * batch.
	 */
	public <T> void insert(CacheEntity table, T object) {

		List list = new ArrayList();
		list.add(object);

		this.insertAll(table, list);
	}

	/**
	 * If any step throws, setTransactionSuccessful is skipped and endTransaction rolls back the
	 * whole batch. When two objects in the list share an id, the later one wins because each
	 * insert is preceded by its own delete. The nested synchronized block inside delete does not
	 * block, because Java monitors are reentrant.
	 */
	public <T> void insertAll(CacheEntity table, List<T> objectList) {
		synchronized (helper) {
			SQLiteDatabase database = helper.getWritableDatabase();
			database.beginTransaction();
			try {
				int i = 0;

				for (int size = objectList.size(); i < size; ++i) {
					// replace any existing row with the same id
					deleteById(table, table.getIdValue(objectList.get(i)));
					ContentValues values = table.toValues(objectList.get(i));
					String tableName = table.getTableName();
					if (!(database instanceof SQLiteDatabase)) {
						database.insert(tableName, null, values);
					} else {
						SQLiteInstrumentation.insert((SQLiteDatabase) (database),
								(String) (tableName), null, values);
					}
				}

				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}

	/**
	 * Raising the version number passed to super makes existing installs run onUpgrade the next
	 * time the database is opened.
	 */
	static class CacheOpenHelper extends SQLiteOpenHelper {

			final List<CacheEntity> tables;


			CacheOpenHelper(Context context, List<CacheEntity> tables) {
					super(context, "cyrabex_db_cache.db", null, 8);
					this.tables = tables;
			}

			/**
			 * Runs each entity's create SQL, in list order, when the file is first created.
			 */
			@Override
			public void onCreate(SQLiteDatabase database) {
					int i = 0;
					for (int count = this.tables.size(); i < count; i++) {
						final String create = tables.get(i).getCreateSql();
					  if (!(database instanceof SQLiteDatabase))
					  database.execSQL(create);
					  else SQLiteInstrumentation.execSQL((SQLiteDatabase)(database), (String)(create));
					}
			}

			/**
			 * Runs every upgrade statement regardless of the old and new version numbers, then
			 * onCreate runs the create statements on whatever remains. The upgrade SQL therefore
			 * has to remove the old tables, or the create SQL has to tolerate tables that already
			 * exist.
			 */
			@Override
			public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
				int i = 0;

				for (int count = this.tables.size(); i < count; i++) {
					final String upgrade = tables.get(i).getUpgradeSql();
					if (!(database instanceof SQLiteDatabase))
						database.execSQL(upgrade);
					else SQLiteInstrumentation.execSQL((SQLiteDatabase)(database), (String)(upgrade));
				}

				onCreate(database);
			}
	}
}
