/*
 * Builds and pushes the RemoteViews for one advisor-cards widget instance. The card list is backed
 * by AdvisorCardsWidgetService through an intent carrying the widget id, and the refresh button
 * re-broadcasts a widget update to this provider for that id alone. Button visibility and
 * empty-view text follow one of three states: not configured, signed out, or ready. Each list item
 * opens RootActivity on the Advisors screen through a shared click template, and the finished
 * views are handed to AppWidgetManager last.
 */
package com.valdelor.bungiemobile.widgets.advisorcards;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.widgets.AdvisorWidgetProviderBase;
import com.valdelor.bungiemobile.widgets.advisorcards.config.AdvisorsWidgetConfigActivity;
import com.valdelor.bungiemobile.widgets.advisorcards.config.ConfigData;

public class AdvisorCardsWidgetProvider extends AdvisorWidgetProviderBase {

    /**
     * A null configData is treated as a widget that has no character chosen yet, and the user is
     * offered the configure button instead of refresh.
     */
    @Override
    protected void updateWidget(int appWidgetId, ConfigData configData, Context context, AppWidgetManager appWidgetManager) {
        // setup the layout
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_advisors);

        // create the service that will load the card content
        Intent serviceIntent = new Intent(context, AdvisorCardsWidgetService.class);
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intent equality ignores extras, so the intent's own URI form is copied into its data to
        // make each widget's service intent distinct. Without it, two widgets could be bound to
        // the same list adapter.
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        // associate the service with the appropriate UI elements so we can inject content into it
        rv.setRemoteAdapter(R.id.widget_advisors_list, serviceIntent);
        rv.setEmptyView(R.id.widget_advisors_list, R.id.empty_view);

        // associate the refresh button with the click event to start the right broadcast
        Intent refreshIntent = new Intent(context, AdvisorCardsWidgetProvider.class);
        refreshIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Only this widget's id goes in the array, so a refresh tap updates just this instance.
        int[] ids = {appWidgetId};
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

        // Using appWidgetId as the request code keeps one pending intent per widget, so widgets 5
        // and 9 each refresh only themselves. FLAG_UPDATE_CURRENT replaces the extras of an
        // existing match.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.widget_refresh_button, refreshPendingIntent);

        // handle the configure state text / button
        if( configData == null ) {
            rv.setViewVisibility(R.id.widget_refresh_button, View.GONE);
            rv.setViewVisibility(R.id.widget_configure_button, View.VISIBLE);

            rv.setTextViewText(R.id.empty_view, context.getString(R.string.widget_advisors_no_character_configured));
            Intent configIntent = new Intent(context, AdvisorsWidgetConfigActivity.class);
            configIntent.setData(Uri.withAppendedPath(Uri.parse("torrino://widget/id/"), String.valueOf(appWidgetId)));
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, configIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.widget_configure_button, configPendingIntent);
        }
        else if( !GlobalConnectionManager.isAuthenticated() ) {
            // When signed out, both buttons are hidden and only the sign-in message shows.
            rv.setViewVisibility(R.id.widget_refresh_button, View.GONE);
            rv.setViewVisibility(R.id.widget_configure_button, View.GONE);
            rv.setTextViewText(R.id.empty_view, context.getString(R.string.widget_advisors_no_user_signed_in));
        } else {
            // handle showing the refresh button and accompanying message
            rv.setViewVisibility(R.id.widget_configure_button, View.GONE);
            rv.setViewVisibility(R.id.widget_refresh_button, View.VISIBLE);
            rv.setTextViewText(R.id.empty_view, context.getString(R.string.widget_advisors_empty_view));
        }

        // create the list item template
        Intent clickIntent = new Intent(context, RootActivity.class);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        clickIntent.putExtra(RootNavigation.EXTRA_CONTENT, NavigationItem.Advisors);
        PendingIntent clickPendingIntent = PendingIntent.getActivity(context, 0, clickIntent, 0);
        // List rows supply fill-in intents that are merged into this template when tapped.
        rv.setPendingIntentTemplate(R.id.widget_advisors_list, clickPendingIntent);

        // finally update the widget instance
        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    // intent data will be of this format:
    // scheme:torrino / authority:widget / path:id/appWidgetId
    public final static String DATA_SCHEME = "torrino";

    private static final String TAG = AdvisorCardsWidgetProvider.class.getSimpleName();
}
