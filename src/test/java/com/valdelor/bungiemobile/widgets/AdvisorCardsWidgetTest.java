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
import com.valdelor.bungiemobile.widgets.advisorcards.AdvisorCardsWidgetProvider;
import com.valdelor.bungiemobile.widgets.advisorcards.AdvisorCardsWidgetService;
import com.valdelor.bungiemobile.widgets.news.NewsWidgetService;
import com.valdelor.bungiemobile.widgets.news.TorrinoNewsWidgetProvider;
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
public class AdvisorCardsWidgetTest {
    @Test
    public void cardsShowTheCharactersAdvisors() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ana");
        OlderWorld.ready(standIn,
                "DestinyActivityDefinition", "{\"900\": {\"activityName\": \"Banner Control\", \"destinationHash\": 40}}",
                "DestinyDestinationDefinition", "{\"40\": {\"destinationName\": \"North Gap\"}}");
        // The one advisor's activityBundleHash, 900, is the activity defined just above. That
        // activity names "Banner Control" and points to destination 40, so the card has real names
        // to show. The character id 77 in the path matches the id built below.
        standIn.put("/platform/Destiny/2/MyAccount/Character/77/Advisors/", "{\"data\": {\"activityAdvisors\": {\"1\": {\"activityBundleHash\": 900,"
                + " \"dailyCrucible\": {\"isCompleted\": false, \"iconPath\": \"/img/crucible.png\", \"expirationDate\": \"2030-01-01T00:00:00Z\"}}}}}");
        Application app = RuntimeEnvironment.getApplication();
        DestinyCharacterId characterId = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "77");

        // the widget is placed; its config screen saved the character; the widget is drawn
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(AdvisorCardsWidgetProvider.class, R.layout.widget_advisors);
        // The configuration is stored under widgetId, the same id the list intent carries below,
        // so the card service can find the character for this widget.
        new ConfigData(characterId, true, true, false).writeToFile(widgetId, app);
        new AdvisorCardsWidgetProvider().onReceive(app, new Intent(UserData.ACTION_UPDATE_ADVISORS_WIDGET));

        // the widget's cards, as its host asks the card service for them
        Intent listIntent = new Intent(app, AdvisorCardsWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The factory gets the same intent a host would send, with EXTRA_APPWIDGET_ID set, so it
        // knows which widget's configuration to read.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(AdvisorCardsWidgetService.class, listIntent).create().get().onGetViewFactory(listIntent);
        // A host calls onDataSetChanged before reading rows, and getCount is read only after it.
        // Calling getCount first would not reflect the loaded advisors.
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        assertNotNull(rows.getViewAt(0));
        // RemoteViews.apply needs a parent ViewGroup to inflate into; this detached FrameLayout
        // serves only that purpose.
        FrameLayout host = new FrameLayout(app);
        assertTrue(texts(rows.getViewAt(0).apply(app, host)).contains("Banner Control"));
    }

    /** The news widget: its refresh fetches the site's news from the stand-in, and its list shows them. */
    @Test
    public void newsWidgetListsTheSitesNews() {
        StandIn standIn = OlderScreens.start();
        // One article, with the title the final check looks for.
        standIn.put("/platform/Content/Site/News/all/en/", "{\"results\": [{\"contentId\": \"31\", \"creationDate\": \"2015-01-01T00:00:00Z\","
                + " \"properties\": {\"Title\": \"Harbor reopens\", \"Subtitle\": \"The docks are back\"}}]}");
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(TorrinoNewsWidgetProvider.class, R.layout.widget_layout_news);

        // the widget's refresh button
        new TorrinoNewsWidgetProvider().onReceive(app, new Intent("com.valdelor.bungiemobile.misc.ACTION_REQUEST_NEWS_UPDATE"));
        // The same intent a host would send to ask the news service for this widget's list.
        Intent listIntent = new Intent(app, NewsWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(NewsWidgetService.class, listIntent).create().get().onGetViewFactory(listIntent);
        // The refresh fetch does not finish synchronously, so each poll reloads the factory and
        // passes once it holds exactly one row.
        OlderScreens.waitFor(() -> {
            rows.onDataSetChanged();
            return rows.getCount() == 1;
        });
        assertTrue(texts(rows.getViewAt(0).apply(app, new FrameLayout(app))).contains("Harbor reopens"));
    }

    /** The texts of the visible TextViews of a widget's views (which no window shows in the test). */
    private static List<String> texts(View view) {
        // Walks depth first, so the result lists the strings in layout order, parents before
        // children.
        List<String> texts = new ArrayList<>();
        // A view that is GONE or INVISIBLE contributes nothing, and neither does anything under
        // it, so hidden text never satisfies an assertion.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
