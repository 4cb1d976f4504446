/*
 * These Robolectric tests drive the Fireteam Finder's screens against a StandIn server that
 * answers fixed JSON for each request path, with the WORLD definitions loaded. Each test first
 * calls start to set up the user, the user's memberships and one search listing. It then opens the
 * root screen's Fireteams tab through fireteams, or opens a lobby straight from its intent, and
 * clicks through the screens. Checks rest on the texts shown, the activities started and the
 * requests the StandIn recorded. Those requests are polled with CurrentApp.waitFor or
 * Clans.frames, because loads and dialogs can land after the click that starts them.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.Clans;
import com.valdelor.bungiemobile.experiences.clans.fireteam.create.FireteamCreationWizardActivity;
import com.valdelor.bungiemobile.experiences.clans.fireteam.view.FireteamFinderLobbyActivity;
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutIdentifierFragment;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Consumer;

/** The Fireteam Finder of the root screen's Fireteams tab: the stand-in's listings, titled by their title option's labels; a listing's lobby. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FireteamFinderTest {
    /**
     * Option 1 is the title (code option type 4), label 5 names it; option 2, the microphone (type 7), is a search filter
     * (availability 2); option 3 counts the players (type 3). The activity 11 (category 10) with its set 20 and the title
     * phrase 6 (group 30) are for the creation wizard.
     */
    private static final String[] WORLD = {
            "DestinyFireteamFinderOptionDefinition", "{\"1\": {\"hash\": 1, \"codeOptionType\": 4}, \"3\": {\"hash\": 3, \"codeOptionType\": 3}, \"2\": {\"hash\": 2, \"codeOptionType\": 7,"
                    + " \"availability\": 2, \"displayProperties\": {\"name\": \"Microphone\"}, \"values\": {\"valueDefinitions\": ["
                    + "{\"value\": 1, \"displayProperties\": {\"name\": \"Mic\"}}, {\"value\": 0, \"displayProperties\": {\"name\": \"No mic\"}}]}}}",
            "DestinyFireteamFinderLabelDefinition", "{\"5\": {\"hash\": 5, \"displayProperties\": {\"name\": \"Raid tonight\"}},"
                    + " \"6\": {\"hash\": 6, \"groupHash\": 30, \"displayProperties\": {\"name\": \"Fresh run\"}}}",
            "DestinyFireteamFinderLabelGroupDefinition", "{\"30\": {\"hash\": 30, \"displayProperties\": {\"name\": \"Goal\"}}}",
            "DestinyFireteamFinderActivityGraphDefinition", "{\"10\": {\"hash\": 10, \"children\": [11], \"enabledOnTreeTypesListEnum\": [0],"
                    + " \"displayProperties\": {\"name\": \"Raids\"}}, \"11\": {\"hash\": 11, \"parentHash\": 10, \"children\": [],"
                    + " \"enabledOnTreeTypesListEnum\": [0], \"displayProperties\": {\"name\": \"Deep Stone\"}}}",
            "DestinyFireteamFinderActivitySetDefinition", "{\"20\": {\"hash\": 20, \"activityGraphHashes\": [11], \"maximumPartySize\": 6, \"labelHashes\": [6]}}"};

    /** The user's character as the Fireteam Finder's paths name it. */
    private static final String PLAYER = "/3/" + CurrentPlayer.DESTINY_ID + "/" + CurrentPlayer.CHARACTER_ID + "/";
    /**
     * Both the first search and the filtered one go to this path, so aFilterNarrowsTheSearch tells
     * them apart by the request body.
     */
    private static final String SEARCH = "/platform/FireteamFinder/Search" + PLAYER;
    /**
     * The listing and both lobbies share these settings: up to 6 players, and a title value of
     * type 1 holding label 5, which the screens show as Raid tonight.
     */
    private static final String SETTINGS = "{\"maxPlayerCount\": 6, \"listingValues\": [{\"valueType\": 1, \"values\": [5]}]}";

    @Test
    public void theFireteamsTabListsTheListings() {
        // No extra paths are needed, because the single listing in start's search answer is enough
        // for its title to appear.
        start(s -> { });
        Shown.text(fireteams(), "Raid tonight");
    }

    @Test
    public void aListingOpensItsLobbyWhereTheUserApplies() {
        StandIn standIn = start(s -> {
            // Lobby 701 of listing 601 is owned by another player and has an empty players list,
            // so the user is not among its members.
            s.put("/platform/FireteamFinder/Lobby/701" + PLAYER, "{\"lobbyId\": \"701\", \"listingId\": \"601\", \"state\": 1,"
                    + " \"owner\": {\"membershipId\": \"44\", \"characterId\": \"45\", \"membershipType\": 3}, \"settings\": " + SETTINGS + ", \"players\": []}");
            s.put("/platform/FireteamFinder/PlayerApplications" + PLAYER, "{\"applications\": []}");
        });
        Activity root = fireteams();
        // Under Robolectric, clicking the listing's row only records the started intent, so the
        // lobby is built from that intent below.
        Shown.row(Shown.text(root, "Raid tonight")).performClick();
        Intent started = shadowOf(root).getNextStartedActivity();
        assertEquals(FireteamFinderLobbyActivity.class.getName(), started.getComponent().getClassName());

        // setup runs the lobby activity through its lifecycle, using the very intent the finder
        // built.
        Activity lobby = Robolectric.buildActivity(FireteamFinderLobbyActivity.class, started).setup().get();
        Shown.text(lobby, "Raid tonight");
        Shown.text(lobby, "Apply to fireteam").performClick();
        FragmentManager fragments = ((FragmentActivity) lobby).getSupportFragmentManager();
        // The join dialog is found by its tag, and the test polls for it because it may be added
        // only after the click returns.
        CurrentApp.waitFor(() -> fragments.findFragmentByTag("TAG_JOIN_FRAGMENT") != null);
        View dialog = ((DialogFragment) fragments.findFragmentByTag("TAG_JOIN_FRAGMENT")).requireView();
        View select = dialog.findViewById(R.id.CLAN_JOIN_FIRETEAM_DIALOG_select_character_button);
        Spinner character = dialog.findViewById(R.id.CLAN_JOIN_FIRETEAM_DIALOG_character_spinner);
        Clans.frames(() -> select.isShown() && character.getSelectedItemPosition() == 0); // the one character, once laid out
        select.performClick();
        // The apply must go out as a POST naming listing 601, the listing id from the lobby's
        // answer, followed by the user's character path.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/platform/FireteamFinder/Listing/601/Apply/2" + PLAYER)));
    }

    @Test
    public void aFilterNarrowsTheSearch() {
        StandIn standIn = start(s -> { });
        Activity root = fireteams();
        Shown.text(root, "Raid tonight");
        // The filter button opens a dialog fragment whose tag is LoadoutIdentifierFragment's
        // result key.
        root.findViewById(R.id.fireteams_filter_buttons).performClick();
        FragmentManager fragments = ((FragmentActivity) root).getSupportFragmentManager();
        CurrentApp.waitFor(() -> fragments.findFragmentByTag(LoadoutIdentifierFragment.Companion.getRESULT_KEY()) != null);
        View dialog = ((DialogFragment) fragments.findFragmentByTag(LoadoutIdentifierFragment.Companion.getRESULT_KEY())).requireView();
        // The spinner is looked up again on each frame, because it may not exist until the dialog
        // has laid out its options.
        Clans.frames(() -> dialog.findViewById(R.id.locale_spinner) != null && dialog.findViewById(R.id.locale_spinner).isShown());
        ((Spinner) dialog.findViewById(R.id.locale_spinner)).setSelection(1); // "Mic" (after "Any")
        // Pending work runs here so that the new selection is handled before apply is clicked.
        CurrentApp.idle();
        dialog.findViewById(R.id.fragment_apply_button).performClick();
        // the search asks again with the microphone filter: option 2, "Mic" sent as 1
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.equals(SEARCH)
                && r.body.contains("{\"listingValue\":{\"valueType\":2,\"values\":[1]}")));
        // One filter is now set, so the count view reads 1.
        assertEquals("1", ((TextView) root.findViewById(R.id.fireteam_filter_count)).getText().toString());
    }

    @Test
    public void aMemberLeavesTheLobby() {
        // This lobby's players list includes the user's own character, so the screen treats the
        // user as a member.
        StandIn standIn = start(s -> {
            s.put("/platform/FireteamFinder/Lobby/701" + PLAYER, "{\"lobbyId\": \"701\", \"listingId\": \"601\", \"state\": 1,"
                    + " \"owner\": {\"membershipId\": \"44\", \"characterId\": \"45\", \"membershipType\": 3}, \"settings\": " + SETTINGS + ","
                    + " \"players\": [{\"playerId\": {\"membershipId\": \"" + CurrentPlayer.DESTINY_ID + "\", \"characterId\": \"" + CurrentPlayer.CHARACTER_ID + "\", \"membershipType\": 3}}]}");
            s.put("/platform/FireteamFinder/PlayerApplications" + PLAYER, "{\"applications\": []}");
        });
        // The lobby opens straight from an intent carrying listing 601 and lobby 701, without
        // going through the finder.
        Activity lobby = Robolectric.buildActivity(FireteamFinderLobbyActivity.class,
                FireteamFinderLobbyActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "601", "701")).setup().get();
        View leave = lobby.findViewById(R.id.fireteam_leave_button);
        // The leave button shows only once the lobby answer naming the user as a member has been
        // bound.
        Clans.frames(leave::isShown);
        leave.performClick();
        // Leaving asks for confirmation in an alert, and only its positive button sends the leave
        // request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/platform/FireteamFinder/Lobby/Leave/701" + PLAYER)));
        // the lobby asked again: the user is no longer in it and may apply
        Shown.text(lobby, "Apply to fireteam");
        // The same button view, still held from before, is now hidden.
        assertFalse(leave.isShown());
    }

    @Test
    public void theWizardCreatesAListing() {
        StandIn standIn = start(s -> { });
        Activity root = fireteams();
        Shown.text(root, "Raid tonight");
        // The wizard is started from the finder's floating action button, which is found by its
        // type.
        find(root.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        Intent started = shadowOf(root).getNextStartedActivity();
        assertEquals(FireteamCreationWizardActivity.class.getName(), started.getComponent().getClassName());
        Activity wizard = Robolectric.buildActivity(FireteamCreationWizardActivity.class, started).setup().get();
        Shown.row(Shown.text(wizard, "Raids")).performClick(); // the activity's category opens
        Shown.row(Shown.text(wizard, "Deep Stone")).performClick(); // the activity: on to the title
        Shown.row(Shown.text(wizard, "Goal")).performClick(); // the title's phrase group opens
        Shown.row(Shown.text(wizard, "Fresh run")).performClick();
        shadowOf(wizard).clickMenuItem(R.id.ftf_menu_next); // to the tags
        shadowOf(wizard).clickMenuItem(R.id.ftf_menu_skip); // to the options
        // The options step asks for the player count, taken from option 3 of code type 3.
        Shown.text(wizard, "How many players?");
        shadowOf(wizard).clickMenuItem(R.id.ftf_menu_create);
        // The Host request is checked only after this wait, since the test expects it to have been
        // sent by the time the wizard finishes.
        CurrentApp.waitFor(wizard::isFinishing);
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals("/platform/FireteamFinder/Lobby/Host" + PLAYER)));
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        find(root.getWindow().getDecorView(), ViewPager.class).setCurrentItem(3); // "Mine": the user's own lobbies list it
        // The new lobby is listed under the title phrase chosen in the wizard, label 6.
        Shown.text(root, "Fresh run");
    }

    @Test
    public void aChosenTitleStaysChosenWhenItsGroupOpensAgain() {
        start(s -> { });
        Activity root = fireteams();
        Shown.text(root, "Raid tonight");
        find(root.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        Activity wizard = Robolectric.buildActivity(FireteamCreationWizardActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
        Shown.row(Shown.text(wizard, "Raids")).performClick();
        Shown.row(Shown.text(wizard, "Deep Stone")).performClick();
        Shown.row(Shown.text(wizard, "Goal")).performClick();
        Shown.row(Shown.text(wizard, "Fresh run")).performClick();
        Shown.row(Shown.text(wizard, "Goal")).performClick(); // closes the group
        Shown.row(Shown.text(wizard, "Goal")).performClick(); // and opens it again: its tiles are bound anew
        RecyclerView list = wizard.findViewById(R.id.COMMON_LIST_FRAGMENT_list_view);
        // Once laid out, the list holds two rows: the Goal group and its only phrase, Fresh run,
        // which is the one label of set 20.
        Clans.frames(() -> list.getChildCount() == 2);
        // Fresh run's tile, at index 1 after the group row, still shows the selected border after
        // being bound again.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.name_selected_border).getVisibility());
    }

    /** The first view of this type under the view. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first and pre-order: the view itself is checked first, then each
        // child's subtree in order. Called on a decor view, it therefore returns the first match
        // in layout order.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Reached only when neither the view nor any of its descendants is of the given type.
        return null;
    }

    /**
     * The user with the one character (in the user's game memberships: the lobby's join dialog, its member check and
     * the creation wizard read them), the listing 601 (lobby 701) and what {@code data} adds on the stand-in.
     */
    private static StandIn start(Consumer<StandIn> data) {
        // The default paths are put before data runs, so each test's own paths are added to the
        // same StandIn after them.
        return CurrentPlayer.start(s -> {
            // The memberships answer lists one game membership, whose id matches the one in
            // PLAYER.
            s.put("/platform/User/GetMembershipsById/" + CurrentApp.MEMBERSHIP_ID + "/254/", "{\"destinyMemberships\": [{\"membershipType\": 3,"
                    + " \"membershipId\": \"" + CurrentPlayer.DESTINY_ID + "\", \"displayName\": \"Ana\"}]}");
            // One listing, 601 with lobby 701 and 2 free slots, under SETTINGS, so every test can
            // find Raid tonight in the finder.
            s.put(SEARCH, "{\"listings\": [{\"listingId\": \"601\", \"lobbyId\": \"701\", \"availableSlots\": 2, \"lobbyState\": 1,"
                    + " \"settings\": " + SETTINGS + "}], \"pageToken\": \"\"}");
            data.accept(s);
        }, "", "", WORLD);
    }

    /** The root screen with the Fireteams tab tapped. */
    private static Activity fireteams() {
        Activity activity = root();
        // The tab is found by its label text, so it must read Fireteams.
        Shown.tab(activity, "Fireteams");
        return activity;
    }

    private static Activity root() {
        // commit writes synchronously, so the flag is stored before the root activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();
        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        // The root screen must show Vendors before the caller goes on to tap a tab.
        Shown.text(activity, "Vendors");
        return activity;
    }
}
