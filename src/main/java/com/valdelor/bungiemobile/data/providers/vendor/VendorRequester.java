/*
 * Sends the Bungie.net vendor summaries and vendor detail requests, keeping one in-flight request
 * per character for summaries and one per vendor-and-character pair for details, tracked in two
 * maps that also serve as locks. A success or failure callback starts a per-request AsyncTask. The
 * task removes the in-flight entry in onPreExecute, writes any returned data to the inherited data
 * cache in doInBackground, and posts a VendorSummariesChangedEvent or VendorDetailsChangedEvent in
 * onPostExecute. Detail entries expire at the vendor's own refresh time, or the default lifetime
 * when none is known. Summaries are stored through the two-argument CacheItem constructor.
 */
package com.valdelor.bungiemobile.data.providers.vendor;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.util.SimpleArrayMap;

import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.datacache.DataCacheUtilities;
import com.valdelor.bungiemobile.data.datacache.cacheitems.CacheItem;
import com.valdelor.bungiemobile.data.providers.ConcurrentRequester;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.VendorDetailsChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.VendorSummariesChangedEvent;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummaries;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendor;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendorSummaries;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyVendorUtilities;

import org.joda.time.Duration;

public class VendorRequester extends ConcurrentRequester {
    private static final String TAG = VendorRequester.class.getSimpleName();

    /**
     * Pending summaries requests keyed by character; a key is present from the send until its
     * completer's onPreExecute runs.
     */
    private final SimpleArrayMap<DestinyCharacterId,BnetServiceRequestDestiny.GetVendorSummariesForCurrentCharacter> m_vendorSummariesRequest = new SimpleArrayMap<DestinyCharacterId, BnetServiceRequestDestiny.GetVendorSummariesForCurrentCharacter>();
    /**
     * Pending detail requests keyed by the string from getVendorDetailRequestKey.
     */
    private final SimpleArrayMap<String,BnetServiceRequestDestiny.GetVendorForCurrentCharacter> m_vendorDetailRequest = new SimpleArrayMap<String,BnetServiceRequestDestiny.GetVendorForCurrentCharacter>();


    public VendorRequester(Context context, ClearCacheListener listener) {
        super(context, listener);
    }

    /**
     * Joins the hash's decimal text to the character's toString text, e.g. hash 42 followed by
     * that string, to give one map key per pair.
     */
    private String getVendorDetailRequestKey(long vendorHash, DestinyCharacterId characterId) {
        return vendorHash + characterId.toString();
    }

    /**
     * Returns true when a request for the pair is pending afterward, whether started here or
     * already in flight, and false only when none was pending and canAccessInternet denies access.
     * The check, put and send all run under the map lock, so two provider threads cannot both
     * start the same request.
     */
    public boolean requestVendorDetails(long vendorHash, DestinyCharacterId characterId) {
        synchronized (m_vendorDetailRequest) {
            boolean request = false;
            if(!m_vendorDetailRequest.containsKey(getVendorDetailRequestKey(vendorHash, characterId))) {
                if(TorrinoNetSettings.canAccessInternet(m_context)) {
                    // The service call takes string arguments, so the membership type goes in
                    // through toString and the hash as its decimal text.
                    BnetServiceRequestDestiny.GetVendorForCurrentCharacter serviceRequest = new BnetServiceRequestDestiny.GetVendorForCurrentCharacter(characterId.m_membershipType.toString(), characterId.m_characterId, "" + vendorHash, "false");
                    // The entry is stored before sending while the lock is held; a completer on
                    // another thread waits on the same lock, so its removal cannot run ahead of
                    // this put.
                    m_vendorDetailRequest.put(getVendorDetailRequestKey(vendorHash, characterId), serviceRequest);
                    request = true;
                    serviceRequest.getVendorForCurrentCharacter(new VendorDetailsHandler(vendorHash, characterId), m_context);
                }
            } else {
                request = true;
            }
            return request;
        }
    }
    /**
     * Keeps the pair the request was for, so either callback can clear the matching in-flight
     * entry and tag the posted event; the failure path executes its completer with no result.
     */
    private class VendorDetailsHandler implements  BnetServiceRequestDestiny.GetVendorForCurrentCharacter.Listener{
        private final long m_vendorHash;
        private final DestinyCharacterId m_characterId;
        public VendorDetailsHandler(long vendorHash, DestinyCharacterId characterId) {
            m_vendorHash = vendorHash;
            m_characterId = characterId;
        }
        @Override
        public void onGetVendorForCurrentCharacterSuccess(BnetServiceRequestDestiny.GetVendorForCurrentCharacter request,
                                                          BnetServiceResultDestinyCharacterVendor result) {
            RequestCompleter completer = new RequestCompleter(true);
            completer.execute(result);
        }
        @Override
        public void onGetVendorForCurrentCharacterFailure(BnetServiceRequestDestiny.GetVendorForCurrentCharacter request,
                                                          ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            RequestCompleter completer = new RequestCompleter(false);
            completer.execute();
        }

        /**
         * Runs AsyncTask's three steps in order: clear the in-flight entry, cache the data off the
         * main thread, then post the event.
         */
        private class RequestCompleter extends AsyncTask<BnetServiceResultDestinyCharacterVendor, Void, BnetDestinyCharacterVendor> {
            private final boolean m_success;
            public RequestCompleter(boolean success) {
                m_success = success;
            }
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Removed first, so a requestVendorDetails call made while this task still writes
                // the cache will send a new request.
                synchronized (m_vendorDetailRequest) {
                    m_vendorDetailRequest.remove(getVendorDetailRequestKey(m_vendorHash, m_characterId));
                }
            }
            @Override
            protected BnetDestinyCharacterVendor doInBackground(BnetServiceResultDestinyCharacterVendor... bnetServiceResultDestinyCharacterVendors) {
                BnetDestinyCharacterVendor vendor = null;
                // A failed call, the empty varargs from the failure path, or a null result all
                // leave vendor null and the cache untouched.
                if(m_success && bnetServiceResultDestinyCharacterVendors != null && bnetServiceResultDestinyCharacterVendors.length > 0) {
                    BnetServiceResultDestinyCharacterVendor result = bnetServiceResultDestinyCharacterVendors[0];
                    if(result != null) {
                        vendor = result.data;

                        String key = DataCacheUtilities.Keys.getCharacterVendorDetailKey(m_vendorHash, m_characterId);
                        // The vendor's refresh time sets the entry lifetime when timeUntilRefresh
                        // returns one; a null return falls back to defaultLifetime.
                        Duration timeToExpiration = BnetDestinyVendorUtilities.timeUntilRefresh(vendor);
                        if (timeToExpiration == null) {
                            timeToExpiration = DataCacheUtilities.defaultLifetime();
                        }
                        CacheItem<BnetDestinyCharacterVendor> cacheItem = new CacheItem<>(key, vendor, timeToExpiration);
                        // The cache is written before onPostExecute posts, so a listener that
                        // reads the cache on receiving the event finds the new entry.
                        m_dataCache.putObject(cacheItem);
                    }
                }
                return vendor;
            }
            @Override
            protected void onPostExecute(BnetDestinyCharacterVendor result) {
                // State starts as Failed. A successful call that produced a vendor gives
                // LoadSuccess, and a non-null result on the failure branch gives Cached.
                DestinyDataState state = DestinyDataState.Failed;
                if(m_success) {
                    if(result != null ) {
                        state = DestinyDataState.LoadSuccess;
                    }
                } else {
                    if(result != null) {
                        state = DestinyDataState.Cached;
                    }
                }
                // onPostExecute runs on the main thread, so subscribers receive this event there,
                // after the in-flight entry is already gone.
                VendorDetailsChangedEvent detail = new VendorDetailsChangedEvent(state, m_characterId, m_vendorHash, result);
                BusProvider.get().post(detail);
            }
        }
    }

    /**
     * Follows the same rules as requestVendorDetails, keyed by the character alone; SimpleArrayMap
     * matches keys by hashCode and equals, so duplicate detection depends on DestinyCharacterId's
     * versions of those methods.
     */
    public boolean requestVendorSummaries(DestinyCharacterId characterId) {
        synchronized (m_vendorSummariesRequest) {
            boolean request = false;
            if(!m_vendorSummariesRequest.containsKey(characterId)) {
                if(TorrinoNetSettings.canAccessInternet(m_context)) {
                    BnetServiceRequestDestiny.GetVendorSummariesForCurrentCharacter serviceRequest = new BnetServiceRequestDestiny.GetVendorSummariesForCurrentCharacter(characterId.m_membershipType.toString(), characterId.m_characterId, "false");
                    // Recorded under the lock before the send, for the same reason as in the
                    // detail path.
                    m_vendorSummariesRequest.put(characterId, serviceRequest);
                    request = true;
                    serviceRequest.getVendorSummariesForCurrentCharacter(new VendorSummariesHandler(characterId), m_context);
                }
            } else {
                request = true;
            }
            return request;
        }
    }

    /**
     * Holds the character for its request and hands both outcomes to a RequestCompleter; a failure
     * passes no result.
     */
    private class VendorSummariesHandler implements BnetServiceRequestDestiny.GetVendorSummariesForCurrentCharacter.Listener {
        private final DestinyCharacterId m_characterId;
        public VendorSummariesHandler(DestinyCharacterId characterId) {
            m_characterId = characterId;
        }
        @Override
        public void onGetVendorSummariesForCurrentCharacterSuccess(BnetServiceRequestDestiny.GetVendorSummariesForCurrentCharacter request,
                                                                   BnetServiceResultDestinyCharacterVendorSummaries result) {
            RequestCompleter completer = new RequestCompleter(true);
            completer.execute(result);
        }
        @Override
        public void onGetVendorSummariesForCurrentCharacterFailure(BnetServiceRequestDestiny.GetVendorSummariesForCurrentCharacter request,
                                ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            RequestCompleter completer = new RequestCompleter(false);
            completer.execute();
        }

        private class RequestCompleter extends AsyncTask<BnetServiceResultDestinyCharacterVendorSummaries, Void, BnetDestinyCharacterVendorSummaries> {
            private final boolean m_success;
            public RequestCompleter(boolean success) {
                m_success = success;
            }
            @Override
            protected void onPreExecute() {
                // Clears the in-flight entry before the background step, so a new
                // requestVendorSummaries call for this character can send again.
                synchronized (m_vendorSummariesRequest) {
                    m_vendorSummariesRequest.remove(m_characterId);
                }
            }
            @Override
            protected BnetDestinyCharacterVendorSummaries doInBackground(BnetServiceResultDestinyCharacterVendorSummaries... bnetServiceResultDestinyCharacterVendorsList) {
                BnetDestinyCharacterVendorSummaries vendorList = null;
                // A failed call, empty varargs or a null result skip caching and return null.
                if(m_success && bnetServiceResultDestinyCharacterVendorsList != null && bnetServiceResultDestinyCharacterVendorsList.length > 0) {
                    BnetServiceResultDestinyCharacterVendorSummaries result = bnetServiceResultDestinyCharacterVendorsList[0];
                    if(result != null) {
                        vendorList = result.data;
                        String key = DataCacheUtilities.Keys.getCharacterVendorSummariesKey(m_characterId);
                        // No lifetime is passed here, unlike the detail path, which computes one
                        // from the vendor data.
                        CacheItem<BnetDestinyCharacterVendorSummaries> cacheItem = new CacheItem<>(key, vendorList);
                        m_dataCache.putObject(cacheItem);
                    }
                }
                return vendorList;
            }
            @Override
            protected void onPostExecute(BnetDestinyCharacterVendorSummaries vendorList) {
                // Uses the same state mapping as the detail completer: LoadSuccess for a
                // successful call with data, Cached for non-null data on the failure branch, and
                // otherwise Failed.
                DestinyDataState state = DestinyDataState.Failed;
                if(m_success) {
                    if(vendorList != null ) {
                        state = DestinyDataState.LoadSuccess;
                    }
                } else {
                    if(vendorList != null) {
                        state = DestinyDataState.Cached;
                    }
                }
                // The event carries the character and the list, which is null in the Failed case.
                VendorSummariesChangedEvent detail = new VendorSummariesChangedEvent(state, m_characterId, vendorList);
                BusProvider.get().post(detail);
            }
        }
    }
}
