/*
 * Holds one request's identifying string, its OkHttp Request and Call, two flags, and a
 * ResponseParser that turns the body into a D. Unmanaged tokens can run on the calling thread
 * through syncExecute, which records either the Response or the IOException that ended the call.
 * isConnectionSuccess and isTransportFailure read that recorded state afterwards.
 */
package com.valdelor.bungiemobile.platform;

import android.util.Log;

import com.valdelor.bungiemobile.platform.request.ResponseParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ConnectionDataToken<D> {
    private static final String TAG = ConnectionDataToken.class.getSimpleName();

    public final String m_token;

    public final Request m_request;

    public final Call m_call;

    public boolean m_yellAboutError;

    public final boolean m_managed;

    private Throwable m_failureCause;

    private Response m_response;

    public final ResponseParser<D> m_responseParser;

    public ConnectionDataToken(String token, Request request, Call call, boolean yellAboutError,
            boolean managed, ResponseParser<D> responseParser) {
        m_token = token;
        m_request = request;
        m_call = call;
        m_yellAboutError = yellAboutError;
        m_managed = managed;
        m_responseParser = responseParser;

    }

    public String getValue() {
        return m_token;
    }

    public Request getRequest() {
        return m_request;
    }

    public Call getCall() {
        return m_call;
    }

    /**
     * True only after a response was recorded with an HTTP code in the 200–299 range; false before
     * execution and after a transport failure.
     */
    public boolean isConnectionSuccess() {
        return (null != m_response) && m_response.isSuccessful();
    }

    /**
     * True only after syncExecute caught an IOException; an HTTP error status does not count as a
     * transport failure.
     */
    public boolean isTransportFailure() {
        return null != m_failureCause;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj == this) {
            isEqual = true;
        }
        else if ((obj != null) && (obj instanceof ConnectionDataToken)) {
            ConnectionDataToken dataToken = (ConnectionDataToken)obj;
            // Equality looks only at the token string and ignores the request, the call and the
            // flags.
            if (m_token.equals(dataToken.getValue())) {
                isEqual = true;
            }
        }

        return isEqual;
    }

    @Override
    public String toString() {
        return getValue();
    }

    public D syncExecute() {
        if (m_managed) {
            throw new IllegalStateException("Cannot synchronously execute managed connections!");
        }

        D obj = null;
        ResponseBody body = null;
        try {
            // OkHttp runs a Call only once, so a second syncExecute on the same token fails.
            m_response = m_call.execute();

            body = m_response.body();
            obj = m_responseParser.parseResponse(body);
        }
        catch (IOException e) {
            m_failureCause = e;
            Log.w(TAG, "Connection failed: " + e.getMessage());
        }
        finally {
            // Closed even when parsing throws; if execute threw an IOException, the body is still
            // null and the method returns null.
            if (null != body) {
                body.close();
            }
        }
        return obj;
    }
}
