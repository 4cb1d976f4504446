package com.valdelor.bungiemobile.experiences.clans.fireteam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.Clans;
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.ClanFireteamLandingActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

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
        Shown.row(Shown.text(activity, "Raid tonight")).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClanFireteamActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5001", started.getStringExtra("ClanFireteamActivity.FireteamId"));
    }

    @Test
    public void joinsAFireteamWithTheUsersCharacter() {
        StandIn standIn = player("");
        Activity activity = fireteam();
        Shown.text(activity, "Join").performClick();
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        CurrentApp.waitFor(() -> fragments.findFragmentByTag("JoinFragment") != null);
        View dialog = ((DialogFragment) fragments.findFragmentByTag("JoinFragment")).requireView();
        View select = dialog.findViewById(R.id.CLAN_JOIN_FIRETEAM_DIALOG_select_character_button);
        Spinner character = dialog.findViewById(R.id.CLAN_JOIN_FIRETEAM_DIALOG_character_spinner);
        Clans.frames(() -> select.isShown() && character.getSelectedItemPosition() == 0);
        select.performClick();

        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/platform/Fireteam/Clan/77/Join/5001/Character/" + CurrentPlayer.CHARACTER_ID + "/false/")));
        Shown.text(activity, "Leave");
    }

    @Test
    public void leavesAFireteam() {
        StandIn standIn = player(USER);
        Activity activity = fireteam();
        Shown.text(activity, "Leave").performClick();
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        CurrentApp.waitFor(() -> fragments.findFragmentByTag("LeaveFireteamConfirmationDialog") != null);
        ((DialogFragment) fragments.findFragmentByTag("LeaveFireteamConfirmationDialog")).requireView()
                .findViewById(R.id.MESSAGE_DIALOG_primary_button).performClick();

        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/platform/Fireteam/Clan/77/Leave/5001/")));
        Shown.text(activity, "Join");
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
            s.put(FIRETEAM, "{\"Summary\": {\"fireteamId\": \"5001\", \"groupId\": \"77\", \"platform\": 4, \"activityType\": 0,"
                    + " \"isImmediate\": true, \"title\": \"Raid tonight\", \"ownerMembershipId\": \"44\", \"playerSlotCount\": 6,"
                    + " \"availablePlayerSlotCount\": 3, \"alternateSlotCount\": 0, \"availableAlternateSlotCount\": 0, \"isPublic\": false,"
                    + " \"locale\": \"en\", \"isValid\": true, \"dateCreated\": \"2026-12-01T00:00:00Z\"}, \"Members\": [" + members + "],"
                    + " \"Alternates\": []}");
        }, "", "");
    }

    /** The fireteam's screen, as the clan's fireteam list opens it. */
    private static Activity fireteam() {
        return Robolectric.buildActivity(ClanFireteamActivity.class,
                ClanFireteamActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "5001", "77")).setup().get();
    }
}
