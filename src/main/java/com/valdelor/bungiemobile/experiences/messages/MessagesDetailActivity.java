/*
 * Hosts a MessagesDetailFragment for one message conversation and picks what it shows from intent
 * extras, both in the createContentFragment(Bundle) override and again when a new intent arrives.
 * While the activity is started, it listens for the message-notification broadcast. When a push
 * names the conversation the fragment shows, the receiver has the fragment refresh itself and
 * stops the broadcast there. The home button returns to MessagesActivity, and the screen reports
 * that it needs auth and supports refresh.
 */
package com.valdelor.bungiemobile.experiences.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.valdelor.bungiemobile.GCMReceiver;
import com.valdelor.bungiemobile.NotificationReceiver;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoSocialActivity;
import com.valdelor.bungiemobile.experiences.messages.datamodel.BnetMessageConversationDetailWithUsers;
import com.valdelor.bungiemobile.experiences.messages.fragments.MessagesDetailFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetPushEventMessageType;
import com.valdelor.bungiemobile.platform.networkconfig.NetworkConfig;
import com.valdelor.bungiemobile.platform.networkconfig.VersionConfig;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class MessagesDetailActivity extends TorrinoSocialActivity {
    private static final String TAG = "MessagesDetailActivity";

    /**
     * Each key is prefixed with this class's name. createContentFragment checks the keys in
     * declaration order, and the first key present wins.
     */
    public static final String EXTRA_START_NEW_CONVERSATION = MessagesDetailActivity.class
            .getName() + ".StartNewConversation";
    public static final String EXTRA_CONVERSATION = MessagesDetailActivity.class.getName()
            + ".Conversation";
    public static final String EXTRA_CONVERSATION_ID = MessagesDetailActivity.class.getName()
            + ".ConversationId";
    public static final String EXTRA_USER = MessagesDetailActivity.class.getName() + ".User";
    public static final String MESSAGES_DETAIL_FRAGMENT_TAG = "MessagesDetailFragment";

    /**
     * Both fields are created in onCreate and then used by the registration pair in onStart and
     * onStop.
     */
    private IntentFilter m_newMessageIntentFilter;
    private NewMessageReceiver m_newMessageReceiver;

    @Override
    protected String getDisabledFeature()
    {
        // Stays null, meaning nothing is disabled, when there is no current config or when
        // messages are enabled in it.
        String feature = null;
        final VersionConfig curConfig = NetworkConfig.getCurrentConfig();
        if (curConfig != null && curConfig.isMessagesDisabled(this))
        {
            feature = "messages";
        }
        return feature;
    }

    private Fragment createContentFragment(Intent intent) {
        return createContentFragment(intent.getExtras());
    }

    /**
     * The key checks run in order. For example, a bundle holding both EXTRA_CONVERSATION and
     * EXTRA_USER opens the conversation and ignores the user.
     */
    @Override
    protected Fragment createContentFragment(Bundle bundle) {
        MessagesDetailFragment detail = null;
        if (bundle.containsKey(EXTRA_START_NEW_CONVERSATION)) {
            detail = MessagesDetailFragment.newEmptyConversationInstance();
        }
        else if (bundle.containsKey(EXTRA_CONVERSATION)) {
            // This is a plain cast, so a value of another type throws ClassCastException here.
            BnetMessageConversationDetailWithUsers conversation = (BnetMessageConversationDetailWithUsers)bundle.get(EXTRA_CONVERSATION);
            detail = MessagesDetailFragment.newConversationInstance(conversation);
        }
        else if (bundle.containsKey(EXTRA_CONVERSATION_ID)) {
            String conversationId = bundle.getString(EXTRA_CONVERSATION_ID);
            detail = MessagesDetailFragment.newConversationInstance(conversationId);
        }
        else if (bundle.containsKey(EXTRA_USER)) {
            Serializable userObject = bundle.getSerializable(EXTRA_USER);
            // Unlike the conversation extra, the user extra is type-checked. A value that is
            // missing or of the wrong type falls through to the not-found toast.
            BnetGeneralUser user = (userObject instanceof BnetGeneralUser) ? (BnetGeneralUser)userObject : null;

            if (user != null) {
                detail = MessagesDetailFragment.newUserInstance(user);
            }
            else {
                Toast.makeText(this, R.string.MSGDETAIL_TOAST_conversation_not_found, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(this, R.string.MSGDETAIL_TOAST_conversation_not_found, Toast.LENGTH_SHORT).show();
        }

        // Every path that leaves detail null has already shown the toast. The activity then
        // finishes and the caller receives null.
        if (detail == null) {
            // We have no valid id, close the activity
            finish();
            detail = null;
        }
        return detail;
    }

    @Override
    protected void onNetworkDisconnected() {}

    @Override
    protected void onNetworkConnected() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        m_newMessageReceiver = new NewMessageReceiver(this);
        // The filter matches only the message-notification action, so the receiver ignores other
        // broadcasts.
        m_newMessageIntentFilter = new IntentFilter(NotificationReceiver.ACTION_TORRINO_MESSAGE_NOTIFICATION);
    }

    @Override
    protected void parseExtras(Bundle savedInstanceState) {}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras replace the shown fragment under the same tag. A null result
        // ends the activity.
        Fragment fragment = createContentFragment(intent);
        if (fragment != null) {
            setContentFragment(R.id.content_frame, MESSAGES_DETAIL_FRAGMENT_TAG, fragment);
        }
        else {
            finish();
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // The receiver is registered only between onStart and onStop. These two calls must stay
        // paired, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        // From API 33 a receiver says whether other apps may reach it; the broadcast comes from the app's own push
        // service (and Android 14 refuses a receiver that does not say).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(m_newMessageReceiver, m_newMessageIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(m_newMessageReceiver, m_newMessageIntentFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stays paired with the registration in onStart.
        unregisterReceiver(m_newMessageReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
        case android.R.id.home:
            // With CLEAR_TOP and SINGLE_TOP, an existing MessagesActivity in the task has the
            // activities above it cleared and receives the intent instead of being recreated. This
            // activity then finishes itself.
            final Intent messagesIntent = new Intent(this, MessagesActivity.class);
            messagesIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(messagesIntent);
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean refreshAvailable() {
        return true;
    }

    @Override
    public boolean requiresAuth() {
        return true;
    }

    @Override
    public void onNewConversationMessage(BnetMessageConversationDetailWithUsers conversation) {
    }


    /**
     * Refreshes the detail fragment when a new message arrives for the conversation it shows,
     * and stops the broadcast from going further.
     */
    private static class NewMessageReceiver extends BroadcastReceiver {
        /**
         * A weak reference keeps the registered receiver from holding the activity alive;
         * onReceive skips its work once the activity is gone.
         */
        private final WeakReference<TorrinoActivity> m_activity;

        public NewMessageReceiver(TorrinoActivity activity) {
            m_activity = new WeakReference<TorrinoActivity>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            TorrinoActivity activity = m_activity.get();
            if (extras != null && activity != null) {
                // The type arrives as an enum ordinal. The Integer.MIN_VALUE default can never
                // equal an ordinal, so pushes without a type are ignored.
                int type = extras.getInt(GCMReceiver.EXTRA_NOTIFICATION_TYPE, Integer.MIN_VALUE);
                if (type == BnetPushEventMessageType.PrivateBnetMessage.ordinal()) {
                    Log.d(TAG, "New message received. Fragment capturing it!");
                    // The cast assumes the content fragment is a MessagesDetailFragment.
                    MessagesDetailFragment fragment = (MessagesDetailFragment)activity.getContentFragment();
                    BnetMessageConversationDetailWithUsers curConversation = fragment.getConversation();
                    // A conversation with no loaded detail yields a null id. Because affectedId
                    // must be non-null, that case never matches.
                    String conversationId = curConversation != null ? curConversation.detail.conversationId : null;
                    String affectedId = extras.getString(GCMReceiver.EXTRA_NOTIFICATION_AFFECTED_ID);
                    if (affectedId != null && TextUtils.equals(conversationId, affectedId)) {
                        fragment.onRefresh();
                        // Stops lower-priority receivers from getting the broadcast; this has an
                        // effect only for ordered broadcasts.
                        abortBroadcast();
                    }
                }
            }
        }
    }
}
