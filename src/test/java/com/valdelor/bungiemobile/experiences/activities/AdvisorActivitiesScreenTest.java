package com.valdelor.bungiemobile.experiences.activities;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.activities.home.AdvisorActivitiesActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvisorActivitiesScreenTest {
    @Test
    public void activitiesShowTheirCategoryAndName() {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Destiny/2/Account/4611/Character/2305/Advisors/V2/", "{\"data\": {\"activities\": {"
                + "\"weeklystrike\": {\"identifier\": \"weeklystrike\", \"status\": {\"active\": true},"
                + " \"display\": {\"activityHash\": 11, \"categoryHash\": 5, \"advisorTypeCategory\": \"Weekly Strike\"}}}}}");
        OlderWorld.ready(standIn,
                "DestinyActivityDefinition", "{\"11\": {\"activityName\": \"Harbor Run\", \"activityTypeHash\": 21}}",
                "DestinyActivityTypeDefinition", "{\"21\": {\"activityTypeName\": \"Strike\"}}",
                "DestinyActivityCategoryDefinition", "{\"5\": {\"categoryHash\": 5, \"title\": \"Strikes\", \"order\": 1}}");

        // as the legend starts it for a character
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvisorActivitiesActivity.class)
                .putExtra(AdvisorActivitiesActivity.EXTRA_DESTINY_CHARACTER_ID, new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"));
        AdvisorActivitiesActivity activity = Robolectric.buildActivity(AdvisorActivitiesActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Weekly Strike"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Harbor Run"));
    }
}
