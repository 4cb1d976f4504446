/*
 * Shows one muted user as a list row. The constructor stores the muted-user record and an image
 * requester, createViewHolder wraps the row layout from getLayoutId in a ViewHolder, and
 * onBindView fills that holder's avatar and name from the record.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.AccountSettingsListItemUserBinding;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreDetailResponseUser;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * An AdapterItem that shows a user that the signed in user has muted
 */
public class SettingsMutedUserItem extends AdapterChildItem<BnetIgnoreDetailResponseUser, SettingsMutedUserItem.ViewHolder> {
    /**
     * Passed to the avatar view on every bind to load the profile picture.
     */
    private final ImageRequester m_imageRequester;

    public SettingsMutedUserItem(@NonNull BnetIgnoreDetailResponseUser ignoreDetailResponseUser, @NonNull ImageRequester imageRequester) {
        super(ignoreDetailResponseUser);
        m_imageRequester = imageRequester;
    }

    @NonNull
    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder) {
        // The picture path lives on the nested user, so without one there is nothing to load and
        // the avatar is cleared instead.
        if(null != m_data.getUser()) {
            holder.m_avatarView.loadImage(m_imageRequester, m_data.getUser().getProfilePicturePath());
        }
        else {
            holder.m_avatarView.setImageDrawable(null);
        }

        // The name comes from the record itself rather than the nested user, so it is set even
        // when getUser() is null.
        holder.m_titleView.setText(m_data.getDisplayName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_settings_list_item_user;
    }

    /**
     * The ViewHolder contains the username {@link TextView} and the image {@link LoaderImageView}
     */
    public static class ViewHolder extends ItemViewHolder {
        LoaderImageView m_avatarView;
        TextView m_titleView;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up once here, so later binds only set their contents.
            final AccountSettingsListItemUserBinding b = AccountSettingsListItemUserBinding.bind(view);
            m_avatarView = b.ACCOUNTSETTINGSSettingUserAvatar;
            m_titleView = b.ACCOUNTSETTINGSSettingUserName;
        }
    }
}
