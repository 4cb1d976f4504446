/*
 * Handles a successful HTTP response by reading its whole body as raw bytes through the given
 * parser. It then passes those bytes, keyed by this request's token, to the base callback's
 * success dispatch.
 */
package com.valdelor.bungienet.platform.request.general;

import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.bungienet.platform.request.RequestCallback;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class GeneralRequestCallback extends RequestCallback {
    private final GeneralResponseParser m_responseParser;

    public GeneralRequestCallback(ConnectionDataToken dataToken, ConnectionDataListener dataListener, GeneralResponseParser responseParser) {
        super(dataToken, dataListener);
        m_responseParser = responseParser;
    }

    @Override
    protected void onSuccess(final Response response) throws IOException {
        // Try-with-resources closes the body once the bytes are read, even if parsing throws.
        try (ResponseBody responseBody = response.body()) {
            final byte[] responseBodyBytes = m_responseParser.parseResponse(responseBody);
            dispatchSuccess(m_dataToken, responseBodyBytes);
        }
    }
}
