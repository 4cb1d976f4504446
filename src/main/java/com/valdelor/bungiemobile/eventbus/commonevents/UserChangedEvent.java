/*
 * Carries a user's general details as a loadable event, with its data state and the membership id
 * those details belong to.
 */
package com.valdelor.bungiemobile.eventbus.commonevents;

import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

public class UserChangedEvent extends LoadableEvent<BnetGeneralUser> {
    /**
     * Stored here, apart from the payload handed to the base event.
     */
    public final String m_membershipId;

    public UserChangedEvent(DestinyDataState state, String membershipId, BnetGeneralUser bnetUserDetail) {
        super(state, bnetUserDetail);
        m_membershipId = membershipId;
    }
}
