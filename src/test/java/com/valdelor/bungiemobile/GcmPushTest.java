/*
 * Drives a push message end to end under Robolectric. A RECEIVE broadcast to GCMReceiver hands the
 * work to GcmIntentService, and running that service posts one notification. The test then checks
 * the notification's text, and checks that tapping it opens MessagesActivity on the conversation
 * named by the message's affected_id.
 */
package com.valdelor.bungiemobile;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The middle version's push: a GCM message goes through GcmIntentService to NotificationReceiver's notification. */
@RunWith(RobolectricTestRunner.class)
public class GcmPushTest {
    @Test
    public void gcmMessagePostsANotificationThatOpensTheConversation() {
        StandIn standIn = OlderScreens.start();
        // The user is signed in and the push setting turned on before anything is sent. waitFor
        // then holds until the user provider reports the sign-in, so the receiver sees both.
        SignedIn.as(standIn, "42", "Ana");
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ShouldReceivePushNotifications", true).commit();
        waitFor(() -> BnetApp.userProvider().isSignedIn());

        // The extras mimic a GCM payload: the text under the app's message key, a type, the detail
        // that becomes the notification text, and the affected_id that becomes the conversation
        // id.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, GCMReceiver.class)
                .putExtra(app.getString(R.string.TorrinoGCMMessageKey), "Ana: See you")
                .putExtra("type", "1").putExtra("detail", "Ana: See you").putExtra("affected_id", "7"));
        // Robolectric records a started service instead of running it. So the test takes the
        // recorded intent, checks that it names GcmIntentService, and runs that service itself
        // with the same intent.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), work.getComponent().getClassName());
        Robolectric.buildService(GcmIntentService.class, work).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ana: See you", shadowOf(posted).getContentText().toString());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MessagesActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("7", tap.getStringExtra(MessagesActivity.class.getName() + ".ConversationId"));
    }
}
