/*
 * Binds a user card's icon and display name into a list row whose views are looked up once through
 * view binding in the constructor.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.databinding.UserInfoCardBinding;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class UserInfoCardViewHolder extends ItemViewHolder {

    public UserInfoCardViewHolder(View itemView) {
        super(itemView);
        UserInfoCardBinding binding = UserInfoCardBinding.bind(itemView);

        m_container = binding.USERINFOContainer;
        m_iconView = binding.USERINFOIcon;
        m_nameView = binding.USERINFOName;
    }

    public View                 m_container;
    public LoaderImageView      m_iconView;
    public TextView             m_nameView;

    /**
     * item must be non-null because its getters are called directly; the icon load goes through
     * LoaderImageView with the given requester.
     */
    public void bind(BnetUserInfoCard item, ImageRequester imageGetter) {
        m_iconView.loadImage(imageGetter, item.getIconPath());
        m_nameView.setText(item.getDisplayName());
    }

}
