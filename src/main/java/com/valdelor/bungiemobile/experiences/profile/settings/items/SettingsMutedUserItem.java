/*
 * Renders one muted user as a list row. The item wraps an ignore-detail record plus an image
 * requester and supplies the row layout and holder to the sectioned adapter. On bind it fills the
 * avatar from the nested user's profile picture and the title from the record's display name.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponseUser;

public class SettingsMutedUserItem extends AdapterChildItem<BnetIgnoreDetailResponseUser, SettingsMutedUserItem.ViewHolder> {
    /**
     * Used only in onBindView, where it is handed to the avatar view to fetch the profile picture.
     */
    private final ImageRequester m_imageRequester;
    public SettingsMutedUserItem(BnetIgnoreDetailResponseUser data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_settings_muted_user;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // With no nested user there is no picture path, so the drawable is set to null instead,
        // removing whatever image the view already showed.
        if (m_data.user != null) {
            holder.m_avatarView.loadImage(m_imageRequester, m_data.user.profilePicturePath);
        }
        else {
            holder.m_avatarView.setImageDrawable(null);
        }

        // The title reads the record's own displayName rather than the nested user's, so it is set
        // even when user is null.
        holder.m_titleView.setText(m_data.displayName);
    }

    /**
     * The fields are package-private and annotated so the binder class in this package can assign
     * and clear them.
     */
    public static class ViewHolder extends ItemViewHolder {

        @Bind(R.id.SETTINGS_MUTE_AVATAR) LoaderImageView m_avatarView;
        @Bind(R.id.SETTINGS_MUTE_TITLE) TextView m_titleView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
