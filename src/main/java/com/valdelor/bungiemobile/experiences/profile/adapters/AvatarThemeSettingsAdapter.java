package com.valdelor.bungiemobile.experiences.profile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.SectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.fragments.SettingsScreen;
import com.valdelor.bungiemobile.experiences.profile.viewholders.ImageEditViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

/**
 * Adapter for choosing an avatar and theme for the user
 */
public class AvatarThemeSettingsAdapter extends SectionedListViewAdapter<Object, String> implements UserUpdateAccountSettingsAdapter {
    /**
     * Row keys compared by getChildView and the click listener. Any other string gets no title or
     * image, and a click on it does nothing.
     */
    private static final String SETTING_AVATAR = "avatar";
    private static final String SETTING_THEME = "theme";
    private static final String       TAG             = AvatarThemeSettingsAdapter.class.getSimpleName();

    private final Context m_context;
    private final ClickListener m_clickListener;
    private final LayoutInflater m_inflater;
    private final ItemClickListener      m_listener;
    private final ImageRequester m_imageRequester;
    private final SettingsScreen m_settingsScreen;
    private BnetUserDetail m_user;
    private String m_avatarPathOverride;
    private String m_themePathOverride;

    /**
     * Set up this adapter
     * @param context Used for creating child views.
     * @param imageRequester Used for requesting the images
     * @param settingsScreen The parent settings screen
     * @param clickListener Notified when the avatar or theme setting is clicked
     */
    public AvatarThemeSettingsAdapter(Context context, ImageRequester imageRequester, SettingsScreen settingsScreen, ClickListener clickListener) {
        m_context = context;
        m_imageRequester = imageRequester;
        m_inflater = LayoutInflater.from(context);
        m_settingsScreen = settingsScreen;
        m_clickListener = clickListener;
        // The same listener instance is returned by every getItemClickListener call.
        m_listener = new ItemClickListener();
    }

    /**
     * Set a temporary avatar override
     * @param avatarPathOverride The path to the overlaid image
     */
    public void setAvatarPathOverride(String avatarPathOverride) {
        // Null clears the preview. The list is redrawn so the row shows the new image at once.
        m_avatarPathOverride = avatarPathOverride;
        notifyDataSetChanged();
    }

    /**
     * Set a temporary theme override
     * @param themePathOverride The path to the overlaid image
     */
    public void setThemePathOverride(String themePathOverride) {
        m_themePathOverride = themePathOverride;
        notifyDataSetChanged();
    }

    @Override
    public View getSectionView(int groupPosition, View convertView, ViewGroup parent) {
        // This screen has no headers
        return new View(m_context);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        View setting;
        // Create the view if necessary
        if (convertView == null) {
            // Both rows share the image layout, so any recycled row can be rebound to either
            // setting.
            setting = m_inflater.inflate(R.layout.account_settings_list_item_image_edit, parent, false);
            ImageEditViewHolder holder = new ImageEditViewHolder(setting);
            setting.setTag(holder);
        } else {
            setting = convertView;
        }
        // Fill in the values
        String value = getChildObject(groupPosition, childPosition);
        ImageEditViewHolder holder = (ImageEditViewHolder) setting.getTag();
        // Fade-in is switched off on every bind, including recycled rows.
        holder.m_imageView.setFadeIn(false);
        if (SETTING_AVATAR.equals(value)) {
            holder.m_titleView.setText(R.string.ACCOUNTSETTINGS_avatar_theme_avatar_title);
            String avatarPath = getAvatarPath();
            holder.m_imageView.loadImage(m_imageRequester, avatarPath);
        } else if (SETTING_THEME.equals(value)) {
            holder.m_titleView.setText(R.string.ACCOUNTSETTINGS_avatar_theme_theme_title);
            String themePath = getThemePath();
            holder.m_imageView.loadImage(m_imageRequester, themePath);
        }
        return setting;
    }

    @Override
    public void setUser(BnetUserDetail user) {
        // Overrides are kept across setUser and still take precedence over the new user's paths.
        m_user = user;
        // Both settings go into a single section
        clear();
        final int system = addSection(new Object());
        addChild(system, SETTING_AVATAR);
        addChild(system, SETTING_THEME);
        // Notify the ListView with the results
        this.notifyDataSetChanged();
    }

    @Override
    public OnItemClickListener getItemClickListener() {
        return m_listener;
    }

    /**
     * Determine the path to the avatar, using the overlaid avatar if it is set
     * @return The image path
     */
    private String getAvatarPath() {
        // Any non-null override wins. With no override, m_user must already be set.
        return m_avatarPathOverride != null ? m_avatarPathOverride : m_user.user.profilePicturePath;
    }

    /**
     * Determine the path to the theme, using the overlaid theme if it is set
     * @return The image path
     */
    private String getThemePath() {
        return m_themePathOverride != null ? m_themePathOverride : Utilities.getProfileThemePath(m_user.user.profileThemeName);
    }

    /**
     * Callbacks for clicks on the avatar and theme settings
     */
    public interface ClickListener {
        /**
         * Called when the avatar setting is clicked
         * @param currentAvatarId The ID of the currently selected avatar
         */
        public void onClickedAvatar(int currentAvatarId);

        /**
         * Called when the theme setting is clicked
         * @param currentThemeId The ID of the currently selected theme
         */
        public void onClickedTheme(int currentThemeId);
    }

    /**
     * Simple listener that passes clicks on the settings to the click listener
     */
    private class ItemClickListener extends OnItemClickListener<Object, String> {
        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter<Object, String> adapter, View view, int groupPosition, long id) {
            // Section views are empty, nothing to do
        }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter<Object, String> adapter, View view, int groupPosition, int childPosition, long id) {
            // Passes the user's stored avatar and theme ids, not any preview override, so the
            // picker opens on the saved choice. m_user must be set before a row can be clicked.
            String value = getChildObject(groupPosition, childPosition);
            if (SETTING_AVATAR.equals(value)) {
                m_clickListener.onClickedAvatar(m_user.user.profilePicture);
            } else if (SETTING_THEME.equals(value)) {
                m_clickListener.onClickedTheme(m_user.user.profileTheme);
            }
        }
    }


}
