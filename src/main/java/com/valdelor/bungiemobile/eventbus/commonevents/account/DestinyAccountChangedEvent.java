/*
 * Announces a change to a Destiny account, keyed by its membership id and tagged with a data
 * state; the account itself may be attached or left out.
 */
package com.valdelor.bungiemobile.eventbus.commonevents.account;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccount;

public class DestinyAccountChangedEvent extends DestinyAccountBaseEvent<BnetDestinyAccount> {
    public DestinyAccountChangedEvent(DestinyMembershipId destinyMembershipId, DestinyDataState destinyDataState, BnetDestinyAccount destinyAccount) {
        super(destinyMembershipId, destinyDataState, destinyAccount);
    }

    /**
     * Omits the account and delegates to the base event's two-argument constructor.
     */
    public DestinyAccountChangedEvent(DestinyMembershipId destinyMembershipId, DestinyDataState destinyDataState) {
        super(destinyMembershipId, destinyDataState);
    }
}
