package com.telrania.womenDesigner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class RateMeDatabaseHelper extends SQLiteOpenHelper {

	public RateMeDatabaseHelper(Context context) {
		// The database file is "ratings" at version 1. onUpgrade does nothing, so raising the
		// version leaves the old table as it is.
		super(context, "ratings", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_RATE_TABLE = "CREATE TABLE rateme(" + "id INTEGER PRIMARY KEY,"
				+ "name TEXT " + ")";
		db.execSQL(CREATE_RATE_TABLE);
		// loadRating reads and saveRating updates row 1, so the table starts with it.
		ContentValues values = new ContentValues();
		values.put("id", 1);
		db.insert("rateme", null, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Sets the name of the row matching entry.id and returns the affected count. A result of 0
	 * means there was no such row, since nothing is inserted here.
	 */
	public int saveRating(RateEntry entry) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("name", entry.name);
		return db.update("rateme", values, "id = ?",
				new String[] { String.valueOf(entry.id) });
	}
	/**
	 * Always reads row id 1. The id column is read as a string and parsed back to an int.
	 */
	public RateEntry loadRating() {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query("rateme", new String[] { "id",
						"name" }, "id=?",
				new String[] { "1" }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		RateEntry entry = new RateEntry(Integer.parseInt(cursor.getString(0)),
				cursor.getString(1));
		cursor.close();
		return entry;
	}
}
