/*
 * Wraps a general user record as a row in a sectioned list that reports itself as not enabled.
 * getView inflates the row layout, createViewHolder wraps that view, and populateView hands the
 * stored user and the context given at construction to ProfileFollowingAndGroupsViewHolder, which
 * fills its six cells.
 */
package com.valdelor.bungiemobile.experiences.profile.about.listviewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.profile.about.viewholders.ProfileFollowingAndGroupsViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

public class ProfileFollowingAndGroupsListViewItem extends ListViewChildItem<BnetGeneralUser, ProfileFollowingAndGroupsViewHolder> {

    /**
     * Kept for populate, which needs it to load label strings and to format the first-access date.
     */
    private Context m_context;

    public ProfileFollowingAndGroupsListViewItem(BnetGeneralUser data, Context context) {
        super(data);
        m_context = context;
    }

    @Override public boolean isEnabled() { return false; }
    @Override public View getView(LayoutInflater layoutInflater, ViewGroup parent) { return ProfileFollowingAndGroupsViewHolder.inflateDefaultView(layoutInflater, parent); }
    @Override public void populateView(View convertView, ProfileFollowingAndGroupsViewHolder viewHolder) { viewHolder.populate(m_data, m_context); }
    @Override public ProfileFollowingAndGroupsViewHolder createViewHolder(View view) { return new ProfileFollowingAndGroupsViewHolder(view); }
}
