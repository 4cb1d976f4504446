package com.valdelor.bungiemobile.experiences.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.LoaderActivity;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.experiences.about.TermsAndConditionsFragment;
import com.valdelor.bungiemobile.experiences.login.dialogs.LoginSelectFragment;
import com.valdelor.bungiemobile.experiences.navdrawer.NavDrawerFragment;
import com.valdelor.bungiemobile.experiences.root.view.RootMenuBarView;
import com.valdelor.core.services.realtimeevents.RealTimeEventService;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** The start: the launcher, RootActivity's terms gate and More tab, and the OAuth sign-in that returns to it. */
@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher as Android starts it, then the RootActivity it forwards to. */
    private ActivityController<RootActivity> launch() {
        Robolectric.buildActivity(LoaderActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RootActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RootActivity> root = Robolectric.buildActivity(RootActivity.class, next).setup();
        CurrentApp.idle();
        return root;
    }

    @Test
    public void signedOutTheTermsComeFirstThenTheMoreTabOffersTheSignIn() {
        CurrentApp.start();
        RootActivity root = launch().get();
        assertTrue(root.getContentFragment() instanceof TermsAndConditionsFragment);

        root.findViewById(R.id.button_accept).performClick();
        CurrentApp.idle();

        Fragment more = root.getContentFragment();
        assertTrue(more instanceof NavDrawerFragment);
        assertTrue(more.getChildFragmentManager().findFragmentById(R.id.LOGIN_SELECT_container) instanceof LoginSelectFragment);
    }

    @Test
    public void theOAuthRedirectToRootActivityCompletesTheSignIn() throws Exception {
        StandIn standIn = CurrentApp.start();
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": {\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}");
        UserData.getSettings(app).edit().putBoolean("TermsAndConditionsAccepted", true).commit();
        ActivityController<RootActivity> root = launch();

        Fragment more = root.get().getContentFragment();
        Fragment login = more.getChildFragmentManager().findFragmentById(R.id.LOGIN_SELECT_container);
        ((android.view.ViewGroup) login.getView().findViewById(R.id.login_select_container)).getChildAt(0).performClick();

        // the sign-in page opens in the browser; the stand-in's page sends it back to the app's redirect
        Intent browser = shadowOf(root.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getData().toString()).openConnection();
        page.setInstanceFollowRedirects(false);
        String redirect = page.getHeaderField("Location");
        assertNotNull(redirect);

        root.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));
        CurrentApp.waitFor(() -> BnetApp.get(app).loginSession().isSignedIn());
        assertEquals(CurrentApp.MEMBERSHIP_ID, BnetApp.get(app).loginSession().getTorrinoDestinyMembershipId().m_membershipId);
        assertTrue(standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/app/oauth/token/")));
    }

    @Test
    public void aRealTimeEventWhileAnActivityIsStartedUpdatesTheMoreTabsBadge() {
        StandIn standIn = CurrentApp.startSignedIn();
        UserData.getSettings(app).edit().putBoolean("TermsAndConditionsAccepted", true).commit();
        // Android's part: the service that a bind reaches
        Intent bind = new Intent(app, RealTimeEventService.class);
        RealTimeEventService service = Robolectric.setupService(RealTimeEventService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, RealTimeEventService.class), service.onBind(bind));
        ActivityController<RootActivity> root = launch();
        RootMenuBarView bar = root.get().findViewById(R.id.root_menu_bar);

        // the channel's long poll is waiting: two private messages and three notifications arrive
        standIn.put("/platform/Notification/Events/0/1/", "{\"seq\": 1, \"events\": [{\"eventType\": \"MessageCounts\", \"privateMessageCount\": 2},"
                + " {\"eventType\": \"NotificationsChanged\", \"notificationCount\": 3}]}");
        CurrentApp.waitFor(() -> "5".equals(badge(bar, R.id.BOTTOM_NAV_more)));
        root.pause().stop().destroy();
        service.onUnbind(bind);
    }

    /** The badge the bar shows on a tab, as the bar keeps it for a recreated activity. */
    private static String badge(RootMenuBarView bar, int menuItemId) {
        Bundle state = new Bundle();
        bar.saveInstanceState(state);
        Map<?, ?> badges = (Map<?, ?>) state.getSerializable("RootMenuBarView_SavedInstanceStateKey");
        return badges == null ? null : (String) badges.get(menuItemId);
    }
}
