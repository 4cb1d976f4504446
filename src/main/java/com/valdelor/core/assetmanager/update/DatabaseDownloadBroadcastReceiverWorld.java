/*
 * Binds the generic download receiver to the world database: it passes its intents and
 * DatabaseType.World to the base class. On a successful open, the base class calls
 * onDatabaseOpened, which stores the database in the asset manager's world database holder.
 */
package com.valdelor.core.assetmanager.update;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.MutableLiveData;

import com.valdelor.core.assetmanager.AssetManager;
import com.valdelor.core.assetmanager.AssetManagerProvider;
import com.valdelor.core.assetmanager.databases.DatabaseType;

import rx.subjects.PublishSubject;

public class DatabaseDownloadBroadcastReceiverWorld extends DatabaseDownloadBroadcastReceiver {

    // Intents

    public static final Intent INTENT_WORLD_DB_UPDATED = new Intent(AssetManager.class.getName() + ".INTENT_WORLD_DB_UPDATED");
    public static final Intent INTENT_WORLD_DB_DOWNLOAD_STARTED = new Intent(AssetManager.class.getName() + ".INTENT_WORLD_DB_DOWNLOAD_STARTED");

    /**
     * Create our database receiver with the appropriate intents
     * @param context Context used to send the local broadcasts.
     */
    public DatabaseDownloadBroadcastReceiverWorld(Context context, final PublishSubject databaseStatusChangeSubject, final MutableLiveData databaseStatusChangeEventLiveData) {
        // The updated intent is passed as the complete intent and the download-started intent as
        // the start intent; the base class sends them at those two points.
        super(context, INTENT_WORLD_DB_UPDATED, INTENT_WORLD_DB_DOWNLOAD_STARTED, DatabaseType.World, databaseStatusChangeSubject, databaseStatusChangeEventLiveData);
    }

    /**
     * Called by the base class before the LoadSuccess event is published, so the world holder has
     * the database by the time listeners hear of it.
     */
    @Override
    protected void onDatabaseOpened(SQLiteDatabase database) {
        AssetManagerProvider.get().worldDatabase().setDatabase(database);
    }

}
