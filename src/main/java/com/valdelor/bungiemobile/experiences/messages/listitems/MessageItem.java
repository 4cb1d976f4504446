/*
 * Shared base for rows in a conversation's message thread. ViewHolder looks up the row's views.
 * onBindView resets them and then fills in the sender name, body, relative date and avatar from
 * the Message in m_data. When the layout has approve and deny buttons, it also fills the
 * invitation request and resolution. The Conversation and the current user's BnetUserDetail, given
 * at construction, are used to resolve who sent the message. A tap on approve or deny comes back
 * through onClick and reaches the InvitationListener with the message and its invitation. The
 * shown subclasses only choose the layout through getLayoutId.
 */
package com.valdelor.bungiemobile.experiences.messages.listitems;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.MessagesDetailListItemRightBinding;
import com.valdelor.bungiemobile.experiences.messages.model.Conversation;
import com.valdelor.bungiemobile.experiences.messages.model.Message;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.valdelor.core.utilities.DateUtilities;

public abstract class MessageItem extends AdapterChildItem<Message, MessageItem.ViewHolder> {

    // View holder ---------------------------------------------------------------------------------

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View root) {
            super(root);

            MessagesDetailListItemRightBinding messagesDetailListItemRightBinding = MessagesDetailListItemRightBinding.bind(root);
            m_userNameTextView = messagesDetailListItemRightBinding.messagesDetailItemUsernameTextview;
            m_bodyTextView = messagesDetailListItemRightBinding.messagesDetailItemBodyTextview;
            m_dateTextView = messagesDetailListItemRightBinding.messagesDetailItemDateTextview;
            m_avatarImageView = messagesDetailListItemRightBinding.messagesDetailItemAvatarImageview;
            m_requestTextView = messagesDetailListItemRightBinding.messagesDetailRequestTextview;
            m_resolutionTextView = messagesDetailListItemRightBinding.messagesDetailResolutionTextview;
            // These buttons are found with findViewById rather than the binding, so they are null
            // in a layout without them; onBindView checks for that and stops before the invitation
            // section.
            m_requestApproveButton = (Button)root.findViewById(R.id.messages_detail_request_approve_button);
            m_requestDenyButton = (Button)root.findViewById(R.id.messages_detail_request_deny_button);
        }

        public TextView m_userNameTextView;
        public TextView m_bodyTextView;
        public TextView m_dateTextView;
        public LoaderImageView m_avatarImageView;
        public TextView m_requestTextView;
        public TextView m_resolutionTextView;
        public Button m_requestApproveButton;
        public Button m_requestDenyButton;
    }

    // AdapterChildItem methods --------------------------------------------------------------------

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        // The name colour is reset here as well as the text, because the deleted-profile branch
        // switches it to orange; a recycled row would otherwise keep that colour.
        viewHolder.m_userNameTextView.setText("");
        viewHolder.m_userNameTextView.setTextColor(ContextCompat.getColor(viewHolder.m_userNameTextView.getContext(), R.color.destinyText));
        viewHolder.m_dateTextView.setText("");
        viewHolder.m_avatarImageView.setTag(null);

        Context context = viewHolder.m_userNameTextView.getContext();
        final String myUserMembershipId = BnetApp.get(context).loginSession().getTorrinoMembershipId();
        final BnetMessage messageDetail = m_data.detail;

        BnetGeneralUser conversationUser = null;

        // The sender counts as the current user only when memberFromId matches the login
        // membership id and the stored user detail carries a user; every other case asks the
        // conversation, which may return null.
        if (messageDetail.getMemberFromId() != null && messageDetail.getMemberFromId().equals(myUserMembershipId) && m_userDetail != null && m_userDetail.getUser() != null) {
            //get the user contract from the current user's details
            conversationUser = m_userDetail.getUser();
        } else {
            //a user in this conversation
            conversationUser = m_conversation.getUser(messageDetail.getMemberFromId());
        }

        if (conversationUser != null) {
            viewHolder.m_userNameTextView.setVisibility(View.VISIBLE);
            viewHolder.m_userNameTextView.setText(conversationUser.getDisplayName());
        } else if ((m_data.detail.getSystemId() == null || m_data.detail.getSystemId() == 0) && m_data.author == null) {
            viewHolder.m_userNameTextView.setText(R.string.PROFILE_DELETED_name);
            viewHolder.m_userNameTextView.setTextColor(ContextCompat.getColor(viewHolder.m_userNameTextView.getContext(), R.color.destinyOrange));
            viewHolder.m_userNameTextView.setVisibility(View.VISIBLE);
        } else{
            viewHolder.m_userNameTextView.setVisibility(View.GONE);
        }

        // Only an empty-string body is hidden; a null body takes the else branch, so the view
        // stays visible with null text.
        if (messageDetail.getBody() != null && messageDetail.getBody().length() == 0) {
            //body text not being used, so hide it
            viewHolder.m_bodyTextView.setVisibility(View.GONE);
            viewHolder.m_bodyTextView.setText(null);
        } else {
            viewHolder.m_bodyTextView.setVisibility(View.VISIBLE);
            viewHolder.m_bodyTextView.setText(messageDetail.getBody());
        }

       Context textViewContext = viewHolder.m_dateTextView.getContext();

        viewHolder.m_dateTextView.setVisibility(View.VISIBLE);
        // The relative date is shown for every message, unlike the conversation list, which skips
        // a missing timestamp.
        viewHolder.m_dateTextView.setText(DateUtilities.getTimeSinceDate(messageDetail.getDateSent(), textViewContext));

        // Avatar precedence mirrors the name logic: the user's profile picture, then the advisors
        // icon for a nonzero system id, then the default avatar when there is no author, else
        // INVISIBLE to keep the row aligned.
        if (conversationUser != null) {
            viewHolder.m_avatarImageView.setVisibility(View.VISIBLE);
            viewHolder.m_avatarImageView.loadImage(conversationUser.getProfilePicturePath());
        } else if (m_data.detail.getSystemId() != null && m_data.detail.getSystemId() != 0) {
            viewHolder.m_avatarImageView.setImageResource(R.drawable.main_menu_icon_advisors);
            viewHolder.m_avatarImageView.setVisibility(View.VISIBLE);
        } else if (m_data.author == null){
            viewHolder.m_avatarImageView.setImageResource(R.drawable.ic_default_avatar);
            viewHolder.m_avatarImageView.setVisibility(View.VISIBLE);
        } else{
            viewHolder.m_avatarImageView.setVisibility(View.INVISIBLE);
        }

        final BnetInvitationResponseCodeDetail invitationDetail = m_data.invitation;

        final TextView requestTextView = viewHolder.m_requestTextView;
        final TextView resolutionTextView = viewHolder.m_resolutionTextView;
        final View requestApproveButton = viewHolder.m_requestApproveButton;
        // Click listeners and tags are cleared before the early return, so a recycled view never
        // keeps a handler or message from the item it showed before.
        if (requestApproveButton != null) {
            requestApproveButton.setOnClickListener(null);
            requestApproveButton.setTag(null);
        }
        final View requestDenyButton = viewHolder.m_requestDenyButton;
        if (requestDenyButton != null) {
            requestDenyButton.setOnClickListener(null);
            requestDenyButton.setTag(null);
        }
        //
        // Fill the request/resolution and buttons if they're present in the item
        //
        if (requestApproveButton == null || requestDenyButton == null) {
            // no approve/deny, so we don't need to refill this
            return;
        }

        if (invitationDetail != null) {

            // there is an invitation
            requestTextView.setVisibility(View.VISIBLE);
            requestTextView.setText(invitationDetail.getRequestMessage());

            // Responding is blocked when canRespond is null or false, or when hasExpired is true;
            // a null hasExpired counts as not expired, so canRespond=true with hasExpired=null
            // shows the buttons.
            if (invitationDetail.getCanRespond() == null || !invitationDetail.getCanRespond() || (invitationDetail.getHasExpired() != null && invitationDetail.getHasExpired())) {
                // you can't respond, so just display the response message with no buttons

                resolutionTextView.setVisibility(View.VISIBLE);
                resolutionTextView.setText(invitationDetail.getResponseMessage());

                requestApproveButton.setVisibility(View.GONE);
                requestDenyButton.setVisibility(View.GONE);

            } else {
                // You can respond to the invitation, so show the buttons and not the response

                resolutionTextView.setVisibility(View.GONE);

                requestApproveButton.setVisibility(View.VISIBLE);
                requestDenyButton.setVisibility(View.VISIBLE);

                // This item itself handles both buttons; onClick tells them apart by view id.
                requestApproveButton.setOnClickListener(this);
                requestDenyButton.setOnClickListener(this);

                // Store the message as the button's tag
                requestApproveButton.setTag(this.m_data);
                requestDenyButton.setTag(this.m_data);
            }

        } else {
            // No invitation at all, so just hide all the invitation info

            requestTextView.setVisibility(View.GONE);
            // Without an invitation, the request, resolution and both buttons are all hidden, so
            // no invitation UI remains from a previous item.
            resolutionTextView.setVisibility(View.GONE);

            requestApproveButton.setVisibility(View.GONE);
            requestDenyButton.setVisibility(View.GONE);
        }
    }

    // Listener ------------------------------------------------------------------------------------
    public interface InvitationListener {
        /**
         * bApprove is true when the approve button was tapped and false when deny was tapped.
         */
        void reviewInvitation(Message itemData, BnetInvitationResponseCodeDetail invitation, boolean bApprove);
    }

    // Click handling ------------------------------------------------------------------------------

    @Override
    public void onClick(View view) {
        // The ids match the buttons wired in onBindView; any other view's click is passed on to
        // the superclass.
        int id = view.getId();

        if (id == R.id.messages_detail_request_approve_button) {
            // The invitation is read from m_data when the tap happens, not when the row was bound.
            m_invitationListener.reviewInvitation(m_data, m_data.invitation, true);
        } else if (id == R.id.messages_detail_request_deny_button) {
            m_invitationListener.reviewInvitation(m_data, m_data.invitation, false);
        } else {
            super.onClick(view);
        }
    }

    // Constructors --------------------------------------------------------------------------------

    MessageItem(Message messageData,
                Conversation conversationData,
                BnetUserDetail currentUserData,
                InvitationListener invitationListener) {
        // The superclass keeps the message as m_data, which onBindView and onClick read.
        super(messageData);

        m_conversation = conversationData;
        m_userDetail = currentUserData;
        m_invitationListener = invitationListener;
    }

    // Data members --------------------------------------------------------------------------------

    private final Conversation m_conversation;
    /**
     * May be null; onBindView then resolves every sender through the conversation instead.
     */
    private final BnetUserDetail m_userDetail;

    /**
     * Used only from onClick, when approve or deny is tapped.
     */
    private final InvitationListener m_invitationListener;
}
