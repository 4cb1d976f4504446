/*
 * Exercises the advisor-list widget from placement to drawn rows, using the shadow
 * AppWidgetManager as the host. The first test saves a character for the widget and sends the
 * update broadcast. It then runs by hand the data service the provider asked for, waits for that
 * service's broadcast, and updates the widget again. After that the widget shows the character's
 * class, gender and level, and the list service yields one advisor row with its activity and
 * destination. The second test goes straight to the list service, with an advisor that lacks an
 * expiration date.
 */
package com.valdelor.bungiemobile.widgets;

import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.widgets.advisorcards.config.ConfigData;
import com.valdelor.bungiemobile.widgets.advisorlist.AdvisorListDataService;
import com.valdelor.bungiemobile.widgets.advisorlist.AdvisorListWidgetProvider;
import com.valdelor.bungiemobile.widgets.advisorlist.AdvisorListWidgetService;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvisorListWidgetTest {
    @Test
    public void widgetShowsItsCharacterAndAdvisors() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ana");
        OlderWorld.ready(standIn,
                "DestinyClassDefinition", "{\"3\": {\"className\": \"Hunter\"}}",
                "DestinyGenderDefinition", "{\"9\": {\"genderName\": \"Female\"}}",
                "DestinyActivityDefinition", "{\"900\": {\"activityName\": \"Banner Control\", \"destinationHash\": 40}}",
                "DestinyDestinationDefinition", "{\"40\": {\"destinationName\": \"North Gap\"}}");
        // classHash 3 and genderHash 9 point at the definitions above, so the header can show
        // "Hunter" and "Female". Level 34 is shown as the text "34".
        standIn.put("/platform/Destiny/2/Account/4611/Character/77/", "{\"data\": {\"characterLevel\": 34,"
                + " \"characterBase\": {\"classHash\": 3, \"genderHash\": 9, \"powerLevel\": 290}}}");
        standIn.put("/platform/Destiny/2/MyAccount/Character/77/Advisors/", "{\"data\": {\"activityAdvisors\": {\"1\": {\"activityBundleHash\": 900,"
                + " \"dailyCrucible\": {\"isCompleted\": false, \"iconPath\": \"/img/crucible.png\", \"expirationDate\": \"2030-01-01T00:00:00Z\"}}}}}");
        Application app = RuntimeEnvironment.getApplication();
        DestinyCharacterId characterId = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "77");

        // the widget is placed; its config screen saved the character
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(AdvisorListWidgetProvider.class, R.layout.advisors_list_widget_provider);
        new ConfigData(characterId, true, true, false).writeToFile(widgetId, app);
        // With no character cached yet, this first update only starts the data service. It does
        // not draw the character.
        new AdvisorListWidgetProvider().onReceive(app, new Intent(UserData.ACTION_UPDATE_ADVISORS_WIDGET));

        // the first update asks the data service for the character, which redraws the widget once it has it
        Intent request = shadowOf(app).getNextStartedService();
        // Robolectric records started services instead of running them, so the test takes the
        // recorded intent, checks it targets the data service, and runs that service itself below.
        assertEquals(AdvisorListDataService.class.getName(), request.getComponent().getClassName());
        Robolectric.buildService(AdvisorListDataService.class, request).create().startCommand(0, 1);
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> UserData.ACTION_UPDATE_ADVISORS_WIDGET.equals(i.getAction())));
        // Waiting for the broadcast only shows that the data service has finished. The provider is
        // sent the action again by hand, and it is this second update that draws the cached
        // character.
        new AdvisorListWidgetProvider().onReceive(app, new Intent(UserData.ACTION_UPDATE_ADVISORS_WIDGET));
        assertTrue(texts(widgets.getViewFor(widgetId)).containsAll(Arrays.asList("Hunter", "Female", "34")));

        // the widget's list, as its host asks the list service for it
        Intent listIntent = new Intent(app, AdvisorListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(AdvisorListWidgetService.class, listIntent).create().get().onGetViewFactory(listIntent);
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        assertNotNull(rows.getViewAt(0));
        FrameLayout host = new FrameLayout(app);
        // Both names come from resolving the advisor's bundle hash 900 and then its
        // destinationHash 40.
        assertTrue(texts(rows.getViewAt(0).apply(app, host)).containsAll(Arrays.asList("Banner Control", "North Gap")));
    }

    /** An advisor whose crucible data has no expiration date still gets its card. */
    @Test
    public void cardWithoutAnExpirationDateIsShown() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ana");
        OlderWorld.ready(standIn,
                "DestinyActivityDefinition", "{\"900\": {\"activityName\": \"Banner Control\", \"destinationHash\": 40}}",
                "DestinyDestinationDefinition", "{\"40\": {\"destinationName\": \"North Gap\"}}");
        // Same advisor as in the first test, except that dailyCrucible has no expirationDate.
        standIn.put("/platform/Destiny/2/MyAccount/Character/77/Advisors/", "{\"data\": {\"activityAdvisors\": {\"1\": {\"activityBundleHash\": 900,"
                + " \"dailyCrucible\": {\"isCompleted\": false, \"iconPath\": \"/img/crucible.png\"}}}}}");
        Application app = RuntimeEnvironment.getApplication();
        DestinyCharacterId characterId = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "77");
        // No provider update is sent here; the list service reads the saved configuration itself,
        // so creating the widget and writing its config is enough.
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AdvisorListWidgetProvider.class, R.layout.advisors_list_widget_provider);
        new ConfigData(characterId, true, true, false).writeToFile(widgetId, app);

        Intent listIntent = new Intent(app, AdvisorListWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(AdvisorListWidgetService.class, listIntent).create().get().onGetViewFactory(listIntent);
        rows.onDataSetChanged();
        // A missing expiration date must not drop the advisor: there is still exactly one row.
        assertEquals(1, rows.getCount());
        assertTrue(texts(rows.getViewAt(0).apply(app, new FrameLayout(app))).contains("Banner Control"));
    }

    /** The texts of the visible TextViews of a widget's views (which no window shows in the test). */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and their whole subtrees are skipped, so text the widget keeps GONE does
        // not count as shown.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
