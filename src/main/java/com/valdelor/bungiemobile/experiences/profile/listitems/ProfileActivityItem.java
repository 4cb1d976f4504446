/*
 * Renders one activity feed entry as a row showing the related user's avatar, the message text and
 * the activity's month and day. Data pairs a BnetActivityMessage with the BnetGeneralUser it
 * refers to. constructFrom builds that pair from a user map keyed by membership id, and returns
 * null when the message has no activity or no matching user. onBindView fills each view only when
 * its source value is present.
 */
package com.valdelor.bungiemobile.experiences.profile.listitems;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.utilities.DateUtilities;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ProfileActivityItem extends AdapterChildItem<ProfileActivityItem.Data, ProfileActivityItem.ViewHolder> {

    private final ImageRequester m_imageRequester;

    public ProfileActivityItem(@NonNull ProfileActivityItem.Data data, @NonNull ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_profile_activity;
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(final ViewHolder holder) {
        // The avatar loads only when a user is present, and the picture path is passed on
        // unchanged.
        if( m_data.m_user != null ) {
            holder.m_avatarImageView.loadImage(m_imageRequester, m_data.m_user.profilePicturePath);
        }

        final BnetActivityMessage activityMessage = m_data.m_activityMessage;
        // StringUtils.isEmpty treats null and empty alike, so either one leaves the description
        // view unchanged.
        if( !StringUtils.isEmpty(m_data.m_activityMessage.message) ) {
            holder.m_descriptionTextView.setText(activityMessage.message);
        }

        final BnetActivity activity = activityMessage.activity;
        // The date is shown only when there is an activity with a creation date. getMonthAndDay
        // gets the context it needs from the description view.
        if( activity != null && activity.creationDate != null ) {
            final String date = DateUtilities.getMonthAndDay(activity.creationDate.toDate(), holder.m_descriptionTextView.getContext());
            holder.m_dateTextView.setText(date);
        }
    }

    static public class ViewHolder extends ItemViewHolder {
        public ViewHolder(final View itemView) {
            super(itemView);
        }

        @BindView(R.id.imageview_avatar)                       LoaderImageView m_avatarImageView;
        @BindView(R.id.textview_date)               TextView        m_dateTextView;
        @BindView(R.id.textview_description)        TextView        m_descriptionTextView;
    }

    /**
     * Fixed pair of an activity message and its related user, used as this item's data.
     */
    static public class Data {

        public final BnetActivityMessage m_activityMessage;
        public final BnetGeneralUser m_user;

        public Data(@NonNull final BnetActivityMessage activityMessage, @NonNull final BnetGeneralUser user) {
            m_activityMessage = activityMessage;
            m_user = user;
        }

        /**
         * Looks up activity.relatedMembershipId in users. For example, with users holding only key
         * A, a message whose activity has relatedMembershipId B yields null. A message with no
         * activity also yields null, and callers must be ready for that.
         */
        static public Data constructFrom(@NonNull final BnetActivityMessage activityMessage, @NonNull final Map<String, BnetGeneralUser> users) {
            ProfileActivityItem.Data activity = null;
            if( activityMessage.activity != null && users.containsKey(activityMessage.activity.relatedMembershipId) ) {
                final BnetGeneralUser user = users.get(activityMessage.activity.relatedMembershipId);
                activity = new ProfileActivityItem.Data(activityMessage, user);
            }

            return activity;
        }
    }
}
