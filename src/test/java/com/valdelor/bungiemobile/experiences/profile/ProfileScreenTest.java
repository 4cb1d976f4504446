package com.valdelor.bungiemobile.experiences.profile;

import static com.valdelor.testing.CurrentWorld.texts;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.experiences.profile.journey.CommendationsActivity;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Another player's profile (ProfileActivity, as a friend row or a search result starts it): the name of the
 * player's first Destiny membership from the stand-in's membership data; a player's commendations
 * (CommendationsActivity, as the journey opens it): the score from the profile's commendations component.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {
    @Test
    public void showsThePlayersName() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/User/GetMembershipsById/19/3/", "{\"destinyMemberships\": [{\"membershipType\": 3,"
                + " \"membershipId\": \"19\", \"displayName\": \"Zed\"}],"
                + " \"torrinoNetUser\": {\"membershipId\": \"29\", \"displayName\": \"Zed\", \"firstAccess\": \"2020-01-01T00:00:00Z\"}}");
        standIn.put("/platform/Social/Friends/", "{\"friends\": []}");
        standIn.put("/platform/Social/Friends/Requests/", "{\"incomingRequests\": [], \"outgoingRequests\": []}");

        DestinyMembershipId player = new DestinyMembershipId(BnetTorrinoMembershipType.TigerSteam, "19");
        Activity activity = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getIntent(player, RuntimeEnvironment.getApplication())).setup().get();

        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Zed")));
    }

    @Test
    public void showsThePlayersCommendationScore() {
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"profileCommendations\": {\"data\": {\"totalScore\": 1234}}}"), "", "",
                "DestinySocialCommendationNodeDefinition", "{}", "DestinySocialCommendationDefinition", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommendationsActivity.class)
                .putExtra("destinyMembershipId", new DestinyMembershipId(BnetTorrinoMembershipType.TigerSteam, CurrentPlayer.DESTINY_ID));

        Activity activity = Robolectric.buildActivity(CommendationsActivity.class, intent).setup().get();

        Shown.text(activity, NumberFormat.getNumberInstance(Locale.getDefault()).format(1234));
    }
}
