/*
 * Adapts OkHttp callbacks into ConnectionDataListener calls delivered on the main thread.
 * Transport failures and non-2xx responses are handled here, with error bodies read through
 * PlatformResponseContainer.Shallow for the platform code and message. 2xx responses go to the
 * subclass's onSuccess, which reports through dispatchSuccess or dispatchFailure. Each dispatch is
 * posted to a main-looper Handler and dropped if the call has been canceled by the time it runs.
 */
package com.valdelor.bungienet.platform.request;

import android.os.Handler;
import android.os.Looper;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class RequestCallback implements Callback {

    private static final String TAG = "RequestCallback";

    protected final ConnectionDataToken m_dataToken;

    private final ConnectionDataListener m_platformListener;
    private final Handler m_mainHandler;

    public RequestCallback(final ConnectionDataToken dataToken, final ConnectionDataListener platformListener) {
        m_dataToken = dataToken;
        m_platformListener = platformListener;

        // Bound to the main looper so listener calls run on the main thread whatever thread OkHttp
        // calls back on.
        m_mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        dispatchFailure(
            m_dataToken,
            ConnectionDataListener.ErrorType.NetworkError,
            BnetPlatformErrorCodes.Unknown,
            e.getMessage(),
            e
        );
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        try {
            // Without a listener the response is closed to free the connection and onSuccess is
            // never called.
            if (m_platformListener == null) {
                response.close();
                return;
            }

            // isSuccessful covers status codes 200 to 299.
            if (response.isSuccessful()) {
                onSuccess(response);
            } else {
                ConnectionDataListener.ErrorType errorType = ConnectionDataListener.ErrorType.NetworkError;
                BnetPlatformErrorCodes errorCode = BnetPlatformErrorCodes.Unknown;
                // Defaults are NetworkError, Unknown and the HTTP reason phrase; any JSON object
                // body replaces them with PlatformError and its ErrorCode and Message, which are
                // null if those keys are absent.
                String errorMessage = response.message();

                //Attempt to parse as a platform error.
                ResponseBody body = response.body();
                if (body != null) {
                    // string() reads the whole body and closes it; a read error falls to the
                    // IOException handler below.
                    PlatformResponseContainer.Shallow shallow = PlatformResponseContainer.Shallow.parse(body.string());
                    if (shallow != null) {
                        errorType = ConnectionDataListener.ErrorType.PlatformError;
                        errorCode = shallow.ErrorCode;
                        errorMessage = shallow.Message;
                    }
                }

                dispatchFailure(m_dataToken, errorType, errorCode, errorMessage);
            }
        } catch (IOException e) {

            Logger.d(TAG, "[" + m_dataToken.getRequest().url() + "] Connection Failure: " + e);

            // A canceled call gets no failure callback.
            if (!m_dataToken.getCall().isCanceled()) {
                dispatchFailure(
                    m_dataToken,
                    ConnectionDataListener.ErrorType.NetworkError,
                    BnetPlatformErrorCodes.Unknown,
                    e.getMessage(),
                    e
                );
            }
        }
    }

    /**
     * Runs on OkHttp's callback thread; an IOException thrown here is reported as a network
     * failure unless the call was canceled.
     */
    protected abstract void onSuccess(final Response response) throws IOException;

    protected void dispatchSuccess(final ConnectionDataToken dataToken, final Object result) {
        if (m_platformListener != null) {
            m_mainHandler.post(() -> {
                // Cancellation is checked when the posted task runs, using the token passed in.
                if (!dataToken.getCall().isCanceled()) {
                    m_platformListener.onLoadComplete(dataToken, result);
                } else {
                    Logger.d(TAG, "Call was canceled");
                }
            });
        }
    }

    protected void dispatchFailure(final ConnectionDataToken dataToken, final ConnectionDataListener.ErrorType errorType, final BnetPlatformErrorCodes errorCode, final String errorMessage) {
        // Same as below with no exception attached.
        dispatchFailure(dataToken, errorType, errorCode, errorMessage, null);
    }

    protected void dispatchFailure(final ConnectionDataToken dataToken, final ConnectionDataListener.ErrorType errorType, final BnetPlatformErrorCodes errorCode, final String errorMessage, final Exception e) {
        if (m_platformListener != null) {
            m_mainHandler.post(() -> {
                // This checks the callback's own token, not the dataToken argument.
                if (!m_dataToken.getCall().isCanceled()) {
                    m_platformListener.onLoadFail(dataToken, errorType, errorCode, errorMessage, e);
                }
            });
        }
    }

}
