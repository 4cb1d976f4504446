/*
 * Holds the avatar and name widgets of one user row. The constructor looks them up in the given
 * row view, so a holder can be used right after it is built.
 */
package com.valdelor.bungiemobile.experiences.groups.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class GroupUserItemViewHolder {
    public GroupUserItemViewHolder(View row) {
        ButterKnife.inject(this, row);
    }

    // Widgets
    @InjectView(R.id.avatar_remoteimageview)    public LoaderImageView m_avatarView;
    @InjectView(R.id.name_textview)             public TextView m_nameView;
}
