/*
 * Checks that the medals screen for the Crucible set shows a medal's name and count taken from the
 * character's stats. The StandIn gets an allPvP reply with medalsAvenger at 3, and the stat's
 * definition names it Avenger. The screen is started through StatsMedalsActivity.start on a
 * caller, and the intent it fired is built into the activity. The test waits for the name and then
 * checks the count once.
 */
package com.valdelor.bungiemobile.experiences.statsmedals;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import org.robolectric.Shadows;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsMedalsScreenTest {
    @Test
    public void medalsAreSummedFromTheStats() {
        StandIn standIn = OlderScreens.start();
        // The reply is keyed allPvP while the screen is asked for the Crucible set, so the test
        // expects that set to read its stats from this key.
        standIn.put("/platform/Destiny/Stats/2/4611/2305/", "{\"allPvP\": {\"allTime\": {"
                + "\"medalsAvenger\": {\"statId\": \"medalsAvenger\", \"basic\": {\"value\": 3, \"displayValue\": \"3\"}}}}}");
        OlderWorld.ready(standIn, "DestinyHistoricalStatsDefinition", "{\"medalsAvenger\": {\"statId\": \"medalsAvenger\","
                + " \"statName\": \"Avenger\", \"iconImage\": \"/img/avenger.png\", \"group\": 4}}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Account 4611 and character 2305 match the ids in the stats path above.
        StatsMedalsActivity.start(caller, new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"), ActivityModeTypeSet.Crucible);
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        StatsMedalsActivity activity = Robolectric.buildActivity(StatsMedalsActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Avenger"));
        // contains on the list needs a text that is exactly "3", not a longer text that includes
        // it.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("3"));
    }
}
