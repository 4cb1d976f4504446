package com.valdelor.bungiemobile;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

/**
 * Shared widget logic. Subclasses set layoutID before onUpdate, and this class fills badge counts
 * and button intents for every widget id. Load callbacks redraw the widgets.
 */
public abstract class TorrinoMobileAppWidgetProvider extends AppWidgetProvider implements LoaderCallbacks {
    
    private static final String TAG = "TorrinoMobileWidgetProvider";

    protected AppCache appCache;
    protected AppSettings appSettings;
    protected UserData userData;
    protected RemoteData remoteData;
    protected Context widgetContext;
    protected AppWidgetManager widgetManager;
    protected int[] widgetIds;
    protected int layoutID;

    /**
     * Method to initialize the app widget.
     * @param context
     * @param appWidgetManager
     * @param appWidgetIds
     */
    protected void initialize(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A receiver may run in a new process, so the singletons are given the context on every
        // update before use.
        appCache = AppCache.getInstance();
        appSettings = AppSettings.getInstance();
        userData = UserData.getInstance();
        remoteData = RemoteData.getInstance();
        appSettings.initWithContext(context);
        appCache.initWithContext(context);
        userData.initWithContext(context);
        widgetContext = context;
        widgetManager = appWidgetManager;
        // widgetIds and layoutID must be set before setButtonIntents, which builds one RemoteViews
        // per id.
        widgetIds = appWidgetIds;
        // Set button pending intents
        setButtonIntents();
    }
    
    /* (non-Javadoc)
     * @see android.appwidget.AppWidgetProvider#onUpdate(android.content.Context, android.appwidget.AppWidgetManager, int[])
     */
    @Override
    public synchronized void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        TorrinoLog.debug(TAG, "onUpdate");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Initialize
        initialize(context, appWidgetManager, appWidgetIds);
        // Perform update if user is signed in.
        if (userData.isSignedIn()) {
            // Friends
            Object friendsObject = appCache.getFriends("friends:" + userData.getUserID());
            // Only a cache miss starts a network load. The widgets are drawn right away from the
            // counts already in userData, then redrawn when the load calls back.
            if (friendsObject == null) {
                updateUserFriends();
            }
            // Messages
            Object messagesObject = appCache.get("profile:" + userData.getUserID());
            if (messagesObject == null) {
                updateUserMessages();
            }
        }
        // Runs even when signed out, so badges always match the locally stored counts.
        updateWidgets();
    }
    
    /**
     * Custom update method, which is called when updates are necessary which are not caused by the android system.
     * 
     * @param context
     * @param appWidgetManager
     * @param appWidgetIds
     */
    public synchronized void onCustomUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Like onUpdate but fetches nothing and only redraws from local values.
        TorrinoLog.debug(TAG, "onCustomUpdate");
        // Initialize and update
        initialize(context, appWidgetManager, appWidgetIds);
        updateWidgets();
    }
    
    /**
     * Results come back through onLoadSuccess or onLoadFail on this provider.
     */
    private void updateUserFriends() {
    	if (userData.isSignedIn()) {
	        remoteData.loadUserFriends(this);
    	}
    }
    
    private void updateUserMessages() {
    	if (userData.isSignedIn()) {
	        remoteData.loadUserProfile(this);
    	}
    }

    /* (non-Javadoc)
     * @see android.appwidget.AppWidgetProvider#onDeleted(android.content.Context, int[])
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        TorrinoLog.debug(TAG, "onDeleted");
        super.onDeleted(context, appWidgetIds);
    }

    /* (non-Javadoc)
     * @see com.valdelor.bungiemobile.LoaderCallbacks#onLoadFail(com.valdelor.bungiemobile.ParseHandler)
     */
    @Override
    public void onLoadFail(ParseHandler parseHandler) {
        // A failed load still redraws, using whatever counts are stored locally.
        TorrinoLog.debug(TAG, "onLoadFail");
        updateWidgets();
    }

    /* (non-Javadoc)
     * @see com.valdelor.bungiemobile.LoaderCallbacks#onLoadSuccess(com.valdelor.bungiemobile.ParseHandler)
     */
    @Override
    public void onLoadSuccess(ParseHandler parseHandler) {
        TorrinoLog.debug(TAG, "onLoadSuccess");
        updateWidgets();
    }

    /**
     * Set the pending intents on the buttons.
     * @param remoteViews
     * @param widgetID
     */
    protected void setOnClickPendingIntents(RemoteViews remoteViews, int widgetID) {
        // Torrino Button
        Intent torrinoIntent = new Intent(widgetContext, HomeActivity.class);
        // SINGLE_TOP hands the intent to a HomeActivity already on top instead of stacking
        // another. The "button" extra says which button was pressed.
        torrinoIntent = torrinoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setAction("com.valdelor.bungiemobile.ACTION_VIEW").putExtra("button", "Torrino");
        PendingIntent torrinoPendingIntent = PendingIntent.getActivity(
                widgetContext,
                widgetID * 2, // requestCode
                torrinoIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Messages Button
        Intent messageIntent = new Intent(widgetContext, HomeActivity.class);
        messageIntent = messageIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setAction(Intent.ACTION_VIEW).putExtra("button", "Messages");
        // Messages and Friends intents differ only in extras, which PendingIntent matching
        // ignores. Only a distinct requestCode keeps them apart; for widget 5 the codes are 10, 15
        // and 20. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent so the current extras
        // apply.
        PendingIntent messagesPendingIntent = PendingIntent.getActivity(
                widgetContext,
                widgetID * 3, // requestCode
                messageIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Friends Button
        Intent friendsIntent = new Intent(widgetContext, HomeActivity.class);
        friendsIntent = friendsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setAction(Intent.ACTION_VIEW).putExtra("button", "Friends");
        PendingIntent friendsPendingIntent = PendingIntent.getActivity(
                widgetContext,
                widgetID * 4, // requestCode
                friendsIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Set Click Intents
        remoteViews.setOnClickPendingIntent(R.id.app_widget_launch_imagebutton, torrinoPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.app_widget_messages_imagebutton, messagesPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.app_widget_friends_imagebutton, friendsPendingIntent);
    }
    
    /**
     * Set the button pending intents on each widget.
     */
    protected void setButtonIntents() {
        TorrinoLog.debug(TAG, "setButtonIntents");
        // Each updateAppWidget call replaces the widget's whole RemoteViews. That is why the
        // intents are set here and again in updateWidgets.
        for (int widgetId : widgetIds) {
            TorrinoLog.debug(TAG, "Setting button intents for widgetId = " + widgetId);
            RemoteViews remoteViews = new RemoteViews(widgetContext.getPackageName(), layoutID);
            // Set the buttons
            setOnClickPendingIntents(remoteViews, widgetId);
            // Update the widget
            widgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }
    
    /**
     * Update the widgets using locally retrieved values.
     */
    protected void updateWidgets() {
        TorrinoLog.debug(TAG, "updateWidgets");
        for (int widgetId : widgetIds) {
            // A fresh RemoteViews starts from the plain layout, so badges and click intents must
            // be set again on every redraw.
            RemoteViews remoteViews = new RemoteViews(widgetContext.getPackageName(), layoutID);

            // Update friends button count
            int friendsCount = userData.getFriendsOnlineCount();
            // Zero or negative counts hide the badge instead of showing "0". All widgets of this
            // provider show the same counts.
            if (friendsCount > 0) {
                remoteViews.setViewVisibility(R.id.app_widget_friends_badge_textview, View.VISIBLE);
                remoteViews.setTextViewText(R.id.app_widget_friends_badge_textview, String.valueOf(friendsCount));
            } else {
                remoteViews.setViewVisibility(R.id.app_widget_friends_badge_textview, View.GONE);
            }
            // Update messages button count
            int messagesCount = userData.getUnreadMessagesCount();
            if (messagesCount > 0) {
                remoteViews.setViewVisibility(R.id.app_widget_messages_badge_textview, View.VISIBLE);
                remoteViews.setTextViewText(R.id.app_widget_messages_badge_textview, String.valueOf(messagesCount));
            } else {
                remoteViews.setViewVisibility(R.id.app_widget_messages_badge_textview, View.GONE);
            }

            // Set button pending intents
            setOnClickPendingIntents(remoteViews, widgetId);
            // Update the widget
            widgetManager.updateAppWidget(widgetId, remoteViews);
        }
    }
    
}
