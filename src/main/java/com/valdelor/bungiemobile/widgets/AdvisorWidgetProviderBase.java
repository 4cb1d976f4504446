package com.valdelor.bungiemobile.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.widgets.advisorcards.config.ConfigData;

/**
 * Base of the advisor widgets: each widget is drawn by updateWidget with the configuration its
 * config screen saved (null until it has one). The widgets are drawn anew on the system's update,
 * and when the app asks for it (UserData.updateAdvisorsWidget, once new advisor data is cached);
 * a removed widget's configuration is deleted.
 */
public abstract class AdvisorWidgetProviderBase extends AppWidgetProvider {

    protected abstract void updateWidget(int appWidgetId, ConfigData configData, Context context, AppWidgetManager appWidgetManager);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (UserData.ACTION_UPDATE_ADVISORS_WIDGET.equals(intent.getAction())) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass())));
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // the older app objects (caches, databases) that the widgets read
        BnetApp.initialize(context);
        for (int appWidgetId : appWidgetIds) {
            updateWidget(appWidgetId, ConfigData.readFromFile(appWidgetId, context), context, appWidgetManager);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            ConfigData.deleteFile(appWidgetId, context);
        }
    }
}
