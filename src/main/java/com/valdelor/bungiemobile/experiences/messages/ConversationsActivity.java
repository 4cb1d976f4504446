/*
 * Hosts the conversation list screen for signed-in users and adapts to one-pane or two-pane
 * layouts. The content is a pager of conversations, or a restricted screen for age-restricted
 * accounts. Pager actions reach a private handler supplied through ConversationHandlerProvider.
 * Starting or opening a conversation launches MessagesActivity, except that when the layout has
 * the optional detail frame, an opened conversation is shown there as a MessagesFragment under a
 * fixed tag. The refresh button is offered only in that two-pane case and forwards to the detail
 * fragment found by that tag.
 */
package com.valdelor.bungiemobile.experiences.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.SocialActivity;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.experiences.disabled.RestrictedFragment;
import com.valdelor.bungiemobile.experiences.messages.fragments.ConversationsPagerFragment;
import com.valdelor.bungiemobile.experiences.messages.fragments.MessagesFragment;

/**
 * Allows the user to interact with their messages
 */
public class ConversationsActivity extends SocialActivity implements ConversationHandlerProvider {

    /**
     * Starts the {@link ConversationsActivity}
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ConversationsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.activity_master_detail;
    }

    /**
     * Returns a {@link ConversationsPagerFragment}, or a {@link RestrictedFragment} for age restricted users
     * @return A {@link ConversationsPagerFragment} or a {@link RestrictedFragment}
     */
    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        final BnetApp app = BnetApp.get(null);
        // The age check runs each time the content fragment is created, so the pager is never
        // built for a restricted account.
        if (app.loginSession().getUserComponent().shouldAgeRestrict()) {
            return new RestrictedFragment();
        } else {
            return ConversationsPagerFragment.newInstance();
        }
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // no extras
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }

    private class ConversationsHandler implements ConversationsPagerFragment.ConversationActionListener {
        @Override
        public void onNewConversation() {
            MessagesActivity.startNewMessageForResult(ConversationsActivity.this, 0);
        }

        @Override
        public void onConversationClick(String _id, ConversationsPagerFragment.ConversationListType type) {
            if (findViewById(R.id.content_frame_optional) != null) {
                MessagesFragment messagesFragment = MessagesFragment.newConversationInstance(_id);
                // Each click replaces the detail fragment under the same tag, which keeps the
                // detail pane to one conversation and lets onRefresh find whichever one is
                // showing.
                setContentFragment(R.id.content_frame_optional, MESSAGE_FRAME_TAG, messagesFragment);
            } else {
                Intent intent = MessagesActivity.getIntentForConversation(ConversationsActivity.this, _id);
                startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    public boolean refreshAvailable() {
        return findViewById(R.id.content_frame_optional) != null;
    }

    /**
     * If {@link #refreshAvailable} returns true, this is called if and when the refresh button is pressed
     */
    @Override
    public void onRefresh() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MESSAGE_FRAME_TAG);
        // The instanceof check also covers the case where no detail fragment has been added, since
        // findFragmentByTag then returns null.
        if (fragment instanceof TorrinoMobileFragment) {
            TorrinoMobileFragment refreshableFragment = (TorrinoMobileFragment) fragment;
            refreshableFragment.onRefresh();
        }
    }

    @Override
    public ConversationsPagerFragment.ConversationActionListener getConversationsHandler() {
        // A new handler is made on each call; it holds no state of its own, so separate instances
        // behave the same.
        return new ConversationsHandler();
    }
    private final static String MESSAGE_FRAME_TAG = "FRAGMENT_TAG_DETAILS";
}
