/*
 * Account event whose data is a BnetTorrinoAccount tied to a membership id. The two-argument form
 * leaves the account null, for states that have no account to carry.
 */
package com.valdelor.bungiemobile.eventbus.commonevents.account;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;

public class TorrinoAccountChangedEvent extends DestinyAccountBaseEvent<BnetTorrinoAccount> {
    public TorrinoAccountChangedEvent(final DestinyMembershipId destinyAccountId, final DestinyDataState state) {
        super(destinyAccountId, state);
    }

    public TorrinoAccountChangedEvent(final DestinyMembershipId destinyAccountId, final DestinyDataState state, final BnetTorrinoAccount profile) {
        super(destinyAccountId, state, profile);
    }
}
