package com.valdelor.bungiemobile.experiences.profile.triumphs;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TriumphsScreenTest {
    /** Started as the profile starts it: a tab per triumph set of the account, named from the world database. */
    @Test
    public void showsTheAccountsTriumphSets() {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Destiny/2/Account/4611/Triumphs/",
                "{\"data\": {\"triumphSets\": [{\"triumphSetHash\": 1, \"triumphs\": [{\"complete\": true, \"progress\": 1}]}]}}");
        OlderWorld.ready(standIn, "DestinyTriumphSetDefinition", "{\"1\": {\"triumphSetHash\": 1, \"title\": \"Year One\"}}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TriumphsActivity.start(caller, new DestinyMembershipId(BnetTorrinoMembershipType.TigerPsn, "4611"));
        TriumphsActivity activity = Robolectric.buildActivity(TriumphsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Year One"));
    }
}
