package com.valdelor.bungiemobile.platform.bungieloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import org.joda.time.Instant;

/**
 * This is used to do platform request within a Loader
 * You must implement startConnection() and onLoadInBackgroundWithDataSuccess()
 */
public abstract class TorrinoServiceLoader<M extends TorrinoLoaderModel, D> extends TorrinoLoader<M> implements ConnectionDataListener {
    private static final String             TAG = TorrinoServiceLoader.class.getSimpleName();
    
    private D                               m_data;
    private DestinyDataState                m_state = DestinyDataState.NotReady;
    private BnetPlatformErrorCodes          m_errorCodes;
    private String                          m_errorMessage;
    /**
     * Set only when a load produced data; onStartLoading compares it with isDataStale.
     */
    private Instant                         m_lastLoaderUpdateInstant;

    private ConnectionDataToken             m_requestToken;

    private boolean                         m_skipCache = false;
    private boolean                         m_yellAboutError = true;

    public TorrinoServiceLoader(Context context) {
        super(context);
    }

    public void setShouldSkipCache(boolean skip) {
        m_skipCache = skip;
    }

    public D getData() {
        return m_data;
    }

    @Override
    protected synchronized void onReset() {
        super.onReset();

        m_state = DestinyDataState.NotReady;
        m_data = null;
        m_lastLoaderUpdateInstant = null;

        if (m_requestToken != null) {
            // Cancelling alone would leave the loader thread blocked in loaderWait, so the notify
            // below is required.
            GlobalConnectionManager.cancelRequest(this, m_requestToken);
            m_requestToken = null;
            // wake the waiting loader thread or else it deadlocks in onLoadInBackground
            loaderNotify();
        }
    }

    @Override
    protected void onStartLoading() {
        // Stale data resets the loader, which clears the data, state and timestamp, and then
        // starts it again, so the data is fetched anew.
        if (m_lastLoaderUpdateInstant != null && isDataStale(m_lastLoaderUpdateInstant)) {
            reset();
            startLoading();
        } else {
            super.onStartLoading();
        }
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        // Stopping also cancels the background load that is in progress.
        cancelLoad();
    }

    @Override
    protected void onAbandon() {
        super.onAbandon();
        
        // Cancel any existing requests, and wake the loader thread that waits on one, as onReset
        // does: the token is gone once reset runs, so it could not wake the thread then.
        if (m_requestToken != null) {
            GlobalConnectionManager.cancelRequest(this, m_requestToken);
            m_requestToken = null;
            loaderNotify();
        }
        // Back to NotReady so the next load makes a request again.
        m_state = DestinyDataState.NotReady;
    }

    /**
     * Make all errors from the loader quiet, otherwise they are handled by the standard errorBox
     */
    public void setYellAboutError(boolean yellAboutError) {
        m_yellAboutError = yellAboutError;
    }

    @Override
    protected final boolean onLoadInBackground(Context context, M model) {
        boolean success = true;
        // Once LoadSuccess is reached, later loads skip the request and report success again. Only
        // onReset and onAbandon move the state back.
        if (m_state != DestinyDataState.LoadSuccess) {
            m_state = DestinyDataState.Loading;

            // Check if using cached data
            D data = null;
            if (!m_skipCache) {
                data = getDataFromCache();
            }

            if (data == null) {
                // Not using cached data, so make a network call and block
                synchronized (this) {
                    m_requestToken = startConnection(context);

                    if (m_state == DestinyDataState.Loading) {
                        loaderWait();

                        // onReset and onAbandon cancel the request and notify, which wakes this
                        // wait with no data.
                        if (isReset() || isAbandoned()) {
                            // We may have gotten reset or abandoned in the wait()
                            return false;
                        }
                    }
                }

                // Save data in cache
                if (m_data != null) {
                    // Only network results are written to the cache; data read from the cache is
                    // not written back.
                    data = m_data;
                    putDataIntoCache(m_data);
                }
            } else {
                m_state = DestinyDataState.LoadSuccess;
                m_data = data;
            }

            if (data != null) {
                m_lastLoaderUpdateInstant = Instant.now();
            } else {
                // No data means no timestamp, so isDataStale is not consulted on the next start.
                m_lastLoaderUpdateInstant = null;
            }

            // Cached counts as success too, although this class itself only ever sets LoadSuccess
            // or Failed.
            success = m_state == DestinyDataState.LoadSuccess || m_state == DestinyDataState.Cached;
            if (success) {
                onLoadInBackgroundWithDataSuccess(context, data);
                onLoadInBackgroundWithDataSuccess(context, model, data);
            } else {
                onLoadInBackgroundWithDataFailure(context, m_errorCodes, m_errorMessage);
                onLoadInBackgroundWithDataFailure(context, model, m_errorCodes, m_errorMessage);
            }
        }

        return success;
    }

    /*
     * This is called from inside the loader thread allowing offline saving of any data used
     * in loaders.
     */
    protected abstract void onLoadInBackgroundWithDataSuccess(Context context, D data);
    protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {}
    /* The same, with the model, for loaders that fill it from the loader thread */
    protected void onLoadInBackgroundWithDataSuccess(Context context, M model, D data) {}
    protected void onLoadInBackgroundWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {}

    /* To be used to handle successful data with the model */
    protected void onLoadWithDataSuccess(Context context, M model, D data) {}
    /* Redirect to global error handling as default */
    protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
        GlobalConnectionManager.handleConnectionFailure(ConnectionDataListener.ErrorType.PlatformError, errorCode,
                errorMessage, context, m_yellAboutError);
    }

    /* Create a connection config that satisfies your needs, default to MANAGED connection */
    protected ConnectionConfig createConnectionConfig() {
        ConnectionConfig config;
        if (m_yellAboutError) {
            config = ConnectionConfig.MANAGED;
        } else {
            // Quiet loaders use their own config in place of MANAGED.
            config = new ConnectionConfig(true, false, 15000L);
        }
        return config;
    }

    /* This is called after loadInBackground finish */
    @Override
    public void deliverResult(M data) {
        // The success and failure hooks run only on the first delivery; redeliveries from
        // onStartLoading skip them.
        if (!hasLoaded()) {
            Context context = getContext();
            M model = getModel();

            // Any state other than Failed, NotReady included, takes the success path with whatever
            // m_data holds.
            if (m_state != DestinyDataState.Failed) {
                onLoadWithDataSuccess(context, model, m_data);
            } else {
                onLoadWithDataFailure(context, model, m_errorCodes, m_errorMessage);
            }
        }

        super.deliverResult(data);
    }

    protected abstract ConnectionDataToken startConnection(Context context);

    protected D getDataFromCache() {
        return null;
    }

    protected void putDataIntoCache(D data) {}

    /**
     * Called with the time of the last loader update. If this method returns
     * true, the loader is reset so the data will be re-fetched.
     */
    protected boolean isDataStale(Instant instant) {
        return false;
    }

    /**
     * Handle data completed
     */
    @Override
    public final void onLoadComplete(ConnectionDataToken connectionDataToken, Object data) {
        // The state and data are written before loaderNotify so the woken loader thread sees the
        // result.
        m_state = DestinyDataState.LoadSuccess;
        m_requestToken = null;

        // This is assuming the data is of type D
        @SuppressWarnings("unchecked")
        D inData = (D) data;
        m_data = inData;

        loaderNotify();
    }

    /**
     * Handle load failure
     */
    @Override
    public final void onLoadFail(ConnectionDataToken connectionDataToken, ErrorType errorType, BnetPlatformErrorCodes errorCodes, String errorMessage) {
        // The error details are stored before the notify, because the loader thread passes them to
        // onLoadInBackgroundWithDataFailure.
        m_state = DestinyDataState.Failed;
        m_requestToken = null;

        m_errorCodes = errorCodes;
        m_errorMessage = errorMessage;

        loaderNotify();
    }
}
