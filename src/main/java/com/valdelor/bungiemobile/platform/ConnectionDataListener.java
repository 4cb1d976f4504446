/*
 * Callback contract for a connection's outcome: success passes the token and its parsed object,
 * and failure passes the token, an ErrorType category, a platform error code and display text.
 */
package com.valdelor.bungiemobile.platform;

import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

public interface ConnectionDataListener {
    enum ErrorType {
        PlatformError,
        NetworkError,
        ClientError
    }

    void onLoadComplete(final ConnectionDataToken dataToken, final Object object);

    void onLoadFail(final ConnectionDataToken dataToken, final ErrorType errorType, final BnetPlatformErrorCodes errorCode, final String errorDisplay);
}
