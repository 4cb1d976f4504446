/*
 * Provides two abstract loaders for the Game partition. Each stores one string argument, and its
 * startConnection forwards that argument, the loader itself and the Context to a static
 * BnetServiceGame method.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetLegacyGamePlayer;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceGame;

/*
 * Contains all of the TorrinoServiceLoader's for the Game partition of the Bnet functions.
 */
public class BnetServiceLoaderGame {
    /**
     * Parameterised with Boolean; the code string is passed through untouched, with no check for
     * null or empty.
     */
    public abstract static class ReachModelSneakerNet<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Boolean> {

        protected final String m_code;

        public ReachModelSneakerNet(final Context context, final String code) {
            super(context);
            m_code = code;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceGame.ReachModelSneakerNet(m_code, this, context);
        }
    }

    /**
     * Fetches BnetLegacyGamePlayer data by membership id; the id stays a String and is not
     * validated here.
     */
    public abstract static class GetPlayerGamesById<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetLegacyGamePlayer> {

        protected final String m_membershipId;

        public GetPlayerGamesById(final Context context, final String membershipId) {
            super(context);
            m_membershipId = membershipId;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceGame.GetPlayerGamesById(m_membershipId, this, context);
        }
    }

}
