/*
 * Handles a SQLite corruption report by closing the damaged database, deleting its files and those
 * of attached databases, and then telling the status listener the database was deleted.
 * onCorruption reads the attached list before closing, because the list comes from the open
 * connection. deleteDatabaseFile skips in-memory and blank paths before removing anything. Errors
 * while reading or closing are logged and do not stop deletion or the notification.
 */
package com.valdelor.core.assetmanager.databases

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.TorrinoLog
import com.valdelor.bungienet.platform.database.BnetDatabase

import java.io.File

class ReportingDatabaseErrorHandler(private val statusListener: BnetDatabase.StatusListener) : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase) {
        Logger.e(TAG, "Corruption reported by sqlite on database: " + dbObj.path)
        var attachedDbs: List<Pair<String, String>>? = null
        // A closed connection cannot list attached databases, so only its own path is removed, and
        // the listener is not notified on this path.
        if (!dbObj.isOpen) {
            deleteDatabaseFile(dbObj.path)
            return
        }
        try {
            try {
                attachedDbs = dbObj.attachedDbs
            } catch (e: SQLiteException) {
                TorrinoLog.exception(e)
            }
            try {
                dbObj.close()
            } catch (e: SQLiteException) {
                TorrinoLog.exception(e)
            }
        } finally {
            // This runs whether or not reading the list or closing failed; without a list, only
            // the main database path is deleted.
            if (attachedDbs != null) {
                for (i in attachedDbs) {
                    deleteDatabaseFile(i.second)
                }
            } else {
                deleteDatabaseFile(dbObj.path)
            }
            statusListener.onDatabaseDeleted()
        }
    }

    private fun deleteDatabaseFile(fileName: String) {
        // In-memory databases have no file to delete.
        if (fileName.equals(":memory:", ignoreCase = true)) {
            return
        }
        if (fileName.trim { it <= ' ' }.length == 0) {
            return
        }
        Logger.d(TAG, "deleting the database file: $fileName")
        val file = File(fileName)
        // Try deleting the file, if the path maps to a file
        if (file.isFile) {
            try {
                // SQLiteDatabase.deleteDatabase also removes the journal and WAL side files; any
                // failure is logged and ignored.
                SQLiteDatabase.deleteDatabase(File(fileName))
            } catch (e: Exception) {
                /* log and ignore exception */
                TorrinoLog.exception(e)
            }
            return
        }
        if (file.exists()) {
            Logger.w(TAG, "can't delete database file, because it isn't a file: $fileName")
            return
        }
        Logger.w(TAG, "can't delete database file, because it doesn't exist: $fileName")
    }

    companion object {
        private const val TAG = "DefaultDatabaseErrorHandler"
    }
}
