/*
 * Defines one abstract TorrinoServiceLoader subclass for the aggregated social feed. It keeps
 * limit and types as strings until startConnection turns them into the arguments of
 * BnetServiceExternalsocial.GetAggregatedSocialFeed. Unlike the loaders in the other partitions,
 * it also passes the result of the inherited createConnectionConfig().
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetExternalMessage;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceExternalsocial;

import java.util.List;

/*
 * Contains all of the TorrinoServiceLoader's for the Externalsocial partition of the Bnet functions.
 */
public class BnetServiceLoaderExternalsocial {
    public abstract static class GetAggregatedSocialFeed<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetExternalMessage>> {

        /**
         * The limit is kept as text and parsed only when the connection starts, so the constructor
         * does not reject an invalid value.
         */
        protected final String m_limit;
        protected final String m_types;

        public GetAggregatedSocialFeed(final Context context, final String limit, final String types) {
            super(context);
            m_limit = limit;
            m_types = types;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            // Integer.valueOf parses the limit here, so "25" becomes 25, while null or "abc"
            // throws NumberFormatException out of startConnection instead of reaching the service.
            return BnetServiceExternalsocial.GetAggregatedSocialFeed(Integer.valueOf(m_limit), m_types, this, context, createConnectionConfig());
        }
    }

}
