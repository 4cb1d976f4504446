/*
 * Holds one SQLite handle and reads rows whose JSON text is turned into objects by a
 * ClassDeserializer through JsonParseUtil. Single-row lookups match either a text key column or a
 * numeric id column, and queryAll reads the json column of every row. Until setDatabase supplies a
 * handle, every query returns null. A corruption exception during any query closes and deletes the
 * database file and tells the StatusListener, while other SQL and state errors are only logged and
 * the query returns null.
 */
package com.valdelor.bungienet.platform.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.BnetDataUtilsKt;
import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.ClassDeserializer;
import com.valdelor.bungienet.platform.JsonParseUtil;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract public class BnetDatabase {

    private static final String                               TAG = "BnetDatabase";
    /**
     * Told when the file is deleted after corruption and when a world lookup by id finds no row.
     */
    public final         StatusListener                       m_statusListener;
    private              SQLiteDatabase                       m_database;
    private static       Map                                  QueryCountsByTableName = new HashMap<>();

    public interface StatusListener {
        void onDatabaseDeleted();
        void onDatabaseQueryResultMissing(final String tableName, final long hash);
    }

    //---------------------------------------------------------------------------------------------

    public BnetDatabase(final StatusListener statusListener) {
        m_statusListener = statusListener;
    }

    //---------------------------------------------------------------------------------------------

    public boolean isDatabaseOpen() {
        // False when no handle has been set or after closeDatabase.
        return (m_database != null ? m_database.isOpen() : false);
    }

    public void closeDatabase() {
        if (m_database != null) {
            m_database.close();
            m_database = null;
        }
    }

    /**
     * Closes any current handle first, so this object owns only one handle at a time.
     */
    public void setDatabase(final SQLiteDatabase database) {
        closeDatabase();
        m_database = database;
    }

    /**
     * Matches the key column as text; for example a hash ab'c builds the clause key='ab''c'.
     */
    protected <T> T queryWithString(final String hash, final String tableName, final ClassDeserializer<T> deserializer) {
        // quotes are doubled so the key stays a single SQL string literal
        return query("key='" + String.valueOf(hash).replace("'", "''") + "'", tableName, deserializer);
    }

    /**
     * Matches the id column against the hash narrowed to int, so 3000000000 is compared as
     * -1294967296; the hash must not be null.
     */
    protected <T> T queryWithLong(final Long hash, final String tableName, final ClassDeserializer<T> deserializer) {
        T result = query("id=" + hash.intValue(), tableName,  deserializer);

        // Only a world database reports a miss, and only for hashes that pass isValidBnetDataHash.
        if (result == null && this instanceof BnetDatabaseWorld && BnetDataUtilsKt.isValidBnetDataHash(hash)) {
            m_statusListener.onDatabaseQueryResultMissing(tableName, hash);
        }

        return result;
    }

    //---------------------------------------------------------------------------------------------

    private <T> T query(final String whereStatement, final String tableName, final ClassDeserializer<T> deserializer) {

        T returnObject = null;
        String jsonString;

        if (m_database != null) {

            try {
                // Runs a DISTINCT query over all columns with the clause built by the caller; the
                // JSON is read from column index 1, so tables must keep it second.
                try (Cursor cursor = m_database.query(true, tableName, null, whereStatement, null, null, null, null, null)) {

                    // An empty result returns null without logging.
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            jsonString = cursor.getString(1);
                            returnObject = (T) JsonParseUtil.parse(jsonString, deserializer);
                        } else {
                            Logger.e(TAG, "Failed to get first result for DB query");
                        }
                    }
                }
            } catch (SQLiteDatabaseCorruptException ex) {
                TorrinoLog.exception(ex);
                handleCorruptionWithExtremePrejudice();
            } catch (SQLException | IllegalStateException ex) {
                // Other SQL failures and use of a closed handle are logged and give null.
                TorrinoLog.exception(ex);
            }
        }

        return returnObject;
    }

    //---------------------------------------------------------------------------------------------

    public <T> List<T> queryAll(String tableName, ClassDeserializer<T> deserializer, String orderBy) {
        // Stays null, not an empty list, when there is no handle, no row, or an error.
        List<T> list = null;

        if (m_database != null) {

            try {
                // Only the json column is selected, so it sits at index 0; a null orderBy leaves
                // the row order to SQLite.
                try (Cursor cursor = m_database.query(true, tableName, new String[] { "json" }, null, null, null, null, orderBy, null)) {

                    if (cursor.getCount() > 0) {
                        list = new ArrayList<>(cursor.getCount());
                        // The cursor starts before the first row, so moveToNext visits each row
                        // once; null parse results are added as they come.
                        while (cursor.moveToNext()) {
                            String jsonString = cursor.getString(0);
                            T item = (T) JsonParseUtil.parse(jsonString, deserializer);
                            list.add(item);
                        }
                    }
                }
            } catch (SQLiteDatabaseCorruptException ex) {
                TorrinoLog.exception(ex);
                handleCorruptionWithExtremePrejudice();
            } catch (SQLException | IllegalStateException ex) {
                TorrinoLog.exception(ex);
            }
        }
        return list;
    }

    //---------------------------------------------------------------------------------------------

    private void handleCorruptionWithExtremePrejudice() {
        Logger.e(TAG, "Database corrupt! Deleting...");
        if (m_database != null) {
            m_database.close();

            // The path is still readable after close; deleteDatabase also removes SQLite's side
            // files such as the journal.
            File databaseFile = new File(m_database.getPath());
            if (!SQLiteDatabase.deleteDatabase(databaseFile)) {
                Logger.e(TAG, "failed to delete this SQLite database: " + databaseFile.getAbsolutePath());
            }

            // The listener is notified even when deletion failed.
            m_statusListener.onDatabaseDeleted();
        } else {
            Logger.e(TAG, "Failed to delete corrupt database");
        }
    }

}
