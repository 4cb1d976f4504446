/*
 * Renders one row of the conversation list. onBindView first clears the recycled row's views, then
 * fills them from the Conversation in m_data. The title is the group name when a group exists;
 * otherwise it is the display names of the other participants, joined by a separator, with the
 * unknown string as a fallback. The preview line is an invitation's request message when there is
 * one; otherwise it is the last body, prefixed with the sender's name through a format string when
 * that sender is known. The ImageRequester from the constructor is handed to the avatar view
 * together with either the group or the participant collection.
 */
package com.valdelor.bungiemobile.experiences.messages.listitems;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.messages.model.Conversation;
import com.valdelor.bungiemobile.experiences.messages.viewholders.ConversationViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversation;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.utilities.DateUtilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ConversationListItem extends AdapterChildItem<Conversation, ConversationViewHolder> {
    // Constructors --------------------------------------------------------------------------------

    public ConversationListItem(Conversation conversation, ImageRequester imageRequester) {
        super(conversation);
        // Kept only so onBindView can pass it to the avatar view when it loads group or user
        // images.
        m_imageRequester = imageRequester;
    }

    // AdapterChildItem methods --------------------------------------------------------------------

    @Override
    public int getLayoutId() { return R.layout.messages_fragment_list_item; }

    @Override
    public ConversationViewHolder createViewHolder(View view) {
        return new ConversationViewHolder(view);
    }

    @Override
    public void onBindView(ConversationViewHolder viewHolder) {
        final Context context = viewHolder.m_bodyView.getContext();
        // View holders are reused, so the avatar, texts and unread marker are reset before
        // binding; without this a previous conversation's values would stay visible wherever a
        // later step sets nothing.
        viewHolder.m_avatarImageView.sanitize();
        viewHolder.m_avatarImageView.setDefaultImage(ContextCompat.getDrawable(context, R.drawable.ic_default_avatar));
        viewHolder.m_bodyView.setText(null);
        viewHolder.m_userNameView.setText(null);
        viewHolder.m_newMessageView.setVisibility(View.INVISIBLE);

        final BnetMessageConversation conversationDetail = m_data.detail;
        final BnetGroupV2 group = m_data.group;
        final BnetInvitationResponseCodeDetail invitationDetail = m_data.invitation;

        //If conversation does not have a group, attempt to retrieve the name of the person
        String conversationName = "";
        // The group name takes precedence; a group whose name is null leaves an empty title rather
        // than falling back to the unknown string.
        if (group != null) {
            if (group.getName() != null) {
                conversationName = group.getName();
            }
        } else {
            // Format multi-user list
            final String myId = BnetApp.get(context).loginSession().getTorrinoMembershipId();
            final Collection<BnetGeneralUser> users = m_data.getUsers();
            final String separator = context.getString(R.string.MESSAGES_name_separator);

            // Remove our id from list of users
            final List<BnetGeneralUser> slimUsersList = new ArrayList<>(users.size());
            for (BnetGeneralUser user : users) {
                if (!user.getMembershipId().equals(myId)) {
                    slimUsersList.add(user);
                }
            }

            // Rebuild list
            String myName = "";
            // The iterator is used so the separator goes only between names, never after the last:
            // with remaining users Bo and Cy and a separator of ", " the title becomes "Bo, Cy".
            for (Iterator<BnetGeneralUser> it = slimUsersList.iterator(); it.hasNext();) {
                final BnetGeneralUser user = it.next();

                myName += user.getDisplayName();
                if (it.hasNext()) {
                    myName += separator;
                }
            }

            // When no other participant remains, for example when the conversation lists only the
            // current user, the unknown string becomes the title.
            if (myName.length() == 0) {
                myName += context.getString(R.string.unknown);
            }

            conversationName = myName;
        }
        viewHolder.m_userNameView.setText(conversationName);


        String lastMessage = null;
        final Collection<BnetGeneralUser> users = m_data.getUsers();
        // The sender of the last message is looked up by the conversation's memberFromId; a null
        // result or a null display name leaves the sender name null.
        final BnetGeneralUser userWhoSentLastMessage = m_data.getUser(conversationDetail.getMemberFromId());
        String lastMessageSenderDisplayName = userWhoSentLastMessage != null && userWhoSentLastMessage.getDisplayName() != null ? userWhoSentLastMessage.getDisplayName() : null;

        // An invitation's request message wins over the body; a known sender name makes the
        // preview the formatted name-plus-body string, and an unknown sender shows the bare body.
        if (invitationDetail != null) {
            //There's an invitation waiting and the request message displays the invitation to the user
            lastMessage = invitationDetail.getRequestMessage();
        } else if(lastMessageSenderDisplayName == null) {
            lastMessage = conversationDetail.getBody();
        } else {
            lastMessage = context.getString(R.string.MESSAGES_last_message_format, lastMessageSenderDisplayName, conversationDetail.getBody());
        }

        viewHolder.m_bodyView.setText(lastMessage);

        // Group rows use the group image; other rows pass the full user collection along with the
        // current user's id.
        if (group != null) {
            viewHolder.m_avatarImageView.setGroup(group, m_imageRequester);
        } else {
            final String myId = BnetApp.get(context).loginSession().getTorrinoMembershipId();
            viewHolder.m_avatarImageView.setUsers(users, myId, m_imageRequester);

        }

        // The relative time is only written when the conversation has a last-sent timestamp.
        if (m_data.detail.getLastMessageSent() != null) {
            viewHolder.m_dateSent.setText(DateUtilities.getTimeSinceDate(m_data.detail.getLastMessageSent(), context));
        }

        // An unread conversation shows the marker; INVISIBLE rather than GONE keeps its space in
        // the row, so the layout does not shift between read and unread rows.
        if(!m_data.detail.isRead()){
            viewHolder.m_newMessageView.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.m_newMessageView.setVisibility(View.INVISIBLE);
        }
    }
    // Data members --------------------------------------------------------------------------------
    private final ImageRequester m_imageRequester;
}
