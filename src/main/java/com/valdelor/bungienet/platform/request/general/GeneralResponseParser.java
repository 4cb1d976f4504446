/*
 * Returns the whole response body as a byte array with no decoding or validation, and any I/O
 * failure propagates to the caller.
 */
package com.valdelor.bungienet.platform.request.general;

import com.valdelor.bungienet.platform.request.ResponseParser;

import java.io.IOException;

import okhttp3.ResponseBody;

public class GeneralResponseParser implements ResponseParser {
    @Override
    public byte[] parseResponse(final ResponseBody responseBody) throws IOException {
        return responseBody.bytes();
    }
}
