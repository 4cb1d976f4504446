/*
 * Wraps one activity message as a row of a sectioned list. getView inflates the shared row layout,
 * createViewHolder binds a holder to that view, and populateView passes the message, bold flag and
 * context to the holder. A click runs the base click handling first and then asks the actions
 * object to open the message.
 */
package com.valdelor.bungiemobile.experiences.profile.activity.listviewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.profile.actions.ProfileActivityActions;
import com.valdelor.bungiemobile.experiences.profile.activity.viewholders.ProfileActivityViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;

public class ProfileActivityListViewItem extends ListViewChildItem<BnetActivityMessage, ProfileActivityViewHolder> {

    private ProfileActivityActions m_activityActions;
    /**
     * Passed on to the holder on every populate, where it picks a bold or normal typeface for the
     * message text.
     */
    private boolean                m_bold;
    private Context                m_context;

    public ProfileActivityListViewItem(BnetActivityMessage data, ProfileActivityActions activityActions, boolean bold, Context context) {
        super(data);
        m_activityActions = activityActions;
        m_bold = bold;
        m_context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        return ProfileActivityViewHolder.inflateDefaultView(inflater, parent);
    }

    @Override
    public void populateView(View convertView, ProfileActivityViewHolder holder) {
        holder.populate(m_data, m_bold, m_context);
    }

    @Override
    public ProfileActivityViewHolder createViewHolder(View view) {
        return new ProfileActivityViewHolder(view);
    }

    @Override
    public void onClick() {
        super.onClick();

        // The actions object may be null, and then a click does only the base handling.
        if (m_activityActions != null) {
            m_activityActions.goToActivityMessage(m_data);
        }
    }
}
