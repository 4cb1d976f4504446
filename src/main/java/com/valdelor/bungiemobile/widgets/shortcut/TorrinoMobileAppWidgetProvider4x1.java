/*
 * Concrete 4x1 shortcut widget: it picks its layout, then delegates to the base provider. It turns
 * the custom update broadcast sent by UpdateService into a full onUpdate over all of its placed
 * widget ids.
 */
package com.valdelor.bungiemobile.widgets.shortcut;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.TorrinoLog;

public class TorrinoMobileAppWidgetProvider4x1 extends TorrinoMobileAppWidgetProvider
{
    private static final String TAG = TorrinoMobileAppWidgetProvider4x1.class.getSimpleName();

    public static final String ACTION_UPDATE_SHORTCUT_WIDGET = "com.valdelor.bungiemobile.widgets.shortcut.UPDATE_SHORTCUT_WIDGET";
		
	@Override
	public synchronized void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
        // Must be assigned before super.onUpdate inflates RemoteViews with it.
        m_layoutId = R.layout.app_shortcut_widget_4x1;
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d(TAG, "Widget update received");
        TorrinoLog.intent(TAG, intent);

        // The custom action carries no widget ids, so they are looked up from the manager for this
        // provider class.
        if (intent.getAction() != null &&
            ACTION_UPDATE_SHORTCUT_WIDGET.equals(intent.getAction()))
        {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName widgetComponent = new ComponentName(context.getPackageName(), TorrinoMobileAppWidgetProvider4x1.class.getName());
            int[] newWidgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);
            // With no widgets placed, the redraw is skipped.
            if(newWidgetIds.length > 0){
                onUpdate(context, appWidgetManager, newWidgetIds);
            }
        }

        //normal on receive
        super.onReceive(context, intent);
    }


    @Override
    protected Intent getUpdateIntent()
    {
        // A bare action broadcast; the base service restricts it to this package before sending.
        return new Intent(TorrinoMobileAppWidgetProvider4x1.ACTION_UPDATE_SHORTCUT_WIDGET);
    }
}
