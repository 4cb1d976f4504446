/*
 * Wraps a general user as a sectioned-list child row that shows the user's avatar. getView
 * inflates the row layout through ProfileAvatarViewHolder. populateView passes the user, together
 * with the image requester given at construction, to the holder it receives.
 */
package com.valdelor.bungiemobile.experiences.profile.account.listviewitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.profile.account.viewholders.ProfileAvatarViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

public class ProfileAvatarListViewItem extends ListViewChildItem<BnetGeneralUser, ProfileAvatarViewHolder> {
    /**
     * Passed to the view holder on each populate so the holder can load the avatar image.
     */
    private final ImageRequester m_imageRequester;

    public ProfileAvatarListViewItem(BnetGeneralUser data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return ProfileAvatarViewHolder.inflateDefaultView(layoutInflater, parent);
    }

    @Override
    public void populateView(View view, ProfileAvatarViewHolder profileAvatarViewHolder) {
        // m_data is the user that was passed to the constructor.
        profileAvatarViewHolder.populate(m_data, m_imageRequester);
    }

    @Override
    public ProfileAvatarViewHolder createViewHolder(View view) {
        return null;
    }
}
