/*
 * Builds a clan chat row showing the sender's avatar, a "name - time since" header and the message
 * body. Data pairs a message with its possibly null sender, and its hash comes from the message
 * alone. Binding chooses between two states by the message's sent date. A dated message is drawn
 * fully opaque with the elapsed time. An undated one is faded to half opacity, and its header is
 * replaced by one of two string resources, chosen by whether the message id is "-1".
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanChatListItemBinding;
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessage;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.valdelor.core.utilities.DateUtilities;

public class ClanChatListItem extends AdapterChildItem<ClanChatListItem.Data, ClanChatListItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);

            ClanChatListItemBinding binding = ClanChatListItemBinding.bind(rootView);
            m_avatarView = binding.CLANCHATITEMAvatar;
            m_userNameView = binding.CLANCHATITEMUser;
            m_messageView = binding.CLANCHATITEMMessage;
        }

        LoaderImageView m_avatarView;
        TextView        m_userNameView;
        TextView        m_messageView;
    }

    public static class Data {
        public Data(BnetMessage message, BnetGeneralUser user) {
            m_message = message;
            m_user = user;
        }

        public final BnetMessage m_message;
        public final BnetGeneralUser m_user;

        /**
         * The hash depends only on the message, so two Data objects with the same message but
         * different users hash equal; equals is not overridden here.
         */
        @Override
        public int hashCode() {
            return m_message.hashCode();
        }
    }

    public ClanChatListItem(Data data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.clan_chat_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        final String senderName;

        // With no user, the avatar drawable is cleared and the name is empty, so a dated message's
        // header starts with " - " followed by the time.
        if (m_data.m_user != null) {
            senderName = m_data.m_user.getDisplayName();
            holder.m_avatarView.loadImage(m_imageRequester, m_data.m_user.getProfilePicturePath());
        } else {
            senderName = "";
            holder.m_avatarView.setImageDrawable(null);
        }

        // Each branch sets alpha on all four views, so a recycled holder carries no fading from a
        // previous row.
        if (m_data.m_message.getDateSent() != null) {
            String timeSince = DateUtilities.getTimeSinceDate(m_data.m_message.getDateSent(), holder.m_avatarView.getContext());

            holder.m_userNameView.setText(senderName + " - " + timeSince);

            holder.m_rootView.setAlpha(1.0f);
            holder.m_avatarView.setAlpha(1.0f);
            holder.m_userNameView.setAlpha(1.0f);
            holder.m_messageView.setAlpha(1.0f);

        } else {
            holder.m_rootView.setAlpha(FADE_OUT);
            holder.m_avatarView.setAlpha(FADE_OUT);
            holder.m_userNameView.setAlpha(FADE_OUT);
            holder.m_messageView.setAlpha(FADE_OUT);

            // An id of "-1" selects CLAN_CHAT_dumb_message; any other id selects
            // CLAN_CHAT_dumb_message_sent.
            if (m_data.m_message.getMessageId().equals("-1")) {
                holder.m_userNameView.setText(R.string.CLAN_CHAT_dumb_message);
            } else {
                holder.m_userNameView.setText(R.string.CLAN_CHAT_dumb_message_sent);
            }
        }
        // The body is set in both states, so an undated message still shows its text below the
        // replacement header.
        holder.m_messageView.setText(m_data.m_message.getBody());
    }

    private final ImageRequester    m_imageRequester;
    /**
     * Applied to the root and to each child. Android alpha compounds down the view tree, so a
     * child's drawn opacity is 0.5 × 0.5 = 0.25.
     */
    private final float FADE_OUT = 0.5f;
}
