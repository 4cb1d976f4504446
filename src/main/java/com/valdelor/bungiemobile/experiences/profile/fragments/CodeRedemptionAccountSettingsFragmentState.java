/*
 * Runs the two service requests of the code-redemption page, fetching the current user's offer
 * history and claiming a code, and holds the fetched history. Each kind has its own request id, so
 * one of each may run at once while a second of the same kind is refused. Results go to the
 * ClaimsListener, which is the main fragment when it implements the interface. A successful claim
 * starts a new history fetch so the list reflects the redeemed code, and reset cancels everything
 * and drops the history.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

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
    public interface ClaimsListener {
        void onGetOfferHistorySuccess();
        void onGetOfferHistoryFailure();
        void onClaimTokenResultSuccess();
        void onClaimTokenResultFailure();
    }

    /**
     * Null while detached; callbacks then only update state.
     */
    private ClaimsListener                  m_claimsListener;
    /**
     * Null until the first successful fetch and again after reset; getOfferHistory hands out this
     * list itself, so holders see later clears and refills in place.
     */
    private List<BnetOfferHistoryResponse> m_offerHistory;
    private int                             m_userOfferHistoryRequestId;
    private int                             m_claimTokenRequestId;

    @Override
    protected void onCreateFragmentState() {

    }

    @Override
    protected void onDestroyFragmentState() {

    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof ClaimsListener) {
            ClaimsListener listener = (ClaimsListener)m_mainFragment;
            m_claimsListener = listener;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_claimsListener = null;
    }

    /**
     * Cancels async tasks and service requests before nulling the history, for the refresh path in
     * the fragment.
     */
    public void reset() {
        cancelAllAsyncTasks();
        cancelAllServiceRequests();

        m_offerHistory = null;
    }

    public List<BnetOfferHistoryResponse> getOfferHistory() { return m_offerHistory; }

    public boolean requestOfferHistory(Context context) {
        boolean result = false;

        if (!isServiceRequestActive(m_userOfferHistoryRequestId) && context != null) {
            BnetServiceRequestTokens.GetCurrentUserOfferHistory request = new BnetServiceRequestTokens.GetCurrentUserOfferHistory();
            request.getCurrentUserOfferHistory(this, context);
            m_userOfferHistoryRequestId = registerServiceRequest(request);
            result = true;
        }

        return result;
    }

    /**
     * Returns true only when a request was started; false when a claim is still active or the
     * context is null.
     */
    public boolean requestClaimToken(Context context, String value) {
        boolean result = false;

        // For example a value of ABC-123 is sent as "ABC-123" with the quote characters included.
        if (!isServiceRequestActive(m_claimTokenRequestId) && context != null) {
            // The service expects the code as a quoted string body
            BnetServiceRequestTokens.ClaimToken request = new BnetServiceRequestTokens.ClaimToken("\"" + value + "\"");
            request.claimToken(this, context);
            m_claimTokenRequestId = registerServiceRequest(request);
            result = true;
        }

        return result;
    }

    /**
     * Replaces any history already held with the latest response. The
     * list is sized from the first response that creates it.
     */
    @Override
    public void onGetCurrentUserOfferHistorySuccess(BnetServiceRequestTokens.GetCurrentUserOfferHistory request, List<BnetOfferHistoryResponse> parameter) {
        if (m_offerHistory == null) {
            m_offerHistory = new ArrayList<BnetOfferHistoryResponse>(parameter.size());
        } else {
            // Cleared rather than replaced, so anyone holding the list from getOfferHistory sees
            // the new entries.
            m_offerHistory.clear();
        }
        m_offerHistory.addAll(parameter);

        // Called only after the list is updated, because the fragment's onReload reads it
        // immediately.
        if (m_claimsListener != null) {
            m_claimsListener.onGetOfferHistorySuccess();
        }
    }

    @Override
    public void onGetCurrentUserOfferHistoryFailure(BnetServiceRequestTokens.GetCurrentUserOfferHistory request, ConnectionDataListener.ErrorType errorType,
            BnetPlatformErrorCodes errorList, String errorMessage) {
        // Any earlier history is kept; error details are not forwarded.
        if (m_claimsListener != null) {
            m_claimsListener.onGetOfferHistoryFailure();
        }
    }

    @Override
    public void onClaimTokenSuccess(BnetServiceRequestTokens.ClaimToken request, BnetClaimResponse bnetClaimResponse) {
        if (m_claimsListener != null) {
            m_claimsListener.onClaimTokenResultSuccess();
        }

        // getActivity is null once detached, and then requestOfferHistory starts nothing and
        // returns false.
        requestOfferHistory(getActivity());
    }

    @Override
    public void onClaimTokenFailure(BnetServiceRequestTokens.ClaimToken request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorList, String errorMessage) {
        // A failed claim does not refresh the history.
        if (m_claimsListener != null) {
            m_claimsListener.onClaimTokenResultFailure();
        }
    }
}
