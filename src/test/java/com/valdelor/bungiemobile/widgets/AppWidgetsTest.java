package com.valdelor.bungiemobile.widgets;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The older version's 4x1 app widgets: placed, their update service reads the user's counts from the server,
 * and the widget redraws with them as badges; the messages button opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetsTest {
    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void signedInWithCounts() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ana");
        // The expected counts: 2 online friends and 5 messages.
        standIn.put("/platform/User/GetCounts/", "{\"onlineFriendCount\": 2, \"messageCount\": 5}");
        app = RuntimeEnvironment.getApplication();
        // the counts are kept for 45 s in a cache of the process, which the tests of this class share
        AppCache.remove(AppCache.KEY_USER_COUNTS, app);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The update services read the counts for the signed-in user, so the tests wait until
        // sign-in has been applied.
        waitFor(() -> BnetApp.userProvider().isSignedIn());
    }

    @Test
    public void olderWidgetShowsTheUsersCounts() {
        int id = widgets.createWidget(TorrinoMobileAppWidgetProvider4x1.class, R.layout.torrino_mobile_app_widget_4x1);
        // The friends badge is the view polled to tell that the service has redrawn the widget.
        update(TorrinoMobileAppWidgetProvider.UpdateService.class, id, R.id.app_widget_friends_badge_textview);

        View widget = widgets.getViewFor(id);
        assertEquals("2", text(widget, R.id.app_widget_friends_badge_textview));
        assertEquals("5", text(widget, R.id.app_widget_messages_badge_textview));
        // The click fires the button's PendingIntent; Robolectric records the activity it starts
        // instead of launching it.
        widget.findViewById(R.id.app_widget_messages_imagebutton).performClick();
        assertEquals(RootActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortcutWidgetShowsTheUsersCounts() {
        // Fully qualified because this class has the same simple name as the original widget
        // provider imported from this package.
        int id = widgets.createWidget(com.valdelor.bungiemobile.widgets.shortcut.TorrinoMobileAppWidgetProvider4x1.class,
                R.layout.app_shortcut_widget_4x1);
        update(com.valdelor.bungiemobile.widgets.shortcut.TorrinoMobileAppWidgetProvider.UpdateService.class, id, R.id.friends_count);

        View widget = widgets.getViewFor(id);
        assertEquals("2", text(widget, R.id.friends_count));
        assertEquals("5", text(widget, R.id.current_messages));
    }

    @Test
    public void shortcutWidgetsUpdateServiceStopsOnceTheWidgetsAreRedrawn() {
        int id = widgets.createWidget(com.valdelor.bungiemobile.widgets.shortcut.TorrinoMobileAppWidgetProvider4x1.class,
                R.layout.app_shortcut_widget_4x1);
        Service service = update(com.valdelor.bungiemobile.widgets.shortcut.TorrinoMobileAppWidgetProvider.UpdateService.class, id, R.id.friends_count);
        // The service stops itself once the widget is redrawn; update() has already waited for
        // that redraw.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void olderWidgetsAlarmInANewProcessRedrawsTheCounts() {
        int id = widgets.createWidget(TorrinoMobileAppWidgetProvider4x1.class, R.layout.torrino_mobile_app_widget_4x1);
        // Enabling the provider sets the alarm that startedByTheAlarm later reads back.
        new TorrinoMobileAppWidgetProvider4x1().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        // the process goes: the service starts in a new one, where no provider has run
        TorrinoMobileAppWidgetProvider.UpdateService.setUpdateIntent(null);
        startedByTheAlarm(TorrinoMobileAppWidgetProvider.UpdateService.class, id, R.id.app_widget_friends_badge_textview);
        assertEquals("5", text(widgets.getViewFor(id), R.id.app_widget_messages_badge_textview));
    }

    @Test
    public void shortcutWidgetsAlarmInANewProcessRedrawsTheCounts() {
        int id = widgets.createWidget(com.valdelor.bungiemobile.widgets.shortcut.TorrinoMobileAppWidgetProvider4x1.class,
                R.layout.app_shortcut_widget_4x1);
        new com.valdelor.bungiemobile.widgets.shortcut.TorrinoMobileAppWidgetProvider4x1().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        com.valdelor.bungiemobile.widgets.shortcut.TorrinoMobileAppWidgetProvider.UpdateService.setUpdateIntent(null);
        // Same steps as the previous test, for the shortcut widget's provider and service.
        startedByTheAlarm(com.valdelor.bungiemobile.widgets.shortcut.TorrinoMobileAppWidgetProvider.UpdateService.class, id, R.id.friends_count);
        assertEquals("5", text(widgets.getViewFor(id), R.id.current_messages));
    }

    /** Runs the update service with the intent of the alarm that the first placed widget set, until its broadcast has redrawn the badge. */
    private void startedByTheAlarm(Class<? extends Service> updateService, int id, int badge) {
        // The next scheduled alarm's PendingIntent wraps the exact intent the alarm would deliver
        // to the service.
        Intent alarm = shadowOf(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(updateService, alarm).create().startCommand(0, 1);
        waitFor(() -> widgets.getViewFor(id).findViewById(badge).getVisibility() == View.VISIBLE);
    }

    /** Runs the update service as the widget's alarm starts it, until its broadcast has redrawn the widget's badge, and returns it. */
    private Service update(Class<? extends Service> updateService, int id, int badge) {
        // The badge must start hidden. Otherwise the wait below would pass before the service had
        // redrawn anything.
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(badge).getVisibility());
        // A plain intent naming the service, with no extras, is what the service receives here.
        Service service = Robolectric.buildService(updateService, new Intent(app, updateService)).create().startCommand(0, 1).get();
        waitFor(() -> widgets.getViewFor(id).findViewById(badge).getVisibility() == View.VISIBLE);
        return service;
    }

    private static String text(View widget, int id) {
        // Throws ClassCastException if the id does not name a TextView in the widget's view.
        return ((TextView) widget.findViewById(id)).getText().toString();
    }
}
