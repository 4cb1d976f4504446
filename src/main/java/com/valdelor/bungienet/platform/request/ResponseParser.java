/*
 * Turns an HTTP response body into a result object, possibly throwing IOException.
 */
package com.valdelor.bungienet.platform.request;

import java.io.IOException;

import okhttp3.ResponseBody;

public interface ResponseParser {
    public Object parseResponse(final ResponseBody body) throws IOException;
}
