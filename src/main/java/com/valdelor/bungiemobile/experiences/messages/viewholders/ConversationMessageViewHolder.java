/*
 * Holds the username, body, date, avatar and optional separator views of one conversation message
 * row, so callers can fill the row without repeated lookups. The constructor fills the fields
 * through ButterKnife and ConversationMessageViewHolder$$ViewInjector.
 */
package com.valdelor.bungiemobile.experiences.messages.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ConversationMessageViewHolder {
    @InjectView(R.id.messages_detail_item_username_textview)    public TextView m_userNameView;

    @InjectView(R.id.messages_detail_item_body_textview)        public TextView m_bodyView;

    @InjectView(R.id.messages_detail_item_date_textview)        public TextView m_dateView;
    @InjectView(R.id.messages_detail_item_avatar_imageview)     public LoaderImageView m_avatarImageView;

    @InjectView(R.id.messages_detail_separator) @Optional       public View m_separator;

    public ConversationMessageViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
