/*
 * Holds an unread-suppression token from the login session's conversations component for one
 * conversation while its fragment is resumed, requesting the token in onResume and giving it back
 * in onPause or onStop.
 */
package com.valdelor.bungiemobile.experiences.clan.chat;

import android.app.Activity;

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.data.login.data.ConversationUnreadSuppressionToken;

public class ConversationReadStateComponent extends RxBaseFragmentComponent {
    private String                             m_conversationId;
    private ConversationUnreadSuppressionToken m_suppressionToken;

    public ConversationReadStateComponent(String conversationId) {
        m_conversationId = conversationId;
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);

        m_suppressionToken = BnetApp.get(activity).loginSession().getConversationsComponent().requestSuppressionToken(m_conversationId);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);

        tryReleaseSuppressionToken(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);

        tryReleaseSuppressionToken(activity);
    }

    /**
     * Each token is released at most once: the null check and reset make the onStop that follows
     * an onPause a no-op, and the next onResume requests a fresh token.
     */
    private void tryReleaseSuppressionToken(Activity activity) {
        if (m_suppressionToken != null) {
            BnetApp.get(activity).loginSession().getConversationsComponent().releaseSuppressionToken(m_suppressionToken);
            m_suppressionToken = null;
        }
    }
}
