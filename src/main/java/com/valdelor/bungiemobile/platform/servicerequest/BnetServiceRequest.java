package com.valdelor.bungiemobile.platform.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

/**
 * One platform call whose result is a D, with its listeners of type L. A subclass starts the call
 * in onStart and hands the result to its listeners in handleLoadSuccess or handleLoadFailure;
 * ServiceRequestListeners then hear that the request is over. Listeners are held weakly once the
 * request is over; until then it holds them (the data requesters hand in handlers nothing else holds).
 */
public abstract class BnetServiceRequest<D, L> implements ConnectionDataListener {

    /**
     * Told when a request ends, whatever its listeners' type.
     */
    public interface ServiceRequestListener {
        void handleServiceRequestSuccess(BnetServiceRequest serviceRequest, Object response);
        void handleServiceRequestFailure(BnetServiceRequest serviceRequest, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorStatus);
    }

    protected final WeakListeners<L> m_listeners = new WeakListeners<>();

    private final WeakListeners<ServiceRequestListener> m_serviceRequestListeners = new WeakListeners<>();

    private final java.util.List<L> m_heldListeners = new java.util.ArrayList<>();

    private ConnectionDataToken m_dataToken;

    private boolean m_yellAboutError = true;

    public void addListener(L listener) {
        m_listeners.addUnique(listener);
        m_heldListeners.add(listener);
    }

    public void addServiceRequestListener(ServiceRequestListener listener) {
        m_serviceRequestListeners.addUnique(listener);
    }

    public void start(Context context) {
        m_dataToken = onStart(context);
    }

    /**
     * Started and neither answered nor cancelled yet.
     */
    public boolean isInProgress() {
        return m_dataToken != null;
    }

    /**
     * No listener hears of the request after this.
     */
    public void cancel() {
        if (m_dataToken != null) {
            GlobalConnectionManager.cancelRequest(this, m_dataToken);
            m_dataToken = null;
        }
        m_listeners.clear();
        m_heldListeners.clear();
        m_serviceRequestListeners.clear();
    }

    /**
     * Off, a failure of this request is not shown to the user.
     */
    public void setYellAboutError(boolean yellAboutError) {
        m_yellAboutError = yellAboutError;
    }

    /**
     * The config of the calls that take one.
     */
    protected ConnectionConfig createConnectionConfig() {
        return m_yellAboutError ? ConnectionConfig.MANAGED : new ConnectionConfig(true, false, ConnectionConfig.MANAGED.m_connectionTimeoutMs);
    }

    protected abstract ConnectionDataToken onStart(Context context);

    protected abstract void handleLoadSuccess(D data);

    protected abstract void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadComplete(ConnectionDataToken dataToken, Object object) {
        m_dataToken = null;
        handleLoadSuccess((D) object);
        for (ServiceRequestListener listener : m_serviceRequestListeners) {
            listener.handleServiceRequestSuccess(this, object);
        }
        m_heldListeners.clear();
    }

    @Override
    public void onLoadFail(ConnectionDataToken dataToken, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorDisplay) {
        m_dataToken = null;
        handleLoadFailure(errorType, errorCode, errorDisplay);
        for (ServiceRequestListener listener : m_serviceRequestListeners) {
            listener.handleServiceRequestFailure(this, errorType, errorCode, errorDisplay);
        }
        m_heldListeners.clear();
    }
}
