package com.valdelor.bungiemobile.platform;

import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.request.PlatformResponseContainer;
import com.valdelor.bungiemobile.platform.request.ResponseParser;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The token of a platform request: its reply is the platform envelope, whose Response holds a D.
 */
public class PlatformDataToken<D> extends ConnectionDataToken<PlatformResponseContainer> {

    /**
     * Unknown until a reply with an ErrorCode arrives.
     */
    private BnetPlatformErrorCodes m_errorCode = BnetPlatformErrorCodes.Unknown;

    private String m_failureReason;

    public PlatformDataToken(String token, Request request, Call call, boolean yellAboutError,
            boolean managed, ResponseParser<PlatformResponseContainer> responseParser) {
        super(token, request, call, yellAboutError, managed, responseParser);
    }

    /**
     * Blocks the calling thread. Returns the Response when the platform answered Success, else
     * null, with the error code and message kept for getErrorCode and getFailureReason.
     */
    @SuppressWarnings("unchecked")
    public D syncPlatformExecute() {
        PlatformResponseContainer responseContainer = syncExecute();
        if (responseContainer != null) {
            m_errorCode = (responseContainer.errorCode != null) ? responseContainer.errorCode : BnetPlatformErrorCodes.Unknown;
            m_failureReason = responseContainer.errorMessage;
            if (m_errorCode == BnetPlatformErrorCodes.Success) {
                return (D) responseContainer.result;
            }
        }
        return null;
    }

    public BnetPlatformErrorCodes getErrorCode() {
        return m_errorCode;
    }

    public boolean succeeded() {
        return m_errorCode == BnetPlatformErrorCodes.Success;
    }

    public String getFailureReason() {
        return m_failureReason;
    }
}
