/*
 * Wraps each token, offer and marketplace-code call in its own request object built on
 * BnetServiceRequest. Each nested class keeps its call arguments in final fields set by its
 * constructor. Its public entry method registers a listener and then calls start. Its onStart
 * override hands those fields, plus the request itself and the Context, to the matching static
 * method in BnetServiceTokens. The success and failure overrides cast the untyped response to the
 * call's result type and pass it, or the error details, to every listener in the inherited
 * m_listeners collection.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener.ErrorType;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetOfferHistoryResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetPlatformMarketplaceCodeResponse;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceTokens;
import com.valdelor.bungiemobile.platform.codegen.BnetTokenThrottleStateResponse;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.List;

/**
 * Holds no state of its own; it only groups the request classes, so each call is made by creating
 * the nested type and calling its entry method.
 */
public class BnetServiceRequestTokens {
    /**
     * Takes no arguments, because the call needs nothing beyond what BnetServiceTokens builds from
     * the Context; the result arrives as a list of BnetPlatformMarketplaceCodeResponse.
     */
    public static class MarketplacePlatformCodeOfferHistory extends BnetServiceRequest<Object, MarketplacePlatformCodeOfferHistory.Listener> {
        /**
         * The listener is added before start so that it is already in m_listeners when
         * handleLoadSuccess or handleLoadFailure loop over that collection; calling start alone
         * would report the result only to listeners added earlier.
         */
        public void marketplacePlatformCodeOfferHistory(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }
        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Passing this gives the token call a reference back to this request, and the returned
            // ConnectionDataToken is handed back to the base class.
            return BnetServiceTokens.MarketplacePlatformCodeOfferHistory(this, context);
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // The cast is unchecked for the element type: a response that is not a List throws
            // ClassCastException here before any listener runs. A list holding other element types
            // passes this line and fails only when a listener reads an element.
            final List<BnetPlatformMarketplaceCodeResponse> returnObject = (List<BnetPlatformMarketplaceCodeResponse>)response;
            // Every registered listener receives the same list instance, so a listener that
            // changes the list changes what later listeners in the loop see.
            for (Listener listener : m_listeners) {
                listener.onMarketplacePlatformCodeOfferHistorySuccess(this, returnObject);
            }
        }
        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // The error type, platform code and message are forwarded unchanged; this class does
            // not map or retry errors.
            for (Listener listener : m_listeners) {
                listener.onMarketplacePlatformCodeOfferHistoryFailure(this, errorType, errorCode, errorMessage);
            }
        }
        /**
         * Implementers must handle both callbacks; the request object is passed first so one
         * listener can serve several requests and tell them apart.
         */
        public interface Listener {
            void onMarketplacePlatformCodeOfferHistorySuccess (MarketplacePlatformCodeOfferHistory request, List<BnetPlatformMarketplaceCodeResponse> returnObject );
            void onMarketplacePlatformCodeOfferHistoryFailure (MarketplacePlatformCodeOfferHistory request,ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }
    }
    public static class ConsumeMarketplacePlatformCodeOffer extends BnetServiceRequest<Object, ConsumeMarketplacePlatformCodeOffer.Listener> {
        /**
         * The three arguments are final and set only by the constructor, so one instance always
         * sends the same offer; consuming a different offer needs a new instance.
         */
        public final String m_deviceType;
        public final String m_offerRegion;
        public final String m_offerKey;

        public ConsumeMarketplacePlatformCodeOffer(String deviceType, String offerRegion, String offerKey) {
            m_deviceType = deviceType;
            m_offerRegion = offerRegion;
            m_offerKey = offerKey;
        }
        public void consumeMarketplacePlatformCodeOffer(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }
        @Override
        protected ConnectionDataToken onStart(Context context) {
            // All three arguments are plain Strings passed by position, so swapping region and key
            // would still compile; the order here must match the parameter order of
            // BnetServiceTokens.ConsumeMarketplacePlatformCodeOffer.
            return BnetServiceTokens.ConsumeMarketplacePlatformCodeOffer(m_deviceType, m_offerRegion, m_offerKey, this, context);
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // Consuming an offer reports the same result type as the offer-history call, a list of
            // BnetPlatformMarketplaceCodeResponse, under the same unchecked cast.
            final List<BnetPlatformMarketplaceCodeResponse> returnObject = (List<BnetPlatformMarketplaceCodeResponse>)response;
            for (Listener listener : m_listeners) {
                listener.onConsumeMarketplacePlatformCodeOfferSuccess(this, returnObject);
            }
        }
        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            for (Listener listener : m_listeners) {
                listener.onConsumeMarketplacePlatformCodeOfferFailure(this, errorType, errorCode, errorMessage);
            }
        }
        public interface Listener {
            void onConsumeMarketplacePlatformCodeOfferSuccess (ConsumeMarketplacePlatformCodeOffer request, List<BnetPlatformMarketplaceCodeResponse> returnObject );
            void onConsumeMarketplacePlatformCodeOfferFailure (ConsumeMarketplacePlatformCodeOffer request,ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }
    }
    public static class ClaimToken extends BnetServiceRequest<Object, ClaimToken.Listener> {
        /**
         * The body is kept as an already-formed String and passed through without parsing or
         * checks, so a null or malformed body reaches BnetServiceTokens as is.
         */
        public final String m_postBody;

        public ClaimToken(String postBody) {
            m_postBody = postBody;
        }
        public void claimToken(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }
        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceTokens.ClaimToken(m_postBody, this, context);
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // The result type is written fully qualified because BnetClaimResponse is not among
            // the imports; a response of any other type throws ClassCastException before the
            // listener loop.
            final com.valdelor.bungiemobile.platform.codegen.BnetClaimResponse returnObject = (com.valdelor.bungiemobile.platform.codegen.BnetClaimResponse)response;
            for (Listener listener : m_listeners) {
                listener.onClaimTokenSuccess(this, returnObject);
            }
        }
        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            for (Listener listener : m_listeners) {
                listener.onClaimTokenFailure(this, errorType, errorCode, errorMessage);
            }
        }
        public interface Listener {
            void onClaimTokenSuccess (ClaimToken request, com.valdelor.bungiemobile.platform.codegen.BnetClaimResponse returnObject );
            void onClaimTokenFailure (ClaimToken request,ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }
    }
    /**
     * Takes no arguments; the Integer result is handed to listeners as is, with no interpretation
     * in this class.
     */
    public static class VerifyAge extends BnetServiceRequest<Object, VerifyAge.Listener> {
        public void verifyAge(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }
        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceTokens.VerifyAge(this, context);
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // A null response casts to a null Integer without error, so listeners that unbox
            // returnObject to int would throw NullPointerException in that case.
            final Integer returnObject = (Integer)response;
            for (Listener listener : m_listeners) {
                listener.onVerifyAgeSuccess(this, returnObject);
            }
        }
        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            for (Listener listener : m_listeners) {
                listener.onVerifyAgeFailure(this, errorType, errorCode, errorMessage);
            }
        }
        public interface Listener {
            void onVerifyAgeSuccess (VerifyAge request, Integer returnObject );
            void onVerifyAgeFailure (VerifyAge request,ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }
    }
    public static class ApplyOfferToCurrentDestinyMembership extends BnetServiceRequest<Object, ApplyOfferToCurrentDestinyMembership.Listener> {
        /**
         * The membership type is sent as a String rather than a number, so any conversion from a
         * numeric membership value must happen before the constructor.
         */
        public final String m_membershipType;
        public final String m_offer;

        public ApplyOfferToCurrentDestinyMembership(String membershipType, String offer) {
            m_membershipType = membershipType;
            m_offer = offer;
        }
        public void applyOfferToCurrentDestinyMembership(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }
        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Argument order is membership type then offer, matching the constructor; both are
            // positional Strings, so the compiler cannot catch a swap.
            return BnetServiceTokens.ApplyOfferToCurrentDestinyMembership(m_membershipType, m_offer, this, context);
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // Applying an offer yields a single BnetOfferHistoryResponse, not a list, unlike
            // GetCurrentUserOfferHistory further down, which returns every entry.
            final BnetOfferHistoryResponse returnObject = (BnetOfferHistoryResponse)response;
            for (Listener listener : m_listeners) {
                listener.onApplyOfferToCurrentDestinyMembershipSuccess(this, returnObject);
            }
        }
        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            for (Listener listener : m_listeners) {
                listener.onApplyOfferToCurrentDestinyMembershipFailure(this, errorType, errorCode, errorMessage);
            }
        }
        public interface Listener {
            void onApplyOfferToCurrentDestinyMembershipSuccess (ApplyOfferToCurrentDestinyMembership request, BnetOfferHistoryResponse returnObject );
            void onApplyOfferToCurrentDestinyMembershipFailure (ApplyOfferToCurrentDestinyMembership request,ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }
    }
    /**
     * Takes no arguments and reports one BnetTokenThrottleStateResponse for the current user.
     */
    public static class GetCurrentUserThrottleState extends BnetServiceRequest<Object, GetCurrentUserThrottleState.Listener> {
        public void getCurrentUserThrottleState(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }
        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceTokens.GetCurrentUserThrottleState(this, context);
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // Checked cast to a single object; a null response reaches listeners as null.
            final BnetTokenThrottleStateResponse returnObject = (BnetTokenThrottleStateResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetCurrentUserThrottleStateSuccess(this, returnObject);
            }
        }
        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            for (Listener listener : m_listeners) {
                listener.onGetCurrentUserThrottleStateFailure(this, errorType, errorCode, errorMessage);
            }
        }
        public interface Listener {
            void onGetCurrentUserThrottleStateSuccess (GetCurrentUserThrottleState request, BnetTokenThrottleStateResponse returnObject );
            void onGetCurrentUserThrottleStateFailure (GetCurrentUserThrottleState request,ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }
    }
    /**
     * Returns a list of the offer-history objects that ApplyOfferToCurrentDestinyMembership and
     * ClaimAndApplyOnToken each return singly.
     */
    public static class GetCurrentUserOfferHistory extends BnetServiceRequest<Object, GetCurrentUserOfferHistory.Listener> {
        public void getCurrentUserOfferHistory(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }
        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceTokens.GetCurrentUserOfferHistory(this, context);
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // Unchecked like the other list casts: only the outer List type is verified at
            // runtime.
            final List<BnetOfferHistoryResponse> returnObject = (List<BnetOfferHistoryResponse>)response;
            for (Listener listener : m_listeners) {
                listener.onGetCurrentUserOfferHistorySuccess(this, returnObject);
            }
        }
        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            for (Listener listener : m_listeners) {
                listener.onGetCurrentUserOfferHistoryFailure(this, errorType, errorCode, errorMessage);
            }
        }
        public interface Listener {
            void onGetCurrentUserOfferHistorySuccess (GetCurrentUserOfferHistory request, List<BnetOfferHistoryResponse> returnObject );
            void onGetCurrentUserOfferHistoryFailure (GetCurrentUserOfferHistory request,ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }
    }
    /**
     * Takes a post body like ClaimToken plus a platform selection, and returns an offer-history
     * entry rather than a claim response.
     */
    public static class ClaimAndApplyOnToken extends BnetServiceRequest<Object, ClaimAndApplyOnToken.Listener> {
        public final String m_postBody;
        /**
         * The platform selection is a free-form String passed through without validation.
         */
        public final String m_platformSelection;

        public ClaimAndApplyOnToken(String postBody, String platformSelection) {
            m_postBody = postBody;
            m_platformSelection = platformSelection;
        }
        public void claimAndApplyOnToken(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }
        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Post body comes before platform selection here and in the constructor; both are
            // Strings, so the order must be kept by hand.
            return BnetServiceTokens.ClaimAndApplyOnToken(m_postBody, m_platformSelection, this, context);
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // A single BnetOfferHistoryResponse, the same type
            // ApplyOfferToCurrentDestinyMembership reports.
            final BnetOfferHistoryResponse returnObject = (BnetOfferHistoryResponse)response;
            for (Listener listener : m_listeners) {
                listener.onClaimAndApplyOnTokenSuccess(this, returnObject);
            }
        }
        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // As in the other requests, every listener gets the failure, and the loop continues
            // only if each callback returns normally.
            for (Listener listener : m_listeners) {
                listener.onClaimAndApplyOnTokenFailure(this, errorType, errorCode, errorMessage);
            }
        }
        public interface Listener {
            /**
             * Success delivers the applied offer entry; failure carries the same three error
             * values as every other Listener in this class.
             */
            void onClaimAndApplyOnTokenSuccess (ClaimAndApplyOnToken request, BnetOfferHistoryResponse returnObject );
            void onClaimAndApplyOnTokenFailure (ClaimAndApplyOnToken request,ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }
    }
}
