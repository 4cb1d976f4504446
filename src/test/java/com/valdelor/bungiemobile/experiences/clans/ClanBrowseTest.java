package com.valdelor.bungiemobile.experiences.clans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.clan.ClanHomeActivity;
import com.valdelor.bungiemobile.experiences.clan.Clans;
import com.valdelor.bungiemobile.experiences.clans.browse.ClanBrowseActivity;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Browsing clans (the clan search's browse button): the site's suggested clans; one opened on its home page. */
@RunWith(RobolectricTestRunner.class)
public class ClanBrowseTest {
    @Test
    public void listsTheSuggestedClansAndOpensOne() {
        Clans.start(s -> {
            s.put(Clans.USER_CLANS, Clans.NONE);
            s.put("/platform/GroupV2/Recommended/1/0/", "[{\"groupId\": \"81\", \"name\": \"Early Birds\", \"groupType\": 1,"
                    + " \"motto\": \"Up at dawn\", \"memberCount\": 12, \"membershipOption\": 0}]");
        });

        Activity activity = Robolectric.buildActivity(ClanBrowseActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClanBrowseActivity.class)).setup().get();
        Shown.row(Shown.text(activity, "Early Birds")).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClanHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("81", started.getStringExtra(ClanHomeActivity.class.getName() + ".CLAN_ID"));
    }
}
