package com.valdelor.bungiemobile.experiences.clans.fireteam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.clan.Clans;
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.ClanFireteamLandingActivity;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A clan's fireteams (the clan chat's fireteams entry): the open ones, of every activity; one opened. */
@RunWith(RobolectricTestRunner.class)
public class ClanFireteamsTest {
    @Test
    public void listsTheClansFireteamsAndOpensOne() {
        Clans.start(s -> {
            Clans.member(s, 2);
            // any platform, all activities (0), any date, no slot or public filter, first page
            s.put("/platform/Fireteam/Clan/77/Available/0/0/0/0/0/0/", "{\"results\": [{\"fireteamId\": \"5001\", \"groupId\": \"77\","
                    + " \"platform\": 0, \"activityType\": 0, \"isImmediate\": true, \"title\": \"Raid tonight\", \"ownerMembershipId\": \"44\","
                    + " \"playerSlotCount\": 6, \"availablePlayerSlotCount\": 3, \"alternateSlotCount\": 0, \"availableAlternateSlotCount\": 0,"
                    + " \"isPublic\": false, \"locale\": \"en\", \"isValid\": true, \"dateCreated\": \"2026-12-01T00:00:00Z\"}],"
                    + " \"totalResults\": 1, \"hasMore\": false}");
        });

        Activity activity = Robolectric.buildActivity(ClanFireteamLandingActivity.class,
                ClanFireteamLandingActivity.Companion.intent(RuntimeEnvironment.getApplication(), "77")).setup().get();
        Shown.row(Shown.text(activity, "Raid tonight")).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClanFireteamActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5001", started.getStringExtra("ClanFireteamActivity.FireteamId"));
    }
}
