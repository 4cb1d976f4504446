/*
 * Base event that adds a Destiny membership id to a load state and optional data, so subscribers
 * can skip events meant for other accounts. The id is set once in the constructor and has no
 * setter.
 */
package com.valdelor.bungiemobile.eventbus.commonevents.account;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.commonevents.LoadableEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;

/**
 * This is the base class for all DestinyAccount events.
 */
public class DestinyAccountBaseEvent<T> extends LoadableEvent<T> {
    /**
     * Leaves the data null, for states that carry no payload.
     */
    public DestinyAccountBaseEvent(final DestinyMembershipId destinyAccountId, final DestinyDataState state) {
        this(destinyAccountId, state, null);
    }

    public DestinyAccountBaseEvent(final DestinyMembershipId destinyAccountId, final DestinyDataState state, final T data) {
        super(state, data);
        m_destinyMembershipId = destinyAccountId;
    }

    public DestinyMembershipId getDestinyMembershipId() {
        return m_destinyMembershipId;
    }

    /**
     * Returns false whenever this event has no id, even if the argument is also null.
     */
    public boolean isSameDestinyMembershipId(DestinyMembershipId destinyMembershipId) {
        return m_destinyMembershipId != null && m_destinyMembershipId.equals(destinyMembershipId);
    }

    private DestinyMembershipId m_destinyMembershipId;

}
