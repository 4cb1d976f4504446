/*
 * Binds a list of BnetNotification objects to rows of the notifications list and also acts as the
 * list's item click listener. getView inflates or reuses a row, reaching its child views through a
 * ViewHolder stored in the row's tag, then fills in the body text, sender name, avatar and
 * relative date. Grimoire notifications take their text from notificationDetail and use a fixed
 * icon; all other types use relatedItemDetail and the initiating member's picture and name.
 * onItemClick maps the clicked notification's type to a NotificationClickListener callback or a
 * ban/unban dialog.
 */
package com.valdelor.bungiemobile.experiences.notifications.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.notifications.listeners.NotificationClickListener;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotification;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationType;
import com.valdelor.bungiemobile.utilities.DateUtilities;

import java.util.List;

/** Adapter that creates list items in the notifications list. */
public class NotificationsAdapter extends ArrayAdapter<BnetNotification>
        implements AdapterView.OnItemClickListener {

    /**
     * Passed to each row's LoaderImageView so avatars load through the requester supplied by the
     * owner.
     */
    private final ImageRequester m_imageRequester;
    /**
     * Receives one callback per handled notification type from onItemClick.
     */
    private final NotificationClickListener m_listener;
    /**
     * Created once from the activity so getView does not look up an inflater per row; its context
     * is also used for date formatting.
     */
    private final LayoutInflater m_inflater;

    /**
     * @param context          The context
     * @param imageRequester   The image requester to use
     * @param objects          The data in the list
     * @param listener         The listener for click events on notifications
     */
    public NotificationsAdapter(Activity context, ImageRequester imageRequester, List<BnetNotification> objects, NotificationClickListener listener) {
        // The -1 resource id is never inflated, because getView inflates notifications_list_item
        // itself.
        super(context, -1, objects);
        m_imageRequester = imageRequester;
        m_inflater = LayoutInflater.from(context);
        m_listener = listener;
    }

    // ------------------------------------------------------
    // ArrayAdapter<BnetNotification>
    // ------------------------------------------------------

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to reuse, so this path is the only place where
        // the holder is built and attached.
        if (convertView == null) {
            // No previous view exists so create a new one
            convertView = m_inflater.inflate(R.layout.notifications_list_item, parent, false);

            holder = new ViewHolder();
            holder.m_userNameView = (TextView)convertView.findViewById(R.id.notifications_item_username_textview);
            holder.m_bodyView = (TextView)convertView.findViewById(R.id.notifications_item_body_textview);
            holder.m_dateSent = (TextView)convertView.findViewById(R.id.notifications_item_date_textview);
            holder.m_avatarImageView = (LoaderImageView)convertView.findViewById(R.id.notifications_item_avatar_imageview);

            // Save off the view holder so we don't need to do a lot of findViewById calls more than once
            convertView.setTag(holder);
        }
        else {
            // Get the view holder from the previous view
            holder = (ViewHolder)convertView.getTag();
        }

        // With a null item the row is returned unchanged, so it keeps whatever a reused view last
        // showed.
        final BnetNotification notification = this.getItem(position);
        if (notification != null) {
            // notificationType is a raw int, so it is compared to the enum's numeric value rather
            // than to the enum constant.
            if (notification.notificationType == BnetNotificationType.GRIMOIRE_UNOBSERVED_CARDS.getValue()) {
                // Grimoire notifications show their own detail text and icon, with no user
                holder.m_bodyView.setText(notification.notificationDetail);
                // Cleared explicitly because a reused row may still show a previous sender's name.
                holder.m_userNameView.setText("");
                holder.m_avatarImageView.setImageResource(R.drawable.grimoire_notification);
            } else {
                // memberInitiated may be null, for example for a notification with no sender; that
                // case falls through to the blank avatar branch below.
                BnetGeneralUser sendingUser = null;
                if (notification.memberInitiated != null) {
                    sendingUser = notification.memberInitiated;
                }
                holder.m_bodyView.setText(notification.relatedItemDetail);

                if (sendingUser != null) {
                    final String profilePicture = sendingUser.profilePicturePath;
                    // A null or empty path gets the blank drawable instead of an image request,
                    // which also replaces any avatar left on a reused row.
                    if (profilePicture != null && profilePicture.length() > 0) {
                        holder.m_avatarImageView.loadImage(m_imageRequester, profilePicture);
                    } else {
                        holder.m_avatarImageView.setImageResource(R.drawable.blank);
                    }

                    final String displayName = sendingUser.displayName;
                    // An empty or missing display name leaves the text view unchanged.
                    if (displayName != null && displayName.length() > 0) {
                        holder.m_userNameView.setText(displayName);
                    }
                } else {
                    // Both fields are reset so a reused row does not show another notification's
                    // sender.
                    holder.m_userNameView.setText("");
                    holder.m_avatarImageView.setImageResource(R.drawable.blank);
                }
            }
            // Applies to every non-null notification, whichever branch ran above.
            holder.m_dateSent.setText(DateUtilities.getTimeSinceDate(notification.createdDate, m_inflater.getContext()));
        }

        return convertView;
    }

    // ------------------------------------------------------
    // AdapterView.OnItemClickListener
    // ------------------------------------------------------

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final BnetNotification notification = this.getItem(position);

        // Turns the stored int back into an enum so the switch can branch on named types.
        final BnetNotificationType notificationType = BnetNotificationType.fromInt(notification.notificationType);
        // Message, forum, group, followed and grimoire types each go to their own listener method;
        // banned and unbanned show a local dialog instead.
        switch (notificationType) {

            case MESSAGE:
                m_listener.onClickMessageNotification(notification);
                break;

            case FORUM_LIKE:
            case FORUM_REPLY:
                m_listener.onClickForumNotification(notification);
                break;

            case GROUP_BANNED:
            case GROUP_ACCEPTANCE:
            case GROUP_OPEN_JOIN:
            case GROUP_JOIN_REQUEST:
            case GROUP_ALLIANCE_JOIN_REQUESTED:
            case GROUP_ALLIANCE_JOIN_REJECTED:
            case GROUP_ALLIANCE_JOIN_APPROVED:
            case GROUP_ALLIANCE_BROKEN:
            case GROUP_DENIAL:
            case GROUP_ALLIANCE_INVITE_REQUESTED:
            case GROUP_ALLIANCE_INVITE_REJECTED:
            case GROUP_ALLIANCE_INVITE_APPROVED:
            case GROUP_FOLLOWED_BY_GROUP:
                m_listener.onClickGroupNotification(notification);
                break;

            case FOLLOWED:
                m_listener.onClickFollowedNotification(notification);
                break;

            // The positive button has a null listener, so pressing it only closes the dialog;
            // nothing is reported to m_listener.
            case BANNED: {
                final AlertDialog.Builder bannedDialogBuilder = new AlertDialog.Builder(getContext());
                bannedDialogBuilder.setTitle(R.string.NOTIFICATIONS_banned_title);
                bannedDialogBuilder.setMessage(R.string.NOTIFICATIONS_banned_body);
                bannedDialogBuilder.setPositiveButton(R.string.NOTIFICATIONS_banned_button, null);

                final AlertDialog bannedDialog = bannedDialogBuilder.create();
                bannedDialog.show();
                break;
            }

            case UNBANNED: {
                final AlertDialog.Builder unbannedDialogBuilder = new AlertDialog.Builder(getContext());
                unbannedDialogBuilder.setTitle(R.string.NOTIFICATIONS_unbanned_title);
                unbannedDialogBuilder.setMessage(R.string.NOTIFICATIONS_unbanned_body);
                unbannedDialogBuilder.setPositiveButton(R.string.NOTIFICATIONS_unbanned_button, null);

                final AlertDialog unbannedDialog = unbannedDialogBuilder.create();
                unbannedDialog.show();
                break;
            }

            case GRIMOIRE_UNOBSERVED_CARDS: {
                m_listener.onClickGrimoireNotification(notification);
                break;
            }

            // Any type not listed above is ignored on click.
            default:
                break;
        }
    }

    // ------------------------------------------------------
    // private class:
    // ------------------------------------------------------

    /** The view holder for each notification list item. */
    private static class ViewHolder {
        /**
         * Set once when the row is inflated and reused for every later bind of that row, avoiding
         * repeated findViewById calls.
         */
        TextView m_userNameView;
        LoaderImageView m_avatarImageView;
        TextView m_dateSent;
        TextView m_bodyView;
    }
}
