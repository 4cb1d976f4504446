/*
 * Returns the whole response body unchanged as a byte array.
 */
package com.valdelor.bungiemobile.platform.request.general;

import com.valdelor.bungiemobile.platform.request.ResponseParser;

import java.io.IOException;

import okhttp3.ResponseBody;

public class GeneralResponseParser implements ResponseParser<byte[]> {
    @Override
    public byte[] parseResponse(ResponseBody responseBody) throws IOException {
        // bytes() reads the entire body into memory at once.
        return responseBody.bytes();
    }
}
