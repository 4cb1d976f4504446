/*
 * Drives RootActivity, the first tab, in two signed-in states. With a player who has a character,
 * tapping the vendors tile's row must start D2VendorsActivity carrying CurrentPlayer.character()
 * under "destinyCharacterId". With a plain signed-in app and no characters, the no-character title
 * and subtitle must show, and tapping sign out must leave the login session signed out. Both tests
 * mark the terms as accepted before the activity is built.
 */
package com.valdelor.bungiemobile.experiences.director;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.progress.vendors.D2VendorsActivity;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The director (the first tab, signed in): the character's dashboard; its vendors tile opens that character's vendors; a
 * player with no characters is told so, with the sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DirectorTest {
    @Test
    public void theDashboardsVendorsTileOpensTheCharactersVendors() {
        // Passes a DestinyClassDefinition table with one entry, hash 21 named Hunter, alongside
        // two empty strings.
        CurrentPlayer.start("", "", "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}");
        // commit writes synchronously, so the flag is stored before RootActivity is built and the
        // screens checked are the ones shown with the terms accepted.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();

        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        // Shown.text finds the "Vendors" label and Shown.row returns its row. The click goes to
        // that row, not to the label view.
        Shown.row(Shown.text(activity, "Vendors")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(D2VendorsActivity.class.getName(), started.getComponent().getClassName());
        // getSerializableExtra is compared with equals to the id CurrentPlayer set up, so the tile
        // must pass that exact character.
        assertEquals(CurrentPlayer.character(), started.getSerializableExtra("destinyCharacterId"));
    }

    @Test
    public void aPlayerWithNoCharactersIsToldSoAndMaySignOut() {
        // Only startSignedIn is used, with no CurrentPlayer, so no character data is answered and
        // the root shows the no-character state.
        CurrentApp.startSignedIn();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();

        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        Shown.text(activity, activity.getString(R.string.CHARACTER_SELECT_NO_CHARACTER_no_characters_title));
        Shown.text(activity, activity.getString(R.string.CHARACTER_SELECT_NO_CHARACTER_no_characters_subtitle));
        // Each Shown.text call must find its string; the sign-out text's view is clicked directly.
        Shown.text(activity, activity.getString(R.string.PROFILE_SETTINGS_signout)).performClick();
        // Checked right after the click with no wait, so the sign-out must clear the session
        // during the click itself.
        assertFalse(BnetApp.get(activity).loginSession().isSignedIn());
    }
}
