/*
 * Receives request results: the connection handler passes each finished managed request's token to
 * every registered listener, either with parsed data or with a typed failure.
 */
package com.valdelor.bungienet.platform;

import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

public interface ConnectionDataListener {

    public enum ErrorType {
        PlatformError,
        NetworkError,
        ClientError,
    }

    void onLoadComplete( ConnectionDataToken token, Object data );
    void onLoadFail( ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage, Exception ex );
}
