/*
 * Runs a four-page wizard that collects a new group's name, tags and description, then an avatar,
 * a theme and membership preferences, asks a loader to create the group and hands the new id back
 * to the host activity. The pager adapter inflates each page once and caches it. The first
 * inflation of the avatar page and of the theme page starts the loader whose result comes back
 * through updateViews to fill that page's grid or list. Each page's next button calls onClick,
 * which validates through onCompletedPage and copies the inputs into one BnetGroupCreateAction
 * shared by every step, while avatar and theme clicks write into that same object at once. Widget
 * contents and chosen indices are copied into SavedSettings when state is saved, and they are read
 * back when pages are inflated again after recreation.
 */
package com.valdelor.bungiemobile.experiences.groups.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.LoaderFragment;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.experiences.groups.create.loaders.GroupCreateCreateGroupLoader;
import com.valdelor.bungiemobile.experiences.groups.create.loaders.GroupCreateGetAvatarsLoader;
import com.valdelor.bungiemobile.experiences.groups.create.loaders.GroupCreateGetThemesLoader;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetGroupTheme;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupCreateAction;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetMembershipOption;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every page's next button, because initPageHeader registers the
 * fragment itself on each header.
 */
public class GroupCreateFragment extends LoaderFragment<GroupCreateFragmentModel> implements View.OnClickListener {
    private static final String TAG = GroupCreateFragment.class.getSimpleName();

    /**
     * Loader ids understood by getLoader. Any id other than the themes and create ids falls
     * through to the default branch and builds the avatars loader.
     */
    private static final int LOADER_INDEX_GET_AVATARS    = 0;
    private static final int LOADER_INDEX_GET_THEMES     = 1;
    private static final int LOADER_INDEX_CREATE_GROUP   = 2;

    /**
     * Bundle keys used only by SavedSettings.saveState and restoreState, one key for each field of
     * that class.
     */
    private static final String ARG_GROUP_NAME                          = "GROUP_NAME";
    private static final String ARG_GROUP_TAGS                          = "GROUP_TAGS";
    private static final String ARG_GROUP_ABOUT                         = "GROUP_ABOUT";
    private static final String ARG_GROUP_AVATAR_INDEX                  = "GROUP_AVATAR_INDEX";
    private static final String ARG_GROUP_THEME_INDEX                   = "GROUP_THEME_INDEX";
    private static final String ARG_GROUP_MEMBERSHIP_OPTION             = "GROUP_MEMBERSHIP_OPTION";
    private static final String ARG_GROUP_IS_PUBLIC                     = "GROUP_IS_PUBLIC";
    private static final String ARG_GROUP_IS_PUBLIC_TOPIC_ADMIN_ONLY    = "GROUP_IS_PUBLIC_TOPIC_ADMIN_ONLY";
    private static final String ARG_GROUP_IS_DEFAULT_POST_PUBLIC        = "GROUP_IS_DEFAULT_POST_PUBLIC";

    /**
     * Key of the Intent extra that carries the created group's id back to the host activity with
     * RESULT_OK.
     */
    public static final String RESULT_GROUP_ID = "groupId";

    @BindView(R.id.page_view_pager      ) DisableableViewPager                  m_viewPager;

    private CreateGroupAdapter      m_adapter;
    /**
     * Both arrays stay null until their loader delivers data. updatePreview and the selection code
     * index into them by m_chosenAvatarIndex and m_chosenThemeIndex, so each array and its index
     * must stay in step.
     */
    private Avatar[]                m_availableAvatars;
    private Theme[]                 m_availableThemes;

    /**
     * Built up across the pages: name, tags and about come from page 0, the avatar image index and
     * theme name come from selection clicks, and membership and flags come from page 3. The create
     * loader receives this same instance.
     */
    private BnetGroupCreateAction   m_createGroupAction = new BnetGroupCreateAction();
    private SavedSettings           m_savedSettings;

    /**
     * -1 means nothing has been chosen yet. Otherwise these hold a position in the sorted avatar
     * array or the theme array, which is also the row position in the grid or list.
     */
    private int                     m_chosenAvatarIndex = -1;
    private int                     m_chosenThemeIndex  = -1;

    public static GroupCreateFragment newInstance() {
        return new GroupCreateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();
        // The adapter is created here, before any view exists, so onSaveInstanceState can always
        // call it, even for pages that were never inflated.
        m_adapter = new CreateGroupAdapter(context);

        m_savedSettings = new SavedSettings();
        // On a first start the field defaults of SavedSettings apply, with public and
        // default-post-public both true. After recreation the bundle values replace them before
        // any page is inflated and reads them.
        if (savedInstanceState != null) {
            m_savedSettings.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaching the adapter makes the pager instantiate its first pages. The avatar page's
        // loader starts as soon as that page is inflated.
        m_viewPager.setAdapter(m_adapter);
    }

    @Override
    protected void updateViews(Context context, GroupCreateFragmentModel model, int loaderIndex) {

        // Each branch checks both the loader index and the data, so only the loader that just
        // finished is applied, and a null field means there is nothing to apply. For example, a
        // themes result does not rebuild the avatar grid even if availableAvatars is set.
        Map<Integer, String> avatars = model.availableAvatars;
        if (loaderIndex == LOADER_INDEX_GET_AVATARS && avatars != null) {
            m_adapter.setAvailableAvatars(avatars);
        }

        List<BnetGroupTheme> themes = model.availableThemes;
        if (loaderIndex == LOADER_INDEX_GET_THEMES && themes != null) {
            m_adapter.setAvailableThemes(themes);
        }

        String newGroupId = model.newGroupId;
        // A null id leaves the user on the preferences page. A non-null id ends the activity with
        // RESULT_OK and the id stored under RESULT_GROUP_ID.
        if (loaderIndex == LOADER_INDEX_CREATE_GROUP && newGroupId != null)
        {
            final Intent result = new Intent();
            result.putExtra(RESULT_GROUP_ID, newGroupId);
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }

    @Override
    protected TorrinoLoader<GroupCreateFragmentModel> getLoader(Context context, int loaderIndex, boolean showSpinner) {
        TorrinoLoader<GroupCreateFragmentModel> loader;

        switch (loaderIndex) {
            case LOADER_INDEX_GET_THEMES: {
                loader = new GroupCreateGetThemesLoader(context);
                break;
            }
            case LOADER_INDEX_CREATE_GROUP: {
                // The loader gets the shared action object. onClick only starts this loader once
                // the name page has filled it, so its fields hold everything gathered so far.
                loader = new GroupCreateCreateGroupLoader(context, m_createGroupAction);
                break;
            }
            default: {
                loader = new GroupCreateGetAvatarsLoader(context);
                break;
            }
        }
        return loader;
    }

    @Override
    public GroupCreateFragmentModel createModel() {
        return new GroupCreateFragmentModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.forge_create_group_fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Order matters: the adapter must first copy the live widget values into m_savedSettings,
        // or the bundle would receive stale values from the last restore.
        m_adapter.saveState(m_savedSettings);
        m_savedSettings.saveState(outState);
    }

    /**
     * This is not a lifecycle override, so the hosting code has to forward focus changes. Only the
     * name page reacts, by forcing the soft keyboard open.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        m_adapter.onWindowFocusChanged(hasFocus, m_viewPager.getCurrentItem());
    }

    /**
     * Returns true when the back press was used to step back one page, for example from page 2 to
     * page 1. On page 0 it returns false so the caller can handle back itself.
     */
    public boolean onBackPressed() {
        boolean ret = false;
        int currentPageIndex = m_viewPager.getCurrentItem();
        if (currentPageIndex > 0) {
            m_viewPager.setCurrentItem(currentPageIndex - 1, true);
            ret = true;
        }
        return ret;
    }

    /**
     * Every page's next button leads here. The current page is validated, and a null error list
     * means it passed. Passing moves on to the next page, and on the last page it starts the
     * create request once the name page has been completed in this instance, otherwise it
     * returns to the first page. Failing shows the errors and stays on the page.
     */
    @Override
    public void onClick(final View view) {
        int currentPageIndex = m_viewPager.getCurrentItem();

        List<String> errors = m_adapter.onCompletedPage(currentPageIndex);

        // No errors, see if last page
        if (errors == null) {
            // With 4 pages, pages 0 to 2 advance, because index + 1 is less than 4. On page 3 the
            // test is 4 < 4, which fails, so the create branch runs. The preview is refreshed
            // before moving, so the next page shows the current name, avatar and theme.
            if (currentPageIndex + 1 < m_adapter.getCount()) {
                m_adapter.updatePreview();
                m_viewPager.setCurrentItem(currentPageIndex + 1, true);
            } else if (m_createGroupAction.name == null) {
                // The name page was not completed in this instance, for example after a rotation,
                // so go back to the name page, which shows the saved input.
                m_viewPager.setCurrentItem(CreateGroupAdapter.PAGE_NAME, true);
            } else {
                startLoader(LOADER_INDEX_CREATE_GROUP, true);
            }
        } else {
            // The errors collected by onCompletedPage are shown in one dialog, and the current
            // page stays in place.
            Utilities.showFailedValidationDialog(getActivity(), R.string.GROUP_CREATION_FAILED, errors);
        }
    }

    /**
     * Stores the avatar's image index, which is the key from the loaded map, not its grid
     * position. That index is what the create request carries.
     */
    private void updateAvatar(final Avatar avatar) {
        m_createGroupAction.avatarImageIndex = avatar.m_imageIndex;
        m_adapter.updatePreview();
    }
    /**
     * The theme is identified in the request by its name, not by its list position or path.
     */
    private void updateTheme(final Theme theme) {
        m_createGroupAction.theme = theme.m_name;
        m_adapter.updatePreview();
    }

    /**
     * m_path is built from the theme folder by Utilities.getGroupThemePath, and m_listViewIndex is
     * the theme's position in the loaded list.
     */
    private static class Theme {
        int m_listViewIndex;
        String m_name;
        String m_path;
    }
    /**
     * m_imageIndex is the map key sent with the request. m_gridViewIndex is the position after
     * sorting, which is the same as the array index.
     */
    private static class Avatar {
        int m_gridViewIndex;
        int m_imageIndex;
        String m_path;
    }
    /**
     * Sorts ascending by image index. For example, keys 7, 2 and 5 become 2, 5, 7, so grid
     * positions 0, 1, 2 map to those keys in that order.
     */
    private static class AvatarComparator implements Comparator<Avatar> {
        @Override
        public int compare(Avatar lhs, Avatar rhs) {
            return lhs.m_imageIndex - rhs.m_imageIndex;
        }
    }
    /**
     * Plain holder between the widgets and the Bundle. m_membershipOption holds a radio button
     * view id, where 0 means none was saved. The two index fields may hold -1 when nothing was
     * chosen before saving.
     */
    static class SavedSettings {
        String m_name;
        String m_tags;
        String m_about;
        int m_avatarGridViewIndex;
        int m_themeListViewIndex;
        int m_membershipOption;
        boolean m_isPublic = true;
        boolean m_isPublicTopicAdminOnly;
        boolean m_isDefaultPostPublic = true;

        public void saveState(final Bundle savedInstanceState) {
            savedInstanceState.putString(ARG_GROUP_NAME, m_name);
            savedInstanceState.putString(ARG_GROUP_TAGS, m_tags);
            savedInstanceState.putString(ARG_GROUP_ABOUT, m_about);
            savedInstanceState.putInt(ARG_GROUP_AVATAR_INDEX, m_avatarGridViewIndex);
            savedInstanceState.putInt(ARG_GROUP_THEME_INDEX, m_themeListViewIndex);
            savedInstanceState.putInt(ARG_GROUP_MEMBERSHIP_OPTION, m_membershipOption);
            savedInstanceState.putBoolean(ARG_GROUP_IS_PUBLIC, m_isPublic);
            savedInstanceState.putBoolean(ARG_GROUP_IS_PUBLIC_TOPIC_ADMIN_ONLY, m_isPublicTopicAdminOnly);
            savedInstanceState.putBoolean(ARG_GROUP_IS_DEFAULT_POST_PUBLIC, m_isDefaultPostPublic);
        }

        /**
         * saveState writes every key, so each read here finds its value. If a key were missing,
         * getInt would give 0 and getBoolean would give false, not the field defaults.
         */
        public void restoreState(final Bundle savedInstanceState) {
            m_name = savedInstanceState.getString(ARG_GROUP_NAME);
            m_tags = savedInstanceState.getString(ARG_GROUP_TAGS);
            m_about = savedInstanceState.getString(ARG_GROUP_ABOUT);
            m_avatarGridViewIndex = savedInstanceState.getInt(ARG_GROUP_AVATAR_INDEX);
            m_themeListViewIndex = savedInstanceState.getInt(ARG_GROUP_THEME_INDEX);
            m_membershipOption = savedInstanceState.getInt(ARG_GROUP_MEMBERSHIP_OPTION);
            m_isPublic = savedInstanceState.getBoolean(ARG_GROUP_IS_PUBLIC);
            m_isPublicTopicAdminOnly = savedInstanceState.getBoolean(ARG_GROUP_IS_PUBLIC_TOPIC_ADMIN_ONLY);
            m_isDefaultPostPublic = savedInstanceState.getBoolean(ARG_GROUP_IS_DEFAULT_POST_PUBLIC);
        }
    }

    /**
     * Each page is inflated once and kept in m_pages, so destroyItem only detaches it and a later
     * instantiateItem re-adds the same view with its input intact. The widget fields stay null
     * until their page has been inflated.
     */
    private class CreateGroupAdapter extends PagerAdapter {
        final private Context m_context;
        final private LayoutInflater m_inflater;

        final private View[] m_pages;
        final static private int PAGE_COUNT = 4;
        final static private int PAGE_NAME = 0;
        final static private int PAGE_AVATAR = 1;
        final static private int PAGE_THEME = 2;
        final static private int PAGE_PREFS = 3;

        // Page 0 data
        private EditText m_nameET;
        private EditText m_tagsET;
        private EditText m_aboutET;

        // Page 1 data
        private GridView m_avatarsGV;

        // Page 2 data
        private ListView m_themesLV;

        // Page 3 data
        private RadioGroup m_membershipOptions;
        private CheckBox m_isPublicCB;
        private CheckBox m_isPublicTopicAdminOnlyCB;
        private CheckBox m_isDefaultPublicPostsCB;

        public CreateGroupAdapter(Context context) {
            super();

            m_context = context;
            m_inflater = LayoutInflater.from(context);

            m_pages = new View[PAGE_COUNT];
        }

        public void onWindowFocusChanged(boolean hasFocus, int focusedPage) {
            if (hasFocus && focusedPage == PAGE_NAME) {
                // show keyboard for first page
                ((InputMethodManager)m_context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            }
        }

        /**
         * A widget field is null when its page was never inflated. In that case the saved value is
         * left as restored, or as the default, so input from before a recreation is not lost. The
         * chosen indices are copied in every case, even when they are -1.
         */
        public void saveState(final SavedSettings savedSettings) {
            if (m_nameET != null) {
                savedSettings.m_name = m_nameET.getText().toString();
            }

            if (m_tagsET != null) {
                savedSettings.m_tags = m_tagsET.getText().toString();
            }

            if (m_aboutET != null) {
                savedSettings.m_about = m_aboutET.getText().toString();
            }

            savedSettings.m_avatarGridViewIndex = m_chosenAvatarIndex;
            savedSettings.m_themeListViewIndex  = m_chosenThemeIndex;

            if (m_membershipOptions != null) {
                savedSettings.m_membershipOption = m_membershipOptions.getCheckedRadioButtonId();
            }

            if (m_isPublicCB != null) {
                savedSettings.m_isPublic = m_isPublicCB.isChecked();
            }

            if (m_isPublicTopicAdminOnlyCB != null) {
                savedSettings.m_isPublicTopicAdminOnly = m_isPublicTopicAdminOnlyCB.isChecked();
            }

            if (m_isDefaultPublicPostsCB != null) {
                savedSettings.m_isDefaultPostPublic = m_isDefaultPublicPostsCB.isChecked();
            }
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached page is only re-added. Only an uncached position is inflated, filled from
            // m_savedSettings and stored, so each loader below starts at most once for each
            // adapter.
            View page = m_pages[position];
            if (page != null) {
                container.addView(page);
            } else {
                switch (position) {
                    case PAGE_NAME: {
                        page = m_inflater.inflate(R.layout.forge_create_group_page_name, container, false);

                        // Passing 0 as the button resource keeps the layout's own button text.
                        // Only the preferences page relabels the button with the create action.
                        initPageHeader(page, R.string.GROUP_NAME_PAGE_TITLE, 0);

                        m_nameET = (EditText)page.findViewById(R.id.common_page_header_name);
                        m_tagsET = (EditText)page.findViewById(R.id.common_page_header_tags);
                        m_aboutET = (EditText)page.findViewById(R.id.common_page_header_about);

                        m_nameET.setText(m_savedSettings.m_name);
                        m_tagsET.setText(m_savedSettings.m_tags);
                        m_aboutET.setText(m_savedSettings.m_about);
                        break;
                    }
                    case PAGE_AVATAR: {
                        page = m_inflater.inflate(R.layout.forge_create_group_page_avatar, container, false);

                        initPageHeader(page, R.string.GROUP_AVATAR_PAGE_TITLE, 0);

                        m_avatarsGV = (GridView)page.findViewById(R.id.forge_create_group_avatars_gridview);

                        // The grid is empty for now. setAvailableAvatars fills it when the loader
                        // result reaches updateViews, and it relies on m_avatarsGV having been set
                        // here first.
                        startLoader(LOADER_INDEX_GET_AVATARS, true);
                        break;
                    }
                    case PAGE_THEME: {
                        page = m_inflater.inflate(R.layout.forge_create_group_page_theme, container, false);

                        initPageHeader(page, R.string.GROUP_THEME_PAGE_TITLE, 0);

                        m_themesLV = (ListView)page.findViewById(R.id.forge_create_group_themes_listview);

                        // Shows whatever name the action holds at inflation time, which is null
                        // until the name page has been completed. updatePreview rewrites it later.
                        TextView nameTV = (TextView)page.findViewById(R.id.forge_create_group_theme_page_identity_preview).findViewById(R.id.forge_page_identity_name);
                        nameTV.setText(m_createGroupAction.name);

                        startLoader(LOADER_INDEX_GET_THEMES, true);
                        break;
                    }
                    case PAGE_PREFS: {
                        page = m_inflater.inflate(R.layout.forge_create_group_page_prefs, container, false);

                        initPageHeader(page, R.string.GROUP_PREFS_PAGE_TITLE, R.string.FORGE_ACTION_CREATE);

                        m_membershipOptions = (RadioGroup)page.findViewById(R.id.forge_create_group_page_prefs_membershipoptions);
                        m_isPublicCB = (CheckBox)page.findViewById(R.id.forge_create_group_page_prefs_ispublic);
                        m_isPublicTopicAdminOnlyCB = (CheckBox)page.findViewById(R.id.forge_create_group_page_prefs_ispublictopicadminonly);
                        m_isDefaultPublicPostsCB = (CheckBox)page.findViewById(R.id.forge_create_group_page_prefs_ispublicposts);

                        // 0 is the int default, meaning no option was saved, so the layout's own
                        // checked option is left alone.
                        if (m_savedSettings.m_membershipOption != 0) {
                            m_membershipOptions.check(m_savedSettings.m_membershipOption);
                        }

                        m_isPublicCB.setChecked(m_savedSettings.m_isPublic);
                        m_isPublicTopicAdminOnlyCB.setChecked(m_savedSettings.m_isPublicTopicAdminOnly);
                        m_isDefaultPublicPostsCB.setChecked(m_savedSettings.m_isDefaultPostPublic);
                        break;
                    }
                }
                m_pages[position] = page;
                container.addView(page);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        /**
         * Every page header shares this setup: it sets the title and, when given a resource, the
         * button text, and it routes the next button to the fragment's onClick.
         */
        private void initPageHeader(View pageView, int headerResId, int buttonResId) {
            final View pageHeader = pageView.findViewById(R.id.forge_create_group_page_header);
            final TextView titleTV = (TextView)pageHeader.findViewById(R.id.common_page_header_title);
            titleTV.setText(m_context.getString(headerResId));

            final Button nextButton = (Button)pageHeader.findViewById(R.id.common_page_header_next_button);
            if (buttonResId > 0) {
                nextButton.setText(m_context.getString(buttonResId));
            }
            nextButton.setOnClickListener(GroupCreateFragment.this);
        }

        public void setAvailableAvatars(Map<Integer, String> avatars) {
            // The map's iteration order does not matter, because the array is sorted before grid
            // positions are assigned.
            m_availableAvatars = new Avatar[avatars.size()];
            int i = 0;
            for (final Map.Entry<Integer, String> entry : avatars.entrySet()) {
                final Avatar newAvatar = new Avatar();
                newAvatar.m_imageIndex = entry.getKey();
                newAvatar.m_path       = entry.getValue();

                m_availableAvatars[i++] = newAvatar;
            }

            // Sort by imageIndex
            Arrays.sort(m_availableAvatars, new AvatarComparator());

            // Record each avatar's position in the grid
            for (int gridViewIndex = 0; gridViewIndex < m_availableAvatars.length; gridViewIndex++) {
                m_availableAvatars[gridViewIndex].m_gridViewIndex = gridViewIndex;
            }

            // One adapter object serves as both the data source and the click listener, so a click
            // position indexes the same sorted array.
            final AvatarAdapter adapter = new AvatarAdapter(m_context);
            m_avatarsGV.setAdapter(adapter);
            m_avatarsGV.setOnItemClickListener(adapter);

            // An empty map leaves the chosen index untouched and sets no avatar. Otherwise a saved
            // index outside the range falls back to 0. For example, a saved index of 5 with 3
            // avatars selects avatar 0, and -1 also becomes 0.
            if (m_availableAvatars.length > 0) {
                m_chosenAvatarIndex = m_savedSettings.m_avatarGridViewIndex;
                if (m_chosenAvatarIndex < 0 || m_chosenAvatarIndex >= m_availableAvatars.length) {
                    m_chosenAvatarIndex = 0;
                }
                updateAvatar(m_availableAvatars[m_chosenAvatarIndex]);
                m_avatarsGV.setSelection(m_chosenAvatarIndex);
            }
        }

        /**
         * Unlike avatars, themes keep the order in which the loader delivered them, so the list
         * position equals the index in the source list.
         */
        public void setAvailableThemes(List<BnetGroupTheme> themes) {
            // Convert to a better format
            m_availableThemes = new Theme[themes.size()];
            for (int i = 0; i < themes.size(); i++) {
                final BnetGroupTheme theme = themes.get(i);

                m_availableThemes[i] = new Theme();
                m_availableThemes[i].m_listViewIndex = i;
                m_availableThemes[i].m_name = theme.name;
                m_availableThemes[i].m_path = Utilities.getGroupThemePath(theme.folder);
            }

            final ThemeAdapter adapter = new ThemeAdapter(m_context);
            m_themesLV.setAdapter(adapter);
            m_themesLV.setOnItemClickListener(adapter);

            // Same rule as for avatars: an empty list changes nothing, and a saved index that is
            // out of range, such as -1, selects theme 0, which also writes its name into the
            // action.
            if (m_availableThemes.length > 0) {
                m_chosenThemeIndex = m_savedSettings.m_themeListViewIndex;
                if (m_chosenThemeIndex < 0 || m_chosenThemeIndex >= m_availableThemes.length) {
                    m_chosenThemeIndex = 0;
                }
                updateTheme(m_availableThemes[m_chosenThemeIndex]);
                m_themesLV.setSelection(m_chosenThemeIndex);
            }
        }

        /**
         * Refreshes the identity preview on the avatar and theme pages. Each of those pages'
         * layouts contains a preview view with the same id, and pages not yet inflated are
         * skipped.
         */
        public void updatePreview() {
            int[] previewPages = new int[] {PAGE_AVATAR, PAGE_THEME};

            for (int pageIndex : previewPages) {
                final View pageView = m_pages[pageIndex];

                if (pageView != null) {
                    final View previewView = pageView.findViewById(R.id.forge_create_group_theme_page_identity_preview);

                    final LoaderImageView avatarImageView = (LoaderImageView)previewView.findViewById(R.id.torrinoAccountIcon);
                    final LoaderImageView themeImageView = (LoaderImageView)previewView.findViewById(R.id.forge_page_identity_theme_image);
                    final TextView nameTV = (TextView)previewView.findViewById(R.id.forge_page_identity_name);

                    // Images load only once the data has arrived and an index has been chosen. The
                    // name is set every time and is null before the name page has been completed.
                    if (m_availableAvatars != null && m_chosenAvatarIndex >= 0) {
                        avatarImageView.loadImage(m_imageRequester, m_availableAvatars[m_chosenAvatarIndex].m_path);
                    }
                    if (m_availableThemes != null && m_chosenThemeIndex >= 0) {
                        themeImageView.loadImage(m_imageRequester, m_availableThemes[m_chosenThemeIndex].m_path);
                    }
                    nameTV.setText(m_createGroupAction.name);
                }

            }
        }

        /**
         * Only the name and preferences pages do work here. The avatar and theme pages return null
         * at once, because their choices are written to the action when clicked. An empty error
         * list becomes null, which onClick treats as a pass.
         */
        public List<String> onCompletedPage(int pageIndex) {
            List<String> errors = new ArrayList<>();

            switch (pageIndex) {
                case PAGE_NAME: {
                    // Update the action
                    m_createGroupAction.name = m_nameET.getText().toString().trim();
                    // All three fields are trimmed before they are checked, so input made only of
                    // spaces counts as empty. Tags go through ForumUtils.tagListWithHash before
                    // validation.
                    m_createGroupAction.tags = ForumUtils.tagListWithHash(m_tagsET.getText().toString().trim());
                    m_createGroupAction.about = m_aboutET.getText().toString().trim();

                    InputMethodManager imm = (InputMethodManager)m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = GroupCreateFragment.this.getActivity().getCurrentFocus();
                    // Hides the keyboard before any error dialog appears. When nothing has focus,
                    // a null token is passed.
                    imm.hideSoftInputFromWindow(view != null ? view.getWindowToken() : null, 0);

                    if (m_createGroupAction.name.length() == 0) {
                        errors.add(m_context.getString(R.string.GROUP_NAME_REQUIRED));
                    }

                    if (m_createGroupAction.about.length() == 0) {
                        errors.add(m_context.getString(R.string.GROUP_ABOUT_REQUIRED));
                    }

                    // Tag validation appends its own messages to the same list, so name, about and
                    // tag errors are reported together.
                    ForumUtils.validateTags(m_createGroupAction.tags, errors, GroupCreateFragment.this.getActivity());
                    break;
                }
                case PAGE_PREFS: {
                    // If the checked id matches none of the three options, for example when no
                    // option is checked, membershipOption keeps its previous value.
                    switch (m_membershipOptions.getCheckedRadioButtonId()) {
                        case R.id.forge_create_group_page_prefs_membershipoption_reviewed: {
                            m_createGroupAction.membershipOption = BnetMembershipOption.Reviewed;
                            break;
                        }
                        case R.id.forge_create_group_page_prefs_membershipoption_open: {
                            m_createGroupAction.membershipOption = BnetMembershipOption.Open;
                            break;
                        }
                        case R.id.forge_create_group_page_prefs_membershipoption_closed: {
                            m_createGroupAction.membershipOption = BnetMembershipOption.Closed;
                            break;
                        }
                    }
                    m_createGroupAction.isPublic = m_isPublicCB.isChecked();
                    m_createGroupAction.isPublicTopicAdminOnly = m_isPublicTopicAdminOnlyCB.isChecked();
                    m_createGroupAction.isDefaultPostPublic = m_isDefaultPublicPostsCB.isChecked();
                    break;
                }
            }

            if (errors.size() <= 0) {
                errors = null;
            }

            return errors;
        }

        /**
         * Reads the outer m_availableThemes array, so it must only be built after that array is
         * set. The progress bar is stored in the image view's tag so the load callbacks can find
         * the bar for that row.
         */
        private class ThemeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, ImageViewLoadListener {
            private final LayoutInflater m_inflater;

            public ThemeAdapter(Context context) {
                super();

                m_inflater = LayoutInflater.from(context);
            }

            @Override
            public int getCount() {
                return m_availableThemes.length;
            }

            @Override
            public Object getItem(int position) {
                return m_availableThemes[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so the progress bar is shown again on every bind: a reused
                // row may have hidden it for an earlier image.
                View view = convertView;
                if (view == null) {
                    view = m_inflater.inflate(R.layout.forge_create_group_theme_item, parent, false);
                }
                final Theme theme = (Theme)getItem(position);

                final LoaderImageView riv = (LoaderImageView)view.findViewById(R.id.forge_page_identity_theme_image);
                final View progressBar = view.findViewById(android.R.id.progress);
                progressBar.setVisibility(View.VISIBLE);
                riv.setTag(progressBar);
                riv.setImageLoadListener(this);
                riv.loadImage(m_imageRequester, theme.m_path);

                return view;
            }

            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                final Theme theme = (Theme)getItem(position);
                // Store this for later
                m_chosenThemeIndex = position;
                updateTheme(theme);
            }

            @Override
            public void imageLoadBegan(LoaderImageView image) {
            }

            @Override
            public void imageLoadSuccessful(LoaderImageView image) {
                // The tag set in getView is the row's progress bar. It is hidden on success and on
                // failure alike.
                final View progressBar = (View)image.getTag();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void imageLoadFailed(LoaderImageView image) {
                final View progressBar = (View)image.getTag();
                progressBar.setVisibility(View.GONE);
            }
        }
        /**
         * Mirrors ThemeAdapter for the avatar grid, over the sorted m_availableAvatars array.
         */
        private class AvatarAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, ImageViewLoadListener {
            private final LayoutInflater m_inflater;

            public AvatarAdapter(Context context) {
                super();
                m_inflater = LayoutInflater.from(context);
            }

            @Override
            public int getCount() {
                return m_availableAvatars.length;
            }

            @Override
            public Object getItem(int position) {
                return m_availableAvatars[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    view = m_inflater.inflate(R.layout.forge_avatar_item, parent, false);
                }
                final Avatar avatar = (Avatar)getItem(position);

                final LoaderImageView riv = (LoaderImageView)view.findViewById(R.id.torrinoAccountIcon);
                // As with themes, the bar is made visible on every bind because recycled cells may
                // have hidden it.
                final View progressBar = view.findViewById(android.R.id.progress);
                progressBar.setVisibility(View.VISIBLE);
                riv.setTag(progressBar);
                riv.setImageLoadListener(this);
                riv.loadImage(m_imageRequester, avatar.m_path);

                return view;
            }

            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Position indexes the sorted array, while updateAvatar records that avatar's
                // image index for the request.
                final Avatar avatar = (Avatar)getItem(position);
                // Store this for later
                m_chosenAvatarIndex = position;
                updateAvatar(avatar);
            }

            @Override
            public void imageLoadBegan(LoaderImageView image) {
            }

            @Override
            public void imageLoadSuccessful(LoaderImageView image) {
                // The tag set in getView is the cell's progress bar. It is hidden once the load
                // succeeds or fails.
                final View progressBar = (View)image.getTag();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void imageLoadFailed(LoaderImageView image) {
                final View progressBar = (View)image.getTag();
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
