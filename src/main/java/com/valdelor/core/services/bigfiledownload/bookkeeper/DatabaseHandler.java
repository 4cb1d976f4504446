package com.valdelor.core.services.bigfiledownload.bookkeeper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import org.joda.time.DateTime;

/**
 * Handles accessing of the database.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    // - STATIC MEMBERS -

    /** Use reference to keep track of the same instance of this object. */
    private static DatabaseHandler s_instance;

    // - STATIC ACCESS METHODS -

    /** Returns DatabaseHandler instance. */
    public static DatabaseHandler getInstance(Context context) {

        // Not created until first use, and it keeps the application context. All callers share
        // this one helper.
        if (s_instance == null) {
            s_instance = new DatabaseHandler(context.getApplicationContext());
        }
        return s_instance;
    }

    // - CONSTRUCTORS -

    /**
     * This prevents obvious instantiation of this class. You can instead init the instance through
     * {@link #getInstance(Context context)}
     */
    protected DatabaseHandler(Context context) {
        // Schema version 1. Raising it runs onUpgrade, which discards every tracked row.
        super(context, "big_file_download.db", null, 1);
    }

    // - METHODS INHERITED -

    @Override
    public void onCreate(SQLiteDatabase db) {

        // One row per tracked file. created and name both hold DateTime text, and name is
        // rewritten on each access. path has no unique constraint.
        String sql = "CREATE TABLE files(id INTEGER PRIMARY KEY," + "created DATETIME," + "name DATETIME," + "path TEXT)";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // No migration: all tracking data is dropped and the table is rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS files");
        onCreate(db);
    }

    // - METHODS -

    /**
     * Adds this file to the data base.
     */
    public synchronized void trackFile(File file) {
        SQLiteDatabase db = null;
        try {
            // Each call opens and closes its own connection; calls on this helper are synchronized,
            // so no other thread is using it when it is closed.
            db = getWritableDatabase();

            ContentValues values = new ContentValues();
            // Two separate now() calls, so created and name can differ by a few milliseconds.
            values.put("created", dateToString(DateTime.now()));
            values.put("name", dateToString(DateTime.now()));
            values.put("path", file.getAbsolutePath());

            // Inserts without checking for an existing row. A second call for the same path adds a
            // duplicate, so callers check isFileTracked first.
            db.insert("files", null, values);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Assumes that file already exists - just updates the last date accessed, so we can know how frequently a file is accessed.
     */
    public synchronized void accessFile(File file) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("name", dateToString(DateTime.now()));
            // Touches every row with this absolute path. An untracked path matches nothing and
            // nothing is written.
            db.update("files", values, "path = ?", new String[]{file.getAbsolutePath()});
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /** Removes every row with this absolute path; an untracked path deletes nothing. */
    public synchronized void untrackFile(File file) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.delete("files", "path = ?", new String[]{file.getAbsolutePath()});
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /** The tracked files, least recently accessed ("name" holds the last access) first. */
    public synchronized File[] getTrackedFiles() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.query("files", new String[]{"path"}, null, null, null, null, "name ASC");
            final File[] files = new File[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                files[i++] = new File(cursor.getString(0));
            }
            return files;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            db.close();
        }
    }

    /** Checks if the file is in db already. */
    public synchronized boolean isFileTracked(File file) {

        // Opened outside the try, so a failure to open propagates with nothing to close.
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        boolean added = false;

        try {
            cursor = db.query("files", new String[]{"path"}, "path = ?", new String[]{file.getAbsolutePath()}, null, null, null);
            // Only the row count is used, so one or more matching rows means tracked.
            added = cursor.getCount() > 0;

        } finally {
            if (cursor != null) {
                cursor.close();
            }

            db.close();
        }

        return added;
    }

    // - METHODS PRIVATE -

    /** Converts date to string. */
    private String dateToString(DateTime date) {
        // Joda's default ISO 8601 text, including the zone offset.
        return date.toString();
    }
}
