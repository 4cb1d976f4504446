/*
 * Binds one notification to a list row: the body as plain text, how long ago it was sent, and
 * either the initiating user's avatar and name or, when no user started it, a title with a warning
 * icon or the notification's own icon. The adapter builds a ViewHolder from the layout that
 * getLayoutId names, then calls onBindView with the stored notification. Every remote image load
 * uses the image requester passed to the constructor.
 */
package com.valdelor.bungiemobile.experiences.notifications;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.NotificationsListItemBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetNotificationUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotification;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;
import com.valdelor.core.utilities.DateUtilities;

public class NotificationListItem extends AdapterChildItem<BnetNotification, NotificationListItem.ViewHolder> {
    private final ImageRequester m_imageRequester;

    /**
     * Holds the four row views, looked up once through the layout binding, so binding a reused row
     * needs no further view lookups.
     */
    public static class ViewHolder extends ItemViewHolder {
        TextView            m_userNameView;
        TextView            m_bodyView;
        TextView            m_dateSent;
        LoaderImageView     m_avatarImageView;

        public ViewHolder(View view) {
            super(view);
            NotificationsListItemBinding binding = NotificationsListItemBinding.bind(view);

            m_userNameView = binding.notificationsItemUsernameTextview;
            m_bodyView = binding.notificationsItemBodyTextview;
            m_dateSent = binding.notificationsItemDateTextview;
            m_avatarImageView = binding.notificationsItemAvatarImageview;
        }
    }

    public NotificationListItem(BnetNotification item, ImageRequester imageRequester) {
        super(item);
        m_imageRequester = imageRequester;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // The body view's context serves both the title lookup and the relative date text.
        Context context = holder.m_bodyView.getContext();
        final BnetGeneralUser initiator = m_data.getMemberInitiated();
        Integer imageRes = null;

        // Html.fromHtml parses the related item detail, toString drops the markup, and trim
        // removes leading and trailing whitespace, so only the readable text is shown.
        final String cleanString = Html.fromHtml(m_data.getRelatedItemDetail()).toString().trim();
        holder.m_bodyView.setText(cleanString);

        if(initiator != null) {
            final String path = initiator.getProfilePicturePath();
            // A null or empty picture path shows the blank drawable instead of starting an image
            // load.
            if(path != null && path.length() > 0) {
                holder.m_avatarImageView.loadImage(m_imageRequester, path);
            } else {
                holder.m_avatarImageView.setImageResource(R.drawable.blank);
            }

            final String displayName = initiator.getDisplayName();
            // With a null or empty display name, the name view is not set here and keeps whatever
            // text it already holds.
            if(displayName != null && displayName.length() > 0) {
                holder.m_userNameView.setText(displayName);
            }
        } else {
            holder.m_userNameView.setText(BnetNotificationUtilities.getTitle(m_data, context));
            // The null check is needed because a switch on a null enum throws a
            // NullPointerException; a null type leaves imageRes null, so the icon load below runs.
            if(m_data.getNotificationType() != null) {
                switch (m_data.getNotificationType()) {
                    case USER_PROFILE_BANNED:
                    case USER_PROFILE_BANNED_PERMANENT:
                    case USER_MESSAGE_BANNED:
                    case USER_MESSAGE_BANNED_PERMANENT:
                    case GROUP_WALL_BANNED:
                    case GROUP_WALL_BANNED_PERMANENT:
                    case GROUP_BANNED:
                    case BANNED_PERMANENT:
                    case BANNED:
                    case WARNED:
                        imageRes = R.drawable.ic_notification_warning;
                        break;
                }
            }
            // Ban and warning types, listed above, get the local warning drawable; any other type,
            // or none, loads the notification's icon through the image requester.
            if(imageRes != null) {
                holder.m_avatarImageView.setImageResource(imageRes);
            } else {
                holder.m_avatarImageView.loadImage(m_imageRequester, m_data.getIcon());
            }
        }
        final String timeString = DateUtilities.getTimeSinceDate(m_data.getCreatedDate(), context);
        holder.m_dateSent.setText(timeString);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notifications_list_item;
    }


}
