/*
 * Adapts OkHttp's Callback to a ConnectionDataListener. onResponse sends successful HTTP responses
 * to a subclass's onSuccess, while unsuccessful statuses and transport failures become
 * NetworkError failures with an Unknown code. Subclasses parse the body and call dispatchSuccess
 * or dispatchFailure, which post the listener call to the main Looper. Each posted call is dropped
 * if the request has been canceled by the time it runs, and the response body is closed after
 * handling.
 */
package com.valdelor.bungiemobile.platform.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * RequestCallback is basically just a wrapper class around the OkHttp callback routine that allows us to include our DataToken
 * @param <D> An object deserialized from the response bytes
 */
public abstract class RequestCallback<D> implements Callback {
    private static final String TAG = RequestCallback.class.getSimpleName();

    protected final ConnectionDataToken   m_dataToken; // DataToken to the request we're processing
    private final ConnectionDataListener  m_platformListener; // PlatformListener calling back the result
    private final Handler                 m_mainHandler;

    public RequestCallback(ConnectionDataToken<D> dataToken, ConnectionDataListener platformListener) {
        this.m_dataToken    = dataToken;
        this.m_platformListener = platformListener;
        // Bound to the main Looper, so listener calls run on the main thread whichever thread
        // OkHttp calls back on.
        this.m_mainHandler  = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // No platform envelope exists for a transport failure, so the error code is always Unknown
        // here.
        dispatchFailure(m_dataToken, ConnectionDataListener.ErrorType.NetworkError, BnetPlatformErrorCodes.Unknown, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // With no listener the body is neither parsed nor reported, but it is still closed in
            // the finally block.
            if (m_platformListener != null) {
                if (response.isSuccessful()) {
                    onSuccess(response);
                } else {
                    dispatchFailure(m_dataToken, ConnectionDataListener.ErrorType.NetworkError, BnetPlatformErrorCodes.Unknown, response.message());
                }
            }
        } finally {
            // Runs even when onSuccess throws, so the body is released on every path.
            response.body().close();
        }
    }

    protected abstract void onSuccess(Response response) throws IOException;

    protected void dispatchSuccess(final ConnectionDataToken token, final D response) {
        if (m_platformListener != null) m_mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The cancel check runs on the main thread at delivery time, so a cancel that
                // lands after parsing still suppresses the callback.
                if (!token.m_call.isCanceled()) {
                    m_platformListener.onLoadComplete(token, response);
                } else {
                    Log.d(TAG, "Call was canceled");
                }
            }
        });
    }

    protected void dispatchFailure(final ConnectionDataToken token, final ConnectionDataListener.ErrorType errorType, final BnetPlatformErrorCodes errorCode, final String errorMsg) {
        Log.d(TAG, "ImageCallback:dispatchFailure " + m_dataToken.m_token);

        // Posted like success, and skipped when the request's call has been canceled by the time
        // the Runnable runs.
        if (m_platformListener != null) m_mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(!m_dataToken.m_call.isCanceled()) {
                    m_platformListener.onLoadFail(token, errorType, errorCode, errorMsg);
                }
            }
        });
    }
}
