/*
 * Turns an OkHttp response body into the value type delivered to listeners.
 */
package com.valdelor.bungiemobile.platform.request;

import java.io.IOException;

import okhttp3.ResponseBody;

public interface ResponseParser<D> {
    D               parseResponse(ResponseBody responseBody) throws IOException;
}
