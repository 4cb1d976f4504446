/*
 * Bridges the callback-style ConnectionDataListener to an RxJava Emitter: a completed load emits
 * one item and then completes. A failed load emits a ConnectionFailure error carrying the error
 * type, platform code, message, request URL, cause and the token's yell flag.
 * DefaultConnectionFailureHandler is the matching subscriber side, sending ConnectionFailure
 * errors to GlobalConnectionManager and logging anything else.
 */
package com.valdelor.bungienet.platform.rx;

import android.content.Context;

import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import rx.Emitter;
import rx.functions.Action1;

public final class RxConnectionDataListener<T> implements ConnectionDataListener
{
    /**
     * Throwable that carries a failed request's details as public final fields, and its message
     * methods return m_errorMsg rather than anything passed to Throwable.
     */
    public static final class ConnectionFailure extends Throwable
    {
        public final ErrorType           m_errorType;
        public final String              m_url;
        public final Exception           m_exception;
        public final boolean             m_yellAboutError;

        @Override
        public String getLocalizedMessage()
        {
            return this.m_errorMsg;
        }

        @Override
        public String getMessage()
        {
            return this.m_errorMsg;
        }

        public final BnetPlatformErrorCodes  m_errorCode;
        public final String                  m_errorMsg;

        public ConnectionFailure(final ErrorType errorType, final BnetPlatformErrorCodes errorCode, final String errorMsg, final String url, final Exception exception, final boolean yellAboutError)
        {
            m_errorType = errorType;
            m_errorCode = errorCode;
            m_errorMsg = errorMsg;
            m_url = url;
            m_exception = exception;
            m_yellAboutError = yellAboutError;
        }

        /**
         * Same as the full constructor but with no underlying exception, so m_exception is null.
         */
        public ConnectionFailure(final ErrorType errorType, final BnetPlatformErrorCodes errorCode, final String errorMsg, final String url, final boolean yellAboutError)
        {
            this(errorType, errorCode, errorMsg, url, null, yellAboutError);
        }
    }

    private final Emitter<T> m_emitter;

    public RxConnectionDataListener(final Emitter<T> emitter)
    {
        m_emitter = emitter;
    }

    @Override
    public void onLoadComplete(final ConnectionDataToken token, final Object result)
    {

        if (result != null)
        {
            // The cast is unchecked, so a result of the wrong type is not caught here but only
            // where a subscriber uses it as T.
            m_emitter.onNext((T) result);
        }
        else
        {
            m_emitter.onNext(null);
        }
        // Completes after exactly one onNext, so each subscription receives a single value, which
        // may be null.
        m_emitter.onCompleted();
    }

    @Override
    public void onLoadFail(final ConnectionDataToken token, final ErrorType errorType, final BnetPlatformErrorCodes errorCode, final String errorMsg, final Exception exception)
    {
        // Emits an error instead of a value, taking the URL from the token's request and the yell
        // flag from the token's config.
        m_emitter.onError(new ConnectionFailure(
                errorType,
                errorCode,
                errorMsg,
                token.getRequest().url().toString(),
                exception,
                token.m_config.m_yellAboutError));
    }

    private static final String TAG = "RxConnectionDataListener";

    public static final class DefaultConnectionFailureHandler implements Action1<Throwable>
    {
        private final Context m_context;
        private final boolean m_reportError;

        public DefaultConnectionFailureHandler(final Context context, final boolean reportError)
        {
            m_context = context;
            m_reportError = reportError;
        }

        @Override
        public void call(final Throwable throwable)
        {
            // Only ConnectionFailure has the fields GlobalConnectionManager needs, so any other
            // Throwable is just logged with its stack trace.
            if (throwable instanceof ConnectionFailure)
            {
                final ConnectionFailure failure = (ConnectionFailure) throwable;
                GlobalConnectionManager.handleConnectionFailure(failure.m_errorType, failure.m_errorCode, failure.m_errorMsg, failure.m_url, failure.m_exception, m_context, m_reportError);
            }
            else
            {
                Logger.e(TAG, "Connection Failure", throwable);
                throwable.printStackTrace();
            }
        }
    }
}
