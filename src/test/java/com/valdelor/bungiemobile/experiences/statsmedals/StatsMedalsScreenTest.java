package com.valdelor.bungiemobile.experiences.statsmedals;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsMedalsScreenTest {
    /** Hosts the medals as StatsMedalsActivity does (its Up link to the stats home needs the legend's). */
    public static class Host extends TorrinoActivity {
        @Override protected void parseExtras(Bundle extras) {}
        @Override protected boolean requiresDatabase() { return true; }
        @Override protected Fragment createContentFragment(Bundle extras) {
            return StatsMedalsFragment.newInstance(new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"), ActivityModeTypeSet.Crucible);
        }
    }

    @Test
    public void medalsAreSummedFromTheStats() {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Destiny/Stats/2/4611/2305/", "{\"allPvP\": {\"allTime\": {"
                + "\"medalsAvenger\": {\"statId\": \"medalsAvenger\", \"basic\": {\"value\": 3, \"displayValue\": \"3\"}}}}}");
        OlderWorld.ready(standIn, "DestinyHistoricalStatsDefinition", "{\"medalsAvenger\": {\"statId\": \"medalsAvenger\","
                + " \"statName\": \"Avenger\", \"iconImage\": \"/img/avenger.png\", \"group\": 4}}");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        waitFor(() -> texts(host.getWindow().getDecorView()).contains("Avenger"));
        assertTrue(texts(host.getWindow().getDecorView()).contains("3"));
    }
}
