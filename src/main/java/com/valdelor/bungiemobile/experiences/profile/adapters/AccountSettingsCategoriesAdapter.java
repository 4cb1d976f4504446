package com.valdelor.bungiemobile.experiences.profile.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.SectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.AccountSettingsActivity;
import com.valdelor.bungiemobile.experiences.profile.viewholders.ImageEditViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

/**
 * Adapter for displaying all of the account settings groups and keeping track of the user's current avatar and theme
 */
public class AccountSettingsCategoriesAdapter extends SectionedListViewAdapter<Object, AccountSettingsCategoriesAdapter.SettingsMenuEntry> {
    /**
     * Bundle keys for the preview overrides. saveState writes them and the constructor reads them
     * back, so both sides must use these names.
     */
    private static final String ARG_AVATAR_PATH_OVERRIDE = "AVATAR_PATH_OVERRIDE";
    private static final String ARG_THEME_PATH_OVERRIDE = "THEME_PATH_OVERRIDE";

    /**
     * Avatar and theme rows use the image layout, and every other entry uses the plain setting
     * row.
     */
    private static final int NUM_CHILD_VIEW_TYPES = 2;
    private static final int VIEW_TYPE_CHILD_IMAGE_EDIT = 3;
    private static final int VIEW_TYPE_CHILD_SETTING = 2;

    private final LayoutInflater m_inflater;
    private final Context m_context;
    private final ImageRequester m_imageRequester;
    private String m_avatarPathOverride;
    private BnetUserDetail m_user;
    private String m_themePathOverride;

    /**
     * Set up the adapter
     * @param context Used for creating child views and Android resources.
     * @param imageRequester Used for requesting the avatar and theme images
     * @param savedInstanceState Used for recovering the current state of this adapter
     */
    public AccountSettingsCategoriesAdapter(Context context, ImageRequester imageRequester, Bundle savedInstanceState) {
        m_context = context;
        m_inflater = LayoutInflater.from(context);
        m_imageRequester = imageRequester;
        setSectionSpacing(SECTION_SPACING_MIDDLE, R.dimen.default_padding_large, context);
        // A null bundle means a fresh start. Both overrides stay null, and the user's own avatar
        // and theme are shown.
        if (savedInstanceState != null) {
            m_avatarPathOverride = savedInstanceState.getString(ARG_AVATAR_PATH_OVERRIDE);
            m_themePathOverride = savedInstanceState.getString(ARG_THEME_PATH_OVERRIDE);
        }
    }

    /**
     * Set the user whose settings are shown
     * @param currentUser The user
     */
    public void setUser(BnetUserDetail currentUser) {
        // Does not notify the list. It must be called before any avatar or theme row is bound,
        // since with no override the path lookups read m_user.
        m_user = currentUser;
    }

    /**
     * Set a temporary avatar override for previewing avatar changes
     * @param avatarPathOverride The path to the overlaid image
     */
    public void setAvatarPathOverride(String avatarPathOverride) {
        // Null clears the preview and falls back to the user's own picture.
        m_avatarPathOverride = avatarPathOverride;
        notifyDataSetChanged();
    }

    /**
     * Set a temporary theme override for previewing theme changes
     * @param themePathOverride The path to the overlaid image
     */
    public void setThemePathOverride(String themePathOverride) {
        m_themePathOverride = themePathOverride;
        notifyDataSetChanged();
    }

    /**
     * Save the state of this adapter so we can resume editing after a screen rotation / pause
     * @param savedInstanceState Used for recovering the current state of this adapter.
     */
    public void saveState(Bundle savedInstanceState) {
        // Null overrides are stored too, so restoring them gives null and the user's own paths
        // again.
        savedInstanceState.putString(ARG_AVATAR_PATH_OVERRIDE, m_avatarPathOverride);
        savedInstanceState.putString(ARG_THEME_PATH_OVERRIDE, m_themePathOverride);
    }

    /**
     * Determine the path to the profile picture, helping for avatar updating screen
     * @return The overlaid avatar path if it is set, otherwise, the default avatar path
     */
    private String getAvatarPath() {
        // Any non-null override wins. With no override, m_user must already be set.
        return m_avatarPathOverride != null ? m_avatarPathOverride : m_user.user.profilePicturePath;
    }

    /**
     * Determine the path to the profile theme, helping for theme updating screen
     * @return The overlaid theme path if it is set, otherwise, the default theme path
     */
    private String getThemePath() {
        return m_themePathOverride != null ? m_themePathOverride : Utilities.getProfileThemePath(m_user.user.profileThemeName);
    }

    @Override
    public int getChildViewTypeCount() {
        return NUM_CHILD_VIEW_TYPES;
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        final SettingsMenuEntry entry = getChildObject(groupPosition, childPosition);
        // Each entry needs a non-null extras bundle. An entry without a settings id defaults to
        // the empty string and becomes a plain setting row.
        final String settingId = entry.m_extras.getString(AccountSettingsActivity.EXTRA_SETTINGS_ID, "");
        int viewType;
        switch (settingId) {
            case "avatar":
            case "theme":
                viewType = VIEW_TYPE_CHILD_IMAGE_EDIT;
                break;
            default:
                viewType = VIEW_TYPE_CHILD_SETTING;
                break;
        }
        return viewType;
    }

    @Override
    public View getSectionView(int groupPosition, View convertView, ViewGroup parent) {
        // No headings in this screen
        return new View(m_context);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        final SettingsMenuEntry entry = getChildObject(groupPosition, childPosition);
        // The view type and the binding below both come from the same settings id, so the holder
        // cast from the tag matches the inflated layout.
        final int viewType = getChildViewType(groupPosition, childPosition);
        View setting;
        // Construct the view if necessary
        if (convertView == null) {
            switch (viewType) {
                case VIEW_TYPE_CHILD_IMAGE_EDIT:
                    setting = m_inflater.inflate(R.layout.account_settings_list_item_image_edit, parent, false);
                    ImageEditViewHolder imageEditHolder = new ImageEditViewHolder(setting);
                    setting.setTag(imageEditHolder);
                    break;
                case VIEW_TYPE_CHILD_SETTING:
                // Unknown view types fall back to the plain setting row.
                default:
                    setting = m_inflater.inflate(R.layout.account_settings_list_item_setting, parent, false);
                    ViewHolder holder = new ViewHolder(setting);
                    setting.setTag(holder);
                    break;
            }
        } else {
            setting = convertView;
        }
        final String settingId = entry.m_extras.getString(AccountSettingsActivity.EXTRA_SETTINGS_ID, "");
        switch (settingId) {
            case "avatar": {
                ImageEditViewHolder holder = (ImageEditViewHolder) setting.getTag();
                holder.m_titleView.setText(entry.m_title);
                String avatarPath = getAvatarPath();
                holder.m_imageView.loadImage(m_imageRequester, avatarPath);
                break;
            }
            case "theme": {
                ImageEditViewHolder holder = (ImageEditViewHolder) setting.getTag();
                holder.m_titleView.setText(entry.m_title);
                String themePath = getThemePath();
                holder.m_imageView.loadImage(m_imageRequester, themePath);
                break;
            }
            default: {
                ViewHolder holder = (ViewHolder) setting.getTag();
                holder.m_settingTitleView.setText(entry.m_title);
                // The icon goes on the left of the title. The zeros leave the top, right and
                // bottom without a drawable.
                holder.m_settingTitleView.setCompoundDrawablesWithIntrinsicBounds(entry.m_iconId, 0, 0, 0);
            }
        }
        return setting;
    }

    /**
     * Simple container class for a settings category entry
     */
    public static class SettingsMenuEntry {
        /**
         * The adapter itself reads only the title, the icon and the settings id in m_extras. The
         * activity class and the extras are carried for whoever opens the category.
         */
        public final Bundle m_extras;
        public final int m_iconId;
        public final Class<? extends TorrinoActivity> m_settingsActivity;
        public final String m_title;

        public SettingsMenuEntry(String title, int iconId, Class<? extends TorrinoActivity> settingsActivity, Bundle extras) {
            m_title = title;
            m_iconId = iconId;
            m_settingsActivity = settingsActivity;
            m_extras = extras;
        }
    }

    /**
     * Basic view holder for category entries
     */
    static class ViewHolder {
        /**
         * The setting layout must contain this title view, or injection throws.
         */
        @InjectView(R.id.ACCOUNTSETTINGS_setting_title)
        TextView m_settingTitleView;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
