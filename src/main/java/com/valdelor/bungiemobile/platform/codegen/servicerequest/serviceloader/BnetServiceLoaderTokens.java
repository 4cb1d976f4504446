/*
 * Wraps the Tokens calls of BnetServiceTokens in eight abstract TorrinoServiceLoader subclasses,
 * each generic over a model type M. Loaders with arguments store them in final String fields at
 * construction. Their startConnection forwards those fields in a fixed order, followed by the
 * loader itself and the Context, and returns the ConnectionDataToken from BnetServiceTokens. Four
 * of the loaders take nothing but the Context and so keep no state. Every stored value is a
 * String, including membershipType, and none is parsed or checked before it is sent.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetClaimResponse;
import com.valdelor.bungiemobile.platform.codegen.BnetOfferHistoryResponse;
import com.valdelor.bungiemobile.platform.codegen.BnetPlatformMarketplaceCodeResponse;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceTokens;
import com.valdelor.bungiemobile.platform.codegen.BnetTokenThrottleStateResponse;

import java.util.List;

/*
 * Contains all of the TorrinoServiceLoader's for the Tokens partition of the Bnet functions.
 */
public class BnetServiceLoaderTokens {
    /**
     * Takes only the Context; parameterised with a List of BnetPlatformMarketplaceCodeResponse,
     * the same type ConsumeMarketplacePlatformCodeOffer uses.
     */
    public abstract static class MarketplacePlatformCodeOfferHistory<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetPlatformMarketplaceCodeResponse>> {

        public MarketplacePlatformCodeOfferHistory(final Context context) {
            super(context);
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceTokens.MarketplacePlatformCodeOfferHistory(this, context);
        }
    }

    /**
     * Forwards three strings in the order device type, offer region, offer key; because all three
     * are String, constructor arguments given in the wrong order compile and land in the wrong
     * slots.
     */
    public abstract static class ConsumeMarketplacePlatformCodeOffer<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetPlatformMarketplaceCodeResponse>> {

        protected final String m_deviceType;
        protected final String m_offerRegion;
        protected final String m_offerKey;

        public ConsumeMarketplacePlatformCodeOffer(final Context context, final String deviceType, final String offerRegion, final String offerKey) {
            super(context);
            m_deviceType = deviceType;
            m_offerRegion = offerRegion;
            m_offerKey = offerKey;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceTokens.ConsumeMarketplacePlatformCodeOffer(m_deviceType, m_offerRegion, m_offerKey, this, context);
        }
    }

    public abstract static class ClaimToken<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetClaimResponse> {

        /**
         * Unlike the Admin loaders, the body here is a plain String rather than a request object,
         * and it is sent exactly as given.
         */
        protected final String m_postBody;

        public ClaimToken(final Context context, final String postBody) {
            super(context);
            m_postBody = postBody;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceTokens.ClaimToken(m_postBody, this, context);
        }
    }

    /**
     * Parameterised with Integer and built from the Context alone.
     */
    public abstract static class VerifyAge<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {

        public VerifyAge(final Context context) {
            super(context);
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceTokens.VerifyAge(this, context);
        }
    }

    /**
     * The membership type stays a String, and nothing converts it to a number before
     * BnetServiceTokens receives it.
     */
    public abstract static class ApplyOfferToCurrentDestinyMembership<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetOfferHistoryResponse> {

        protected final String m_membershipType;
        protected final String m_offer;

        public ApplyOfferToCurrentDestinyMembership(final Context context, final String membershipType, final String offer) {
            super(context);
            m_membershipType = membershipType;
            m_offer = offer;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceTokens.ApplyOfferToCurrentDestinyMembership(m_membershipType, m_offer, this, context);
        }
    }

    /**
     * Argument-free loader, typed with BnetTokenThrottleStateResponse.
     */
    public abstract static class GetCurrentUserThrottleState<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetTokenThrottleStateResponse> {

        public GetCurrentUserThrottleState(final Context context) {
            super(context);
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceTokens.GetCurrentUserThrottleState(this, context);
        }
    }

    /**
     * Typed with a List of BnetOfferHistoryResponse, whereas ApplyOfferToCurrentDestinyMembership
     * and ClaimAndApplyOnToken use a single BnetOfferHistoryResponse.
     */
    public abstract static class GetCurrentUserOfferHistory<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetOfferHistoryResponse>> {

        public GetCurrentUserOfferHistory(final Context context) {
            super(context);
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceTokens.GetCurrentUserOfferHistory(this, context);
        }
    }

    /**
     * Takes a String body plus a platform selection, and startConnection passes the body first,
     * then the selection.
     */
    public abstract static class ClaimAndApplyOnToken<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetOfferHistoryResponse> {

        protected final String m_postBody;
        protected final String m_platformSelection;

        public ClaimAndApplyOnToken(final Context context, final String postBody, final String platformSelection) {
            super(context);
            m_postBody = postBody;
            m_platformSelection = platformSelection;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceTokens.ClaimAndApplyOnToken(m_postBody, m_platformSelection, this, context);
        }
    }

}
