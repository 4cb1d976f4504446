package com.valdelor.bungiemobile.experiences.login;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.testing.StandIn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older sign-in screens and the social bar they stand on, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderLoginScreensTest {
    /** The screen for an account with no game accounts: its button opens the site's page for the game. */
    @Test
    public void noCharactersScreenOpensTheGamesPage() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");

        NoCharactersActivity activity = Robolectric.buildActivity(NoCharactersActivity.class, new Intent()).setup().get();
        waitFor(() -> activity.findViewById(R.id.NO_CHARACTERS_get_destiny_imagebutton) != null);
        activity.findViewById(R.id.NO_CHARACTERS_get_destiny_imagebutton).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().endsWith("/PreOrder"));
    }

    /**
     * On a tablet the social bar's messages button slides in the conversation list: the stand-in's
     * conversations, newest first, each under the other user's name.
     */
    @Test
    @Config(qualifiers = "sw720dp")
    public void messagesOverlayListsTheConversationsNewestFirst() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        standIn.put("/platform/Message/GetConversationsV4/1/", "{\"hasMore\": false, \"results\": ["
                + conversation("71", "Old news", "2026-12-01T10:00:00Z", "901") + ", "
                + conversation("72", "See you at the tower", "2026-12-10T10:00:00Z", "900") + "],"
                + " \"users\": {\"900\": {\"membershipId\": \"900\", \"displayName\": \"Zavala\"},"
                + " \"901\": {\"membershipId\": \"901\", \"displayName\": \"Cayde\"}}}");

        NoCharactersActivity activity = Robolectric.buildActivity(NoCharactersActivity.class, new Intent()).setup().get();
        waitFor(() -> BnetApp.userProvider().isSignedIn() && activity.findViewById(R.id.SOCIALBAR_messages_badge_textview) != null);
        ((View) activity.findViewById(R.id.SOCIALBAR_messages_badge_textview).getParent()).performClick();

        waitFor(() -> texts(activity.findViewById(R.id.social_overlay_frame)).contains("Cayde"));
        ListView list = activity.findViewById(R.id.MESSAGES_conversations_listview);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.indexOf("See you at the tower") < shown.indexOf("Old news"));
        assertTrue(shown.toString(), shown.contains("Zavala"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.social_overlay_frame).getVisibility());
    }

    /** Signed out, a social button asks the user to sign in, and a platform there opens the sign-in screen for it. */
    @Test
    public void signedOutMessagesButtonOffersTheSignInPlatforms() {
        OlderScreens.start();

        NoCharactersActivity activity = Robolectric.buildActivity(NoCharactersActivity.class, new Intent()).setup().get();
        waitFor(() -> activity.findViewById(R.id.SOCIALBAR_messages_badge_textview) != null);
        ((View) activity.findViewById(R.id.SOCIALBAR_messages_badge_textview).getParent()).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("LoginDialog") != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("LoginDialog").getView();
        assertTrue(texts(dialog).toString(), texts(dialog).contains(activity.getString(R.string.LOGIN_message_messages)));

        ViewGroup options = dialog.findViewById(R.id.dlgLogin_container);
        options.getChildAt(options.getChildCount() - 1).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.hasExtra("credential_type"));
    }

    /**
     * The older sign-in screen, started signed in: it reads the user's account from the stand-in,
     * and an account with no game accounts moves on to the no-characters screen.
     */
    @Test
    public void destinyLoginMovesAnAccountWithoutGameAccountsToTheNoCharactersScreen() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        standIn.put("/platform/User/GetTorrinoAccount/4611/254/", "{\"destinyAccounts\": []}");

        DestinyLoginActivity activity = Robolectric.buildActivity(DestinyLoginActivity.class, new Intent()).setup().get();
        assertEquals("Retrieving character", ((TextView) activity.findViewById(R.id.status_text)).getText().toString());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(NoCharactersActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals("/platform/User/GetTorrinoAccount/4611/254/")));
    }

    private static String conversation(String id, String body, String lastSent, String otherUser) {
        return "{\"detail\": {\"conversationId\": \"" + id + "\", \"body\": \"" + body + "\", \"lastMessageSent\": \"" + lastSent + "\"},"
                + " \"participants\": [{\"membershipId\": \"4611\"}, {\"membershipId\": \"" + otherUser + "\"}]}";
    }
}
