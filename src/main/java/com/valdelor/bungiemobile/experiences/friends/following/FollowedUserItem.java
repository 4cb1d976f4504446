/*
 * Binds one followed user's profile to a shared friend row. The item holds the user record and an
 * image requester, and builds a FriendViewHolder around the friends list layout. In onBindView it
 * fills the avatar, display name, unique-name subtitle and status line, and hides the rows that
 * have nothing to show. A null user record still binds, with null passed to every view.
 */
package com.valdelor.bungiemobile.experiences.friends.following;

import android.content.Context;
import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.friends.fragments.viewholders.FriendViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.utilities.DateUtilities;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class FollowedUserItem extends AdapterChildItem<BnetGeneralUser, FriendViewHolder> {
    /**
     * Handed to the view holder at creation and reused for the avatar load in onBindView, so both
     * use the same requester.
     */
    private final ImageRequester m_imageRequester;

    public FollowedUserItem(final BnetGeneralUser generalUser, final ImageRequester imageRequester) {
        super(generalUser);

        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_fragment_list_item;
    }
    @Override
    public FriendViewHolder createViewHolder(final View view) {
        return new FriendViewHolder(view, m_imageRequester);
    }

    @Override
    public void onBindView(final FriendViewHolder holder) {
        // These locals are filled from m_data or all set to null, so the binding below runs the
        // same steps for a missing user.
        final String iconPath;
        final String title;
        final String uniqueName;
        final String statusText;
        final DateTime statusDate;

        if (m_data != null) {
            iconPath = m_data.getProfilePicturePath();
            title = m_data.getDisplayName();
            uniqueName = m_data.getUniqueName();
            statusText = m_data.getStatusText();
            statusDate = m_data.getStatusDate();
        } else {
            iconPath = null;
            title = null;
            uniqueName = null;
            statusText = null;
            statusDate = null;
        }

        // The title view's context resolves the format strings and the relative time text.
        final Context context = holder.m_titleTextView.getContext();

        // Avatar
        holder.m_iconImageView.loadImage(m_imageRequester, iconPath);
        holder.m_iconImageView.setVisibility(View.VISIBLE);

        // Title
        holder.m_titleTextView.setText(title);
        holder.m_titleTextView.setVisibility(View.VISIBLE);

        // subtitle
        final boolean hasUniqueName = !StringUtils.isEmpty(uniqueName);
        if (hasUniqueName) {
            holder.m_subtitleTextView.setText(context.getString(R.string.FRIENDS_user_id, uniqueName));
        }
        holder.m_subtitleTextView.setVisibility(hasUniqueName ? View.VISIBLE : View.GONE);

        // status
        final boolean hasStatus = !StringUtils.isEmpty(statusText);
        holder.m_statusTextView.setVisibility(hasStatus ? View.VISIBLE : View.GONE);
        if (hasStatus) {
            if (statusDate != null) {
                final String timeSince = DateUtilities.getTimeSinceDate(statusDate, context);
                holder.m_statusTextView.setText(context.getString(R.string.FRIENDS_status_format, statusText, timeSince));
            }
            else {
                holder.m_statusTextView.setText(statusText);
            }
        }

        // hide the account image
        holder.m_torrinoAccountImageView.setVisibility(View.GONE);
    }
}
