package com.valdelor.bungiemobile.experiences.stats;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.stats.overview.fragments.StatsOverviewFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsOverviewScreenTest {
    /** Hosts the overview as stats.overview.StatsOverviewActivity does (its Up link needs the legend's). */
    public static class Host extends TorrinoActivity {
        @Override protected void parseExtras(Bundle extras) {}
        @Override protected boolean requiresDatabase() { return true; }
        @Override protected Fragment createContentFragment(Bundle extras) {
            return StatsOverviewFragment.newInstance(new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"));
        }
    }

    @Test
    public void allModesChartSumsTheStats() {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Destiny/Stats/2/4611/2305/", "{\"strike\": {\"allTime\": {"
                + "\"kills\": {\"statId\": \"kills\", \"basic\": {\"value\": 1234, \"displayValue\": \"1234\"}},"
                + "\"activitiesEntered\": {\"statId\": \"activitiesEntered\", \"basic\": {\"value\": 12, \"displayValue\": \"12\"}}}}}");
        OlderWorld.ready(standIn, "DestinyHistoricalStatsDefinition", "{\"kills\": {\"statId\": \"kills\", \"statName\": \"Kills\"},"
                + " \"activitiesEntered\": {\"statId\": \"activitiesEntered\", \"statName\": \"Activities\"}}",
                "DestinyActivityTypeDefinition", "{\"21\": {\"identifier\": \"ACTIVITY_TYPE_STRIKE\", \"activityTypeName\": \"Strike\"}}");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        waitFor(() -> texts(host.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("1234 kills")));
        assertTrue(texts(host.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("12 entered")));
    }
}
