/*
 * Home-screen widget provider for the 4x1 size that refreshes on a repeating alarm. onEnabled
 * schedules the alarm when the first widget is added, and onDisabled cancels it when the last one
 * is removed. The alarm fires a CUSTOM_ACTION broadcast to this package. onReceive answers it by
 * looking up this provider's widget ids and calling onUpdate, which selects the 4x1 layout before
 * the parent update runs. Scheduling and cancelling build the intent the same way, so the
 * PendingIntents match.
 */
package com.valdelor.bungiemobile;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class TorrinoMobileAppWidgetProvider4x1 extends TorrinoMobileAppWidgetProvider {
    
    private static final String TAG = "BungieMobileAppWidgetProvider4x1";
    
    public static final String CUSTOM_ACTION = "UPDATE_TORRINO_WIDGET";
    protected static final int PendingIntentCode = 7777;
    
    /* (non-Javadoc)
     * @see com.valdelor.bungiemobile.TorrinoMobileAppWidgetProvider#onUpdate(android.content.Context, android.appwidget.AppWidgetManager, int[])
     */
    @Override
    public synchronized void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        TorrinoLog.debug(TAG, "onUpdate");
        // Chooses the 4x1 layout in the inherited layoutID field before handing the update to the
        // parent.
        layoutID = R.layout.torrino_mobile_app_widget_layout_4x1;
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
    
    @Override
    public void onEnabled(Context context) {
        TorrinoLog.debug(TAG, "onEnabled");
        super.onEnabled(context);
        // Enable the update alarm
        setUpdateAlarm(context);
    }
    
    @Override
    public void onDisabled(Context context) {
        TorrinoLog.debug(TAG, "onDisabled");
        super.onDisabled(context);
        // Remove the update alarm
        removeUpdateAlarm(context);
    }
    
    protected static PendingIntent generateUpdateIntent(Context context) {
        // Create the update intent
        Intent intent = new Intent();
        intent.setAction(CUSTOM_ACTION);
        intent.setPackage(context.getPackageName());
        // The same request code, action and package give an equal PendingIntent on each call, so
        // cancel finds the one that setRepeating registered; FLAG_UPDATE_CURRENT reuses any
        // existing one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                PendingIntentCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }
    
    protected static void setUpdateAlarm(Context context) {
        // Remove any old alarms
        removeUpdateAlarm(context);
        // Get update interval from preferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String intervalString = sharedPreferences.getString("WidgetUpdateIntervalSeconds", "600"); // Default to 10 minutes
        // Set update interval
        int intervalSeconds = 0;
        try {
            // The interval preference is a string of seconds; for example, "300" gives a 5-minute
            // interval.
            intervalSeconds = Integer.valueOf(intervalString); 
        } catch (Exception e) {
            TorrinoLog.debug(TAG, "Unable to cast String to int, setting updated interval to 10 minutes");
            // Any unparsable value, such as "ten", falls back to 600 seconds.
            intervalSeconds = 600; //Default to 10 minutes
        }
        // Set update frequency
        long intervalMilliseconds = (intervalSeconds * 1000);
        // Create future date to update the widget
        Calendar futureCalendar = Calendar.getInstance();
        // The first alarm fires one interval from now; 600 seconds gives a first fire after 10
        // minutes and then one every 600000 ms.
        futureCalendar.add(Calendar.SECOND, intervalSeconds);
        // Set the repeating alarm
        PendingIntent pendingIntent = generateUpdateIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device, so an alarm that comes due while
        // the device sleeps is delivered at the next wake.
        alarmManager.setRepeating(
                AlarmManager.RTC,
                futureCalendar.getTimeInMillis(),
                intervalMilliseconds,
                pendingIntent);
    }
    
    protected static void removeUpdateAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(generateUpdateIntent(context));
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        TorrinoLog.debug(TAG, "onRecieve");
        TorrinoLog.intent(TAG, intent);
        
        // getAction() can be null, so watch out for that!
        String action = intent.getAction();
        // Only the widget's own alarm action triggers the refresh; other broadcasts go straight to
        // the parent.
        if (action != null && CUSTOM_ACTION.equals(action)) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(
                    context.getPackageName(),
                    TorrinoMobileAppWidgetProvider4x1.class.getName());
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
            // With no placed 4x1 widgets there is nothing to refresh, so onUpdate is skipped.
            if (appWidgetIds.length > 0) {
                onUpdate(context, appWidgetManager, appWidgetIds);
            }
        }
        
        // After that update our widget, if any.
        super.onReceive(context, intent);
    }

}
