package com.valdelor.bungiemobile.experiences.login;

import static com.valdelor.testing.CurrentWorld.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.login.dialogs.LoginSelectFragment;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Signing in as the More tab offers it while signed out (LoginSelectFragment): its Torrino.net option opens the
 * stand-in's OAuth page in the browser, and the page's redirect back to the app (as RootActivity hands it on) signs
 * the user in with the tokens the stand-in issues.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void signsInThroughTheOAuthPage() throws Exception {
        StandIn standIn = CurrentApp.start();
        // The user lookup that follows the token exchange is served here, so the signed-in session
        // gets this membership id.
        standIn.put("/platform/User/GetTorrinoNetUser/", "{\"user\": {\"membershipId\": \"" + CurrentApp.MEMBERSHIP_ID + "\", \"displayName\": \"Ana\"}}");
        // A bare FragmentActivity is enough to host the dialog fragment; commitNow attaches it at
        // once, so its views exist for the search below.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LoginSelectFragment.newInstance(R.string.LOGIN_message_default)).commitNow();

        // The option's text may sit inside a child view, so the loop climbs parents until it
        // reaches the view that carries the click listener.
        View option = find(activity.getWindow().getDecorView(), activity.getString(R.string.LOGIN_with_torrino_net));
        while (!option.hasOnClickListeners()) option = (View) option.getParent();
        option.performClick();
        // The click opens the OAuth page as a started activity, so its intent's data is the page
        // URL.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        // Neither reauth nor signout is on the URL, which marks this as a plain first sign-in.
        assertNull(browser.getData().getQueryParameter("reauth"));
        assertNull(browser.getData().getQueryParameter("signout"));
        // Redirects are turned off so the Location header holds the app's redirect URL rather than
        // whatever it points to.
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getData().toString()).openConnection();
        page.setInstanceFollowRedirects(false);
        Uri redirect = Uri.parse(page.getHeaderField("Location"));
        // Passes the redirect to the app the way RootActivity would on receiving it.
        BnetApp.get(activity).handleOAuthRedirectUrl(redirect);

        // Sign-in finishes only after further requests, so the test polls until the session
        // reports signed in.
        CurrentApp.waitFor(() -> BnetApp.get(activity).loginSession().isSignedIn());
        assertEquals(CurrentApp.MEMBERSHIP_ID, BnetApp.get(activity).loginSession().getTorrinoMembershipId());
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals("/platform/app/oauth/token/")));
    }
}
