/*
 * Binds the generic download receiver to the clan banner database by supplying its intents and
 * DatabaseType.ClanBanner. When the downloaded file opens successfully, it passes the
 * SQLiteDatabase to the clan banner database holder in the asset manager.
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

public class DatabaseDownloadBroadcastReceiverClanBanner extends DatabaseDownloadBroadcastReceiver {

    // Intents

    public static final Intent INTENT_CLAN_BANNER_DB_UPDATED = new Intent(AssetManager.class.getName() + ".INTENT_CLAN_BANNER_DB_UPDATED");
    /**
     * The started intent is sent when the download begins; the updated intent is sent after a
     * successful open. Each action string is the AssetManager class name plus a suffix.
     */
    public static final Intent INTENT_CLAN_BANNER_DB_DOWNLOAD_STARTED = new Intent(AssetManager.class.getName() + ".INTENT_CLAN_BANNER_DB_DOWNLOAD_STARTED");

    public DatabaseDownloadBroadcastReceiverClanBanner(Context context, final PublishSubject databaseStatusChangeSubject, final MutableLiveData databaseStatusChangeEventLiveData) {
        super(context, INTENT_CLAN_BANNER_DB_UPDATED, INTENT_CLAN_BANNER_DB_DOWNLOAD_STARTED, DatabaseType.ClanBanner, databaseStatusChangeSubject, databaseStatusChangeEventLiveData);
    }

    @Override
    protected void onDatabaseOpened(SQLiteDatabase database) {
        AssetManagerProvider.get().clanBannerDatabase().setDatabase(database);
    }

}
