package com.valdelor.bungiemobile;

import static com.valdelor.bungiemobile.OldestData.API;
import static com.valdelor.bungiemobile.OldestData.message;
import static com.valdelor.bungiemobile.OldestData.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.fragments.MessagesFragment;
import com.valdelor.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home-screen widget and the push message: each brings the user to HomeActivity's messages. */
@RunWith(RobolectricTestRunner.class)
public class WidgetAndPushTest {

    /**
     * Made fresh in setUp for each test; the push test reads its request log.
     */
    private StandIn standIn;
    private Application app;

    @Before
    public void setUp() throws Exception {
        standIn = StandIn.start();
        app = (Application) OldestApp.start();
        OldestData.putAnn(standIn);
        // The messages page the app fetches; the push test expects this path as the last request
        // made.
        standIn.put(API + "GetMessagesPaged", messages(message("7", "Bob", "See you", 1)));
    }

    /** Opens HomeActivity with the intent that a tap would send, and gives the screen it shows. */
    private HomeActivity open(Intent intent) {
        // setup runs the activity through create, start and resume; idle then lets the work those
        // steps queued finish before the caller looks at the current fragment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        OldestApp.idle();
        return home;
    }

    @Test
    public void widgetShowsTheUsersCountsAndItsMessagesButtonOpensTheMessages() {
        // Signed in before the widget exists, so its first update runs with a signed-in user.
        OldestApp.signIn("42");
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // createWidget makes the provider draw this layout and returns the new widget's id, which
        // getViewFor uses below.
        int id = shadowOf(widgets).createWidget(TorrinoMobileAppWidgetProvider4x1.class, R.layout.torrino_mobile_app_widget_layout_4x1);
        OldestApp.idle();

        View widget = shadowOf(widgets).getViewFor(id);
        // The badge counts come from the data written in setUp, read as the TextViews' text.
        assertEquals("1", ((TextView) widget.findViewById(R.id.app_widget_friends_badge_textview)).getText().toString());
        assertEquals("3", ((TextView) widget.findViewById(R.id.app_widget_messages_badge_textview)).getText().toString());

        // The click fires the button's intent; the shadow application records the activity it
        // starts, read next.
        widget.findViewById(R.id.app_widget_messages_imagebutton).performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
        // Checks the landing fragment, not only the activity class.
        assertTrue(open(tapped).getCurrentFragment() instanceof MessagesFragment);
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheMessages() {
        // Push is switched on before sign-in, so signing in registers and the stored registration
        // id starts with "local:".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ShouldReceivePushNotifications", true).commit();
        OldestApp.signIn("42");
        OldestApp.idle();
        assertTrue(UserData.getInstance().getC2DMRegistrationId().startsWith("local:"));

        // Sends the C2DM receive broadcast to the app's own package, with the app's message key
        // set to "1", as a push would arrive.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra(app.getString(R.string.TorrinoC2DMMessageKey), "1"));
        OldestApp.idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under the id the app's settings hold; a wrong id gives
        // null and the channel check fails.
        Notification posted = shadowOf(notifications).getNotification(AppSettings.getInstance().getNotificationId());
        assertEquals("messages", posted.getChannelId());
        // the push refetched the messages, with the GCM registration in the request
        StandIn.Request refetch = standIn.requests().get(standIn.requests().size() - 1);
        assertEquals(API + "GetMessagesPaged", refetch.path);
        assertTrue(refetch.body.contains("&androidc2dm=local"));
        // The notification's content intent is a PendingIntent; its saved intent is opened as a
        // tap would open it.
        assertTrue(open(shadowOf(posted.contentIntent).getSavedIntent()).getCurrentFragment() instanceof MessagesFragment);
    }

    @Test
    public void turningPushOffForgetsTheRegistration() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ShouldReceivePushNotifications", true).commit();
        OldestApp.signIn("42");
        OldestApp.idle();
        assertTrue(UserData.getInstance().getC2DMRegistrationId().startsWith("local:"));

        UserData.getInstance().disableC2DM();
        OldestApp.idle();
        // getString returns the null default only when the "RegistrationId" key is gone, so this
        // proves the registration was removed, not just emptied.
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("RegistrationId", null));
    }
}
