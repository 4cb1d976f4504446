/*
 * Drives the clan admin screens through Robolectric. Each test seeds a StandIn through
 * Clans.start, then checks the requests the StandIn recorded and the state it holds at a path
 * afterwards. Most tests build an activity and wait with CurrentApp.waitFor or Clans.frames until
 * the data is on screen. They then click through rows and dialogs and wait for the expected POST
 * path. roster seeds the user and Kai; memberOption opens Kai's menu, picks one option and
 * confirms it, and leaves the caller to await the request. find and pager search a view tree depth
 * first.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.Clans;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminPageActivity;
import com.valdelor.bungiemobile.experiences.clan.invite.ClanInvitePlayerActivity;
import com.valdelor.bungiemobile.experiences.clan.invite.ClanInvitePlayerFragment;
import com.valdelor.bungiemobile.experiences.clan.invite.dialog.ClanInvitePlayerDialog;
import com.valdelor.bungiemobile.experiences.clan.roster.landing.ClanRosterLandingActivity;
import com.valdelor.bungienet.platform.JsonFactoryHolder;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentWorld;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import com.fasterxml.jackson.core.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A clan admin's actions: a friend invited, an applicant approved, a member kicked, banned or promoted on the roster
 * (a kick confirmed in a dialog restored after the app was ended runs no kick and reports none); the invite picked in a
 * player's dialog; the clan's details edited.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the roster's rows all on screen
public class ClanAdminTest {
    @Test
    public void approvesAPendingApplicant() {
        // The roster holds only the user, and Kai is put only under Members/Pending, so the Kai
        // row clicked later belongs to the pending list.
        StandIn standIn = Clans.start(s -> {
            Clans.member(s, 3);
            s.put("/platform/GroupV2/77/Members/", "{\"results\": [{\"memberType\": 3, \"groupId\": \"77\", \"destinyUserInfo\": " + Clans.ANA + "}],"
                    + " \"totalResults\": 1, \"hasMore\": false}");
            s.put("/platform/GroupV2/77/Members/Pending/", "{\"results\": [{\"groupId\": \"77\", \"resolveState\": 0,"
                    + " \"destinyUserInfo\": {\"membershipType\": 3, \"membershipId\": \"12\", \"displayName\": \"Kai\"},"
                    + " \"torrinoNetUserInfo\": {\"membershipType\": 254, \"membershipId\": \"120\", \"displayName\": \"Kai\"}}],"
                    + " \"totalResults\": 1, \"hasMore\": false}");
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClanRosterLandingActivity.class).putExtra("ClanRosterLandingActivity.ClanId", "77");
        Activity activity = Robolectric.buildActivity(ClanRosterLandingActivity.class, intent).setup().get();
        ViewPager pager = pager(activity.getWindow().getDecorView());
        // The pending list sits on a later page of the pager, so the test waits until the adapter
        // has more than one page before switching to index 1.
        CurrentApp.waitFor(() -> pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1);

        Shown.row(Shown.text(activity, "Kai")).performClick();
        // Two dialogs are confirmed in turn. Each positive() call ends with CurrentApp.idle(), so
        // the second dialog is in place before it is looked up.
        positive();
        positive();

        // The wait needs both the ApproveList path and a body naming Kai's membership id "12", so
        // an approve sent for another id would not end it.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.path.endsWith("/GroupV2/77/Members/ApproveList/") && r.body.contains("\"12\"")));
        CurrentApp.waitFor(() -> activity.getString(R.string.CLAN_admin_pending_positive_success).equals(ShadowToast.getTextOfLatestToast()));
        // After the approve, the StandIn's pending results at that path are empty; the one seeded
        // applicant is gone.
        assertEquals(0, standIn.get("/platform/GroupV2/77/Members/Pending/").path("results").size());
    }

    @Test
    public void kicksAMember() {
        StandIn standIn = Clans.start(s -> roster(s, 3));
        // memberOption confirms the kick but returns without waiting, so the check below is what
        // proves the request went out.
        Activity activity = memberOption(standIn, R.string.CLAN_member_options_kick);

        // The path carries membership type 3 and id 12, the values of Kai's destinyUserInfo in
        // roster().
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/GroupV2/77/Members/3/12/Kick/")));
        // Kai's name must also leave the screen, so the roster itself reacts to the kick and not
        // only the StandIn.
        Clans.frames(() -> !CurrentWorld.texts(activity.getWindow().getDecorView()).contains("Kai"));
        // Of the two seeded entries, only the user's is left at the members path.
        assertEquals(1, standIn.get("/platform/GroupV2/77/Members/").path("results").size());
    }

    @Test
    public void bansAMember() {
        StandIn standIn = Clans.start(s -> roster(s, 3));
        Activity activity = memberOption(standIn, R.string.CLAN_member_options_ban);

        // Same path shape as the kick, ending in Ban.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/GroupV2/77/Members/3/12/Ban/")));
        Clans.frames(() -> !CurrentWorld.texts(activity.getWindow().getDecorView()).contains("Kai"));
        // The first banned entry is Kai, so the ban was both posted and reflected in the banned
        // list.
        assertEquals("Kai", standIn.get("/platform/GroupV2/77/Banned/").path("results").path(0).path("destinyUserInfo").path("displayName").asText());
    }

    @Test
    public void aKickConfirmationRestoredAfterTheAppWasEndedReportsNoKick() {
        // the screen's state as the system keeps it when it ends the app (parcelled), then the restored dialog's Kick
        StandIn standIn = Clans.start(s -> roster(s, 3));
        // Uses the same intent as memberOption, but keeps the ActivityController so the activity
        // can be torn down with its state saved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClanRosterLandingActivity.class).putExtra("ClanRosterLandingActivity.ClanId", "77");
        ActivityController<ClanRosterLandingActivity> controller = Robolectric.buildActivity(ClanRosterLandingActivity.class, intent).setup();
        Activity activity = controller.get();
        // Opens Kai's options and picks Kick, which shows the confirmation that will be restored;
        // nothing is confirmed before the teardown.
        Shown.row(Shown.text(activity, "Kai")).performClick();
        CurrentApp.idle();
        Shown.row(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.CLAN_member_options_kick))).performClick();
        CurrentApp.idle();
        Bundle state = new Bundle();
        // The lifecycle is driven in order: pause, stop, save, destroy. saveInstanceState fills
        // state as the activity's onSaveInstanceState does.
        controller.pause().stop().saveInstanceState(state).destroy();
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a Parcel and reading it back forces every value through
        // marshalling, as when the process ends; anything that only lived in memory is lost.
        parcel.writeBundle(state);
        // Reading must start at the beginning of the parcel, so the position is reset after the
        // write.
        parcel.setDataPosition(0);
        // The test class's loader lets readBundle find the app's Parcelable classes.
        Bundle restored = parcel.readBundle(ClanAdminTest.class.getClassLoader());
        // A new activity is set up from the restored bundle, and it re-creates the dialog the
        // bundle held.
        Robolectric.buildActivity(ClanRosterLandingActivity.class, intent).setup(restored);
        CurrentApp.idle();

        // Clicks Kick on the restored confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.CONFIRM_DIALOG_GENERIC_positive).performClick();
        CurrentApp.idle();
        // the kick did not run: the member's options stay open, as after a cancel, and the roster is not told of a kick
        assertFalse(standIn.requests().stream().anyMatch(r -> r.path.endsWith("/Kick/")));
        // Any showing dialog counts, so the check does not depend on which dialog is the latest.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && find(d.getWindow().getDecorView(), activity.getString(R.string.CLAN_member_options_kick)) != null));
    }

    @Test
    public void promotesAMemberToAdmin() {
        // only a rank above admin may make an admin: the user is the founder (5)
        StandIn standIn = Clans.start(s -> roster(s, 5));
        // With the founder rank from roster(s, 5) the promote option is offered, and memberOption
        // confirms it.
        memberOption(standIn, R.string.CLAN_member_options_promote);

        // The trailing 3 is the member type sent for Kai, the same value the next wait reads back.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/GroupV2/77/Members/3/12/SetMembershipType/3/")));
        // Index 1 is Kai, the second entry roster() seeds. The wait ends once the StandIn holds
        // member type 3 for it.
        CurrentApp.waitFor(() -> standIn.get("/platform/GroupV2/77/Members/").path("results").path(1).path("memberType").asInt() == 3);
    }

    @Test
    public void invitesAFriend() {
        // the founder (5) may invite; an admin only where the clan lets admins invite
        StandIn standIn = Clans.start(s -> {
            Clans.member(s, 5);
            // One friend, Kai, with Torrino.net id 120 and a game membership of type 3, id 12.
            s.put("/platform/Social/Friends/", "{\"friends\": [{\"lastSeenAsMembershipId\": \"12\", \"lastSeenAsTorrinoMembershipType\": 3,"
                    + " \"torrinoGlobalDisplayName\": \"Kai\", \"onlineStatus\": 1, \"torrinoNetUser\": {\"membershipId\": \"120\", \"displayName\": \"Kai\"}}]}");
            // The membership lookup for 120 with -1 returns that same game membership, which the
            // invite below is made with.
            s.put("/platform/User/GetMembershipsById/120/-1/", "{\"destinyMemberships\": [{\"membershipType\": 3, \"membershipId\": \"12\", \"displayName\": \"Kai\"}],"
                    + " \"torrinoNetUser\": {\"membershipId\": \"120\", \"displayName\": \"Kai\"}}");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClanInvitePlayerActivity.class).putExtra(ClanInvitePlayerActivity.class.getName() + ".CLAN_ID", "77");
        Activity activity = Robolectric.buildActivity(ClanInvitePlayerActivity.class, intent).setup().get();
        // Clicking Kai's friend row opens the dialog that holds the send button.
        Shown.row(Shown.text(activity, "Kai")).performClick();
        CurrentApp.idle();
        View send = ShadowDialog.getLatestDialog().findViewById(R.id.CLAN_INVITE_send_invite);
        // Frames are driven until the send button is enabled, and only then is it clicked.
        Clans.frames(send::isEnabled);
        send.performClick();

        // The invite path holds Kai's membership type 3 and id 12 from the lookup above.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/GroupV2/77/Members/IndividualInvite/3/12/")));
    }

    @Test
    public void theInvitePickedInAPlayersDialogOpensTheClanInvite() throws Exception {
        // the player dialog over the invite screen, as its host shows it (request code 5215912), for Kai (Torrino.net id 120)
        Clans.start(s -> {
            Clans.member(s, 5);
            // The friends list is empty, so Kai reaches the screen only through the dialog's USER
            // argument.
            s.put("/platform/Social/Friends/", "{\"friends\": []}");
            // This lookup for 120 uses 254 where invitesAFriend uses -1.
            s.put("/platform/User/GetMembershipsById/120/254/", "{\"destinyMemberships\": [{\"membershipType\": 3, \"membershipId\": \"12\", \"displayName\": \"Kai\"}],"
                    + " \"torrinoNetUser\": {\"membershipId\": \"120\", \"displayName\": \"Kai\"}}");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClanInvitePlayerActivity.class).putExtra(ClanInvitePlayerActivity.class.getName() + ".CLAN_ID", "77");
        FragmentActivity activity = Robolectric.buildActivity(ClanInvitePlayerActivity.class, intent).setup().get();
        CurrentApp.idle();
        // The dialog's target is the ClanInvitePlayerFragment the activity added; get() fails the
        // test if there is none.
        Fragment host = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ClanInvitePlayerFragment).findFirst().get();
        // Builds the BnetGeneralUser from JSON. nextToken moves the parser onto the opening brace
        // before parseFromJson reads the object.
        JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser("{\"membershipId\": \"120\", \"displayName\": \"Kai\"}");
        parser.nextToken();
        Bundle arguments = new Bundle();
        arguments.putSerializable("USER", BnetGeneralUser.Companion.parseFromJson(parser));
        ClanInvitePlayerDialog dialog = new ClanInvitePlayerDialog();
        dialog.setArguments(arguments);
        dialog.setTargetFragment(host, 5215912);
        // The dialog is shown in the host's parent fragment manager, under the tag "player".
        dialog.show(host.getParentFragmentManager(), "player");
        CurrentApp.idle();

        View invite = ShadowDialog.getLatestDialog().findViewById(R.id.CLAN_INVITE_PLAYER_DIALOG_button_clan_invite);
        // The clan invite button is clicked only once it is shown.
        Clans.frames(invite::isShown);
        invite.performClick();
        CurrentApp.idle();
        // The latest dialog now holds the send button of the clan invite dialog, the one
        // invitesAFriend clicks.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.CLAN_INVITE_send_invite));
    }

    @Test
    public void savesARandomBannerFromTheClanBannerDatabase() {
        StandIn standIn = Clans.start(s -> {
            Clans.member(s, 3);
            // EditClanBanner answers 1.
            s.put("/platform/GroupV2/77/EditClanBanner/", "1");
            // The image template has three %d (the hash and two paths) and the colour template
            // one; String.format ignores the surplus arguments passed to the colour template.
            String image = "{\"imageHash\": %d, \"foregroundImagePath\": \"/img/%d.png\", \"backgroundImagePath\": \"/img/%d.png\"}";
            String color = "{\"colorHash\": %d, \"red\": 10, \"green\": 20, \"blue\": 30, \"alpha\": 255}";
            // Alternates a table name with the template for that table's entries.
            String[] tables = {"Decals", image, "DecalPrimaryColors", color, "DecalSecondaryColors", color, "Gonfalons", image,
                    "GonfalonColors", color, "GonfalonDetails", image, "GonfalonDetailColors", color};
            for (int i = 0; i < tables.length; i += 2) {
                // Each table's one entry gets its own hash. i = 0, 2, …, 12 gives 41 for Decals,
                // 43 and 45 for the decal colours, 47 for Gonfalons, 49 for GonfalonColors, 51 for
                // GonfalonDetails and 53 for GonfalonDetailColors.
                int hash = 41 + i;
                // Each table is an object keyed by the hash as a string, e.g. Decals becomes
                // {"41": {"imageHash": 41, "foregroundImagePath": "/img/41.png", …}}.
                s.put("/content/banner.content/" + tables[i], "{\"" + hash + "\": " + String.format(tables[i + 1], hash, hash, hash) + "}");
            }
        });
        // The wait for the banner database comes before the screen opens, so the random pick has
        // the seeded tables to choose from.
        CurrentWorld.ready(standIn);
        CurrentApp.waitFor(() -> BnetApp.get(RuntimeEnvironment.getApplication()).assetManager().isClanBannerDatabaseReady());

        Activity activity = Robolectric.buildActivity(ClanAdminPageActivity.class,
                ClanAdminPageActivity.getStartIntent("77", ClanAdminPageItem.Banner, RuntimeEnvironment.getApplication())).setup().get();
        CurrentApp.idle();
        // With a single entry per table, random can only choose those entries, so the saved banner
        // is known in advance.
        activity.findViewById(R.id.BANNER_CREATOR_random_button).performClick();
        activity.findViewById(R.id.BANNER_CREATOR_save_button).performClick();

        // the one decal (41), its colours (43, 45), gonfalon (47), its colour (49), detail (51) and its colour (53)
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/GroupV2/77/EditClanBanner/")
                && r.body.contains("41") && r.body.contains("49") && r.body.contains("53")));
        // The screen finishes after the save.
        CurrentApp.waitFor(activity::isFinishing);
    }

    /** The user (of this member type) in the clan, whose roster holds the user and Kai (a member), before the app starts. */
    private static void roster(StandIn standIn, int memberType) {
        // The user's own roster row uses the same memberType passed to Clans.member, so both carry
        // one rank.
        Clans.member(standIn, memberType);
        // Kai is memberType 2 with membership type 3 and id 12. totalResults is 2 and hasMore is
        // false, so the list is one page.
        standIn.put("/platform/GroupV2/77/Members/", "{\"results\": [{\"memberType\": " + memberType + ", \"groupId\": \"77\", \"destinyUserInfo\": " + Clans.ANA + "},"
                + " {\"memberType\": 2, \"groupId\": \"77\", \"destinyUserInfo\": {\"membershipType\": 3, \"membershipId\": \"12\", \"displayName\": \"Kai\"}}],"
                + " \"totalResults\": 2, \"hasMore\": false}");
    }

    /** The roster: Kai's row, this option of its menu, confirmed. */
    private static Activity memberOption(StandIn standIn, int option) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClanRosterLandingActivity.class).putExtra("ClanRosterLandingActivity.ClanId", "77");
        Activity activity = Robolectric.buildActivity(ClanRosterLandingActivity.class, intent).setup().get();
        ViewPager pager = pager(activity.getWindow().getDecorView());
        CurrentApp.waitFor(() -> pager.getAdapter().getCount() > 1);
        // The text 2/100 must be shown before Kai's row is looked up; its 2 matches the two seeded
        // entries.
        Shown.text(activity, "2/100");
        Shown.row(Shown.text(activity, "Kai")).performClick();
        CurrentApp.idle();
        // Finds the option's row in the options dialog by its exact text. A missing option yields
        // null, which is passed on to Shown.row.
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(option));
        Shown.row(row).performClick();
        CurrentApp.idle();
        // Confirms with the generic confirmation's positive button; the caller waits for the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.CONFIRM_DIALOG_GENERIC_positive).performClick();
        return activity;
    }

    @Test
    public void editsTheClansDetails() {
        StandIn standIn = Clans.start(s -> Clans.member(s, 3));

        Activity activity = Robolectric.buildActivity(ClanAdminPageActivity.class,
                ClanAdminPageActivity.getStartIntent("77", ClanAdminPageItem.Details, RuntimeEnvironment.getApplication())).setup().get();
        TextView motto = activity.findViewById(R.id.CLAN_ADMIN_details_motto);
        // Waits for the clan's loaded motto before editing, so the new text is typed over loaded
        // data.
        CurrentApp.waitFor(() -> motto.getText().toString().equals("We fly at night"));
        motto.setText("We fly at dawn");
        activity.findViewById(R.id.clan_admin_details_save_button).performClick();

        CurrentApp.waitFor(activity::isFinishing);
        // The StandIn's clan detail holds the new motto, and the latest toast is the success text.
        assertEquals("We fly at dawn", standIn.get("/platform/GroupV2/77/").path("detail").path("motto").asText());
        assertEquals(activity.getString(R.string.CLAN_admin_details_save_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first, pre-order search for the first TextView whose text equals text exactly; returns
     * null when there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void positive() {
        // The latest dialog must be an AlertDialog or the cast throws. Its positive button is
        // clicked and the app idled.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CurrentApp.idle();
    }

    /**
     * Depth-first search for the first ViewPager in the tree, or null when there is none. Callers
     * dereference the result, so the screen must have one.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
