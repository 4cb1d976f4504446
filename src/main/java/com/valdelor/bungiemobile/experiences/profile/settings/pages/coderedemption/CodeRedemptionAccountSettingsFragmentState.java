/*
 * Holds the code redemption page's network work: the ids of its in-flight requests, the cached
 * offer history, and the listener that receives results. Results are passed to the main fragment,
 * but only if that fragment implements ClaimsListener, and only between attach and detach. Each
 * kind of request has at most one in flight, enforced by checking its stored id before sending
 * another. A successful claim triggers a new history fetch, so the redeemed code can appear in the
 * list.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.coderedemption;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.BnetClaimResponse;
import com.valdelor.bungiemobile.platform.codegen.BnetOfferHistoryResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestTokens;

import java.util.ArrayList;
import java.util.List;

public class CodeRedemptionAccountSettingsFragmentState extends TorrinoFragmentState implements BnetServiceRequestTokens.GetCurrentUserOfferHistory.Listener, BnetServiceRequestTokens.ClaimToken.Listener {

    // Service requests that are in progress
    private int m_userOfferHistoryRequestId;
    /**
     * These ids come from registerServiceRequest and are checked with isServiceRequestActive. That
     * check is what limits each kind of request to one at a time.
     */
    private int m_claimTokenRequestId;

    // Cached values
    private List<BnetOfferHistoryResponse> m_offerHistory;

    // Listener
    private ClaimsListener m_claimsListener;

    public interface ClaimsListener {
        void onGetOfferHistorySuccess();
        void onGetOfferHistoryFailure();
        void onClaimTokenResultSuccess();
        void onClaimTokenResultFailure();
    }

    @Override
    protected void onCreateFragmentState() {}

    @Override
    protected void onDestroyFragmentState() {}

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // A main fragment that does not implement ClaimsListener gets no callbacks, and results
        // only update the cache.
        if (m_mainFragment instanceof ClaimsListener) {
            m_claimsListener = (ClaimsListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        // Clearing the listener stops results from reaching a detached fragment. The null checks
        // in the callbacks rely on this.
        m_claimsListener = null;
    }

    public void reset() {
        cancelAllAsyncTasks();
        cancelAllServiceRequests();
        // A null history means nothing is loaded, which makes the fragment's next onReload fetch
        // again.
        m_offerHistory = null;
    }

    public List<BnetOfferHistoryResponse> getOfferHistory() {
        return m_offerHistory;
    }

    /**
     * Returns true only when a new request was sent. It returns false if a history request is
     * still active or the context is null.
     */
    public boolean requestOfferHistory(Context context) {
        if (!isServiceRequestActive(m_userOfferHistoryRequestId) && context != null) {
            final BnetServiceRequestTokens.GetCurrentUserOfferHistory request = new BnetServiceRequestTokens.GetCurrentUserOfferHistory();
            request.getCurrentUserOfferHistory(this, context);
            m_userOfferHistoryRequestId = registerServiceRequest(request);

            return true;
        }

        return false;
    }

    public boolean requestClaimToken(Context context, String token) {
        if (!isServiceRequestActive(m_claimTokenRequestId) && context != null) {
            // The token is wrapped in double quotes before it is sent, so a typed ABC goes out as
            // "ABC".
            final BnetServiceRequestTokens.ClaimToken request = new BnetServiceRequestTokens.ClaimToken("\"" + token + "\"");
            request.claimToken(this, context);
            m_claimTokenRequestId = registerServiceRequest(request);

            return true;
        }

        return false;
    }

    @Override
    public void onGetCurrentUserOfferHistorySuccess(BnetServiceRequestTokens.GetCurrentUserOfferHistory request, List<BnetOfferHistoryResponse> items) {
        // Results are appended to the cached list, which reset() or a refetch after a claim clears.
        if (m_offerHistory == null) {
            // The list is created on the first result and sized to that batch. Later results are
            // appended after it.
            m_offerHistory = new ArrayList<>(items.size());
        }

        m_offerHistory.addAll(items);

        // The listener is told only after the cache is updated, so its onReload sees the new
        // items.
        if (m_claimsListener != null) {
            m_claimsListener.onGetOfferHistorySuccess();
        }
    }

    @Override
    public void onGetCurrentUserOfferHistoryFailure(BnetServiceRequestTokens.GetCurrentUserOfferHistory request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes torrinoErrorcode, String reason) {
        if (m_claimsListener != null) {
            m_claimsListener.onGetOfferHistoryFailure();
        }
    }

    @Override
    public void onClaimTokenSuccess(BnetServiceRequestTokens.ClaimToken request, BnetClaimResponse bnetClaimResponse) {
        if (m_claimsListener != null) {
            // The fragment hears about the success before the history refetch starts.
            m_claimsListener.onClaimTokenResultSuccess();
        }

        // Refetches the history so the new redemption can show. If the state is detached,
        // getActivity is null and no request is made. Once the request is sent the cached list
        // is dropped so the refetched items replace it.
        if (requestOfferHistory(getActivity())) {
            m_offerHistory = null;
        }
    }

    @Override
    public void onClaimTokenFailure(BnetServiceRequestTokens.ClaimToken request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes torrinoErrorcode, String reason) {
        if (m_claimsListener != null) {
            // Claim failures change no state here. Only the listener is told.
            m_claimsListener.onClaimTokenResultFailure();
        }
    }
}
