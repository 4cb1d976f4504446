package com.valdelor.bungiemobile.experiences.advisors;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tall 1600dp screen leaves room for both missions in the shown views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AdvisorsScreenTest {
    @Test
    public void missionsShowTheWeeksActivities() {
        StandIn standIn = OlderScreens.start();
        // Two advisors: a nightfall with bundle 11 and a daily chapter with bundle 12. Both have
        // expiration dates later than the present and no completed state, so both count as
        // current.
        standIn.put("/platform/Destiny/2/MyAccount/Character/2305/Advisors/", "{\"data\": {\"activityAdvisors\": {"
                + "\"11\": {\"nightfall\": {\"activityBundleHash\": 11, \"expirationDate\": \"2030-01-01T00:00:00Z\", \"tiers\": []}},"
                + "\"12\": {\"dailyChapterActivities\": {\"activityBundleHash\": 12, \"expirationDate\": \"2030-01-01T00:00:00Z\", \"isCompleted\": false}}}}}");
        // Hashes 11 and 12 map to the two names asserted below. Both share type 21 and destination
        // 31, so only the names tell them apart.
        OlderWorld.ready(standIn,
                "DestinyActivityDefinition", "{\"11\": {\"activityName\": \"The Sunless Cell\", \"activityTypeHash\": 21, \"destinationHash\": 31},"
                        + " \"12\": {\"activityName\": \"Sword Logic\", \"activityTypeHash\": 21, \"destinationHash\": 31}}",
                "DestinyActivityTypeDefinition", "{\"21\": {\"activityTypeName\": \"Strike\"}}",
                "DestinyDestinationDefinition", "{\"31\": {\"destinationName\": \"Moon\"}}");

        // The character id supplies both 4611 and 2305. Only 2305 appears in the stubbed path,
        // which uses MyAccount instead of the account id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvisorsActivity.class)
                .putExtra(AdvisorsActivity.EXTRA_DESTINY_CHARACTER_ID, new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"));
        AdvisorsActivity activity = Robolectric.buildActivity(AdvisorsActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("The Sunless Cell"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Sword Logic"));
    }
}
