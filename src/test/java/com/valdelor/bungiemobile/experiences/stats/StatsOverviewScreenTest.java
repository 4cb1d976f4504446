package com.valdelor.bungiemobile.experiences.stats;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.stats.overview.StatsOverviewActivity;
import com.valdelor.bungiemobile.experiences.stats.overview.fragments.StatsOverviewFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsOverviewScreenTest {
    @Test
    public void allModesChartSumsTheStats() {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Destiny/Stats/2/4611/2305/", "{\"strike\": {\"allTime\": {"
                + "\"kills\": {\"statId\": \"kills\", \"basic\": {\"value\": 1234, \"displayValue\": \"1234\"}},"
                + "\"activitiesEntered\": {\"statId\": \"activitiesEntered\", \"basic\": {\"value\": 12, \"displayValue\": \"12\"}}}}}");
        OlderWorld.ready(standIn, "DestinyHistoricalStatsDefinition", "{\"kills\": {\"statId\": \"kills\", \"statName\": \"Kills\"},"
                + " \"activitiesEntered\": {\"statId\": \"activitiesEntered\", \"statName\": \"Activities\"}}",
                "DestinyActivityTypeDefinition", "{\"21\": {\"identifier\": \"ACTIVITY_TYPE_STRIKE\", \"activityTypeName\": \"Strike\"}}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatsOverviewActivity.class)
                .putExtra(StatsOverviewActivity.EXTRA_CHARACTER_ID, new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"));
        StatsOverviewActivity activity = Robolectric.buildActivity(StatsOverviewActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("1234 kills")));
        assertTrue(texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("12 entered")));
    }
}
