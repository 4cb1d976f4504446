/*
 * Drives the clan fireteam screens through Robolectric against a StandIn seeded per test: listing
 * and opening a fireteam, joining, leaving and creating one. player seeds the user, the user's
 * game memberships and fireteam 5001 with a given member list, and fireteam opens that fireteam's
 * screen. The join and leave tests wait for the recorded POST path, then for the opposite button
 * to be shown. Moves between screens are checked through the intents each activity starts.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.Clans;
import com.valdelor.bungiemobile.experiences.clans.fireteam.create.ClanCreateFireteamActivity;
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.ClanFireteamLandingActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A clan's fireteams (the clan chat's fireteams entry): the open ones, of every activity; one opened; joining and
 * leaving one, creating one.
 */
@RunWith(RobolectricTestRunner.class)
public class ClanFireteamsTest {
    /**
     * The summary path of fireteam 5001 in clan 77, where player seeds the fireteam.
     */
    private static final String FIRETEAM = "/platform/Fireteam/Clan/77/Summary/5001/";
    /** The user (Steam account 9) in a fireteam, with the character. */
    private static final String USER = "{\"destinyUserInfo\": " + Clans.ANA + ", \"characterId\": \"" + CurrentPlayer.CHARACTER_ID + "\"}";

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
        // Clicking the listed title starts the fireteam's activity, which is checked through the
        // started intent.
        Shown.row(Shown.text(activity, "Raid tonight")).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClanFireteamActivity.class.getName(), started.getComponent().getClassName());
        // The fireteam id travels as a string extra.
        assertEquals("5001", started.getStringExtra("ClanFireteamActivity.FireteamId"));
    }

    @Test
    public void joinsAFireteamWithTheUsersCharacter() {
        // With an empty member list the user is not in the fireteam, so Join is offered.
        StandIn standIn = player("");
        Activity activity = fireteam();
        Shown.text(activity, "Join").performClick();
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        // The join dialog is a DialogFragment tagged JoinFragment that is added after the click,
        // so the test waits for it.
        CurrentApp.waitFor(() -> fragments.findFragmentByTag("JoinFragment") != null);
        View dialog = ((DialogFragment) fragments.findFragmentByTag("JoinFragment")).requireView();
        View select = dialog.findViewById(R.id.CLAN_JOIN_FIRETEAM_DIALOG_select_character_button);
        Spinner character = dialog.findViewById(R.id.CLAN_JOIN_FIRETEAM_DIALOG_character_spinner);
        // Clicks only once the select button is shown and the spinner is on position 0, the one
        // seeded character.
        Clans.frames(() -> select.isShown() && character.getSelectedItemPosition() == 0);
        select.performClick();

        // The join path carries the user's character id, followed by false.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/platform/Fireteam/Clan/77/Join/5001/Character/" + CurrentPlayer.CHARACTER_ID + "/false/")));
        // After the join, the screen shows Leave.
        Shown.text(activity, "Leave");
    }

    @Test
    public void leavesAFireteam() {
        // USER puts the user in the fireteam, so Leave is offered.
        StandIn standIn = player(USER);
        Activity activity = fireteam();
        Shown.text(activity, "Leave").performClick();
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        // The confirmation is a DialogFragment added after the click; its primary button confirms
        // the leave.
        CurrentApp.waitFor(() -> fragments.findFragmentByTag("LeaveFireteamConfirmationDialog") != null);
        ((DialogFragment) fragments.findFragmentByTag("LeaveFireteamConfirmationDialog")).requireView()
                .findViewById(R.id.MESSAGE_DIALOG_primary_button).performClick();

        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/platform/Fireteam/Clan/77/Leave/5001/")));
        // After the leave, the screen shows Join again.
        Shown.text(activity, "Join");
    }

    @Test
    public void createsAFireteamAndOpensIt() {
        StandIn standIn = player("");
        // No fireteams are listed, so the landing shows nothing but its button.
        standIn.put("/platform/Fireteam/Clan/77/Available/0/0/0/0/0/0/", Clans.NONE);
        Activity landing = Robolectric.buildActivity(ClanFireteamLandingActivity.class,
                ClanFireteamLandingActivity.Companion.intent(RuntimeEnvironment.getApplication(), "77")).setup().get();
        Clans.frames(() -> fab(landing.getWindow().getDecorView()) != null); // once the user's characters have loaded
        fab(landing.getWindow().getDecorView()).performClick();

        // The create screen is built from the intent the landing started for a result, so that
        // result can be handed back to the landing later.
        Activity create = Robolectric.buildActivity(ClanCreateFireteamActivity.class,
                shadowOf(landing).getNextStartedActivityForResult().intent).setup().get();
        Spinner character = create.findViewById(R.id.CLAN_FIRETEAM_FORM_VIEW_character_spinner);
        // Waits for a character to be selected, since the fireteam is created with it.
        Clans.frames(() -> character.getSelectedItem() != null);
        ((EditText) create.findViewById(R.id.CLAN_FIRETEAM_FORM_VIEW_title_text_edit)).setText("Strike at nine");
        Shown.text(create, "Create fireteam").performClick();
        CurrentApp.waitFor(create::isFinishing);

        // the new fireteam has the user's character; the list opens it
        Intent result = shadowOf(create).getResultIntent();
        // The new fireteam's id comes from the result extra. The StandIn's summary at that id is
        // then checked for the user's character as its first member.
        String id = result.getStringExtra("RESPONSE_FIRETEAM_ID");
        assertEquals(CurrentPlayer.CHARACTER_ID, standIn.get("/platform/Fireteam/Clan/77/Summary/" + id + "/").at("/Members/0/characterId").asText());
        // Handing the result back to the landing makes it start the new fireteam's screen, which
        // the next line builds.
        shadowOf(landing).receiveResult(create.getIntent(), Activity.RESULT_OK, result);
        Activity fireteam = Robolectric.buildActivity(ClanFireteamActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        Shown.text(fireteam, "Strike at nine");
    }

    /**
     * Depth-first search for the first shown FloatingActionButton. Hidden ones are skipped, so
     * null means none is visible yet.
     */
    private static FloatingActionButton fab(View view) {
        if (view instanceof FloatingActionButton && view.isShown()) return (FloatingActionButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FloatingActionButton found = fab(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The user with one Steam character ({@link CurrentPlayer}), a member of the clan 77, and its Steam fireteam 5001
     * of another owner (44) with these members.
     */
    private static StandIn player(String members) {
        return CurrentPlayer.start(s -> {
            Clans.member(s, 2);
            // the fireteam's buttons need the user's characters, from the user's game memberships
            s.put("/platform/User/GetMembershipsById/" + CurrentApp.MEMBERSHIP_ID + "/254/", "{\"destinyMemberships\": [" + Clans.ANA + "]}");
            // The fireteam's owner is 44, not the user, and it has no alternates. members is
            // inserted as the Members array, so "" gives an empty array.
            s.put(FIRETEAM, "{\"Summary\": {\"fireteamId\": \"5001\", \"groupId\": \"77\", \"platform\": 4, \"activityType\": 0,"
                    + " \"isImmediate\": true, \"title\": \"Raid tonight\", \"ownerMembershipId\": \"44\", \"playerSlotCount\": 6,"
                    + " \"availablePlayerSlotCount\": 3, \"alternateSlotCount\": 0, \"availableAlternateSlotCount\": 0, \"isPublic\": false,"
                    + " \"locale\": \"en\", \"isValid\": true, \"dateCreated\": \"2026-12-01T00:00:00Z\"}, \"Members\": [" + members + "],"
                    + " \"Alternates\": []}");
        }, "", "");
    }

    /** The fireteam's screen, as the clan's fireteam list opens it. */
    private static Activity fireteam() {
        // Opens fireteam 5001 of clan 77 with the intent its Companion builds.
        return Robolectric.buildActivity(ClanFireteamActivity.class,
                ClanFireteamActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "5001", "77")).setup().get();
    }
}
