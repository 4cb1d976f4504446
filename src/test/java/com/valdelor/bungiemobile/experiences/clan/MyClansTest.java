/*
 * Drives the root screen's Clan tab for the signed-in user that Clans.start sets up. It covers the
 * clan home, the clan search and browse for a user in no clan, the clan chat and sending a
 * message, clan creation, the roster with its search and last-online times, and the forums and
 * season screens. Each test has Clans.start write its StandIn responses before the app restarts,
 * and most then open the tab through clanTab. Screens opened by taps are built from the intents
 * read back from Robolectric shadows. Requests the app sends are checked through
 * standIn.requests(), and Clans.frames or CurrentApp.waitFor poll until loads have landed.
 */
package com.valdelor.bungiemobile.experiences.clan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.experiences.clan.forums.ClanForumsActivity;
import com.valdelor.bungiemobile.experiences.clan.roster.landing.ClanRosterLandingActivity;
import com.valdelor.bungiemobile.experiences.clan.season.ClanSeasonActivity;
import com.valdelor.bungiemobile.experiences.clans.browse.ClanBrowseActivity;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.RealTimeEvents;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;


/** The Clan tab of the app's root screen: the clan the signed-in user is in, its chat, or the clan search when in none: the suggested clans browsed, a clan created. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // the clan home's rows all on screen
public class MyClansTest {
    /** The app's root screen (its terms accepted) with its Clan tab tapped. */
    static Activity clanTab() {
        // commit writes the preference synchronously, so the accepted flag is stored before the
        // root screen is built and reads it.
        UserData.getSettings(RuntimeEnvironment.getApplication()).edit().putBoolean("TermsAndConditionsAccepted", true).commit();
        // The tab is opened by clicking the parent of the nav bar's clan label. The Clan tab's
        // content then lives in this same activity, which is what is returned.
        Activity activity = Robolectric.buildActivity(RootActivity.class, new Intent(RuntimeEnvironment.getApplication(), RootActivity.class)).setup().get();
        ((View) Shown.text(activity, activity.getString(R.string.NAV_BAR_clan)).getParent()).performClick();
        return activity;
    }

    @Test
    public void showsTheHomeOfTheUsersClan() {
        Clans.start(s -> {
            // Member type 2 makes the user a plain member of clan 77. The clan's members are
            // served as an empty page.
            Clans.member(s, 2);
            s.put("/platform/GroupV2/77/Members/", Clans.NONE);
        });

        Activity activity = clanTab();
        // The motto and about texts come from Clans.CLAN, which shows that the home loaded the
        // user's clan.
        Shown.text(activity, "We fly at night");
        Shown.text(activity, "A small clan");
    }

    @Test
    public void offersTheClanSearchWhenTheUserIsInNoClanWhichBrowsesTheSuggestedClans() {
        Clans.start(s -> {
            // Serving no user clans and no potential clans sends the tab to the clan search. The
            // recommended list offers clan 81.
            s.put(Clans.USER_CLANS, Clans.NONE);
            s.put("/platform/GroupV2/User/Potential/254/" + CurrentApp.MEMBERSHIP_ID + "/0/1/", Clans.NONE);
            s.put("/platform/GroupV2/Recommended/1/0/", "[{\"groupId\": \"81\", \"name\": \"Early Birds\", \"groupType\": 1,"
                    + " \"motto\": \"Up at dawn\", \"memberCount\": 12, \"membershipOption\": 0}]");
        });

        Activity activity = clanTab();
        Shown.text(activity, activity.getString(R.string.CLANS_browse_clans)).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClanBrowseActivity.class.getName(), browse.getComponent().getClassName());

        Activity browsing = Robolectric.buildActivity(ClanBrowseActivity.class, browse).setup().get();
        Shown.row(Shown.text(browsing, "Early Birds")).performClick();
        Intent started = shadowOf(browsing).getNextStartedActivity();
        assertEquals(ClanHomeActivity.class.getName(), started.getComponent().getClassName());
        // The extra's key is ClanHomeActivity's class name plus ".CLAN_ID", and its value "81" is
        // the recommended clan's groupId.
        assertEquals("81", started.getStringExtra(ClanHomeActivity.class.getName() + ".CLAN_ID"));
    }

    @Test
    public void showsTheClanChatAndSendsAMessage() {
        String thread = "/platform/Message/GetConversationThreadV3/700/1/";
        StandIn standIn = Clans.start(s -> {
            // This clan JSON replaces Clans.CLAN with allowChat true and conversation 700, so the
            // tab shows the chat and reads the thread served next.
            Clans.member(s, 2, "{\"groupId\": \"77\", \"name\": \"Night Owls\", \"groupType\": 1, \"allowChat\": true, \"conversationId\": \"700\"}");
            s.put(thread, "{\"results\": [{\"messageId\": \"1001\", \"conversationId\": \"700\", \"memberFromId\": \"44\", \"body\": \"Hello clan\","
                    + " \"dateSent\": \"2026-12-01T00:00:00Z\"}], \"users\": {\"44\": {\"membershipId\": \"44\", \"displayName\": \"Rhea\"}}, \"hasMore\": false}");
        });
        RealTimeEvents.bindable();
        Activity activity = clanTab();

        Shown.text(activity, "Hello clan");
        ((TextView) activity.findViewById(R.id.CLAN_CHAT_message)).setText("Hi all");
        // The message text is set directly on the input field before the send button is clicked.
        activity.findViewById(R.id.CLAN_CHAT_send_button).performClick();

        // The test waits for a POST to SaveMessageV4 whose body holds both the typed text and
        // conversation id 700.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/Message/SaveMessageV4/")
                && r.body.contains("\"Hi all\"") && r.body.contains("\"700\"")));
        Shown.text(activity, "Hi all");
        // the stand-in logs a request before its rule writes the thread
        CurrentApp.waitFor(() -> standIn.get(thread).toString().contains("Hi all"));
    }

    @Test
    public void createsAClanForTheAccountWithoutOne() {
        StandIn standIn = Clans.start(s -> {
            // The settings response offers one content locale, "en". The create request's body is
            // later expected to carry it.
            s.put("/platform/Settings/", "{\"systems\": {}, \"systemContentLocales\": [{\"identifier\": \"en\", \"displayName\": \"English\"}]}");
            s.put(Clans.USER_CLANS, Clans.NONE);
            s.put("/platform/GroupV2/User/Potential/254/" + CurrentApp.MEMBERSHIP_ID + "/0/1/", Clans.NONE);
            // The create response returns group id 88.
            s.put("/platform/GroupV2/Create/", "{\"groupId\": \"88\"}");
        });
        // the user's account types, which the start loads, are in (the clan search takes the joinable ones from them)
        Clans.loaded(BnetApp.get(RuntimeEnvironment.getApplication()).loginSession().getUserComponent().allMembershipTypesSubject);
        // The create screen is opened only after the core settings are loaded, so the locale
        // served above is available to it.
        CurrentApp.waitFor(() -> CoreSettings.settings() != null);

        Activity tab = clanTab();
        // With no clans, the tab offers a create action. Its click records a ClanCreateActivity
        // start.
        Shown.text(tab, tab.getString(R.string.CLANS_create_clan)).performClick();
        Intent create = shadowOf(tab).getNextStartedActivity();
        assertEquals(ClanCreateActivity.class.getName(), create.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(ClanCreateActivity.class, create).setup().get();
        ((TextView) activity.findViewById(R.id.CLAN_CREATE_name)).setText("Dawn Guard");
        ((TextView) activity.findViewById(R.id.CLAN_CREATE_callsign)).setText("DAWN");
        ((TextView) activity.findViewById(R.id.CLAN_CREATE_motto)).setText("Rise early");
        ((TextView) activity.findViewById(R.id.CLAN_CREATE_mission_statement)).setText("Early risers");
        // enabled once the account types that may still join a clan are in its list
        Clans.frames(() -> activity.findViewById(R.id.CLAN_CREATE_create_clan_button).isEnabled());
        // The button is clicked only after Clans.frames has seen it enabled, because a click on a
        // disabled view does nothing.
        activity.findViewById(R.id.CLAN_CREATE_create_clan_button).performClick();

        // The POST body must hold the typed name, the callsign and the locale "en" from the
        // settings.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/GroupV2/Create/")
                && r.body.contains("\"Dawn Guard\"") && r.body.contains("\"DAWN\"") && r.body.contains("\"en\"")));
        // The create screen finishing itself is taken as the end of a successful create.
        Clans.frames(activity::isFinishing);
    }

    @Test
    public void opensTheClanRosterFromTheClanChat() {
        Clans.start(s -> {
            Clans.member(s, 2, "{\"groupId\": \"77\", \"name\": \"Night Owls\", \"groupType\": 1, \"allowChat\": true, \"conversationId\": \"700\"}");
            s.put("/platform/Message/GetConversationThreadV3/700/1/", "{\"results\": [], \"users\": {}, \"hasMore\": false}");
            // Two members are served, Ana (the user) and Kai, with totalResults 2.
            s.put("/platform/GroupV2/77/Members/", "{\"results\": [{\"memberType\": 2, \"groupId\": \"77\", \"destinyUserInfo\": " + Clans.ANA + "},"
                    + " {\"memberType\": 2, \"groupId\": \"77\", \"destinyUserInfo\": {\"membershipType\": 3, \"membershipId\": \"12\", \"displayName\": \"Kai\"}}],"
                    + " \"totalResults\": 2, \"hasMore\": false}");
        });
        RealTimeEvents.bindable();
        Activity activity = clanTab();

        // The roster button appears only once the chat menu is laid out, so frames are run until
        // findViewById stops returning null.
        Clans.frames(() -> activity.findViewById(R.id.CLAN_CHAT_MENU_roster_button) != null);
        activity.findViewById(R.id.CLAN_CHAT_MENU_roster_button).performClick();
        Intent roster = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClanRosterLandingActivity.class.getName(), roster.getComponent().getClassName());
        Activity rostering = Robolectric.buildActivity(ClanRosterLandingActivity.class, roster).setup().get();
        Shown.text(rostering, "Kai");
        // The 2 in "2/100" matches the two members served.
        Shown.text(rostering, "2/100");
        // the search box finds a member whatever the query's case
        ((TextView) rostering.findViewById(R.id.CLAN_ROSTER_search_edit_text)).setText("KA");
        // Advancing the main looper 600 ms lets delayed work from the typed query run before Kai
        // is looked for again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Shown.text(rostering, "Kai");
    }

    @Test
    public void showsWhenAnOfflineMemberWasLastOnlineAndKeepsTheLocalTimeZone() {
        // The default zone is saved so that the finally block can put it back, and the New York
        // zone does not leak into other tests.
        DateTimeZone zone = DateTimeZone.getDefault();
        DateTimeZone newYork = DateTimeZone.forID("America/New_York");
        DateTimeZone.setDefault(newYork);
        try {
            // The value is in seconds, three hours and one minute back. For example, a current
            // time of 1,000,000 s gives 1,000,000 − 10,800 − 60 = 989,140. The extra minute keeps
            // the value off the exact three-hour boundary, so it reads "3 hours ago".
            long threeHoursAgo = System.currentTimeMillis() / 1000 - 3 * 3600 - 60;
            Clans.start(s -> {
                Clans.member(s, 2);
                s.put("/platform/GroupV2/77/Members/", "{\"results\": [{\"memberType\": 2, \"groupId\": \"77\", \"isOnline\": false,"
                        + " \"lastOnlineStatusChange\": \"" + threeHoursAgo + "\", \"destinyUserInfo\": {\"membershipType\": 3, \"membershipId\": \"12\", \"displayName\": \"Kai\"}}],"
                        + " \"totalResults\": 1, \"hasMore\": false}");
            });
            // The roster is built directly with the extra "ClanRosterLandingActivity.ClanId" set
            // to "77", without going through the tab.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClanRosterLandingActivity.class).putExtra("ClanRosterLandingActivity.ClanId", "77");
            Activity roster = Robolectric.buildActivity(ClanRosterLandingActivity.class, intent).setup().get();
            Shown.text(roster, "3 hours ago");
            // the app's later dates still show in the device's zone
            assertEquals(newYork, DateTimeZone.getDefault());
        } finally {
            // This runs even if an assertion fails.
            DateTimeZone.setDefault(zone);
        }
    }

    @Test
    public void opensTheClanForumsFromTheClanHome() {
        Clans.start(s -> {
            Clans.member(s, 2);
            s.put("/platform/GroupV2/77/Members/", Clans.NONE);
            // the clan's topics: page 0 of 20, the clan's group, by popularity, of all time
            s.put("/platform/Forum/GetTopicsPaged/0/20/77/3/0/0/", "{\"results\": [{\"postId\": \"300\", \"topicId\": \"300\", \"parentPostId\": \"0\","
                    + " \"authorMembershipId\": \"81\", \"subject\": \"Raid night\", \"body\": \"\", \"creationDate\": \"2024-01-01T00:00:00Z\","
                    + " \"lastReplyDate\": \"2024-01-01T00:00:00Z\", \"tags\": []}], \"authors\": [{\"membershipId\": \"81\", \"displayName\": \"Bo\"}],"
                    + " \"hasMore\": false}");
        });
        // The motto shows once the clan home has loaded, and only then is the forums menu item
        // clicked.
        Activity activity = clanTab();
        Shown.text(activity, "We fly at night");

        // clickMenuItem runs the activity's options-menu handler for that item id.
        shadowOf(activity).clickMenuItem(R.id.menu_clan_action_forums);
        Intent forums = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClanForumsActivity.class.getName(), forums.getComponent().getClassName());
        Activity reading = Robolectric.buildActivity(ClanForumsActivity.class, forums).setup().get();
        Shown.text(reading, "Raid night");
    }

    @Test
    public void opensTheClanSeasonFromTheClanChat() {
        Clans.start(s -> {
            // The clan carries one progression at level 2 of 6, with a weekly progress of 1500 out
            // of a limit of 5000.
            Clans.member(s, 2, "{\"groupId\": \"77\", \"name\": \"Night Owls\", \"groupType\": 1, \"allowChat\": true, \"conversationId\": \"700\","
                    + " \"clanInfo\": {\"d2ClanProgressions\": {\"584850370\": {\"progressionHash\": 584850370, \"level\": 2, \"levelCap\": 6,"
                    + " \"weeklyProgress\": 1500, \"weeklyLimit\": 5000}}}}");
            s.put("/platform/Message/GetConversationThreadV3/700/1/", "{\"results\": [], \"users\": {}, \"hasMore\": false}");
        });
        RealTimeEvents.bindable();
        Activity activity = clanTab();

        // opens once the chat has the clan loaded
        Clans.frames(() -> activity.findViewById(R.id.CLAN_CHAT_MENU_progression_button) != null
                && activity.findViewById(R.id.CLAN_CHAT_MENU_progression_button).performClick() && shadowOf(activity).peekNextStartedActivity() != null);
        // The polling above clicks the button on each frame until a start is recorded
        // (peekNextStartedActivity leaves it in place). getNextStartedActivity then takes that
        // intent.
        Intent season = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClanSeasonActivity.class.getName(), season.getComponent().getClassName());
        Activity reading = Robolectric.buildActivity(ClanSeasonActivity.class, season).setup().get();
        // The expected text is the weeklyclanxpcap string followed by the weeklyProgress and
        // weeklyLimit served for the clan's progression, 1500/5000.
        Shown.text(reading, reading.getString(R.string.weeklyclanxpcap) + " 1500/5000");
    }
}
