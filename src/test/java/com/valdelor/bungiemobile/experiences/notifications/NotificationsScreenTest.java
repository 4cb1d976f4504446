/*
 * Tests drive NotificationsActivity under Robolectric against canned StandIn replies. Each test
 * starts a signed-in app and puts a JSON reply on the recent-notifications path. It then builds
 * the activity from its own getIntent and polls the window's texts until the loaded rows show. The
 * second test follows a row's click to the intent it starts, builds ReportContextActivity from
 * that intent, and checks the report that screen loads.
 */
package com.valdelor.bungiemobile.experiences.notifications;

import static com.valdelor.testing.CurrentWorld.find;
import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valdelor.bungiemobile.experiences.notifications.reportcontext.ReportContextActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notifications list (NotificationsActivity): each recent notification the stand-in holds, with the member who
 * started it and its text; a ban notification's report opened from it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsScreenTest {
    @Test
    public void listsTheRecentNotifications() {
        StandIn standIn = CurrentApp.startSignedIn();
        // The detail holds markup, and the wait below looks for the plain text "Nice shot", so the
        // row must render the tags rather than show them.
        standIn.put("/platform/Notification/GetRecent/", "{\"notifications\": [{\"notificationType\": 1,"
                + " \"relatedItemDetail\": \"Nice <b>shot</b>\", \"createdDate\": \"2026-12-14T10:00:00Z\","
                + " \"memberInitiated\": {\"membershipId\": \"5\", \"displayName\": \"Dee\"}}]}");

        Activity activity = Robolectric.buildActivity(NotificationsActivity.class,
                NotificationsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();

        // Rows arrive after an asynchronous load, so the test waits for the detail first and only
        // then asserts on the member's name.
        CurrentApp.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Nice shot"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Dee"));
    }

    @Test
    public void opensTheReportOfABanNotification() {
        StandIn standIn = CurrentApp.startSignedIn();
        standIn.put("/platform/Notification/GetRecent/", "{\"notifications\": [{\"notificationType\": 12, \"relatedEntityType\": 5,"
                + " \"relatedItemId\": \"900\", \"relatedItemDetail\": \"You were banned\", \"createdDate\": \"2026-12-14T10:00:00Z\"}]}");
        // The report path carries the notification's relatedItemId, 900, so the report screen
        // finds its reply only if the id travels from the list row into the started intent.
        standIn.put("/platform/Ignore/ReportContext/900/", "{\"subject\": \"Rude post\", \"body\": \"Go away\","
                + " \"author\": {\"membershipId\": \"5\", \"displayName\": \"Dee\"}}");
        Activity list = Robolectric.buildActivity(NotificationsActivity.class,
                NotificationsActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        CurrentApp.waitFor(() -> texts(list.getWindow().getDecorView()).contains("You were banned"));

        // find returns the view holding the text, not the row, so the loop below climbs parents
        // until it reaches the view that has a click listener.
        View row = find(list.getWindow().getDecorView(), "You were banned");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Under Robolectric the click only records the intent; building the report activity from
        // exactly that intent checks the extras the list put in.
        Intent report = shadowOf(list).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(ReportContextActivity.class, report).setup().get();

        CurrentApp.waitFor(() -> texts(shown.getWindow().getDecorView()).contains("Rude post"));
        assertTrue(texts(shown.getWindow().getDecorView()).contains("Go away"));
    }
}
