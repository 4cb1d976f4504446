/*
 * Wraps two game service calls as request objects. Each nested class keeps its argument in a final
 * field. Its entry method registers a listener and starts the request, onStart builds the call to
 * BnetServiceGame, and the two handlers pass the outcome to every listener in m_listeners. Success
 * payloads arrive as Object and are cast to the type the Listener expects, Boolean or
 * BnetLegacyGamePlayer. Failures pass the error type, platform code and message through unchanged,
 * and neither call here passes a connection config.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetLegacyGamePlayer;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceGame;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

public class BnetServiceRequestGame {
    /**
     * Carries a single code string and reports a Boolean result.
     */
    public static class ReachModelSneakerNet extends BnetServiceRequest<Object, ReachModelSneakerNet.Listener> {
        public interface Listener {
            void onReachModelSneakerNetFailure(ReachModelSneakerNet request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onReachModelSneakerNetSuccess(ReachModelSneakerNet request, Boolean data);
        }

        public ReachModelSneakerNet(String code) {
            m_code = code;
        }

        /**
         * The listener is added before start so that it is already in m_listeners when either
         * handler loops over them.
         */
        public void reachModelSneakerNet(ReachModelSneakerNet.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        /**
         * Passes the stored code and this request to BnetServiceGame, and returns the token that
         * call yields.
         */
        @Override protected ConnectionDataToken onStart(Context context) {
            return BnetServiceGame.ReachModelSneakerNet(m_code, this, context);
        }
        @Override protected void handleLoadSuccess(Object data) {
            // The cast only checks that the payload is a Boolean. A null payload passes and
            // reaches each listener as null, while any other type throws before any listener runs.
            final Boolean returnObject = (Boolean)data;
            for (ReachModelSneakerNet.Listener listener : m_listeners) listener.onReachModelSneakerNetSuccess(this, returnObject);
        }
        /**
         * The request itself is passed along, so a listener shared by several requests can tell
         * which one failed.
         */
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (ReachModelSneakerNet.Listener listener : m_listeners) listener.onReachModelSneakerNetFailure(this, errorType, errorCode, errorMsg);
        }

        /**
         * Public and final, so a listener can read which code a result belongs to.
         */
        public final String m_code;
    }

    public static class GetPlayerGamesById extends BnetServiceRequest<Object, GetPlayerGamesById.Listener> {
        public interface Listener {
            void onGetPlayerGamesByIdFailure(GetPlayerGamesById request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onGetPlayerGamesByIdSuccess(GetPlayerGamesById request, BnetLegacyGamePlayer data);
        }

        public GetPlayerGamesById(String membershipId) {
            m_membershipId = membershipId;
        }

        public void getPlayerGamesById(GetPlayerGamesById.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override protected ConnectionDataToken onStart(Context context) {
            return BnetServiceGame.GetPlayerGamesById(m_membershipId, this, context);
        }
        @Override protected void handleLoadSuccess(Object data) {
            // A payload of any other type throws ClassCastException here, so no listener hears of
            // either success or failure.
            final BnetLegacyGamePlayer returnObject = (BnetLegacyGamePlayer)data;
            for (GetPlayerGamesById.Listener listener : m_listeners) listener.onGetPlayerGamesByIdSuccess(this, returnObject);
        }
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (GetPlayerGamesById.Listener listener : m_listeners) listener.onGetPlayerGamesByIdFailure(this, errorType, errorCode, errorMsg);
        }

        public final String m_membershipId;
    }
}
