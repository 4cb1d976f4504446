/*
 * Concrete 4x1 widget that fixes its layout before each update and uses a class-named custom
 * action as the broadcast UpdateService sends. When that action arrives, onReceive looks up every
 * placed instance of this provider and runs onUpdate on all of them, so fresh counts reach each
 * widget.
 */
package com.valdelor.bungiemobile.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.TorrinoLog;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of App Widget functionality.
 */
public class TorrinoMobileAppWidgetProvider4x1 extends TorrinoMobileAppWidgetProvider {

    protected static final int PendingIntentCode = 7777;

    private static final String TAG = TorrinoMobileAppWidgetProvider4x1.class.getSimpleName();
    public static final String CUSTOM_ACTION = TorrinoMobileAppWidgetProvider4x1.class.getName() + ".UPDATE_TORRINO_WIDGET";

    @Override
    public synchronized void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // This must come before super.onUpdate, which builds every RemoteViews from m_layoutId.
        m_layoutId = R.layout.torrino_mobile_app_widget_4x1;
        super .onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        Log.d(TAG, "Widget update received");
        TorrinoLog.intent(TAG, intent);

        // Matching the custom action turns the service's broadcast into a full refresh, while
        // every intent still goes on to super.onReceive afterwards.
        if (intent.getAction() != null && CUSTOM_ACTION.equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName providerName = new ComponentName(context.getPackageName(), TorrinoMobileAppWidgetProvider4x1.class.getName());
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(providerName);
            // With no instance placed the array is empty, and nothing is redrawn.
            if (appWidgetIds.length > 0)
                this.onUpdate(context, appWidgetManager, appWidgetIds);
        }

        super.onReceive(context, intent);
    }

    @Override
    protected Intent getUpdateIntent() {
        // Each call returns a new intent carrying only the action, and the base class adds the
        // package before sending it.
        return new Intent(CUSTOM_ACTION);
    }
}
