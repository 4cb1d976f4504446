package com.valdelor.bungiemobile.experiences.notifications;

import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notifications list (NotificationsActivity): each recent notification the stand-in holds, with the member who
 * started it and its text.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsScreenTest {
    @Test
    public void listsTheRecentNotifications() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Notification/GetRecent/", "{\"notifications\": [{\"notificationType\": 1,"
                + " \"relatedItemDetail\": \"Nice <b>shot</b>\", \"createdDate\": \"2026-12-14T10:00:00Z\","
                + " \"memberInitiated\": {\"membershipId\": \"5\", \"displayName\": \"Dee\"}}]}");

        Activity activity = Robolectric.buildActivity(NotificationsActivity.class,
                NotificationsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();

        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Nice shot"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Dee"));
    }
}
