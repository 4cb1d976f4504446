/*
 * Fetches the newest message of the day in the background and stores it, with its image, in
 * MessageOfTheDay's shared data for the dialog to show. A client binds through LocalBinder, calls
 * checkForNewMessage, and can later poll dialogReady. Each check runs on a new thread: MotdTask
 * searches for one MessageOfTheDay item tagged platform-android, and processMotdResponse skips the
 * item when its id equals the saved LastMOTD and otherwise downloads its image synchronously. Only
 * a loaded bitmap sets m_dialogReady, and shouldCheck starts no new check while m_lastChecked lies
 * within the last five minutes.
 */
package com.valdelor.bungiemobile.experiences.motd;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceContent;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetContentDateRange;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetContentQueryPublic;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetContentSortBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultContentItemPublicContract;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.json.JSONException;

public class MotdService extends Service
{
    private static final String TAG = MotdService.class.getSimpleName();

    private final IBinder m_binder = new LocalBinder();

    /**
     * getService returns the service object itself, so this binder serves clients running in the
     * same process.
     */
    public class LocalBinder extends Binder
    {
        public MotdService getService() {
            // Return this instance of MotdService so clients can call public methods
            return MotdService.this;
        }
    }

    /**
     * Width of the window, in minutes, that shouldCheck uses to decide whether a check is due.
     */
    private static final int CHECK_INTERVAL_MINUTES = 5;


    /**
     * Reads the shared flag rather than any field of the service, so it reflects the last
     * successful image load until MessageOfTheDay.clearStaticData resets it.
     */
    public boolean dialogReady() {
        return MessageOfTheDay.getData().m_dialogReady;
    }

    /**
     * Returns at once; the search and image download run on a new Thread, so their results appear
     * in MessageOfTheDay's data later.
     */
    public void checkForNewMessage() {
        if (shouldCheck(this))
        {
            Log.i(TAG, "Checking for new MOTD");
            Thread motdThread = new Thread(new MotdTask());
            motdThread.start();
        }
    }

    private void processMotdResponse(BnetSearchResultContentItemPublicContract cachedResponse) {

        final MessageOfTheDay.MotdData data = MessageOfTheDay.getData();
        // Stamped before any early return, so an item already shown, one without properties or a
        // LastMOTD type error still counts as a check; only a failed image load clears the stamp
        // again.
        data.m_lastChecked = DateTime.now();


        if (cachedResponse.results != null && cachedResponse.results.size() > 0) {
            // Only the first result is used; MotdTask asks for one item per page, sorted by
            // creation date.
            data.m_contentItem = cachedResponse.results.get(0);

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

            try {
                // LastMOTD is written by MessageOfTheDayDialog.onCreate, so a match with this
                // item's id means it was already shown.
                String lastMOTDContentId = sharedPrefs.getString("LastMOTD", "");

                if (lastMOTDContentId.equals(data.m_contentItem.contentId)) {
                    Log.i(TAG, "no new MOTD found.");
                    return;
                }

                // Without properties there is no image path to read, so the item is kept but
                // m_dialogReady is not set.
                if (data.m_contentItem.properties == null) {
                    Log.i(TAG, "MOTD content item has no properties.");
                    return;
                }

                try {
                    String motdImagePath = data.m_contentItem.properties.getString(MessageOfTheDay.CONTENT_PROP_IMAGE);

                    // The image path from the Image property is turned into the final download URL
                    // by TorrinoNetSettings before the request.
                    motdImagePath = TorrinoNetSettings.getFinalUrl(motdImagePath, this);

                    ConnectionDataToken<Bitmap> imageToken = GlobalConnectionManager.requestImage(motdImagePath, null, ConnectionConfig.UNMANAGED);
                    // Blocks this worker thread until the image arrives or fails; a null bitmap
                    // counts as a failure.
                    Bitmap motdBitmap = imageToken.syncExecute();

                    Log.i(TAG, "Received imageToken response");

                    if (motdBitmap != null) {
                        Log.i(TAG, "Bitmap Loaded.");

                        data.m_motdDrawable = new BitmapDrawable(getResources(), motdBitmap);
                        // Ready only once both the content item and the drawable are stored, the
                        // two fields MessageOfTheDay.display reads.
                        data.m_dialogReady = true;
                    } else {
                        data.m_lastChecked = null; //image load failed, check again on next event.
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            catch (ClassCastException cce) {
                // getString throws ClassCastException when LastMOTD holds a non-string value;
                // removing the key lets the next check read it, and this check ends without
                // loading the image.
                sharedPrefs.edit().remove("LastMOTD").commit();
            }
        }
        else {
            Log.i(TAG, "no new MOTD found. - No search results");
        }
    }

    /**
     * Static, so it can be called without a service instance. Interval.contains includes the start
     * and excludes the end: a check 3 minutes ago lies inside [now-5min, now) and gives false,
     * while one 7 minutes ago gives true.
     */
    public static boolean shouldCheck(Context c) {

        final MessageOfTheDay.MotdData data = MessageOfTheDay.getData();
        SharedPreferences settings = UserData.getSettings(c);
        // DEBUG_enableMotd defaults to true, so checks run unless it is explicitly false; it is
        // read from UserData.getSettings, not from the default preferences that hold LastMOTD.
        boolean motdEnabled = settings.getBoolean("DEBUG_enableMotd", true);

        DateTime now = DateTime.now();

        return motdEnabled &&
                (data.m_lastChecked == null || !new Interval(now.minusMinutes(CHECK_INTERVAL_MINUTES), now).contains(data
                    .m_lastChecked));
    }

    /**
     * Builds a first-page, one-item content query for MessageOfTheDay items tagged
     * platform-android in the current locale, runs it synchronously on the worker thread, and
     * passes any non-null result to processMotdResponse. A null result leaves m_lastChecked
     * untouched, so the next checkForNewMessage retries.
     */
    private class MotdTask implements Runnable
    {
        @Override
        public void run() {
            BnetContentQueryPublic motdSearch = new BnetContentQueryPublic();
            motdSearch.currentPage = 1;
            motdSearch.itemsPerPage = 1;
            motdSearch.contentTypes = new ArrayList<>();
            motdSearch.contentTypes.add(MessageOfTheDay.CONTENT_TYPE_MOTD);
            motdSearch.sortBy = BnetContentSortBy.CreationDate;
            motdSearch.creationDate = BnetContentDateRange.All;
            motdSearch.modifiedDate = BnetContentDateRange.All;
            motdSearch.tag = MessageOfTheDay.CONTENT_TAG;

            PlatformDataToken<BnetSearchResultContentItemPublicContract> motdSeachToken = BnetServiceContent.SearchContentEx(motdSearch,
                                                                                                                             TorrinoNetSettings.getLocaleString(),
                                                                                                                             false,
                                                                                                                             null,
                                                                                                                             MotdService.this,
                                                                                                                             ConnectionConfig.UNMANAGED);

            BnetSearchResultContentItemPublicContract cachedResponse = motdSeachToken.syncPlatformExecute();

            if (cachedResponse != null) {
                processMotdResponse(cachedResponse);
            }
        }
    }


    /**
     * Every bind returns the same LocalBinder, whose getService gives clients the running instance
     * for direct calls.
     */
    @Override public IBinder onBind(Intent intent) { return m_binder; }
}
