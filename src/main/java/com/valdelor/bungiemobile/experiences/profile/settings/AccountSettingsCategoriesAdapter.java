/*
 * Lists account settings pages in a sectioned list, drawing Avatar and Theme as image rows and
 * every other page as an icon-and-title row. Each image row takes its path from a locally set
 * override first and otherwise from the user's profile, so a newly chosen image shows before the
 * user record changes. Overrides outlive recreation through saveState and the Bundle given to the
 * constructor. setUser does not redraw the list, so callers notify after it, while the override
 * setters notify themselves.
 */
package com.valdelor.bungiemobile.experiences.profile.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.SectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.experiences.profile.viewholders.ImageEditViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import org.jetbrains.annotations.Nullable;

public class AccountSettingsCategoriesAdapter extends SectionedListViewAdapter<Object, AccountSettingsPage> {

    /**
     * getChildViewType only ever returns one of these two values, which matches the count of two
     * reported to the base adapter.
     */
    private static final int VIEW_TYPE_CHILD_SETTING = 2;
    private static final int VIEW_TYPE_CHILD_IMAGE_EDIT = 3;
    private static final int CHILD_VIEW_TYPE_COUNT = 2;

    private final Context               m_context;
    private final LayoutInflater        m_inflater;
    private final ImageRequester        m_imageRequester;
    /**
     * Null until setUser is called; while it is null and no override is set, both image rows load
     * a null path.
     */
    @Nullable private BnetUserDetail    m_user;

    /**
     * Keys shared by saveState and the constructor; changing only one side loses the overrides
     * across recreation.
     */
    private static final String ARG_AVATAR_PATH_OVERRIDE = "AVATAR_PATH_OVERRIDE";
    private static final String ARG_THEME_PATH_OVERRIDE = "THEME_PATH_OVERRIDE";

    @Nullable private String m_avatarPathOverride;
    @Nullable private String m_themePathOverride;

    public AccountSettingsCategoriesAdapter(Context context, ImageRequester imageRequester, Bundle savedInstanceState) {
        super();

        m_context = context;
        m_inflater = LayoutInflater.from(context);
        m_imageRequester = imageRequester;

        setSectionSpacing(1, R.dimen.default_padding_large, context);

        // A null Bundle means a fresh start, so both overrides stay null and the user's own paths
        // are used.
        if (savedInstanceState != null) {
            m_avatarPathOverride = savedInstanceState.getString(ARG_AVATAR_PATH_OVERRIDE);
            m_themePathOverride = savedInstanceState.getString(ARG_THEME_PATH_OVERRIDE);
        }
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old images until
     * the caller notifies.
     */
    public void setUser(BnetUserDetail user) {
        m_user = user;
    }

    public void setAvatarPathOverride(String path) {
        m_avatarPathOverride = path;
        notifyDataSetChanged();
    }

    public void setThemePathOverride(String path) {
        m_themePathOverride = path;
        notifyDataSetChanged();
    }

    /**
     * Null overrides are written too, so an override that was never set is restored as unset.
     */
    public void saveState(Bundle outState) {
        outState.putString(ARG_AVATAR_PATH_OVERRIDE, m_avatarPathOverride);
        outState.putString(ARG_THEME_PATH_OVERRIDE, m_themePathOverride);
    }

    /**
     * An override wins even when the user has a picture of their own. Returns null when there is
     * neither an override nor a user with a user record.
     */
    @Nullable
    private String getAvatarPath() {
        String path = null;
        if (m_avatarPathOverride != null) {
            path = m_avatarPathOverride;
        }
        else if (m_user != null && m_user.user != null) {
            path = m_user.user.profilePicturePath;
        }

        return path;
    }

    /**
     * Same precedence as getAvatarPath, but the user branch maps the theme name through
     * Utilities.getProfileThemePath instead of reading a stored path.
     */
    @Nullable
    private String getThemePath() {
        String path = null;
        if (m_themePathOverride != null) {
            path = m_themePathOverride;
        }
        else if (m_user != null && m_user.user != null) {
            path = Utilities.getProfileThemePath(m_user.user.profileThemeName);
        }

        return path;
    }


    @Override
    public int getChildViewTypeCount() {
        return CHILD_VIEW_TYPE_COUNT;
    }

    /**
     * Only Avatar and Theme get the image row; any other page, and a null page, gets the plain
     * setting row.
     */
    @Override
    public int getChildViewType(int sectionPosition, int adapterPosition) {
        final AccountSettingsPage page = getChildObject(sectionPosition, adapterPosition);
        return (page != null && (page == AccountSettingsPage.Avatar || page == AccountSettingsPage.Theme)) ? VIEW_TYPE_CHILD_IMAGE_EDIT : VIEW_TYPE_CHILD_SETTING;
    }

    /**
     * Returns a new empty View on every call and ignores convertView, so sections draw nothing and
     * the gaps come from the spacing set in the constructor.
     */
    @Override
    public View getSectionView(int sectionPosition, View convertView, ViewGroup parent) {
        View view = new View(m_context);
        return view;
    }

    /**
     * On first use the layout is chosen by view type and its holder is stored in the tag. A
     * recycled view is used as is, and its tag is cast according to the page, so the cast holds
     * only while the recycled view has the same view type as the page.
     */
    @Override
    public View getChildView(int sectionPosition, int adapterPosition, View convertView, ViewGroup parent) {

        final View view;

        int viewType = getChildViewType(sectionPosition, adapterPosition);

        if (convertView == null) {
            switch (viewType) {
                case VIEW_TYPE_CHILD_IMAGE_EDIT: {
                    view = m_inflater.inflate(R.layout.account_settings_list_item_image_edit, parent, false);
                    final ImageEditViewHolder holder = new ImageEditViewHolder(view);
                    view.setTag(holder);
                    break;
                }
                default: {      // VIEW_TYPE_CHILD_SETTING
                    view = m_inflater.inflate(R.layout.account_settings_list_item_setting, parent, false);
                    ViewHolder holder = new ViewHolder(view);
                    view.setTag(holder);
                    break;
                }

            }
        }
        else {
            view = convertView;
        }

        final AccountSettingsPage object = getChildObject(sectionPosition, adapterPosition);

        if (object == AccountSettingsPage.Avatar) {
            final ImageEditViewHolder holder = (ImageEditViewHolder) view.getTag();

            final int titleResId = object.getTitleResId();
            holder.m_titleView.setText(titleResId);

            final String avatarPath = getAvatarPath();
            holder.m_imageView.loadImage(m_imageRequester, avatarPath);
        }
        else if (object == AccountSettingsPage.Theme) {
            final ImageEditViewHolder holder = (ImageEditViewHolder) view.getTag();

            final int titleResId = object.getTitleResId();
            holder.m_titleView.setText(titleResId);

            final String themePath = getThemePath();
            holder.m_imageView.loadImage(m_imageRequester, themePath);
        }
        else {
            final ViewHolder holder = (ViewHolder) view.getTag();
            {
                final int titleResId = object.getTitleResId();
                holder.m_settingTitleView.setText(titleResId);

                final int iconResId = object.getIconResId();
                // The icon sits on the left edge of the title TextView, so the setting row needs
                // no separate image view.
                holder.m_settingTitleView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            }
        }

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.ACCOUNTSETTINGS_setting_title)        TextView    m_settingTitleView;

        public ViewHolder(View root) { ButterKnife.inject(this, root); }
    }
}
