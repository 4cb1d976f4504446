/*
 * Holds the friends screen's state across its views: the paging error fields, reauth flags and the
 * account's memberships. prepareForRefresh calls clear, which resets the error fields and the
 * reauth flags, so after a refresh the next manual reauth again starts without clearing cookies.
 */
package com.valdelor.bungiemobile.experiences.friends.friends;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.core.DestinyMembershipId;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragmentModel extends PagingLoaderModel {

    BnetPlatformErrorCodes m_errorCode;
    String m_errorMessage;

    private boolean m_reauthAttempted = false;
    private boolean m_reauthComplete = false;
    private boolean m_reauthSuccess = false;
    private boolean m_manualReauthAttempted = false;

    /**
     * The list is final and replaced in place, so a caller holding it sees each update. The
     * initial capacity is three.
     */
    public final List<DestinyMembershipId> m_membershipIds = new ArrayList<>(3);

    /**
     * The old entries are dropped first, and duplicates in the input are kept; a null list throws
     * NullPointerException in addAll after the old entries are already gone.
     */
    public void updateMemberships(List<DestinyMembershipId> membershipIds) {
        m_membershipIds.clear();
        m_membershipIds.addAll(membershipIds);
    }

    @Override
    public void prepareForRefresh() {
        clear();
    }

    public void clear() {
        resetPageState();
        resetReauthState();
    }

    void resetReauthState() {
        m_reauthComplete = false;
        m_reauthSuccess = false;
        m_manualReauthAttempted = false;
    }

    private void resetPageState() {
        m_errorCode = null;
        m_errorMessage = null;
    }

    public void setManualReauthAttempted(boolean value) {
        m_manualReauthAttempted = value;
    }

    public boolean getManualReauthAttempted() {
        return m_manualReauthAttempted;
    }
}
