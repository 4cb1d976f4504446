package com.valdelor.bungiemobile.experiences.advisors;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.advisors.quests.AdvisorsQuestsFragment;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestsPageTest {
    /** Hosts the quests page as the older progress pager does (ProgressAdapter, older-mixed). */
    public static class Host extends TorrinoActivity {
        @Override protected void parseExtras(Bundle extras) {}
        @Override protected boolean requiresDatabase() { return true; }
        @Override protected Fragment createContentFragment(Bundle extras) {
            return AdvisorsQuestsFragment.newInstance(new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"));
        }
    }

    @Test
    public void questsShowTheirCurrentStep() {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Destiny/2/MyAccount/Character/2305/Advisors/", "{\"data\": {\"quests\": {\"quests\": ["
                + "{\"questHash\": 61, \"stepHash\": 63, \"tracked\": true, \"stepObjectives\": [{\"isComplete\": true}, {\"isComplete\": false}]}]}}}");
        OlderWorld.ready(standIn, "DestinyInventoryItemDefinition", "{\"61\": {\"itemName\": \"The Dark Below\", \"setItemHashes\": [62, 63]},"
                + " \"63\": {\"itemName\": \"Eris Morn\"}}");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        waitFor(() -> texts(host.getWindow().getDecorView()).contains("The Dark Below"));
        // the second step of the quest
        assertTrue(texts(host.getWindow().getDecorView()).containsAll(Arrays.asList("Eris Morn", "2")));
    }
}
