/*
 * Tests build profile activities after seeding data in one of two ways. One is a signed-in StandIn
 * with replies per path and world database tables from CurrentWorld.ready. The other is a
 * CurrentPlayer profile with extra components and definition tables. Screens that another screen
 * opens are started as their callers start them: a bare host Activity calls the companion start
 * method, and the intent Robolectric records is built into the target. Checks wait on shown text
 * through Shown or CurrentApp.waitFor. One request-side check reads standIn.requests() for the
 * query sent after a mode change.
 */
package com.valdelor.bungiemobile.experiences.profile;

import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.experiences.profile.gamehistory.GameHistoryFilterActivity;
import com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.PgcrActivity;
import com.valdelor.bungiemobile.experiences.profile.journey.CommendationsActivity;
import com.valdelor.bungiemobile.experiences.profile.journey.JourneyActivity;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Another player's profile (ProfileActivity, as a friend row or a search result starts it): the name of the
 * player's first game membership from the stand-in's membership data; a player's commendations
 * (CommendationsActivity, as the journey opens it): the score from the profile's commendations component, a category's
 * commendations shown and hidden by its row; a post-game report (PgcrActivity, as a game history row opens it): the
 * activity's name from the world database; the journey (JourneyActivity): the commendation score's card, which opens
 * the commendations; a character's game history (GameHistoryFilterActivity, as the profile opens it): its activities
 * (also of a character without an emblem), asked again for another mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {
    @Test
    public void showsThePlayersName() {
        StandIn standIn = CurrentApp.startSignedIn();
        // The reply is put on the path with id 19, so the profile built below from a TigerSteam
        // membership with id 19 must ask for exactly this path to find it.
        standIn.put("/platform/User/GetMembershipsById/19/3/", "{\"destinyMemberships\": [{\"membershipType\": 3,"
                + " \"membershipId\": \"19\", \"displayName\": \"Zed\"}],"
                + " \"torrinoNetUser\": {\"membershipId\": \"29\", \"displayName\": \"Zed\", \"firstAccess\": \"2020-01-01T00:00:00Z\"}}");
        // Empty friend and request lists give the profile's friend calls a reply without adding
        // any rows.
        standIn.put("/platform/Social/Friends/", "{\"friends\": []}");
        standIn.put("/platform/Social/Friends/Requests/", "{\"incomingRequests\": [], \"outgoingRequests\": []}");

        DestinyMembershipId player = new DestinyMembershipId(BnetTorrinoMembershipType.TigerSteam, "19");
        Activity activity = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getIntent(player, RuntimeEnvironment.getApplication())).setup().get();

        // The check uses startsWith, so a name shown with more text after it still passes.
        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Zed")));
    }

    @Test
    public void showsThePlayersCommendationScore() {
        // The commendation definition tables are empty, so only the total score has anything to
        // show.
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"profileCommendations\": {\"data\": {\"totalScore\": 1234}}}"), "", "",
                "DestinySocialCommendationNodeDefinition", "{}", "DestinySocialCommendationDefinition", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommendationsActivity.class)
                .putExtra("destinyMembershipId", new DestinyMembershipId(BnetTorrinoMembershipType.TigerSteam, CurrentPlayer.DESTINY_ID));

        Activity activity = Robolectric.buildActivity(CommendationsActivity.class, intent).setup().get();

        // The score is formatted with the default locale's number format, for example "1,234" in a
        // US English locale, so the check holds in whatever locale the test runs.
        Shown.text(activity, NumberFormat.getNumberInstance(Locale.getDefault()).format(1234));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aCommendationNodeOpensAndClosesOnItsChildCommendations() {
        // Node 1 is the root with children 2 to 5, and only node 2 has a name and commendations.
        // Its score of 7 is the sum of its two commendations, 3 and 4, and shows as "7 received".
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"profileCommendations\": {\"data\": {\"totalScore\": 7,"
                        + " \"commendationNodeScoresByHash\": {\"2\": 7}, \"commendationScoresByHash\": {\"31\": 3, \"32\": 4}}}}"), "", "",
                "DestinySocialCommendationNodeDefinition", "{\"1\": {\"hash\": 1, \"childCommendationNodeHashes\": [2, 3, 4, 5]},"
                        + " \"2\": {\"hash\": 2, \"displayProperties\": {\"name\": \"Teamwork\"}, \"childCommendationHashes\": [31, 32]},"
                        + " \"3\": {\"hash\": 3}, \"4\": {\"hash\": 4}, \"5\": {\"hash\": 5}}",
                "DestinySocialCommendationDefinition", "{\"31\": {\"hash\": 31, \"displayProperties\": {\"name\": \"Well Met\"}},"
                        + " \"32\": {\"hash\": 32, \"displayProperties\": {\"name\": \"Kind Words\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommendationsActivity.class)
                .putExtra("destinyMembershipId", new DestinyMembershipId(BnetTorrinoMembershipType.TigerSteam, CurrentPlayer.DESTINY_ID));
        Activity activity = Robolectric.buildActivity(CommendationsActivity.class, intent).setup().get();

        // the node's row (its name shows in the summary's legend too)
        Shown.row(Shown.text(activity, "7 received")).performClick();
        Shown.text(activity, "Well Met");
        Shown.text(activity, "Kind Words");
        // The row's parent is the list itself, so its adapter covers every row shown.
        RecyclerView list = (RecyclerView) Shown.row(Shown.text(activity, "Well Met")).getParent();
        Set<Long> ids = new HashSet<>();
        // Every adapter position must have its own id; a repeated id makes HashSet.add return
        // false and fails with that row's index.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertTrue("row " + i + " has the id of another", ids.add(list.getAdapter().getItemId(i)));
        }

        // A second click on the same node's row must hide both child commendations again.
        Shown.row(Shown.text(activity, "7 received")).performClick();
        CurrentApp.waitFor(() -> !texts(activity.getWindow().getDecorView()).contains("Well Met")
                && !texts(activity.getWindow().getDecorView()).contains("Kind Words"));
    }

    @Test
    public void showsThePostGameReportOfAnActivity() {
        StandIn standIn = CurrentApp.startSignedIn();
        // The report names its activity by referenceId 300 and its mode as 2; the activity table
        // gives 300 its name.
        standIn.put("/platform/Destiny2/Stats/PostGameCarnageReport/5000/", "{\"period\": \"2026-12-14T10:00:00Z\","
                + " \"activityDetails\": {\"referenceId\": 300, \"instanceId\": \"5000\", \"mode\": 2}, \"entries\": []}");
        CurrentWorld.ready(standIn, "DestinyActivityDefinition", "{\"300\": {\"hash\": 300, \"displayProperties\": {\"name\": \"The Last Stand\"}}}",
                "DestinyActivityModeDefinition", "{\"20\": {\"hash\": 20, \"modeType\": 2, \"displayProperties\": {\"name\": \"Story\"}}}");

        Activity activity = Robolectric.buildActivity(PgcrActivity.class,
                PgcrActivity.startIntent("5000", CurrentPlayer.character(), RuntimeEnvironment.getApplication())).setup().get();

        Shown.text(activity, "The Last Stand");
    }

    @Test
    public void showsThePostGameReportOfAnActivityWhoseModesParentHasTheActivitysHash() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Destiny2/Stats/PostGameCarnageReport/5000/", "{\"period\": \"2026-12-14T10:00:00Z\","
                + " \"activityDetails\": {\"referenceId\": 300, \"instanceId\": \"5000\", \"mode\": 2}, \"entries\": []}");
        // Mode 20 lists 300 among its parents, and the mode table also has an entry with hash 300.
        // The screen must still take the name of the activity 300, not of the mode "All PvE".
        CurrentWorld.ready(standIn, "DestinyActivityDefinition", "{\"300\": {\"hash\": 300, \"displayProperties\": {\"name\": \"The Last Stand\"}}}",
                "DestinyActivityModeDefinition", "{\"20\": {\"hash\": 20, \"modeType\": 2, \"parentHashes\": [300], \"displayProperties\": {\"name\": \"Story\"}},"
                        + " \"300\": {\"hash\": 300, \"modeType\": 7, \"displayProperties\": {\"name\": \"All PvE\"}}}");

        Activity activity = Robolectric.buildActivity(PgcrActivity.class,
                PgcrActivity.startIntent("5000", CurrentPlayer.character(), RuntimeEnvironment.getApplication())).setup().get();

        Shown.text(activity, "The Last Stand");
    }

    @Test
    public void thePostGameReportOfAStrikeWithoutItsActivityShowsTheDirectorActivity() {
        StandIn standIn = CurrentApp.startSignedIn();
        // This report has no referenceId, only directorActivityHash 301, so the name must come
        // from the director activity.
        standIn.put("/platform/Destiny2/Stats/PostGameCarnageReport/5001/", "{\"period\": \"2026-12-14T10:00:00Z\","
                + " \"activityDetails\": {\"directorActivityHash\": 301, \"instanceId\": \"5001\", \"mode\": 3}, \"entries\": []}");
        CurrentWorld.ready(standIn, "DestinyActivityDefinition", "{\"301\": {\"hash\": 301, \"displayProperties\": {\"name\": \"The Arms Dealer\"}}}",
                "DestinyActivityModeDefinition", "{\"30\": {\"hash\": 30, \"modeType\": 3, \"displayProperties\": {\"name\": \"Strike\"}}}");

        Activity activity = Robolectric.buildActivity(PgcrActivity.class,
                PgcrActivity.startIntent("5001", CurrentPlayer.character(), RuntimeEnvironment.getApplication())).setup().get();

        Shown.text(activity, "The Arms Dealer");
    }

    @Test
    public void theJourneyShowsTheCommendationScoreAndOpensTheCommendations() {
        // Besides the commendation score, the profile gets record and presentation-node components
        // for profile and character 77, plus one guardian rank constants entry.
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"profileCommendations\": {\"data\": {\"totalScore\": 1234}},"
                        + " \"profileRecords\": {\"data\": {\"records\": {\"1\": {\"state\": 0}}}},"
                        + " \"characterRecords\": {\"data\": {\"77\": {\"records\": {\"1\": {\"state\": 0}}}}},"
                        + " \"profilePresentationNodes\": {\"data\": {\"nodes\": {\"2\": {\"state\": 0}}}},"
                        + " \"characterPresentationNodes\": {\"data\": {\"77\": {\"nodes\": {\"2\": {\"state\": 0}}}}}}"), "", "",
                "DestinySocialCommendationNodeDefinition", "{}", "DestinySocialCommendationDefinition", "{}",
                "DestinyGuardianRankConstantsDefinition", "{\"1\": {\"hash\": 1}}");
        // A bare host activity lets the companion start method run as a caller would, leaving the
        // intent for Robolectric to record.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JourneyActivity.Companion.start(host, new DestinyMembershipId(BnetTorrinoMembershipType.TigerSteam, CurrentPlayer.DESTINY_ID), CurrentPlayer.character());
        Activity activity = Robolectric.buildActivity(JourneyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // The card is found by the score as formatted in the default locale.
        Shown.row(Shown.text(activity, NumberFormat.getNumberInstance(Locale.getDefault()).format(1234))).performClick();

        // The tap on the card must start CommendationsActivity; only the target class is checked.
        assertEquals(CommendationsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGameHistoryShowsTheActivitiesOfACharacterWithoutAnEmblem() {
        // No profile component is added here, so character 77 has no emblem data to draw from.
        StandIn standIn = CurrentPlayer.start("", "",
                "DestinyActivityModeDefinition", "{\"20\": {\"hash\": 20, \"modeType\": 2, \"order\": 1, \"displayProperties\": {\"name\": \"Story\"}}}",
                "DestinyActivityDefinition", "{\"300\": {\"hash\": 300, \"displayProperties\": {\"name\": \"The Last Stand\"}}}");
        // The activities path is built from PROFILE_PATH: String.replace swaps every "Profile" for
        // "Account", then character 77's activities path is appended.
        standIn.put(CurrentPlayer.PROFILE_PATH.replace("Profile", "Account") + "Character/77/Stats/Activities/", "{\"activities\": [{\"period\":"
                + " \"2026-12-14T10:00:00Z\", \"activityDetails\": {\"referenceId\": 300, \"instanceId\": \"5000\", \"mode\": 2}, \"values\": {}}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameHistoryFilterActivity.Companion.start(host, CurrentPlayer.character(), CurrentPlayer.character());
        Activity activity = Robolectric.buildActivity(GameHistoryFilterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        Shown.text(activity, "The Last Stand");
    }

    @Test
    public void theGameHistoryShowsTheCharactersActivitiesOfTheChosenMode() {
        // Character 77 here carries emblem 600, whose definition gives it a background color.
        StandIn standIn = CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"characters\": {\"data\": {\"77\": {\"membershipType\": 3,"
                        + " \"membershipId\": \"9\", \"characterId\": \"77\", \"dateLastPlayed\": \"2026-12-01T00:00:00Z\", \"emblemHash\": 600}}}}"), "", "",
                "DestinyInventoryItemDefinition", "{\"600\": {\"hash\": 600, \"backgroundColor\": {\"red\": 9, \"green\": 9, \"blue\": 9, \"alpha\": 255}}}",
                "DestinyActivityModeDefinition", "{\"20\": {\"hash\": 20, \"modeType\": 2, \"order\": 1, \"displayProperties\": {\"name\": \"Story\"}},"
                        + " \"21\": {\"hash\": 21, \"modeType\": 5, \"order\": 2, \"displayProperties\": {\"name\": \"Crucible\"}}}",
                "DestinyActivityDefinition", "{\"300\": {\"hash\": 300, \"displayProperties\": {\"name\": \"The Last Stand\"}}}");
        standIn.put(CurrentPlayer.PROFILE_PATH.replace("Profile", "Account") + "Character/77/Stats/Activities/", "{\"activities\": [{\"period\":"
                + " \"2026-12-14T10:00:00Z\", \"activityDetails\": {\"referenceId\": 300, \"instanceId\": \"5000\", \"mode\": 2}, \"values\": {}}]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameHistoryFilterActivity.Companion.start(host, CurrentPlayer.character(), CurrentPlayer.character());
        Activity activity = Robolectric.buildActivity(GameHistoryFilterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        Shown.text(activity, "The Last Stand");
        ((Spinner) activity.findViewById(com.valdelor.bungiemobile.R.id.PROFILE_GAME_HISTORY_mode)).setSelection(1);

        // The query is matched by substring, so mode=5 may sit anywhere among the other
        // parameters.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Stats/Activities/") && r.query.contains("mode=5")));
    }
}
