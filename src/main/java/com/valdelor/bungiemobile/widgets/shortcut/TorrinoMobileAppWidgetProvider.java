/*
 * Drives home-screen shortcut widgets that open the app's home, conversations and friends screens
 * and show badges for online friends and unread messages. onUpdate stores the widget manager and
 * ids, then rebuilds each widget's RemoteViews from the counts held in UserData. onEnabled starts
 * a repeating alarm that launches UpdateService, and onDisabled cancels it. The service fetches
 * fresh counts when signed in and UserData asks for it, stores them, then broadcasts the
 * subclass's update intent so the provider redraws. The static s_updateIntent links the two, and
 * subclasses must set m_layoutId before onUpdate runs.
 */
package com.valdelor.bungiemobile.widgets.shortcut;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.HomeActivityProvider;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserCounts;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.utilities.TorrinoDataUri;

public abstract class TorrinoMobileAppWidgetProvider extends AppWidgetProvider
{
    /**
     * Shared with the nested UpdateService, so its log lines carry this class's name.
     */
    private static final String TAG = TorrinoMobileAppWidgetProvider.class.getSimpleName();

    /**
     * Layout resource inflated for every widget; it stays 0 until a subclass assigns it in its
     * onUpdate.
     */
    protected int m_layoutId;

    /**
     * Ids and manager from the latest onUpdate; setButtonIntents and updateWidgets read them, so
     * initialize must run first.
     */
    private int[] m_widgetIds;
    private AppWidgetManager m_widgetManager;

    /**
     * Broadcast that UpdateService sends after a refresh; the subclass's receiver must recognise
     * it so the widgets get redrawn.
     */
    protected abstract Intent getUpdateIntent();

    protected void initialize(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        m_widgetManager = appWidgetManager;
        m_widgetIds = appWidgetIds;
    }

    @Override
    public void onEnabled(Context context)
    {
        super.onEnabled(context);
        setupUpdates(context);
    }

    @Override
    public synchronized void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        Log.d(TAG, "onUpdate");
        // An empty id array skips everything, including publishing the update intent.
        if(appWidgetIds.length > 0)
        {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            // Publishes the intent in this process so the service can broadcast it without the
            // alarm's extra.
            UpdateService.setUpdateIntent(this.getUpdateIntent());
            initialize(context, appWidgetManager, appWidgetIds);
            setButtonIntents(context);
            updateWidgets(context);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        Log.d(TAG, "onDeleted");
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context)
    {
        Log.d(TAG, "onDisabled");
        super.onDisabled(context);
        cancelUpdates(context);
    }

    protected void setOnClickPendingIntents(Context context, RemoteViews views, int widgetId)
    {
        // Create intents for all the clickables
        Intent torrinoIntent = new Intent(context, HomeActivityProvider.getHomeActivity());
        torrinoIntent.setAction("home");
        // Request codes 0, 1 and 2 keep the three PendingIntents from matching one another, and
        // FLAG_UPDATE_CURRENT refreshes an existing match instead of keeping stale extras.
        PendingIntent torrinoPendingIntent = PendingIntent.getActivity(context,
                                                                      0,
                                                                      torrinoIntent,
                                                                      PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent messagesIntent = new Intent(context, RootActivity.class);
        messagesIntent.setData(TorrinoDataUri.construct(TorrinoActivity.SocialScreen.Conversations.toString()));
        PendingIntent messagesPendingIntent = PendingIntent.getActivity(context,
                                                                        0x01,
                                                                        messagesIntent,
                                                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent friendsIntent = new Intent(context, RootActivity.class);
        friendsIntent.setData(TorrinoDataUri.construct(TorrinoActivity.SocialScreen.Friends.toString()));
        PendingIntent friendsPendingIntent = PendingIntent.getActivity(context,
                                                                       0x02,
                                                                       friendsIntent,
                                                                       PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //setup views
        views.setOnClickPendingIntent(R.id.app_shortcut_main, torrinoPendingIntent);
        views.setOnClickPendingIntent(R.id.messages_button, messagesPendingIntent);
        views.setOnClickPendingIntent(R.id.friends_button, friendsPendingIntent);
    }

    protected void setButtonIntents(Context context)
    {
        Log.d(TAG, "setButtonIntents");
        for (int widgetId : m_widgetIds)
        {
            Log.d(TAG, "Setting button intents for widgetId = " + widgetId);
            // A fresh RemoteViews per widget, so no state carries over between ids.
            RemoteViews views = new RemoteViews(context.getPackageName(), m_layoutId);
            this.setOnClickPendingIntents(context, views, widgetId);
            m_widgetManager.updateAppWidget(widgetId, views);
        }
    }

    protected void updateWidgets(Context context)
    {
        Log.d(TAG, "updateWidget Views");
        for (int widgetId : m_widgetIds)
        {
            RemoteViews views = new RemoteViews(context.getPackageName(), m_layoutId);
            // Read once per widget id, so every widget in the loop shows the same counts.
            BnetUserCounts useCounts = UserData.getUserCounts(context);
            // Null object, null field or zero all hide the badge; for example onlineFriendCount 3
            // shows "3", while 0 sets the view to GONE.
            if (useCounts != null && useCounts.onlineFriendCount != null && useCounts.onlineFriendCount > 0)
            {
                views.setViewVisibility(R.id.friends_count, View.VISIBLE);
                views.setTextViewText(R.id.friends_count, String.valueOf(useCounts.onlineFriendCount));
            }
            else
            {
                views.setViewVisibility(R.id.friends_count, View.GONE);
            }
            if (useCounts != null && useCounts.messageCount != null && useCounts.messageCount > 0)
            {
                views.setViewVisibility(R.id.current_messages, View.VISIBLE);
                views.setTextViewText(R.id.current_messages, String.valueOf(useCounts.messageCount));
            }
            else
            {
                views.setViewVisibility(R.id.current_messages, View.GONE);
            }

            // updateAppWidget replaces the whole view set, so the click intents must be attached
            // again here or the buttons would lose them.
            setOnClickPendingIntents(context, views, widgetId);
            //now force write to UI
            m_widgetManager.updateAppWidget(widgetId, views);
        }
    }
		
	private PendingIntent getUpdateIntent(Context context)
	{
        // Besides building the alarm's PendingIntent, this also refreshes the service's static
        // intent for the current process.
        UpdateService.setUpdateIntent(this.getUpdateIntent());
		Intent intent = new Intent(context, UpdateService.class);
		// The alarm's intent carries the broadcast too: the process it starts may have run no provider.
		intent.putExtra(UpdateService.EXTRA_UPDATE_INTENT, this.getUpdateIntent());
		// Request code 0 with the same component makes this match the PendingIntent built earlier,
		// which is what lets cancelUpdates find the alarm.
		return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
	private void setupUpdates(Context context)
	{
		PendingIntent pending = getUpdateIntent(context);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Clears any alarm already holding this PendingIntent before scheduling it again.
		alarm.cancel(pending);
	  	// ELAPSED_REALTIME does not wake the device; the first run fires at once, then every
	  	// 600000 ms.
	  	alarm.setRepeating(AlarmManager.ELAPSED_REALTIME,
	                       SystemClock.elapsedRealtime(),
	                       10 * 60 * 1000, // 10 minutes
	                       pending);
	}
	private void cancelUpdates(Context context)
	{
		// Rebuilt rather than stored, relying on PendingIntent matching to target the scheduled
		// alarm.
		PendingIntent pending = getUpdateIntent(context);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pending);
	}
	
    /*
     * Refreshes the user counts and broadcasts the widget update intent
     */
    public static class UpdateService extends Service implements ConnectionDataListener
    {
        /**
         * Process-wide, so it is lost when the process dies; the alarm intent's extra restores it.
         */
        private static Intent s_updateIntent;

        private static final String EXTRA_UPDATE_INTENT = "UPDATE_INTENT";

        private ConnectionDataToken m_userCountsToken;

        public static void setUpdateIntent(Intent intent)
        {
            s_updateIntent = intent;
        }
        public static Intent getUpdateIntent()
        {
            return s_updateIntent;
        }

        @Override
        public void onCreate()
        {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId)
        {
            super.onStartCommand(intent, flags, startId);
            Log.d(TAG, "onStart: Running widget update");
            // Alarm starts carry the broadcast as an extra, which refills the static in a process
            // where no provider has run.
            if (intent.hasExtra(EXTRA_UPDATE_INTENT))
            {
                setUpdateIntent((Intent) intent.getParcelableExtra(EXTRA_UPDATE_INTENT));
            }

            // Only update if the user is signed in or the internet is reachable
            if (BnetApp.userProvider().isSignedIn() || TorrinoNetSettings.canAccessInternet(this))
            {
                if (UserData.shouldUpdateUserCounts(this)) {
                    // updateUserCounts only sends a request when signed in and when no earlier
                    // request is still pending.
                    updateUserCounts();
                }
            }
            // With no request in flight there is nothing left to do; otherwise its answer stops
            // the service.
            if (m_userCountsToken == null)
            {
                stopSelf();
            }
            // If the system kills the service, it is not recreated; the next alarm starts it
            // again.
            return START_NOT_STICKY;
        }

        private void updateUserCounts()
        {
            if (BnetApp.userProvider().isSignedIn() && m_userCountsToken == null)
            {
                Log.d(TAG, "Updating user friends");
                // The returned token marks the request as in flight until onLoadComplete or
                // onLoadFail clears it.
                m_userCountsToken = BnetServiceUser.GetCountsForCurrentUser(this, this, ConnectionConfig.MANAGED );
            }
        }

        @Override
        public void onLoadComplete(ConnectionDataToken token, Object result)
        {
            // Only the answer to this service's own request is stored; any other token still
            // triggers the broadcast and the stop below.
            if (token.equals(m_userCountsToken))
            {
                // Cleared first so a later start can send a new request.
                m_userCountsToken = null;
                if (result instanceof BnetUserCounts)
                {
                    BnetUserCounts userCounts = (BnetUserCounts) result;
                    UserData.setUserCounts(this, userCounts);
                }
            }

            // Broadcasts even when the result is not a BnetUserCounts, so the widgets redraw from
            // whatever counts are stored.
            this.sendUpdateWidgetIntent(this);
            stopSelf();
        }

        @Override
        public void onLoadFail(ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage)
        {
            // A failure stores nothing; the widgets are redrawn from the old counts.
            if (token.equals(m_userCountsToken))
            {
                m_userCountsToken = null;
            }
            this.sendUpdateWidgetIntent(this);
            stopSelf();
        }

        @Override
        public IBinder onBind(Intent intent)
        {
            return null;
        }

        private void sendUpdateWidgetIntent(Context context)
        {
            Log.d(TAG, "Sending widget update");
            Intent intent = TorrinoMobileAppWidgetProvider.UpdateService.getUpdateIntent();
            if(intent != null)
            {
                // setPackage limits delivery to this app's own receivers; with no stored intent,
                // nothing is sent.
                context.sendBroadcast(intent.setPackage(context.getPackageName()));
            }
        }
    }
}
