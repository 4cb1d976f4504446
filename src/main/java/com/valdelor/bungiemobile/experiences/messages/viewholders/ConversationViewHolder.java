/*
 * Holds the child views of one conversation row in the messages list, looked up once from the
 * row's view binding so that an adapter can fill the avatar, user name, date, body and new-message
 * label.
 */
package com.valdelor.bungiemobile.experiences.messages.viewholders;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.databinding.MessagesFragmentListItemBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.images.QuadProfilePicView;

public class ConversationViewHolder extends ItemViewHolder {
    public QuadProfilePicView m_avatarImageView;
    public TextView m_userNameView;
    public TextView m_dateSent;
    public TextView m_bodyView;
    public TextView m_newMessageView;

    public ConversationViewHolder(View binding) {
        super(binding);
        // bind() wraps a row that is already inflated, and each public field then points at one
        // child view of that row.
        final MessagesFragmentListItemBinding b = MessagesFragmentListItemBinding.bind(binding);
        m_userNameView = b.messagesItemUsernameTextview;
        m_bodyView = b.messagesItemBodyTextview;
        m_dateSent = b.messagesItemDateTextview;
        m_avatarImageView = b.messagesItemAvatarImageview;
        m_newMessageView = b.messagesItemNewTextview;
    }
}
