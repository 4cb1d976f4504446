/*
 * Wraps a general user record as a list row that shows the user's about text. getView inflates the
 * quote layout through ProfileQuoteViewHolder, and createViewHolder binds that view. populateView
 * passes the stored record to the holder, which leaves the text unchanged when the record or its
 * about text is null or empty.
 */
package com.valdelor.bungiemobile.experiences.profile.about.listviewitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.profile.about.viewholders.ProfileQuoteViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

public class ProfileQuoteListViewItem extends ListViewChildItem<BnetGeneralUser, ProfileQuoteViewHolder> {

    // Constructor
    public ProfileQuoteListViewItem(BnetGeneralUser data) {
        super(data);
    }

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return ProfileQuoteViewHolder.inflateDefaultView(layoutInflater, parent);
    }

    @Override
    public void populateView(View convertView, ProfileQuoteViewHolder viewHolder) {
        // m_data is the inherited field holding the record given to the constructor.
        viewHolder.populate(m_data);
    }

    @Override
    public ProfileQuoteViewHolder createViewHolder(View view) {
        return new ProfileQuoteViewHolder(view);
    }


}
