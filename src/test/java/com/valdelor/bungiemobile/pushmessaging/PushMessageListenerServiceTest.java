/*
 * Checks what the push message service does with an incoming Firebase message by calling its
 * onMessageReceived directly and then reading the notifications Robolectric's shadow
 * NotificationManager recorded. Each test starts the app through CurrentApp, either signed in or
 * not, hands the service the same message, and idles before checking. The signed-in test checks
 * the notification's text and where its tap leads; the signed-out test checks that nothing is
 * posted at all.
 */
package com.valdelor.bungiemobile.pushmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.messages.MessagesActivity;
import com.valdelor.testing.CurrentApp;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push message as Firebase hands it to the app: its notification, whose tap opens the screen for its type. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageListenerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The message carries only data keys and no notification payload, so the text the first test
     * expects comes from the "detail" entry.
     */
    private static RemoteMessage privateMessage() {
        return new RemoteMessage.Builder("app@fcm").addData("message", "1").addData("type", "1")
                .addData("detail", "Ana sent you a message").addData("affected_id", "77").build();
    }

    @Test
    public void aPrivateMessagePostsANotificationThatOpensTheConversation() {
        CurrentApp.startSignedIn();
        Robolectric.setupService(PushMessageListenerService.class).onMessageReceived(privateMessage());
        // Idling comes before the checks so that any work the service queued has run by the time
        // the notification manager is read.
        CurrentApp.idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Ana sent you a message", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's contentIntent is a PendingIntent; its shadow returns the Intent it
        // wraps, which is the intent a tap would launch.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MessagesActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void signedOutAMessageIsNotShown() {
        CurrentApp.start();
        // This is the same message as in the first test, so the only difference between the two
        // cases is that the app was started with start() instead of startSignedIn().
        Robolectric.setupService(PushMessageListenerService.class).onMessageReceived(privateMessage());
        CurrentApp.idle();

        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
