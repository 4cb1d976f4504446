package com.valdelor.bungiemobile.experiences.clans.fireteam.browse;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Fireteam Finder of the root screen's Fireteams tab: the stand-in's listings, titled by their title option's labels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FireteamFinderTest {
    /** Option 1 is the title (code option type 4), label 5 names it. */
    private static final String[] WORLD = {
            "DestinyFireteamFinderOptionDefinition", "{\"1\": {\"hash\": 1, \"codeOptionType\": 4}}",
            "DestinyFireteamFinderLabelDefinition", "{\"5\": {\"hash\": 5, \"displayProperties\": {\"name\": \"Raid tonight\"}}}"};

    @Test
    public void theFireteamsTabListsTheListings() {
        CurrentPlayer.start(s -> s.put("/platform/FireteamFinder/Search/3/" + CurrentPlayer.DESTINY_ID + "/" + CurrentPlayer.CHARACTER_ID + "/",
                "{\"listings\": [{\"listingId\": \"601\", \"lobbyId\": \"701\", \"availableSlots\": 2, \"lobbyState\": 1,"
                        + " \"settings\": {\"maxPlayerCount\": 6, \"listingValues\": [{\"valueType\": 1, \"values\": [5]}]}}], \"pageToken\": \"\"}"),
                "", "", WORLD);
        Activity activity = root();
        tapTab(activity, "Fireteams");
        Shown.text(activity, "Raid tonight");
    }

    private static Activity root() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();
        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        Shown.text(activity, "Vendors");
        return activity;
    }

    /** Taps the root screen's bottom bar button of this label. */
    private static void tapTab(Activity activity, String label) {
        ViewGroup bar = activity.findViewById(R.id.root_menu_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (CurrentWorld.texts(bar.getChildAt(i)).contains(label)) {
                bar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + label);
    }
}
