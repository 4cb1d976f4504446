/*
 * Loads an icon bitmap by id, first from a cache on a background thread and, on a miss, from the
 * network. onPostExecute runs after the cache lookup and either reports the cached bitmap or
 * starts an image request with this object as its ConnectionDataListener. A downloaded bitmap is
 * saved to the cache before it is reported. The listener is held through a weak reference, so
 * results for a listener that has been collected are dropped.
 */
package com.valdelor.bungiemobile.assetmanager.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.valdelor.bungiemobile.assetmanager.AssetManager.IconAssetListener;
import com.valdelor.bungiemobile.assetmanager.cache.IAssetCache;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import java.lang.ref.WeakReference;

public class AssetManagerIconRequest extends AsyncTask<Void, Void, Bitmap> implements ConnectionDataListener {
    private static final String TAG = AssetManagerIconRequest.class.getSimpleName();

    private String m_iconId;
    private String m_url;

    /**
     * Both dispatch methods read this reference and do nothing if it has been cleared.
     */
    private WeakReference<IconAssetListener> m_listener;
    private IAssetCache<Bitmap> m_cache;

    public AssetManagerIconRequest(String iconId, IconAssetListener listener, IAssetCache<Bitmap> cache, Context context) {
        m_iconId = iconId;
        m_listener = new WeakReference<>(listener);
        m_cache = cache;

        // Example: icon id "42" gives the relative path "icon.ashx?ii=42", which is resolved
        // against the platform base URL once at construction.
        String relativePath = String.format("icon.ashx?ii=%s", iconId);
        m_url = TorrinoNetSettings.getUrlFromBase(relativePath, context);
    }

    private void dispatchSuccess(Bitmap result) {
        IconAssetListener listener = m_listener.get();

        if (listener != null) {
            listener.handleGetIconAssetSuccess(m_iconId, result);
        }
    }

    private void dispatchFailure() {
        IconAssetListener listener = m_listener.get();

        if (listener != null) {
            listener.handleGetIconAssetFailure(m_iconId);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // A null return means a cache miss and leads to the network request in onPostExecute.
        return m_cache.getFromCache(m_iconId);
    }

    @Override
    protected void onPostExecute(Bitmap bitmapResult) {
        super.onPostExecute(bitmapResult);

        if (bitmapResult != null) {
            dispatchSuccess(bitmapResult);
        }
        else {
            Log.d(TAG, "Icon not found in cache.  Making request: " + m_iconId);

            // Make request
            GlobalConnectionManager.requestImage(m_url, this);
        }
    }

    @Override
    public void onLoadComplete(ConnectionDataToken dataToken, Object data) {
        // Anything other than a Bitmap, including null, counts as failure and is not cached.
        if (data instanceof Bitmap) {
            Bitmap result = (Bitmap)data;

            // Save in cache
            m_cache.saveToCache(m_iconId, result);

            // Bubble up data
            dispatchSuccess(result);
        }
        else {
            // Something is wrong from request from platform
            dispatchFailure();
        }
    }

    @Override
    public void onLoadFail(ConnectionDataToken dataToken, ErrorType errorType, BnetPlatformErrorCodes code, String error) {
        dispatchFailure();
    }
}
