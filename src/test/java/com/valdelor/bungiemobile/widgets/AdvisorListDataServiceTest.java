package com.valdelor.bungiemobile.widgets;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.widgets.advisorlist.AdvisorListDataService;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvisorListDataServiceTest {
    @Test
    public void characterSummaryIsCachedAndTheWidgetsRedrawn() {
        StandIn standIn = OlderScreens.start();
        // Account 4611 and character 77 in this path match the DestinyCharacterId built below, so
        // the service's request lands on this answer.
        standIn.put("/platform/Destiny/2/Account/4611/Character/77/", "{\"data\": {\"characterLevel\": 34}}");
        Application app = RuntimeEnvironment.getApplication();
        DestinyCharacterId characterId = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "77");

        Intent intent = AdvisorListDataService.getCharacter(characterId, app);
        // Robolectric does not run started services by itself, so the test starts this one
        // directly, with flags 0 and start id 1.
        Robolectric.buildService(AdvisorListDataService.class, intent).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> UserData.ACTION_UPDATE_ADVISORS_WIDGET.equals(i.getAction())));

        // 34 is the characterLevel served above, read back from the cache rather than from the
        // widget.
        assertEquals(34, BnetApp.destinyCache().getCharacterSummaryCache(characterId).getFromCache().data.characterLevel.intValue());
    }
}
