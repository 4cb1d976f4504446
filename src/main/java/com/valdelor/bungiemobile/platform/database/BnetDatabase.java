/*
 * Wraps one SQLiteDatabase handle and turns stored rows into typed objects by parsing their JSON
 * text with a ClassDeserializer. setDatabase closes any handle already held before taking the new
 * one, so this class owns and releases the handle it holds. Single-row lookups build a WHERE
 * clause by key or by id and share one query routine, while queryAll reads every row of a table.
 * Each lookup returns null when no database is set, nothing matches, or a caught SQL error occurs.
 */
package com.valdelor.bungiemobile.platform.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.JsonParseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface for database queries.
 */
public class BnetDatabase {
    private static final String TAG = BnetDatabase.class.getSimpleName();
    private SQLiteDatabase m_database;

    /**
     * Reports false both when no handle was ever set and after closeDatabase has cleared it.
     */
    public boolean isDatabaseOpen() {
        return (m_database != null) ? m_database.isOpen() : false;
    }

    public void closeDatabase() {
        if (m_database != null) {
            m_database.close();
            m_database = null;
        }
    }

    public void setDatabase(SQLiteDatabase database) {
        // The old handle is closed first, so a caller must not keep using a database it handed in
        // earlier.
        closeDatabase();
        m_database = database;
    }

    /**
     * String.valueOf turns a null key into the text "null", so a null key matches a row whose key
     * is that string rather than throwing.
     */
    protected <T> T queryWithString(String key, String table, ClassDeserializer<T> classDeserializer) {
        // Escape the key so it is matched as a literal value
        String query = "key=" + DatabaseUtils.sqlEscapeString(String.valueOf(key));
        return query(query, table, classDeserializer);
    }

    protected <T> T queryWithLong(Long id, String table, ClassDeserializer<T> classDeserializer) {
        // The id is written as an int, so only its low 32 bits are kept as a signed number; for
        // example 3000000000 becomes id=-1294967296. A null id throws NullPointerException here.
        String query = "id=" + id.intValue();
        return query(query, table, classDeserializer);
    }

    private <T> T query(String query, String table, ClassDeserializer<T> classDeserializer) {
        T item = null;

        if (m_database != null) {
            Cursor cursor = null;
            try {
                // Passing null for the columns selects all of them, which is why the JSON is read
                // from column index 1 below, the second column.
                cursor = m_database.query(true, table, null, query, null, null, null, null, null);
                // Only the first matching row is parsed; any further matches are ignored.
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        String jsonString = cursor.getString(1);
                        item = JsonParseUtil.parse(jsonString, classDeserializer);
                    } else {
                        Log.e(TAG, "Failed to get first result for DB query");
                    }
                }
            } catch (SQLException | IllegalStateException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return item;
    }

    public <T> List<T> queryAll(String table, ClassDeserializer<T> classDeserializer) {
        List<T> item = null;

        if (m_database != null) {
            Cursor cursor = null;
            try {
                // Only the json column is projected, so its value is at index 0.
                cursor = m_database.query(true, table, new String[]{"json"}, null, null, null, null, null, null);

                int count = cursor.getCount();
                if (count > 0) {
                    // Create a new list with the right capacity
                    item = new ArrayList<T>(count);

                    // A fresh cursor sits before the first row, so moveToNext visits every row
                    // starting with the first.
                    while (cursor.moveToNext()) {
                        String jsonString = cursor.getString(0);
                        T singleResult = JsonParseUtil.parse(jsonString, classDeserializer);
                        item.add(singleResult);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Stays null rather than an empty list when the table has no rows.
        return item;
    }
}
