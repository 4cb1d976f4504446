/*
 * Checks that a sign-in event on the bus makes the login session treat as signed in exactly the
 * memberships in the GetMembershipIds answer, each under its own type. It also checks that a
 * sign-out event clears them.
 */
package com.valdelor.bungiemobile.experiences.common.app;

import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.AuthStateChangedEvent;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {
    @Test
    public void signedInPlayerIsTheUsersMembershipOfThatTypeUntilSignOut() {
        StandIn standIn = OlderScreens.start();
        // The answer maps each membership id to a type number, and the checks below pair 4611 with
        // TigerPsn and 99 with TigerXbox.
        standIn.put("/platform/User/GetMembershipIds/", "{\"4611\": 2, \"99\": 1}");
        DestinyCharacterId own = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305");

        BusProvider.get().post(new AuthStateChangedEvent(true, false));
        // waitFor polls because the memberships arrive after the event is handled, and the check
        // turns true once they do.
        waitFor(() -> BnetApp.loginSession().destinyComponent.isSignedInPlayer(own));
        // The character ids here, 2305 and 1, differ from each other and neither appears in the
        // answer, yet both players pass.
        assertTrue(BnetApp.loginSession().destinyComponent.isSignedInPlayer(new DestinyCharacterId(BnetTorrinoMembershipType.TigerXbox, "99", "1")));
        // the same id under another platform, and another id, are other players
        assertFalse(BnetApp.loginSession().destinyComponent.isSignedInPlayer(new DestinyCharacterId(BnetTorrinoMembershipType.TigerXbox, "4611", "2305")));
        assertFalse(BnetApp.loginSession().destinyComponent.isSignedInPlayer(new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4612", "2305")));

        // the bus delivers on the main thread
        BusProvider.get().post(new AuthStateChangedEvent(false, true));
        waitFor(() -> !BnetApp.loginSession().destinyComponent.isSignedInPlayer(own));
    }
}
