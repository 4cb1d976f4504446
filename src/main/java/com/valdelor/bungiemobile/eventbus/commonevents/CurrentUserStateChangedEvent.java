/*
 * Loadable event for the current user's load state; the user is both the loadable data and the
 * public m_user field.
 */
package com.valdelor.bungiemobile.eventbus.commonevents;

import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

public class CurrentUserStateChangedEvent extends LoadableEvent<BnetUserDetail> {
    public final BnetUserDetail m_user;

    /**
     * Used for states without a user, such as Loading.
     */
    public CurrentUserStateChangedEvent(final DestinyDataState newState) {
        this(newState, null);
    }

    public CurrentUserStateChangedEvent(final DestinyDataState newState, final BnetUserDetail newUserState) {
        super(newState, newUserState);
        m_user = newUserState;
    }

    /**
     * Returns null when either the event's user or its inner user record is absent.
     */
    public String getMembershipId() {
        String membershipId = null;
        if (m_user != null && m_user.user != null) {
            membershipId = m_user.user.membershipId;
        }
        return membershipId;
    }
}
