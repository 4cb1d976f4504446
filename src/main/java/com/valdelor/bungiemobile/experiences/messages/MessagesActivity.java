/*
 * Shows one conversation in a MessagesFragment, chosen from the launching intent's extras: an
 * empty new conversation, an existing conversation by id, or a new conversation with a given user.
 * The static start helpers log an analytics event and build the intent with one of the
 * class-name-prefixed extra keys. While the activity is started, a local broadcast receiver
 * watches new-message notifications and consumes those for the conversation on screen, so they are
 * not also shown as push notifications. A new intent arriving at a running instance rebuilds the
 * content fragment, or finishes the activity when no fragment can be made.
 */
package com.valdelor.bungiemobile.experiences.messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.NotificationReceiver;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.common.base.SocialActivity;
import com.valdelor.bungiemobile.experiences.messages.fragments.MessagesFragment;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetPushEventMessageType;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.core.broadcastmanager.LocalBroadcastReceiver;
import com.f2prateek.dart.Dart;

import java.lang.ref.WeakReference;

/**
 * This class is responsible for displaying a MessagesFragment.
 */
public class MessagesActivity extends SocialActivity {

    /**
     * If a new message notification is for the current conversation
     * we will capture it so it won't be sent as a push notification.
     */
    private IntentFilter m_newMessageIntentFilter;
    /**
     * Created in onCreate and registered only between onStart and onStop, so messages are captured
     * only while the activity is visible.
     */
    private NewMessageReceiver m_newMessageReceiver;

    /**
     * Each key is prefixed with the class name to keep it distinct from other extras in the same
     * intent.
     */
    private static final String EXTRA_START_NEW_CONVERSATION = MessagesActivity.class.getName() + ".StartNewConversation";
    /**
     * ConversationId to launch
     */
    private static final String EXTRA_CONVERSATION_ID = MessagesActivity.class.getName() + ".ConversationId";
    /**
     * User to message in case we don't have a Conversation yet
     */
    private static final String EXTRA_USER = MessagesActivity.class.getName() + ".User";

    /**
     * Logs ViewConversation whenever the intent is built, so callers that only build the intent,
     * such as the conversation list, still record the view.
     */
    public static Intent getIntentForConversation(Context context, String conversationId){
        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.ViewConversation);
        Intent intent = new Intent(context, MessagesActivity.class);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        return intent;
    }

    public static void startForConversation(Context context, String conversationId){
        context.startActivity(MessagesActivity.getIntentForConversation(context, conversationId));
    }

    /**
     * Only the presence of the flag is checked later, so its true value itself is never read.
     */
    public static void startNewMessageForResult(Activity activity, int requestCode) {
        BnetApp.get(activity).analytics().logEvent(AnalyticsEvent.StartNewConversation);
        Intent startIntent = new Intent(activity, MessagesActivity.class);
        startIntent.putExtra(EXTRA_START_NEW_CONVERSATION, true);
        activity.startActivityForResult(startIntent, requestCode);
    }

    /**
     * The user is read back with getSerializable and type-checked in getFragmentForUser.
     */
    public static void startMessageToUser(Context context, BnetGeneralUser targetUser) {
        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.StartNewConversation);
        Intent intent = new Intent(context, MessagesActivity.class);
        intent.putExtra(EXTRA_USER, targetUser);
        context.startActivity(intent);
    }

    private Fragment createContentFragment(Intent intent) {
        return createContentFragment(intent.getExtras());
    }

    /**
     * A {@link NewMessageReceiver} captures New Message notification from reaching the NotificationReceiver.
     * (Only when we are showing the conversation on screen and it matches the received message).
     */
    private static class NewMessageReceiver extends LocalBroadcastReceiver {
        /**
         * Held weakly so the receiver does not keep the activity reachable; once the reference is
         * cleared, onReceive does nothing.
         */
        private final WeakReference<TorrinoActivity> m_activity;

        public NewMessageReceiver(TorrinoActivity activity) {
            m_activity = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // the consumed state is this broadcast's alone
            clearConsumeBroadcast();
            Bundle extras = intent.getExtras();
            TorrinoActivity activity = m_activity.get();
            if (extras != null && activity != null) {
                // the push message handler puts the type in as the enum
                Object notificationType = extras.getSerializable(NotificationReceiver.EXTRA_NOTIFICATION_TYPE);

                // Enum constants are unique instances, so the identity check matches the type; any
                // other value, including a missing one, is ignored.
                if (notificationType == BnetPushEventMessageType.PrivateBnetMessage) {
                    Logger.d(TAG, "New message received. Fragment capturing it!");

                    // message received
                    Fragment contentFragment = activity.getContentFragment();
                    // Only an open MessagesFragment can claim the message; for example, while
                    // viewing conversation 42, a notification with affected id 42 is consumed,
                    // while one for 43 or with no affected id passes on.
                    if (contentFragment instanceof MessagesFragment) {
                        String conversationId = ((MessagesFragment) contentFragment).getConversationID();
                        String affectedId = extras.getString(NotificationReceiver.EXTRA_NOTIFICATION_AFFECTED_ID);
                        // Consuming the ordered broadcast keeps receivers later in the order, such
                        // as the notification one, from getting this message.
                        if (affectedId != null && TextUtils.equals(conversationId, affectedId)) {
                            consumeBroadcast();
                        }
                    }
                }

            }
        }
    }

    @Override
    public boolean requiresAuth() {
        return true;
    }

    @Override
    public boolean refreshAvailable() {
        // Always offered, unlike the list screen, where refresh depends on the two-pane layout.
        return true;
    }

    private MessagesFragment getFragmentForUser(Object targetUser) {
        // Any non-user value, including null from a missing extra, yields null here.
        BnetGeneralUser user = (targetUser instanceof BnetGeneralUser) ? (BnetGeneralUser) targetUser : null;
        if (user != null) {
            return MessagesFragment.newTargetUserInstance(user);
        } else {
            // Returning null makes onNewIntent finish the activity after the toast.
            Toast.makeText(this, R.string.MSGDETAIL_TOAST_conversation_not_found, Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        MessagesFragment fragment = null;
        Bundle args = savedInstanceState;
        // Checks run in priority order: the new-conversation flag wins over a conversation id,
        // which wins over a target user; with none of them, an empty conversation is shown.
        if (args.containsKey(EXTRA_START_NEW_CONVERSATION)) {
            fragment = MessagesFragment.newEmptyConversationInstance();
        } else if (args.containsKey(EXTRA_CONVERSATION_ID)){
            String conversationId = args.getString(EXTRA_CONVERSATION_ID);
            fragment = MessagesFragment.newConversationInstance(conversationId);
        } else if (args.containsKey(EXTRA_USER)) {
            Object targetUser = args.getSerializable(EXTRA_USER);
            fragment = getFragmentForUser(targetUser);
        } else {
            fragment = MessagesFragment.newEmptyConversationInstance();
        }
        return fragment;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        Dart.inject(this, extras);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enables the up arrow only when getSupportActionBar returns an action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        m_newMessageReceiver = new NewMessageReceiver(this);
        // The receiver only sees broadcasts carrying exactly this action string.
        m_newMessageIntentFilter = new IntentFilter("com.valdelor.bungiemobile.NotificationReceiver.TorrinoMessageNotification");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the content from the new intent's extras rather than the original ones,
        // replacing the conversation currently shown.
        Fragment fragment = createContentFragment(intent);
        if (fragment != null) {
            setContentFragment(R.id.content_frame, "content_fragment", fragment);
        } else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // the push messages' broadcasts go through the app's local broadcast manager
        BnetApp.get(this).localBroadcastManager().registerReceiver(m_newMessageReceiver, m_newMessageIntentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with onStart, so the receiver is never left registered after
        // the activity stops.
        BnetApp.get(this).localBroadcastManager().unregisterReceiver(m_newMessageReceiver);
    }

    private static final String TAG = MessagesActivity.class.getSimpleName();
}
