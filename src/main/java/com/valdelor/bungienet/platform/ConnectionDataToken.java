package com.valdelor.bungienet.platform;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.request.ResponseParser;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Two tokens with the same m_token string are equal and hash alike. Joined managed requests
 * therefore compare equal even when they are different objects.
 */
public class ConnectionDataToken {

    private static final String TAG = "ConnectionDataToken";

    /** The returned token, this is what the implementer should use to uniquely identify their request. */
    public final String m_token;
    /** The request builder used by the GlobalConnectionManager to asynchronously make a request. */
    final Request.Builder m_requestBuilder;
    /** The request object containing the necessary data to make a RESTful request on {@link GlobalConnectionManager}*/
    Request m_request;
    public final ConnectionConfig m_config;
    /** The Call to be manage by {@link GlobalConnectionManager}*/
    private Call m_call;
    /** Determines how a particular request parses it's response. */
    private final ResponseParser m_responseParser;
    /** In case of transport error this is the cause */
    private Exception m_failureCause;
    /** In case of service exception or success this is the response */
    private Response m_response;

    /**
     * Create a ConnectionDataToken.
     */
    public ConnectionDataToken(String token, Request.Builder requestBuilder, ConnectionConfig config
    , ResponseParser responseParser) {
        m_token = token;
        m_requestBuilder = requestBuilder;
        m_config = config;
        m_responseParser = responseParser;
    }

    /**
     * Gets the unique token representing the request.
     * @return The unique Token
     */
    public String getValue() {
        return m_token;
    }

    /**
     * If the request exists this will return it. Otherwise it will be created and returned.
     * @return {@link Request}
     */
    public Request getRequest() {
        // The request is built once from the builder. Changes made to the builder after the first
        // call have no effect.
        if( m_request == null ) {
            m_request = m_requestBuilder.build();
        }
        return m_request;
    }

    public Call getCall() {
        // Created once and reused, because an OkHttp Call can only be executed or enqueued a
        // single time.
        if( m_call == null ) {
            m_call = GlobalConnectionManager.createCall( getRequest(), m_config );
        }
        return m_call;
    }

    /**
     * Checks to ensure the connection was made and a valid response was received from the server.
     * If the server returned an error, the platform error codes will have to be checked.
     * @return True if the response was successful
     */
    public boolean isConnectionSuccess() {
        // The result is false before a response arrives and false for non-2xx responses. A server
        // error therefore is not a transport failure.
        return m_response != null && m_response.isSuccessful();
    }

    /**
     * Determines if the failure was purely transport related.
     * @return True if there was an issue with the connection. KeepInMind this means the request
     * was unsuccessful, but the response wasn't necessarily.
     */
    public boolean isTransportFailure() {
        // Only syncExecute sets this, and only for an IOException.
        return m_failureCause != null;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object object)
    {
        boolean isEqual = false;
        if( object instanceof ConnectionDataToken ) {
            if( object == this ) {
                isEqual = true;
            } else {
                ConnectionDataToken o2 = (ConnectionDataToken) object;
                isEqual = m_token.equals( o2.getValue() );
            }
        }
        return isEqual;
    }

    /** {@inheritDoc} */
    @SuppressWarnings("MagicNumber")
    @Override
    public int hashCode() {
        // Built from m_token alone, to stay consistent with equals.
        return new HashCodeBuilder(79,43)
                .append(m_token)
                .toHashCode();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return getValue();
    }

    String urlString() {
        // Returns "(null)" until getRequest or getCall has built the request.
        if (m_request != null) {
            return m_request.url().toString();
        }
        return "(null)";
    }

    /** The following will make a synchronous request to the REST server by the provided data token.
     * The ConnectionDataToken must be configured that it is unmanaged otherwise an exception will be thrown.
     * @throws IllegalStateException if the ConnectionDataToken is managed */
    public Object syncExecute(){
        Object responseObject = null;
        ResponseBody responseBody = null;
        try {
            // This check is inside the try, but only IOException is caught. The
            // IllegalStateException therefore reaches the caller.
            if( m_config.m_managed) {
                throw new IllegalStateException("Cannot synchronously execute managed connections!");
            }
            // The response is stored before parsing, so isConnectionSuccess reflects the HTTP
            // status even if parsing later fails.
            m_response = FirebasePerfOkHttpClient.execute(getCall());
            responseBody = m_response.body();
            // The parser must consume everything it needs before returning, because the body is
            // closed in the finally block.
            responseObject = m_responseParser.parseResponse( responseBody );
        }catch (IOException e) {
            // On a transport failure the method returns null. Callers tell this apart from a null
            // parse result through isTransportFailure.
            m_failureCause = e;
            Logger.w(TAG, "Connection failed: "+e.getMessage());
        } finally {
            if( responseBody != null ) {
                responseBody.close();
            }
        }

        return responseObject;
    }
}
