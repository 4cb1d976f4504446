package com.valdelor.bungiemobile.data.login.components;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestUser;
import com.valdelor.bungiemobile.utilities.observable.TorrinoObservable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one membership id per membership type for the signed-in user. Signing in fetches the ids,
 * then loads the Torrino account for the first valid one into torrinoAccountObservable.
 */
public class LoginSessionComponentDestiny extends LoginSessionComponent implements BnetServiceRequestUser.GetTorrinoAccount.Listener, BnetServiceRequestUser.GetUserMembershipIds.Listener {
    private Context m_context;
    private Map<BnetTorrinoMembershipType, String> m_destinyMembershipIds = new HashMap<>();
    private BnetServiceRequestUser.GetTorrinoAccount m_requestTorrinoAccount;
    /**
     * Created once and reused across sign-ins, so isInProgress() on this one instance is enough to
     * detect an active fetch.
     */
    private BnetServiceRequestUser.GetUserMembershipIds m_request = new BnetServiceRequestUser.GetUserMembershipIds(true);

    public final TorrinoObservable<BnetTorrinoAccount> torrinoAccountObservable = new TorrinoObservable<>();

    @Override
    public void onSignIn(Context context) {
        m_context = context;

        // Repeated onSignIn calls while a fetch is running do not start a second one; only m_context
        // is updated.
        if (!m_request.isInProgress()) {
            m_request.getUserMembershipIds(this, context);
        }
    }

    @Override
    public void onSignOut(Context context) {
        // The map and the account are reset together, and the account is published as null so
        // observers see the signed-out state.
        m_context = context;
        m_request.cancel();

        m_destinyMembershipIds.clear();
        cancelRequestTorrinoAccount();
        torrinoAccountObservable.setData(null);
    }

    /**
     * The ids are few and needed to tell the signed-in player's screens; they stay.
     */
    @Override
    public void onLowMemory() {
    }

    /**
     * A later id for the same membership type replaces the stored one.
     */
    public void addDestinyMembershipId(DestinyMembershipId destinyMembershipId) {
        // add it to our list
        m_destinyMembershipIds.put(destinyMembershipId.m_membershipType, destinyMembershipId.m_membershipId);
    }

    /**
     * Returns true only when the stored id for the argument's membership type equals its id. A
     * null argument or an unknown type gives false.
     */
    public boolean isSignedInPlayer(DestinyMembershipId destinyMembershipId) {
        if (destinyMembershipId == null) {
            return false;
        }

        // Make sure the passed in membership id is one of ours
        for (final BnetTorrinoMembershipType membershipType : m_destinyMembershipIds.keySet()) {
            if (membershipType.equals(destinyMembershipId.m_membershipType)) {
                final String membershipId = m_destinyMembershipIds.get(membershipType);
                return membershipId.equals(destinyMembershipId.m_membershipId);
            }
        }

        return false;
    }

    /**
     * Cancels any current request
     */
    private void cancelRequestTorrinoAccount() {
        // Nulling the field makes a second call a no-op.
        if (m_requestTorrinoAccount != null) {
            m_requestTorrinoAccount.cancel();
            m_requestTorrinoAccount = null;
        }
    }

    private void requestTorrinoAccount(DestinyMembershipId firstDestinyMembershipId) {
        // At most one account request is tracked; a new one cancels and replaces the previous
        // request.
        cancelRequestTorrinoAccount();

        // m_context is set only by onSignIn or onSignOut; before either has run, no account request is
        // sent.
        if (m_context != null) {
            m_requestTorrinoAccount = new BnetServiceRequestUser.GetTorrinoAccount(firstDestinyMembershipId.m_membershipId, firstDestinyMembershipId.m_membershipType);
            m_requestTorrinoAccount.getTorrinoAccount(this, m_context);
        }
    }

    @Override
    public void onGetUserMembershipIdsSuccess(BnetServiceRequestUser.GetUserMembershipIds request, Map<String, BnetTorrinoMembershipType> parameter) {
        // A null result leaves the stored ids and the account unchanged.
        if (parameter != null) {

            DestinyMembershipId firstDestinyMembershipId = null;
            // "First" is whatever entry the map's iteration order yields first.
            for (final String membershipId : parameter.keySet()) {
                final BnetTorrinoMembershipType membershipType = parameter.get(membershipId);
                // Entries with a null type are skipped because DestinyMembershipId throws on a
                // null type. It also throws on an empty id string.
                if (membershipType != null) {
                    final DestinyMembershipId destinyMembershipId = new DestinyMembershipId(membershipType, membershipId);
                    addDestinyMembershipId(destinyMembershipId);
                    if (firstDestinyMembershipId == null) {
                        firstDestinyMembershipId = destinyMembershipId;
                    }
                }
            }

            // If no entry was valid, no account request is made and the observable keeps its
            // previous value.
            if (firstDestinyMembershipId != null) {
                requestTorrinoAccount(firstDestinyMembershipId);
            }
        }
    }

    @Override
    public void onGetUserMembershipIdsFailure(BnetServiceRequestUser.GetUserMembershipIds request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        // Only the ids are cleared; torrinoAccountObservable keeps its last value.
        m_destinyMembershipIds.clear();
    }

    @Override
    public void onGetTorrinoAccountSuccess(BnetServiceRequestUser.GetTorrinoAccount request, BnetTorrinoAccount bnetTorrinoAccount) {
        torrinoAccountObservable.setData(bnetTorrinoAccount);
    }

    @Override
    public void onGetTorrinoAccountFailure(BnetServiceRequestUser.GetTorrinoAccount request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes bnetPlatformErrorCodes, String errorMsg) {
        // A failed lookup publishes null, the same value onSignOut publishes.
        torrinoAccountObservable.setData(null);
    }
}
