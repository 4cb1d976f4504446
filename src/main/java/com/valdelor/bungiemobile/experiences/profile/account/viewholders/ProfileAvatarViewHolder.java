/*
 * Holds one list row that shows a user's profile picture: inflateDefaultView builds the row's
 * layout, the image view field is bound from that layout, and populate loads the picture path into
 * the image view through the given ImageRequester.
 */
package com.valdelor.bungiemobile.experiences.profile.account.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows the user's profile picture.
 */
public class ProfileAvatarViewHolder extends ListViewItem.ViewHolder {

    @InjectView(R.id.PROFILE_account_avatar_imageView) LoaderImageView m_imageView;

    public ProfileAvatarViewHolder(View v) {
        super(v);
    }

    public void populate(BnetGeneralUser user, ImageRequester imageRequester) {
        // With a null user or a null or empty picture path nothing is loaded, so this call leaves
        // the image view as it was.
        if (user != null && !StringUtils.isEmpty(user.profilePicturePath)) {
            m_imageView.loadImage(imageRequester, user.profilePicturePath);
        }
    }

    /**
     * The row is inflated with attachToRoot false, so it gets the parent's layout params but is
     * not added to it here.
     */
    public static View inflateDefaultView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.profile_account_avatar_item, parent, false);
    }

}
