/*
 * Fetches a character summary in the background so the advisor list widget can show it. A caller
 * builds the intent with getCharacter and starts the service. onHandleIntent then runs
 * getCharacterSummary, which issues the platform request and blocks the worker thread until
 * CharacterSummaryListener reports success or failure. The listener writes a successful result
 * into the shared Destiny cache. The service then reads the summary back from that same cache
 * rather than from the callback, loads the emblem and background bitmaps, and calls
 * UserData.updateAdvisorsWidget.
 */
package com.valdelor.bungiemobile.widgets.advisorlist;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.data.cache.DestinyCacheHandler;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.valdelor.bungiemobile.widgets.utils.WidgetBitmapUtil;

public class AdvisorListDataService extends IntentService {

    private static final String TAG = AdvisorListDataService.class.getSimpleName();

    public static final String ACTION_REQUEST_CHARACTER = AdvisorListDataService.class.getName() + ".REQUEST_CHARACTER";
    public static final String EXTRA_CHARACTER_ID = AdvisorListDataService.class.getName() + ".CHARACTER_ID";
    private static String DATA = "torrino://advisordataservice/";
    private static String CHARACTER = "character/";

    public static Intent getCharacter(DestinyCharacterId characterId, Context context) {
        Intent serviceIntent = new Intent(context, AdvisorListDataService.class);
        serviceIntent.setAction(ACTION_REQUEST_CHARACTER);
        // The character id is part of the data URI, so intents for different characters are
        // distinct under Intent.filterEquals, which ignores extras.
        serviceIntent.setData(Uri.parse(DATA + CHARACTER + characterId));

        // The parcelable id is also sent as an extra, and onHandleIntent reads it from there
        // rather than parsing the URI.
        serviceIntent.putExtra(EXTRA_CHARACTER_ID, characterId);
        return serviceIntent;
    }

    public AdvisorListDataService() {
        super(AdvisorListDataService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // This runs on the IntentService worker thread, so blocking in getCharacterSummary does
        // not stall the main thread; intents with any other action are ignored.
        if (ACTION_REQUEST_CHARACTER.equals(intent.getAction())) {
            DestinyCharacterId characterId = intent.getParcelableExtra(EXTRA_CHARACTER_ID);
            BnetServiceResultDestinyCharacterSummary results = getCharacterSummary(characterId, this);

            if (results != null) {
                if (results.data != null) {
                    // Pre cache the bitmaps
                    WidgetBitmapUtil.getBitmap(results.data.emblemPath, 1.0f, this);
                    WidgetBitmapUtil.getBitmap(results.data.backgroundPath, 0.5f, this);
                }
                // The refresh happens only when the cache yields a summary. The provider starts
                // this service whenever its cache read is empty, so a failed fetch with nothing
                // cached ends here without another update.
                UserData.updateAdvisorsWidget(this);
            }
        }
    }

    private BnetServiceResultDestinyCharacterSummary getCharacterSummary(DestinyCharacterId characterId, Context context) {
        BnetServiceRequestDestiny.GetCharacterSummary request = new BnetServiceRequestDestiny.GetCharacterSummary(characterId.m_membershipType, characterId.m_membershipId, characterId.m_characterId, false);

        Object lock = new Object();
        CharacterSummaryListener listener = new CharacterSummaryListener(lock, characterId);

        request.getCharacterSummary(listener, context);
        // The listener sets m_done under this same lock, so a callback that fires before this
        // block is entered is still seen and the wait is skipped. The loop also re-checks after
        // any wakeup. If the thread is interrupted, waiting stops and the method goes on to read
        // whatever the cache holds.
        synchronized (lock) {
            try {
                while (!listener.m_done) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The value comes from the cache whether the request succeeded or failed, so a failure can
        // still return an earlier cached summary, or null if none exists.
        DestinyCacheHandler<BnetServiceResultDestinyCharacterSummary> characterCacheHandler = BnetApp.destinyCache().getCharacterSummaryCache(characterId);
        return characterCacheHandler.getFromCache();
    }

    private class CharacterSummaryListener implements BnetServiceRequestDestiny.GetCharacterSummary.Listener {
        private final Object m_lock;
        private final DestinyCharacterId m_characterId;
        /**
         * Written in unlock and read in the wait loop, both while holding m_lock.
         */
        private boolean m_done;

        public CharacterSummaryListener(Object lock, DestinyCharacterId characterId) {
            m_lock = lock;
            m_characterId = characterId;
        }

        @Override
        public void onGetCharacterSummarySuccess(BnetServiceRequestDestiny.GetCharacterSummary sender, BnetServiceResultDestinyCharacterSummary result) {
            Log.d(TAG, "got success response, unlocking");
            // A null result is not cached, so getCharacterSummary then returns whatever was cached
            // before.
            if (result != null) {
                DestinyCacheHandler<BnetServiceResultDestinyCharacterSummary> characterCacheHandler = BnetApp.destinyCache().getCharacterSummaryCache(m_characterId);
                characterCacheHandler.putIntoCache(result);
            }
            unlock();
        }

        @Override
        public void onGetCharacterSummaryFailure(BnetServiceRequestDestiny.GetCharacterSummary sender, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorString) {
            Log.d(TAG, "respoonse failure, unlocking");
            unlock();
        }

        /**
         * Both callbacks end here, so the waiting thread is released on success and on failure
         * alike.
         */
        private void unlock() {
            synchronized (m_lock) {
                m_done = true;
                m_lock.notifyAll();
            }
        }
    }
}
