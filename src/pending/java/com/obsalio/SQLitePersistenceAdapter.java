/*
 * Keeps StorageObjects as rows in one SQLite table, each row holding an auto-increment id, the
 * object's Gson JSON and its class name. The public methods queue work on a single background
 * thread, so reads and writes run one at a time in the order they were submitted. Fetching
 * rebuilds each object from its class name and JSON and sets its storage id. Saving inserts only
 * objects not yet stored and, in the same transaction, deletes the rows whose ids the object
 * reports as contained.
 */
package com.obsalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Stores objects in database via SQLite.
 */
@Singleton
class SQLitePersistenceAdapter implements PersistenceAdapter {
	/**
	 * Opened once in the constructor and shared by every queued task.
	 */
	private final SQLiteDatabase database;
	/**
	 * One worker thread runs tasks in submission order, so a save queued before a fetch is visible
	 * to that fetch.
	 */
	private final ExecutorService executorService;
	private final Gson gson;

	@Inject
	SQLitePersistenceAdapter(Context context, @Named("gsonForStorage") Gson gson) {
		// This calls the helper's override below, which falls back to a read-only handle if
		// opening for writing throws. The database is opened on the constructing thread.
		this.database = new SQLiteHelper(context).getWritableDatabase();
        this.executorService = Executors.newSingleThreadExecutor();
		this.gson = gson;
    }

	@Override
	public void fetchObjects(final OnFetchCompletedListener listener) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				List<StorageObject> objectList = fetchObjectsInDatabase();
				// The listener runs on the worker thread. It gets null when the query itself
				// failed and an empty list when the table has no rows.
				listener.onFetchCompleted(objectList);
			}
		};
		executorService.execute(runnable);
	}

	@Override
	public void saveObject(final StorageObject object) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// The boolean result is dropped, so a failed or skipped insert shows only in the
				// log and in the object's storage id staying -1.
				insertObjectToDatabase(object);
			}
		};
		executorService.execute(runnable);
	}

	@Override
	public void removeObject(final StorageObject object) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Deletes by storage id, so an object that was never saved (id -1) matches no row.
				removeObjectFromDatabase(object);
			}
		};
		executorService.execute(runnable);
	}
	
	/**
	 * Columns are read by index: 0 is the id, 1 is the JSON and 2 is the class name, matching the
	 * column order in the create statement.
	 */
	private List<StorageObject> fetchObjectsInDatabase() {
		List<StorageObject> objectList = null;
		try {
			objectList = new ArrayList<>();
			Cursor cursor = database.query(SQLiteHelper.TABLE_REQUESTS, null, null, null, null, null, null);
			// On an empty table the cursor is already after the last row, so the loop runs zero
			// times and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String className = cursor.getString(2);
                try {
                    // The class is looked up by its stored name and Gson fills an instance of it;
                    // the cast throws if that class is not a StorageObject.
                    StorageObject item = (StorageObject) gson.fromJson(cursor.getString(1), Class.forName(className));
                    item.setStorageId(cursor.getInt(0));
                    objectList.add(item);
                } catch (Exception e) {
                    // Do nothing. object construction operation failed
				} catch (Error e1) {
                    // An Error while building an object deletes its row so the row is not read
                    // again. An Exception only skips the row and leaves it stored.
                    removeObjectFromDatabase(cursor.getInt(0));
                    Obsalio.logger().d("Fetch \"" + cursor.getString(2) + "\" object failed with data \n" +   cursor.getString(1) );
                }
                // The cursor advances after both the success and the failure path, so one bad row
                // does not stop the loop.
                cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
            // A failure of the query as a whole throws away any partial list and reports null.
            objectList = null;
            Obsalio.logger().d("Fetch query failed.");
		} catch (Error e) {
            objectList = null;
            Obsalio.logger().d("GSON.fromJson() error occured!! Reason :: Android OS.");
		}
		return objectList;
	}
	
	/**
	 * Only objects whose storage id is -1 are inserted; any other id returns false without
	 * touching the database. The insert and the deletion of contained ids share one transaction,
	 * so the new row commits only if every contained row is deleted.
	 */
	private boolean insertObjectToDatabase(final StorageObject object) {
		boolean isInserted = false;
		long objId = object.getStorageId();
		if(objId == -1L){
			try {
				String json = gson.toJson(object);
				this.database.beginTransactionNonExclusive();
				ContentValues values = new ContentValues(2);
				values.put(SQLiteHelper.COLUMN_DATA, json);
				values.put(SQLiteHelper.COLUMN_CLASS_NAME, object.getClass().getName());
				long retValue = this.database.insert(SQLiteHelper.TABLE_REQUESTS, null, values);
				if (retValue != -1) {
					// The id is set before commit; if the deletion of contained rows fails it is
					// reset to -1 so the object still reads as unsaved.
					object.setStorageId(retValue);
					
					List<Long> containedIds = object.getContainedIds();
					if(containedIds != null && containedIds.size() > 0){
						// Deleting fewer rows than ids listed counts as failure. For example, with
						// 3 ids and only 2 matching rows, the new row is rolled back as well.
						if(this.removeObjectsFromDatabaseViaIdList(containedIds)){
							this.database.setTransactionSuccessful();
						} else {
							// Ending without setTransactionSuccessful rolls back the insert and
							// any deletes made so far.
							this.database.endTransaction();
							object.setStorageId(-1L);
							return isInserted;
						}
					}else{
						this.database.setTransactionSuccessful();
					}
					this.database.endTransaction();
				} else {
					this.database.endTransaction();
					return isInserted;
				}
				isInserted = true;
			} catch (Exception | Error e) {
				Obsalio.logger().d("Insert object failed.");
			}
		}
		return isInserted;
	}
	
	private boolean removeObjectFromDatabase(final StorageObject object) {
		boolean isRemoved = false;
		try {
			String where = SQLiteHelper.COLUMN_ID + "=" +  object.getStorageId();
			int res = this.database.delete(SQLiteHelper.TABLE_REQUESTS, where, null);
			if(res > 0){
				isRemoved = true;
			}
		} catch (Exception e) {
            Obsalio.logger().d("Delete object failed.");
		}
		return isRemoved;
	}
	
	/**
	 * Returns true only when the deleted count equals the list size, so a duplicate id or an id
	 * with no row makes it false.
	 */
	private boolean removeObjectsFromDatabaseViaIdList(final List<Long> objectIdList) {
		boolean isRemoved = false;
		try {
			String idSet = prepareIdSet(objectIdList);
			String where = SQLiteHelper.COLUMN_ID + " IN " + idSet;
			int res = this.database.delete(SQLiteHelper.TABLE_REQUESTS, where, null);
			if(res == objectIdList.size()){
				isRemoved = true;
			}
		} catch (Exception e) {
            Obsalio.logger().d("Delete object list failed.");
		}
		return isRemoved;
	}
	
	/**
	 * Used by fetch to drop an unreadable row by the id read from the cursor.
	 */
	private boolean removeObjectFromDatabase(final Integer storageId){
		boolean isRemoved = false;
		try {
			String where = SQLiteHelper.COLUMN_ID + "=" +  storageId;
			int res = this.database.delete(SQLiteHelper.TABLE_REQUESTS, where, null);
			if(res > 0){
				isRemoved = true;
			}
		} catch (Exception e) {
            Obsalio.logger().d("Delete object failed.");
		}
		return isRemoved;
	}
	
	/**
	 * Formats ids as an SQL list. For example, [4, 7, 9] builds "(4,7,9," and then becomes
	 * "(4,7,9)". A null or empty list gives "()".
	 */
	String prepareIdSet(List<Long> objectIdList){
		if(objectIdList == null || objectIdList.size() == 0){
			return "()";
		}
		StringBuilder sb = new StringBuilder();
		sb.append('(');
		for (Long objId : objectIdList) {
				sb.append(objId).append(',');
		}
		int len = sb.length();
		// The list is non-empty here, so there is always a trailing comma to cut.
		sb.setLength(len-1);
		sb.append(')');
		return sb.toString();
	}
	
	/**
	 * Creates the single table when the database file is first opened.
	 */
	private static class SQLiteHelper extends SQLiteOpenHelper {
		public static final String TABLE_REQUESTS = "requests";
		public static final String COLUMN_ID = "_id";
		public static final String COLUMN_DATA = "data";
		public static final String COLUMN_CLASS_NAME = "class_name";

		private static final String DATABASE_NAME = "obsalio.db";
		private static final int DATABASE_VERSION = 1;

		// Database creation sql statement
		private static final String DATABASE_CREATE = "create table " 
				+ TABLE_REQUESTS + " ("
				+ COLUMN_ID + " integer primary key autoincrement, " 
				+ COLUMN_DATA + " text not null" + ", " 
				+ COLUMN_CLASS_NAME + " text not null"
				+ ");";

		public SQLiteHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
	    public void onCreate(SQLiteDatabase database) {
	        database.execSQL(DATABASE_CREATE);
	    }

		/**
		 * Does nothing when the version changes, so an existing table keeps its schema.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
		
		/**
		 * If opening for writing throws, a read-only handle is returned, and later writes through
		 * it throw inside the callers' catch blocks.
		 */
		@Override
        public SQLiteDatabase getWritableDatabase(){
            SQLiteDatabase database;
            try {
                database = super.getWritableDatabase();
            } catch (Exception e) {
                Obsalio.logger().d("Open database failed.");
                database = super.getReadableDatabase();
            }
            return database;
        }
	}

}
