/*
 * Abstract base for screens that show one offer ("cool stuff") in detail. The offer comes from
 * setOfferItem or, after re-creation, from the saved instance state under the key "offerItem". On
 * each reload the screen first looks for the user's offer list in the app cache under "offers:"
 * plus the user ID. If the list is missing, it shows the busy overlay and asks RemoteData to load
 * the offers, and the result arrives in onLoadSuccess or onLoadFail. Subclasses build the real
 * view and implement reloadView, which is called whenever the cached offers are applied.
 */
package com.valdelor.bungiemobile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.TorrinoApiParseHandler;
import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.LoaderCallbacks;
import com.valdelor.bungiemobile.OfferItem;
import com.valdelor.bungiemobile.ParseHandler;

import java.io.Serializable;

/**
 * Subclasses must call super.onCreateView to get the offer restored, then inflate their own
 * layout.
 */
public abstract class CoolStuffDetailFragment extends TorrinoLoaderFragment implements LoaderCallbacks {
    @SuppressWarnings("unused")
    private static final String TAG = "CoolStuffDetailFragment";
    
    protected OfferItem offerItem;
    
    public CoolStuffDetailFragment() {
        pageName = "/CoolStuffDetailFragment";
    }

    /**************************************************************************
     * TorrinoFragment methods
     *************************************************************************/
    
    @Override
    public String getTitle() {
        String title = null;
        if(offerItem != null) {
            // The offer name becomes the action bar title; with no offer the bar shows the logo.
            title = offerItem.offerName;
        }
        return title;
    }
    
    /**************************************************************************
     * Fragment methods
     *************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An offer already set through setOfferItem takes precedence over the saved copy.
        if(offerItem == null && savedInstanceState != null && savedInstanceState.containsKey("offerItem")) {
            offerItem = (OfferItem)savedInstanceState.get("offerItem");
        }
        
        // Returns no view; the subclass discards this result and returns its own.
        return null; 
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        TorrinoLog.debug(TAG, "onSaveInstanceState");
        // Stored as Serializable, so the offer survives the fragment being destroyed and
        // re-created.
        outState.putSerializable("offerItem", offerItem);
        super.onSaveInstanceState(outState);
    }

    protected abstract void reloadView();

    public void setOfferItem(OfferItem newOfferItem) {
        offerItem = newOfferItem;
    }

    @Override
    protected void onRefresh() {
        // Clear the cache
        appCache.remove("offers:" + userData.getUserID());
        // With the cache entry removed, loadFromCache misses and onReload always goes to the
        // network.
        onReload();
    }
    
    @Override
    protected boolean loadFromCache() {
        Serializable cacheOffers = appCache.get("offers:" + userData.getUserID());
        // The instanceof test also rejects null and any value of another type stored under the
        // same key.
        if ( cacheOffers != null && cacheOffers instanceof OfferItem[] ) {
            // Swaps in the fresh copy of the current offer by matching offerId. If no id matches,
            // offerItem is kept unchanged. offerItem must be non-null before this loop runs.
            for ( OfferItem itemLoopItem : (OfferItem[])cacheOffers ) {
                if(itemLoopItem.offerId == offerItem.offerId) {
                    offerItem = itemLoopItem;
                    break;
                }
            }

            // Runs whenever the cache held an offer array, even if no id matched, and the method
            // then reports success.
            reloadView();

            return true;
        }
        return false;
    }
    
    @Override
    protected void onReload() {
        if(!loadFromCache()) {
            // Show spinning wheel
            showLoading();

            // This fragment is the callback, so the result comes back through onLoadSuccess or
            // onLoadFail below.
            remoteData.loadUserOffers(this);
        }
    }

    @Override
    public void onLoadSuccess(ParseHandler parseHandler) {
        TorrinoLog.debug(TAG, "onLoadSuccess");
        // A handler of any other type leads to no action at all, including no hideLoading call.
        if ( parseHandler instanceof TorrinoApiParseHandler ) {
            TorrinoLog.debug(TAG, "responseStatus = " + ((TorrinoApiParseHandler)parseHandler).responseStatus);
            TorrinoLog.debug(TAG, "responseReason = " + ((TorrinoApiParseHandler)parseHandler).responseReason);
            // Status 0 checks the cache again, which expects the successful load to have stored
            // the offers under the same key. If it did not, the code takes the failure path.
            switch ( ((TorrinoApiParseHandler)parseHandler).responseStatus ) {
                case 0:
                    // Success, but the offers still could not be read from the cache
                    if(!loadFromCache()) {
                        TorrinoLog.debug(TAG, "Just kidding...");
                        onLoadFail(parseHandler);
                    } else {
                        hideLoading();
                    }
                    break;
                case 13:
                    // The sign-in is no longer valid
                    hideLoading();
                    forceSignOut();
                    break;
                default:
                    // Any other status shows the server's responseReason as a toast.
                    super.toastMessage(parseHandler);
                    break;
            }
        }
    }

    @Override
    public void onLoadFail(ParseHandler parseHandler) {
        TorrinoLog.debug(TAG, "onLoadFail");
        hideLoading();
        // The load-problem dialog offers a retry, which goes through TorrinoFragment.onClick to
        // refresh() and then onRefresh.
        showLoadProblemDialog();
    }    
}
