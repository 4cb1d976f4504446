/*
 * Holds the avatar image view found inside a given root view, so callers can load an image into
 * it.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AvatarViewHolder {
    @BindView(R.id.AVATAR) public LoaderImageView m_avatarView;

    public AvatarViewHolder(View root) {
        // Fills m_avatarView from root right away, so the field is usable once the constructor
        // returns.
        ButterKnife.bind(this, root);
    }
}
