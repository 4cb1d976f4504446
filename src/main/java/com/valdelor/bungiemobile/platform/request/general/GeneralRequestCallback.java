/*
 * Delivers the raw bytes of a successful response to the listener. onSuccess runs the
 * GeneralResponseParser over the body and passes the array to dispatchSuccess. When reading the
 * body fails, it reports a NetworkError with an Unknown code.
 */
package com.valdelor.bungiemobile.platform.request.general;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.request.RequestCallback;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class GeneralRequestCallback extends RequestCallback<byte[]> {
    private static final String TAG = GeneralRequestCallback.class.getSimpleName();

    private final GeneralResponseParser m_responseParser;

    public GeneralRequestCallback(ConnectionDataToken<byte[]> dataToken, ConnectionDataListener platformListener, GeneralResponseParser responseParser) {
        super(dataToken, platformListener);
        m_responseParser    = responseParser;
    }

    @Override
    protected void onSuccess(Response response) throws IOException {
        ResponseBody body = response.body();

        try {
            byte[] result = m_responseParser.parseResponse(body);
            dispatchSuccess(m_dataToken, result);

        } catch (IOException e) {
            Log.d(TAG, "[" + m_dataToken.m_request.url() + "] Connection Failure" + e);
            // A canceled call gets no failure report, and dispatchFailure checks cancellation
            // again when it finally runs.
            if (!m_dataToken.m_call.isCanceled()) {
                dispatchFailure(m_dataToken, ConnectionDataListener.ErrorType.NetworkError, BnetPlatformErrorCodes.Unknown, e.getMessage());
            }
        } finally {
            // The body is also closed by RequestCallback.onResponse, so it is released even if the
            // parser throws something other than IOException.
            body.close();
        }
    }
}
