/*
 * Keeps a SQLite table of downloaded file paths with created and last-access timestamps. Callers
 * share one helper obtained through getInstance; each public method is synchronized on it, opens
 * the database, runs one statement or query and closes the database in a finally block. Rows are
 * matched by absolute path, and getTrackedFiles returns the paths ordered by last access, earliest
 * first.
 */
package com.valdelor.bungiemobile.services.bigfiledownload.bookkeeper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import org.joda.time.DateTime;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String SQL_DATE_PATTERN = "dd-MMM-yyyy HH:mm:ss z";

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "big_file_download.db";

    // Files table name
    private static final String TABLE_FILES = "files";

    // Files Table Columns names
    private static final String KEY_ID      = "id";
    private static final String KEY_CREATED = "created";
    /**
     * Last-access column; its SQL name is the string below, and both accessFile and the ordering
     * in getTrackedFiles go through this constant.
     */
    private static final String KEY_LAST_ACCESS  = "name";
    private static final String KEY_PATH    = "path";

    private static DatabaseHandler s_instance = null;
    public static DatabaseHandler getInstance(Context ctx) {
        if (s_instance == null) {
            // The application context is held so the shared instance does not keep a caller's
            // Activity alive.
            s_instance = new DatabaseHandler(ctx.getApplicationContext());
        }
        return s_instance;
    }


    protected DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_FILE_TABLE = "CREATE TABLE " + TABLE_FILES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_CREATED + " DATETIME," +
                KEY_LAST_ACCESS  + " DATETIME," +
                KEY_PATH + " TEXT" +
                ")";
        db.execSQL(CREATE_FILE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table and every tracked row before recreating it at the new version.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FILES);
        onCreate(db);
    }

    /**
     * Each call inserts a new row, so tracking the same path twice yields two rows; isFileTracked
     * still reports true, and untrackFile deletes both because it matches on path.
     */
    public synchronized void trackFile(File file) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CREATED, dateToString(DateTime.now()));
        values.put(KEY_LAST_ACCESS, dateToString(DateTime.now()));
        values.put(KEY_PATH, file.getAbsolutePath());

        try {
            db.insert(TABLE_FILES, null, values);
        } finally {
            db.close();
        }
    }

    public synchronized void untrackFile(File file) {
        SQLiteDatabase db = this.getWritableDatabase();

        String[] args = new String[] {
            file.getAbsolutePath()
        };

        try {
            db.delete(TABLE_FILES, KEY_PATH + " = ?", args);
        } finally {
            db.close();
        }
    }

    /**
     * Refreshes the last-access time of every row with this path; if none match, nothing changes
     * and no row is added.
     */
    public synchronized void accessFile(File file) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_LAST_ACCESS, dateToString(DateTime.now()));

        String[] args = new String[] {
                file.getAbsolutePath()
        };

        try {
            db.update(TABLE_FILES, values, KEY_PATH + " = ?", args);
        } finally {
            db.close();
        }
    }

    public synchronized boolean isFileTracked(File file) {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] columns = new String[] {
                KEY_PATH
        };

        String[] args = new String[] {
            file.getAbsolutePath(),
        };

        Cursor cursor = null;

        try {
            cursor = db.query(TABLE_FILES, columns, KEY_PATH + " = ?", args, null, null, null);
            return cursor.getCount() > 0;
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    public synchronized File[] getTrackedFiles() {
        SQLiteDatabase db = this.getReadableDatabase();

        String[] columns = new String[] {
                KEY_ID,
                KEY_PATH,
        };

        Cursor cursor = null;

        try {

            // Create order by strings (SQL Injection safe)
            String orderByLAStr = KEY_LAST_ACCESS + " ASC";

            // Sorts by the last-access text in ascending order; dateToString writes ISO 8601
            // strings, so within one time-zone offset earlier accesses come first.
            cursor = db.query(TABLE_FILES, columns, null, null, null, null, orderByLAStr);
            // The array is sized from the row count up front and filled in cursor order; an empty
            // table yields a zero-length array.
            final File[] files = new File[cursor.getCount()];
            int i = 0;
            final int pathIndex = cursor.getColumnIndex(KEY_PATH);
            while (cursor.moveToNext()) {
                final String path = cursor.getString(pathIndex);
                files[i++] = new File(path);
            }

            return files;

        } finally {

            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    private String dateToString(DateTime dateTime) {
        return dateTime.toString();
    }

}
