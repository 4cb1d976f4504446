/*
 * Drives a home-screen widget that shows online-friend and message badges beside three launch
 * buttons, and keeps it fresh with a repeating alarm. When the first widget is placed, a
 * ten-minute alarm starts UpdateService. The service fetches the signed-in user's counts, stores
 * them through UserData, and broadcasts the subclass's update intent, which the subclass turns
 * back into onUpdate. onUpdate records the widget manager and ids, then redraws each widget from
 * the stored counts. The static intent in UpdateService is the state that provider and service
 * share.
 */
package com.valdelor.bungiemobile.widgets;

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
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserCounts;
import com.valdelor.bungiemobile.utilities.TorrinoDataUri;

/**
 * The implementation of the app widget functionality.
 */
public abstract class TorrinoMobileAppWidgetProvider extends AppWidgetProvider {
    private static final String TAG = TorrinoMobileAppWidgetProvider.class.getSimpleName();

    /**
     * Both fields are set by initialize during onUpdate, and setButtonIntents and updateWidgets
     * loop over them, so they are null until onUpdate has run.
     */
    private AppWidgetManager m_widgetManager;
    private int[] m_widgetIds;

    /**
     * This is the layout for every RemoteViews this class builds, and a subclass must assign it
     * before calling onUpdate.
     */
    protected int m_layoutId;

    /**
     * UpdateService sends this broadcast after each fetch, so it must lead the subclass back to
     * onUpdate for new counts to appear.
     */
    protected abstract Intent getUpdateIntent();

    protected void initialize(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        m_widgetManager = appWidgetManager;
        m_widgetIds = appWidgetIds;
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // The system calls this when the first instance of this provider is added, so the alarm is
        // set up once for all widgets.
        setupUpdates(context);
    }

    @Override
    public synchronized void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d(TAG, "onUpdate");
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Storing the broadcast in the service's static field lets a service run in this process
        // send it later.
        UpdateService.setUpdateIntent(getUpdateIntent());
        initialize(context, appWidgetManager, appWidgetIds);

        setButtonIntents(context);

        // updateWidgets pushes a complete new RemoteViews per widget, which is why it attaches the
        // click intents again after setButtonIntents has done so.
        updateWidgets(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.d(TAG, "onDeleted");
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        Log.d(TAG, "onDisabled");
        super.onDisabled(context);

        // The system calls this when the last instance is removed. Cancelling needs a
        // PendingIntent that matches the one set in setupUpdates, which getUpdateIntent(Context)
        // rebuilds.
        cancelUpdates(context);
    }

    protected void setOnClickPendingIntents(Context context, RemoteViews updateViews, int appWidgetId) {
        // Torrino Button
        Intent torrinoIntent = new Intent(context, HomeActivityProvider.getHomeActivity());
        torrinoIntent.setAction("home");
        // Each button gets its own request code (0, 1, 2) so its PendingIntent is never matched to
        // another button's. FLAG_UPDATE_CURRENT refreshes extras on an existing match, and
        // FLAG_IMMUTABLE stops a sender from filling in the intent.
        PendingIntent torrinoPendingIntent = PendingIntent
                .getActivity(context, 0, torrinoIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Messages Button
        Intent messagesIntent = new Intent(context, RootActivity.class);
        // The data URI names the social screen that RootActivity opens, here the conversations
        // list; friends follows the same pattern.
        messagesIntent.setData(TorrinoDataUri.construct(TorrinoActivity.SocialScreen.Conversations.toString()));
        PendingIntent messagesPendingIntent = PendingIntent
                .getActivity(context, 1, messagesIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Friends Button
        Intent friendsIntent = new Intent(context, RootActivity.class);
        friendsIntent.setData(TorrinoDataUri.construct(TorrinoActivity.SocialScreen.Friends.toString()));
        PendingIntent friendsPendingIntent = PendingIntent
                .getActivity(context, 2, friendsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Attach the on-click intents to the widget buttons
        updateViews.setOnClickPendingIntent(R.id.app_widget_launch_imagebutton, torrinoPendingIntent);
        updateViews.setOnClickPendingIntent(R.id.app_widget_messages_imagebutton, messagesPendingIntent);
        updateViews.setOnClickPendingIntent(R.id.app_widget_friends_imagebutton, friendsPendingIntent);
    }

    protected void setButtonIntents(Context context) {
        Log.d(TAG, "setButtonIntents");
        for (int appWidgetId : m_widgetIds) {
            Log.d(TAG, "Setting button intents for widgetId = " + appWidgetId);

            RemoteViews updateViews = new RemoteViews(context.getPackageName(), m_layoutId);

            setOnClickPendingIntents(context, updateViews, appWidgetId);

            // Instruct the widget manager to update the widget
            m_widgetManager.updateAppWidget(appWidgetId, updateViews);
        }
    }

    protected void updateWidgets(Context context) {
        Log.d(TAG, "updateWidget Views");
        for (int appWidgetId : m_widgetIds) {

            // Create an updateViews object for the App Widget
            RemoteViews updateViews = new RemoteViews(context.getPackageName(), m_layoutId);

            // UpdateService fills these counts, so they are null before any successful fetch, and
            // then both badges are hidden.
            BnetUserCounts useCounts = UserData.getUserCounts(context);

            // Example: an onlineFriendCount of 3 shows the badge with text "3", while 0 or a
            // negative count sets it to GONE so it takes no space.
            if (useCounts != null && useCounts.onlineFriendCount > 0) {
                updateViews.setViewVisibility(R.id.app_widget_friends_badge_textview, View.VISIBLE);
                updateViews.setTextViewText(R.id.app_widget_friends_badge_textview,
                        String.valueOf(useCounts.onlineFriendCount));

            } else {
                updateViews.setViewVisibility(R.id.app_widget_friends_badge_textview, View.GONE);
            }

            if (useCounts != null && useCounts.messageCount > 0) {
                updateViews.setViewVisibility(R.id.app_widget_messages_badge_textview, View.VISIBLE);
                updateViews.setTextViewText(R.id.app_widget_messages_badge_textview,
                        String.valueOf(useCounts.messageCount));

            } else {
                updateViews.setViewVisibility(R.id.app_widget_messages_badge_textview, View.GONE);
            }

            setOnClickPendingIntents(context, updateViews, appWidgetId);

            // Instruct the widget manager to update the widget
            m_widgetManager.updateAppWidget(appWidgetId, updateViews);
        }
    }

    private PendingIntent getUpdateIntent(Context context) {
        // This also refreshes the static intent, because this path runs from onEnabled and
        // onDisabled, possibly before any onUpdate has set it.
        UpdateService.setUpdateIntent(getUpdateIntent());
        Intent updateService = new Intent(context, UpdateService.class);
        // The alarm's intent carries the broadcast too: the process it starts may have run no provider.
        updateService.putExtra(UpdateService.EXTRA_UPDATE_INTENT, getUpdateIntent());
        // Matching uses request code 0 and the UpdateService component, and extras are not
        // compared, so setup and cancel get the same PendingIntent while FLAG_UPDATE_CURRENT swaps
        // in the current extra.
        return PendingIntent.getService(context, 0, updateService,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void setupUpdates(Context context) {
        PendingIntent updatePending = getUpdateIntent(context);

        // Clear any existing alarm and then set a new alarm that fires every 10 minutes.
        AlarmManager alarms = (AlarmManager) context.getSystemService(Service.ALARM_SERVICE);
        // Cancelling first leaves a single repeating alarm, even if setup runs more than once.
        alarms.cancel(updatePending);
        // The first run is immediate, then one every 600000 ms (10 × 60 × 1000). ELAPSED_REALTIME
        // counts time since boot and does not wake a sleeping device to deliver the alarm.
        alarms.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 10 * 60 * 1000, updatePending);
    }

    private void cancelUpdates(Context context) {
        PendingIntent updatePending = getUpdateIntent(context);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Service.ALARM_SERVICE);
        alarms.cancel(updatePending);
    }

    /**
     * This is a short-lived service started by the alarm. Each start may begin one counts request,
     * and the service stops itself once that request answers, or at once when none is pending.
     */
    public static class UpdateService extends Service implements ConnectionDataListener {

        /**
         * The token is non-null while a counts request is in flight. It blocks duplicate requests
         * and decides whether onStartCommand stops the service.
         */
        private ConnectionDataToken m_userCountsToken;

        /**
         * The field lives for the whole process, so it carries over between service starts but is
         * null in a fresh process until something sets it.
         */
        private static Intent s_updateIntent;

        private static final String EXTRA_UPDATE_INTENT = "UPDATE_INTENT";

        public static void setUpdateIntent(Intent updateIntent) {
            s_updateIntent = updateIntent;
        }

        public static Intent getUpdateIntent() {
            return s_updateIntent;
        }

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            super.onStartCommand(intent, flags, startId);

            Log.d(TAG, "onStart: Running widget update");
            if (intent.hasExtra(EXTRA_UPDATE_INTENT)) {
                setUpdateIntent((Intent) intent.getParcelableExtra(EXTRA_UPDATE_INTENT));
            }

            // Either condition lets the check go ahead, but updateUserCounts still returns unless
            // the user is signed in, so a signed-out device with internet sends no request.
            boolean shouldStartRequests = (BnetApp.userProvider().isSignedIn() || TorrinoNetSettings.canAccessInternet(this));

            // If we're already signed in or can access the internet get the player's data
            if (shouldStartRequests) {
                if (UserData.shouldUpdateUserCounts(this)) {
                    updateUserCounts();
                }
            }

            // With no request in flight there is nothing left to do; otherwise its answer stops
            // the service.
            if (m_userCountsToken == null) {
                stopSelf();
            }

            // If we get killed after returning from here, don't restart
            return START_NOT_STICKY;
        }

        private void updateUserCounts() {
            if (!BnetApp.userProvider().isSignedIn()) {
                return;
            }
            // Don't start another request while one is pending
            if (m_userCountsToken == null) {
                Log.d(TAG, "Updating user friends");
                // The service passes itself as both context and listener, so the answer arrives at
                // onLoadComplete or onLoadFail below.
                m_userCountsToken = BnetServiceUser.GetCountsForCurrentUser(this, this, ConnectionConfig.MANAGED);
            }
        }

        @Override
        public void onLoadComplete(ConnectionDataToken token, Object result) {

            // If the response is the one we're looking for store the user counts
            if (token.equals(m_userCountsToken)) {
                // Clearing the token lets a later start begin a new request.
                m_userCountsToken = null;

                // A result of any other type is ignored, and the counts already in UserData stay
                // as they were.
                if (result instanceof BnetUserCounts) {
                    BnetUserCounts responseObject = (BnetUserCounts) result;
                    UserData.setUserCounts(this, responseObject);
                }
            }
            // The broadcast and stopSelf run even when the token does not match, so any answer
            // ends this run of the service.
            sendUpdateWidgetIntent(this);
            stopSelf();
        }

        @Override
        public void onLoadFail(ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode,
                               String message) {

            // If the response is the one we're looking for clear the pending request
            if (token.equals(m_userCountsToken)) {
                m_userCountsToken = null;
            }
            // A failure still triggers a redraw, which shows whatever counts were stored before.
            sendUpdateWidgetIntent(this);
            stopSelf();
        }

        @Override
        public IBinder onBind(Intent intent) {
            // We don't need a binder
            return null;
        }

        /**
         * setPackage limits the broadcast to receivers in this app's package.
         */
        private void sendUpdateWidgetIntent(Context context) {
            Log.d(TAG, "Sending widget update");
            Intent intent = TorrinoMobileAppWidgetProvider.UpdateService.getUpdateIntent();
            // Null until some provider or the alarm's intent has set it in this process. In that
            // case no broadcast is sent.
            if (intent != null)
                context.sendBroadcast(intent.setPackage(context.getPackageName()));
        }
    }
}
