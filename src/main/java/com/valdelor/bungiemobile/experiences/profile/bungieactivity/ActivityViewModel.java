/*
 * Adapts one activity message into a two-line list row: the title is the message text, the
 * subtitle is the activity's creation time as relative text, and the icon is chosen by affected
 * item type. The message and a Context travel together in Data, which is handed to the superclass.
 * The fragment's click listener is typed to receive that same Data when a row is tapped.
 */
package com.valdelor.bungiemobile.experiences.profile.bungieactivity;

import android.content.Context;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityMessage;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin;
import com.valdelor.core.utilities.DateUtilities;

import org.joda.time.DateTime;

/**
 * The view model for a Torrino activity item
 */
public class ActivityViewModel extends UiTwoLineItem.ViewModel {
    /**
     * Bundles the message with the Context needed to format relative dates and to start screens on
     * click.
     */
    public static class Data {
        public final BnetActivityMessage m_activityItem;
        public final Context m_context;

        public Data(BnetActivityMessage activityItem, Context context) {
            m_activityItem = activityItem;
            m_context = context;
        }
    }

    private final Data m_internalData;

    private ActivityViewModel(Data data) {
        // Declares an image coin for the icon slot and a text coin for the flair slot.
        super(data, IconImageCoin.class, FlairTextCoin.class);
        m_internalData = data;
    }

    /**
     * The constructor is private, so every instance is built here from a message and Context.
     */
    public static ActivityViewModel newInstance(BnetActivityMessage activityItem, Context context)
    {
        final Data data = new Data(activityItem, context);
        return new ActivityViewModel(data);
    }

    @Override
    public String getTitle() {
        return m_internalData.m_activityItem.getMessage();
    }

    @Override
    public String getSubtitle() {
        String dateText = null;
        final DateTime creationDate;
        // The assignment inside the condition fetches the creation date once and guards both a
        // null activity and a null date.
        if (m_internalData.m_activityItem.getActivity() != null && (creationDate = m_internalData.m_activityItem.getActivity().getCreationDate()) != null) {
            dateText = DateUtilities.getTimeAgo(creationDate, m_internalData.m_context);
        }
        // Returns an empty string rather than null when the activity or date is missing or no
        // relative text is produced.
        return (dateText == null) ? "" : dateText;
    }

    @Override
    public IconCoin createIconSlot() {
        // The forum icon is the default, kept for a null message, activity or type and for any
        // unlisted type, such as Post, Topic or Tag.
        int icon = R.drawable.ic_forum_white_24dp;

        // These checks are needed because switching on a null enum throws NullPointerException.
        if (m_internalData.m_activityItem != null && m_internalData.m_activityItem.getActivity() != null && m_internalData.m_activityItem.getActivity().getAffectedItemType() != null) {
            switch (m_internalData.m_activityItem.getActivity().getAffectedItemType()) {
                case Application:
                    icon = R.drawable.ic_devices_white_24dp;
                    break;
                case CommunityContent:
                    icon = R.drawable.ic_community_white_24p;
                    break;
                case Destiny:
                    icon = R.drawable.ic_destiny;
                    break;
                case Group:
                    icon = R.drawable.ic_group_add_white_24dp;
                    break;
                case User:
                    icon = R.drawable.ic_person_white_24dp;
                    break;
            }

        }

        // CENTER draws the drawable at its own size without scaling it.
        return new IconImageCoin(icon, ImageView.ScaleType.CENTER);
    }
}
