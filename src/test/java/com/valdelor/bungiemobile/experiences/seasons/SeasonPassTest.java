/*
 * Drives the claim of a past season's reward through the screen, then checks both the request sent
 * and the profile afterwards. The data is linked by hashes: season 100 lists pass 110, whose
 * reward progression 120 has one step and one reward item, 501, at level 1, and the character's
 * progression 120 holds that reward's state. The screen is started through
 * D2SeasonActivity.Companion.start on a plain host, and the intent it fires is then built into the
 * real activity. The h2000dp qualifier gives a tall screen, so the reward rows have room to be
 * laid out.
 */
package com.valdelor.bungiemobile.experiences.seasons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The season pass of a past season (as its past-season button opens it): an earned reward is claimed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SeasonPassTest {
    @Test
    public void anEarnedRewardOfAPastSeasonIsClaimed() {
        // reward 0 of the pass's track: earned (2) and claim allowed (8)
        StandIn standIn = CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"characterProgressions\": {\"data\": {\""
                        + CurrentPlayer.CHARACTER_ID + "\": {\"progressions\": {\"120\": {\"progressionHash\": 120, \"level\": 1, \"stepIndex\": 0,"
                        + " \"rewardItemStates\": [10]}}}}}}"), "", "",
                "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}",
                "DestinySeasonDefinition", "{\"100\": {\"hash\": 100, \"seasonNumber\": 5, \"displayProperties\": {\"name\": \"Season of Tests\"},"
                        + " \"seasonPassList\": [{\"seasonPassHash\": 110}]}}",
                "DestinySeasonPassDefinition", "{\"110\": {\"hash\": 110, \"rewardProgressionHash\": 120, \"prestigeProgressionHash\": 121}}",
                "DestinyProgressionDefinition", "{\"120\": {\"hash\": 120, \"steps\": [{\"progressTotal\": 1000}],"
                        + " \"rewardItems\": [{\"itemHash\": 501, \"quantity\": 1, \"rewardedAtProgressionLevel\": 1}]}, \"121\": {\"hash\": 121}}",
                "DestinyInventoryItemDefinition", "{\"501\": {\"hash\": 501, \"displayProperties\": {\"name\": \"Tested Blade\"}}}");

        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        D2SeasonActivity.Companion.start(host, CurrentPlayer.character(), 100L);
        // start only fires an intent from the host; the host's shadow hands that intent back, so
        // the activity runs with the extras its caller wrote.
        Activity activity = Robolectric.buildActivity(D2SeasonActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        Shown.text(activity, "Season of Tests");
        // Clicking the reward's row opens a confirmation dialog, and pressing its positive button
        // sends the claim.
        Shown.row(Shown.text(activity, "Tested Blade")).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The claim is polled for instead of read at once; endsWith matches the path whatever
        // comes before /Destiny2.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Destiny2/Actions/Seasons/ClaimReward/")));
        StandIn.Request claim = standIn.requests().stream().filter(r -> r.path.endsWith("/ClaimReward/")).findFirst().get();
        // The body is passed as the failure message, so a failed check shows the JSON that was
        // sent; rewardIndex 0 is the position of the only entry in progression 120's rewardItems.
        assertTrue(claim.body, claim.body.contains("\"seasonPassHash\":110") && claim.body.contains("\"rewardIndex\":0"));
        // The latest dialog is looked up again on each poll, because it changes from the
        // confirmation to the result dialog; the result's message has to start with the success
        // text.
        CurrentApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message) != null
                && ((android.widget.TextView) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message)).getText().toString()
                        .startsWith("The reward was claimed."));
        // After the claim, the stored state of reward 0 must be 14, which is the earlier 10 with 4
        // added, so the two earlier flags stay set and one more is added.
        assertEquals(14, standIn.get(CurrentPlayer.PROFILE_PATH).path("characterProgressions").path("data").path(CurrentPlayer.CHARACTER_ID)
                .path("progressions").path("120").path("rewardItemStates").get(0).asInt());
    }
}
