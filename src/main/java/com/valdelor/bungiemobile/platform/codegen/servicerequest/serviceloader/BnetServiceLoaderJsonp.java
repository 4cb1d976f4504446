/*
 * Holds a single abstract loader that asks BnetServiceJsonp for the current user as a
 * BnetGeneralUser, sending along a caller-supplied callback string.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceJsonp;

/*
 * Contains all of the TorrinoServiceLoader's for the Jsonp partition of the Bnet functions.
 */
public class BnetServiceLoaderJsonp {
    public abstract static class GetCurrentUser<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGeneralUser> {

        /**
         * The callback is forwarded verbatim as the first argument in startConnection; the loader
         * does not inspect it or give it a default, so null goes through as null.
         */
        protected final String m_callback;

        public GetCurrentUser(final Context context, final String callback) {
            super(context);
            m_callback = callback;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceJsonp.GetCurrentUser(m_callback, this, context);
        }
    }

}
