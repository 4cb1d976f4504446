/*
 * Runs the app's start-up path under Robolectric. LoaderActivity is built with a launcher intent,
 * and the RootActivity intent it starts is read from the application's shadow and built. The tests
 * then tap tabs, shortcuts and drawer entries and check which fragment shows or which activity
 * starts. Server answers come from a StandIn set up through CurrentApp or CurrentPlayer. Every
 * test that shows RootActivity, except the first, stores the terms as accepted beforehand. The
 * last two tests bind RealTimeEventService by hand and watch its badge counts and its channel
 * threads.
 */
package com.valdelor.bungiemobile.experiences.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.LoaderActivity;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.experiences.about.TermsAndConditionsFragment;
import com.valdelor.bungiemobile.experiences.clan.myclans.MyClansFragment;
import com.valdelor.bungiemobile.experiences.clans.fireteam.browse.FireteamFinderBrowseLandingFragment;
import com.valdelor.bungiemobile.experiences.director.D2DirectorDashboardFragment;
import com.valdelor.bungiemobile.experiences.disabled.DisabledFragment;
import com.valdelor.bungiemobile.experiences.friends.TorrinoFriendsActivity;
import com.valdelor.bungiemobile.experiences.guardian.D2GuardianFragment;
import com.valdelor.bungiemobile.experiences.login.dialogs.LoginSelectFragment;
import com.valdelor.bungiemobile.experiences.navdrawer.NavDrawerFragment;
import com.valdelor.bungiemobile.experiences.news.newslist.NewsListActivity;
import com.valdelor.bungiemobile.experiences.root.view.RootMenuBarView;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.core.services.realtimeevents.RealTimeEventService;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The start: the launcher, RootActivity's terms gate, its bottom bar's tabs (signed out: More with the sign-in), the
 * OAuth sign-in that returns to it, the app shortcuts, the real-time badge.
 */
@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {
    /**
     * The application shared by every test: its shadow holds the intents started during launch,
     * and its ShortcutManager holds the dynamic shortcuts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher as Android starts it, then the RootActivity it forwards to. */
    private ActivityController<RootActivity> launch() {
        // Only the intent LoaderActivity starts is used; the activity itself is not kept.
        Robolectric.buildActivity(LoaderActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The launcher's forward must name RootActivity, or the assertion fails before anything is
        // built.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RootActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RootActivity> root = Robolectric.buildActivity(RootActivity.class, next).setup();
        // The idle after setup lets posted work run, so callers find the first content fragment in
        // place.
        CurrentApp.idle();
        return root;
    }

    @Test
    public void signedOutTheTermsComeFirstThenTheMoreTabOffersTheSignIn() {
        // The terms flag is not written in this test, so RootActivity's first content is the terms
        // fragment.
        CurrentApp.start();
        RootActivity root = launch().get();
        assertTrue(root.getContentFragment() instanceof TermsAndConditionsFragment);

        // Accepting swaps the content to the More tab's drawer fragment, which holds the sign-in
        // chooser in LOGIN_SELECT_container.
        root.findViewById(R.id.button_accept).performClick();
        CurrentApp.idle();

        Fragment more = root.getContentFragment();
        assertTrue(more instanceof NavDrawerFragment);
        assertTrue(more.getChildFragmentManager().findFragmentById(R.id.LOGIN_SELECT_container) instanceof LoginSelectFragment);

        // signed out, another tab falls back to More
        Shown.tab(root, "Guardian");
        CurrentApp.idle();
        // getSelectedMenuItemId returns a boxed Integer, hence Integer.valueOf. The selection is
        // back on More although Guardian was tapped.
        assertEquals(Integer.valueOf(R.id.BOTTOM_NAV_more), ((RootMenuBarView) root.findViewById(R.id.root_menu_bar)).getSelectedMenuItemId());
        assertTrue(root.getContentFragment() instanceof NavDrawerFragment);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void signedInTheDirectorTabShowsTheCharacterTheStandInHolds() {
        // The h2000dp qualifier makes the screen 2000dp tall, so more rows are laid out at once.
        startAsAHunter();
        RootActivity root = launch().get();

        // The class name comes from class 21's gendered names and the number from the character's
        // light, both seeded by startAsAHunter.
        Shown.text(root, "Hunter 1800");
        // find searches child fragment managers too, so the dashboard is found even when nested
        // inside the tab's container.
        assertNotNull(find(root.getSupportFragmentManager(), D2DirectorDashboardFragment.class));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void eachTabOpensItsScreenAndTheMoreTabsDrawerItsOwn() {
        startAsAHunter();
        RootActivity root = launch().get();
        Shown.text(root, "Hunter 1800");

        Shown.tab(root, "Guardian");
        Shown.text(root, "Items");
        assertNotNull(find(root.getSupportFragmentManager(), D2GuardianFragment.class));
        Shown.tab(root, "Fireteams");
        // The Fireteams and Clan contents are checked only after idling, so work posted by the tab
        // switch has run.
        CurrentApp.idle();
        assertNotNull(find(root.getSupportFragmentManager(), FireteamFinderBrowseLandingFragment.class));
        Shown.tab(root, "Clan");
        CurrentApp.idle();
        assertTrue(root.getContentFragment() instanceof MyClansFragment);

        // More: the drawer's header (the user, the friends button) and its menu
        Shown.tab(root, "More");
        // The drawer header shows the display name from the memberships answer seeded in
        // startAsAHunter.
        Shown.text(root, "Ana");
        assertTrue(root.getContentFragment() instanceof NavDrawerFragment);
        root.findViewById(R.id.NAV_DRAWER_friends_button).performClick();
        // The friends button and the News row each start an activity that is only checked by class
        // name.
        assertEquals(TorrinoFriendsActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
        Shown.row(Shown.text(root, "News")).performClick();
        assertEquals(NewsListActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());

        Shown.tab(root, "Director");
        Shown.text(root, "Hunter 1800");
        assertNotNull(find(root.getSupportFragmentManager(), D2DirectorDashboardFragment.class));

        // back on the root screen leaves the app
        root.onBackPressed();
        // isFinishing turns true once onBackPressed has called finish() on this root screen.
        assertTrue(root.isFinishing());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theAppShortcutsASignInMakesOpenTheirScreens() {
        startAsAHunter();
        // The sign-in in startAsAHunter has already published the dynamic shortcuts. The one whose
        // intent carries SHORTCUT_ITEM guardianScreen is picked, and get() fails the test if there
        // is none.
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        Intent guardian = shortcuts.stream().filter(s -> "guardianScreen".equals(s.getIntent().getStringExtra("SHORTCUT_ITEM")))
                .findFirst().get().getIntent();

        // The shortcut's intent is built straight into RootActivity, skipping LoaderActivity, and
        // must open with the Guardian tab selected.
        RootActivity root = Robolectric.buildActivity(RootActivity.class, guardian).setup().get();
        Shown.text(root, "Items");
        assertEquals(Integer.valueOf(R.id.BOTTOM_NAV_guardian), ((RootMenuBarView) root.findViewById(R.id.root_menu_bar)).getSelectedMenuItemId());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aLaterLaunchWithoutAShortcutLeavesTheTabTheUserChose() {
        startAsAHunter();
        Intent guardian = app.getSystemService(ShortcutManager.class).getDynamicShortcuts().stream()
                .filter(s -> "guardianScreen".equals(s.getIntent().getStringExtra("SHORTCUT_ITEM"))).findFirst().get().getIntent();
        ActivityController<RootActivity> root = Robolectric.buildActivity(RootActivity.class, guardian).setup();
        Shown.text(root.get(), "Items");
        Shown.tab(root.get(), "Director");
        Shown.text(root.get(), "Hunter 1800");

        // the launcher's icon: LoaderActivity forwards to the running RootActivity
        Robolectric.buildActivity(LoaderActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The later launcher intent has no SHORTCUT_ITEM. Delivered by newIntent to the same
        // running activity, it must leave the Director tab the user chose instead of reapplying
        // Guardian.
        root.newIntent(shadowOf(app).getNextStartedActivity());
        CurrentApp.idle();
        assertEquals(Integer.valueOf(R.id.BOTTOM_NAV_director), ((RootMenuBarView) root.get().findViewById(R.id.root_menu_bar)).getSelectedMenuItemId());
    }

    @Test
    public void withTheGameServiceTurnedOffTheDirectorTabShowsTheDisabledScreen() {
        StandIn standIn = StandIn.start();
        // The StandIn is started on its own here so the settings answer with the game system
        // disabled is in place before the app restarts.
        standIn.put("/platform/Settings/", "{\"systems\": {\"Destiny2\": {\"enabled\": false}}}");
        CurrentApp.storeSignIn();
        // The sign-in is stored before the restart so the restarted app comes up signed in.
        CurrentApp.restart();
        UserData.getSettings(app).edit().putBoolean("TermsAndConditionsAccepted", true).commit();
        // the settings the app's start asked for have come
        CurrentApp.waitFor(CoreSettings::isReady);

        RootActivity root = launch().get();
        // With the system disabled, the content is DisabledFragment, showing the unavailable
        // string.
        assertTrue(root.getContentFragment() instanceof DisabledFragment);
        Shown.text(root, root.getString(R.string.DISABLED_fragment_unavailable));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theOAuthRedirectToRootActivityCompletesTheSignIn() throws Exception {
        StandIn standIn = CurrentApp.start();
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": {\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}");
        // The user and memberships answers let the sign-in finish. The memberships list is empty,
        // so no character is loaded.
        standIn.put("/platform/User/GetMembershipsById/" + CurrentApp.MEMBERSHIP_ID + "/254/", "{\"destinyMemberships\": [],"
                + " \"torrinoNetUser\": {\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}");
        UserData.getSettings(app).edit().putBoolean("TermsAndConditionsAccepted", true).commit();
        ActivityController<RootActivity> root = launch();

        Fragment more = root.get().getContentFragment();
        Fragment login = more.getChildFragmentManager().findFragmentById(R.id.LOGIN_SELECT_container);
        ((android.view.ViewGroup) login.getView().findViewById(R.id.login_select_container)).getChildAt(0).performClick();

        // the sign-in page opens in the browser; the stand-in's page sends it back to the app's redirect
        Intent browser = shadowOf(root.get()).getNextStartedActivity();
        // Tapping the first sign-in choice starts a VIEW intent whose data is the sign-in page's
        // URL.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getData().toString()).openConnection();
        // Redirects are turned off so the Location header can be read instead of followed.
        page.setInstanceFollowRedirects(false);
        String redirect = page.getHeaderField("Location");
        assertNotNull(redirect);

        // The redirect is delivered as a VIEW intent to the running RootActivity, which completes
        // the sign-in.
        root.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));
        CurrentApp.waitFor(() -> BnetApp.get(app).loginSession().isSignedIn());
        assertEquals(CurrentApp.MEMBERSHIP_ID, BnetApp.get(app).loginSession().getTorrinoDestinyMembershipId().m_membershipId);
        // At least one POST to the token path must have been made.
        assertTrue(standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/app/oauth/token/")));

        // the app opens its home screen anew (Android's part: the old task goes, the new screen starts); its More tab shows the user
        Intent home = shadowOf(root.get()).getNextStartedActivity();
        assertEquals(RootActivity.class.getName(), home.getComponent().getClassName());
        // The old controller is taken down by hand before the new RootActivity is built from the
        // intent the sign-in started.
        root.pause().stop().destroy();
        RootActivity signedIn = Robolectric.buildActivity(RootActivity.class, home).setup().get();
        Shown.tab(signedIn, "More");
        Shown.text(signedIn, "Ana");
    }

    @Test
    public void aRealTimeEventWhileAnActivityIsStartedUpdatesTheMoreTabsBadge() {
        StandIn standIn = CurrentApp.startSignedIn();
        UserData.getSettings(app).edit().putBoolean("TermsAndConditionsAccepted", true).commit();
        // Android's part: the service that a bind reaches
        Intent bind = new Intent(app, RealTimeEventService.class);
        // Robolectric does not start a bound service by itself. The service is set up directly and
        // its binder registered for the bind intent, so RootActivity's bind reaches this instance.
        RealTimeEventService service = Robolectric.setupService(RealTimeEventService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, RealTimeEventService.class), service.onBind(bind));
        ActivityController<RootActivity> root = launch();
        RootMenuBarView bar = root.get().findViewById(R.id.root_menu_bar);

        // the channel's long poll is waiting: two private messages and three notifications arrive
        standIn.put("/platform/Notification/Events/0/1/", "{\"seq\": 1, \"events\": [{\"eventType\": \"MessageCounts\", \"privateMessageCount\": 2},"
                + " {\"eventType\": \"NotificationsChanged\", \"notificationCount\": 3}]}");
        // The More badge reads 5, the sum of the 2 private messages and 3 notifications in the one
        // events answer.
        CurrentApp.waitFor(() -> "5".equals(badge(bar, R.id.BOTTOM_NAV_more)));
        root.pause().stop().destroy();
        // Destroying the activity and unbinding ends the channel, so it stops polling.
        service.onUnbind(bind);
    }

    @Test
    public void aScreenThatUnbindsAndAnotherThatBindsAtOnceLeaveNoChannelPollingOnceTheLastUnbinds() {
        StandIn standIn = CurrentApp.startSignedIn();
        // Channel threads already alive before this test are recorded so that only new ones are
        // counted.
        Set<Thread> before = channels();
        Intent bind = new Intent(app, RealTimeEventService.class);
        RealTimeEventService service = Robolectric.setupService(RealTimeEventService.class);
        service.onBind(bind);
        // One poll shows the first channel is running.
        CurrentApp.waitFor(() -> polls(standIn) >= 1);

        // one screen unbinds and the next binds at once: the first channel ends after the second started
        service.onUnbind(bind);
        service.onBind(bind);
        // After an unbind and an immediate rebind, a second poll must arrive. Exactly one new
        // channel thread may remain, so the first channel has ended while the second runs.
        CurrentApp.waitFor(() -> polls(standIn) >= 2);
        CurrentApp.waitFor(() -> channels().stream().filter(t -> !before.contains(t)).count() == 1);

        // the last screen unbinds: its channel ends
        service.onUnbind(bind);
        // After the last unbind no channel thread started during this test is left.
        CurrentApp.waitFor(() -> channels().stream().noneMatch(t -> !before.contains(t)));
    }

    /** The real-time event channel's threads that are running. */
    private static Set<Thread> channels() {
        // Matches live threads by the exact class name of the service's nested
        // RealTimeEventChannelTask. getAllStackTraces gives a snapshot taken at each call.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().equals(RealTimeEventService.class.getName() + "$RealTimeEventChannelTask")).collect(Collectors.toSet());
    }

    private static long polls(StandIn standIn) {
        // Counts every request whose path starts with the events path, whatever its trailing
        // segments.
        return standIn.requests().stream().filter(r -> r.path.startsWith("/platform/Notification/Events/")).count();
    }

    /** A signed-in player (Ana) whose character (power 1800) is a hunter, the terms accepted. */
    private void startAsAHunter() {
        CurrentPlayer.start(standIn -> {
            // The memberships answer gives the user's display name, shown in the drawer header.
            standIn.put("/platform/User/GetMembershipsById/" + CurrentApp.MEMBERSHIP_ID + "/254/", "{\"destinyMemberships\": [],"
                    + " \"torrinoNetUser\": {\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}");
            // One character with light 1800 and class 21 is added to the profile answer; class
            // 21's definition supplies the hunter name.
            CurrentPlayer.addToProfile(standIn, "{\"characters\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID
                + "\": {\"membershipType\": 3, \"membershipId\": \"" + CurrentPlayer.DESTINY_ID + "\", \"characterId\": \"" + CurrentPlayer.CHARACTER_ID
                + "\", \"dateLastPlayed\": \"2026-12-01T00:00:00Z\", \"light\": 1800, \"classHash\": 21, \"genderHash\": 31}}}}");
        }, "", "",
                "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"classType\": 1, \"genderedClassNames\": {\"Male\": \"Hunter\"}}}",
                "DestinyGenderDefinition", "{\"31\": {\"hash\": 31, \"genderType\": 0}}");
        // Written after CurrentPlayer.start so the launched RootActivity skips the terms screen.
        UserData.getSettings(app).edit().putBoolean("TermsAndConditionsAccepted", true).commit();
    }

    /** The fragment of this type among the fragments shown and their children. */
    private static Fragment find(FragmentManager fragments, Class<? extends Fragment> type) {
        // Depth first: each fragment is checked before its children. null comes back only when no
        // fragment at any depth matches.
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) return fragment;
            Fragment child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The badge the bar shows on a tab, as the bar keeps it for a recreated activity. */
    private static String badge(RootMenuBarView bar, int menuItemId) {
        Bundle state = new Bundle();
        // The badge is read from the state the bar saves, not from its views.
        bar.saveInstanceState(state);
        Map<?, ?> badges = (Map<?, ?>) state.getSerializable("RootMenuBarView_SavedInstanceStateKey");
        // The map is keyed by menu item id, so the int autoboxes to an Integer key. A missing map
        // or entry yields null.
        return badges == null ? null : (String) badges.get(menuItemId);
    }
}
