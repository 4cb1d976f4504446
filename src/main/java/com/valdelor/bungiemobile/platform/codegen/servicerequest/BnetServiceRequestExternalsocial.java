/*
 * Wraps the aggregated social feed call as a request object that yields a List of
 * BnetExternalMessage. The caller builds it with a limit and a types string, then calls
 * getAggregatedSocialFeed, which registers the listener and runs the inherited start. onStart
 * passes the stored values, the request and a createConnectionConfig result to
 * BnetServiceExternalsocial.GetAggregatedSocialFeed, and the handleLoad overrides repeat each
 * outcome to every listener in m_listeners.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceExternalsocial;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetExternalMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.List;

public class BnetServiceRequestExternalsocial {

    public static class GetAggregatedSocialFeed extends BnetServiceRequest<List<BnetExternalMessage>, GetAggregatedSocialFeed.Listener> {
        /**
         * The limit is a boxed Integer and the types filter is a single String; both are kept as
         * given, null included, and sent unchanged.
         */
        public GetAggregatedSocialFeed(Integer limit, String types) {
            m_limit = limit;
            m_types = types;
        }

        public void getAggregatedSocialFeed(GetAggregatedSocialFeed.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<List<BnetExternalMessage>> onStart(Context context) {
            return BnetServiceExternalsocial.GetAggregatedSocialFeed(m_limit, m_types, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(List<BnetExternalMessage> data) {
            // All listeners get the same List instance; nothing here copies it or trims it against
            // m_limit.
            for (GetAggregatedSocialFeed.Listener listener : m_listeners) {
                listener.onGetAggregatedSocialFeedSuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            for (GetAggregatedSocialFeed.Listener listener : m_listeners) {
                listener.onGetAggregatedSocialFeedFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        public interface Listener {
            public abstract void onGetAggregatedSocialFeedSuccess(GetAggregatedSocialFeed request, List<BnetExternalMessage> result);
            public abstract void onGetAggregatedSocialFeedFailure(GetAggregatedSocialFeed request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

        public final Integer m_limit;
        public final String m_types;
    }

}
