package com.valdelor.bungiemobile.experiences.guardian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.progress.collections.landing.CollectionsLandingActivity;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The guardian tab: the hub of the last played character once its profile and the world database are in; its links; its game history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GuardianHubTest {
    @Test
    public void theHubsItemsTileOpensTheCharactersCollections() {
        CurrentPlayer.start("", "", "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}");
        // commit() writes the preference synchronously, so it is in place before the activity is
        // built below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();

        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        // Finding the Vendors text first makes sure the root screen is up before the Guardian tab
        // is chosen.
        Shown.text(activity, "Vendors");
        Shown.tab(activity, "Guardian");

        Shown.row(Shown.text(activity, "Items")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionsLandingActivity.class.getName(), started.getComponent().getClassName());
        // The extra must be the character that CurrentPlayer set up, passed as a serializable
        // value.
        assertEquals(CurrentPlayer.character(), started.getSerializableExtra("destinyCharacterId"));
    }

    @Test
    public void theHubShowsTheGameHistoryOfACharacterWithoutAnEmblem() {
        StandIn standIn = CurrentPlayer.start("", "", "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}",
                "DestinyActivityModeDefinition", "{\"20\": {\"hash\": 20, \"modeType\": 2, \"order\": 1, \"displayProperties\": {\"name\": \"Story\"}}}",
                "DestinyActivityDefinition", "{\"300\": {\"hash\": 300, \"displayProperties\": {\"name\": \"The Last Stand\"}}}");
        // The history path is the profile path with Profile turned into Account, followed by
        // character 77's activities. The one entry's referenceId 300 is looked up in
        // DestinyActivityDefinition, which names it The Last Stand, and its mode 2 matches the
        // Story mode definition's modeType.
        standIn.put(CurrentPlayer.PROFILE_PATH.replace("Profile", "Account") + "Character/77/Stats/Activities/", "{\"activities\": [{\"period\":"
                + " \"2026-12-14T10:00:00Z\", \"activityDetails\": {\"referenceId\": 300, \"instanceId\": \"5000\", \"mode\": 2}, \"values\": {}}]}");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();

        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        Shown.text(activity, "Vendors");
        Shown.tab(activity, "Guardian");

        Shown.text(activity, "The Last Stand");
    }

    @Test
    public void theHubShowsTheJourneyOfThePlayersGuardianRank() {
        CurrentPlayer.start(s -> {
                    s.put("/platform/Settings/", "{\"systems\": {}, \"destiny2CoreSettings\": {\"guardianRanksRootNodeHash\": 800}}");
                    CurrentPlayer.addToProfile(s, "{\"profile\": {\"data\": {\"userInfo\": {\"membershipType\": 3, \"membershipId\": \"9\","
                            + " \"displayName\": \"Ana\"}, \"characterIds\": [\"77\"], \"dateLastPlayed\": \"2026-12-01T00:00:00Z\","
                            + " \"currentGuardianRank\": 2, \"lifetimeHighestGuardianRank\": 3}},"
                            + " \"profileCommendations\": {\"data\": {\"totalScore\": 1234}, \"disabled\": false}}");
                }, "", "",
                "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}",
                "DestinyPresentationNodeDefinition", "{\"800\": {\"hash\": 800, \"children\": {\"presentationNodes\":"
                        + " [{\"presentationNodeHash\": 801}, {\"presentationNodeHash\": 802}]}}, \"801\": {\"hash\": 801}, \"802\": {\"hash\": 802}}",
                "DestinySocialCommendationNodeDefinition", "{}",
                "DestinyGuardianRankDefinition", "{\"2\": {\"hash\": 2, \"rankNumber\": 2, \"displayProperties\": {\"name\": \"Explorer\"}}}",
                "DestinyGuardianRankConstantsDefinition", "{\"1\": {\"hash\": 1}}");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();

        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        Shown.text(activity, "Vendors");
        Shown.tab(activity, "Guardian");

        // the journey card: the player's guardian rank and commendation score
        Shown.text(activity, "Explorer");
    }
}
