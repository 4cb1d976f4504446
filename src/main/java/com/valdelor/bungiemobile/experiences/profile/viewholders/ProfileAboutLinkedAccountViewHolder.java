/*
 * Holds the title and image views of one linked-account row, bound by ButterKnife when the holder
 * is built. Callers can set only the title text through this class.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ProfileAboutLinkedAccountViewHolder {
    @InjectView(R.id.PROFILE_about_linked_account_item_title) TextView m_titleTextView;
    /**
     * Package-private, so only code in this package can reach the image view directly.
     */
    @InjectView(R.id.PROFILE_about_linked_account_item_image_view) LoaderImageView m_imageView;

    public ProfileAboutLinkedAccountViewHolder(View root) {
        ButterKnife.inject(this, root);
    }

    /**
     * Passing null makes the TextView show empty text.
     */
    public void setLinkedAccountName(String linkedAccountName) {
        m_titleTextView.setText(linkedAccountName);
    }
}
