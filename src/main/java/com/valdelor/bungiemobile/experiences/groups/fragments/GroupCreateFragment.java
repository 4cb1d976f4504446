/*
 * Runs a four-page group-creation wizard inside a view pager: name, tags and about; an avatar
 * grid; a theme list; and membership and visibility settings. Each page's Next button reaches
 * onClick, which validates the current page through onCompletedPage. That method copies the page's
 * input into the BnetGroupCreateAction held by the fragment state. The last page's click asks that
 * state to create the group. The state fetches avatar and theme lists when their pages are first
 * built, and the results arrive through the listener callbacks. Form values survive recreation
 * through SavedSettings, which is filled from the live widgets when state is saved and read back
 * when each page is inflated.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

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

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.DisableableViewPager;
import com.valdelor.bungiemobile.experiences.common.app.ForumUtils;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupCreateAction;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetGroupTheme;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetMembershipOption;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class GroupCreateFragment extends TorrinoInjectedFragment implements View.OnClickListener, GroupCreateFragmentState.Listener {
    private final static String TAG = GroupCreateFragment.class.getSimpleName();

    /**
     * Extra key under which the new group's id goes back to the launching activity in the result
     * intent.
     */
    public static final String RESULT_GROUP_ID = "groupId";

    /**
     * Bundle keys that SavedSettings writes and reads to carry the form values across recreation.
     */
    private final static String ARG_GROUP_ABOUT = "GROUP_ABOUT";
    private final static String ARG_GROUP_AVATAR_INDEX = "GROUP_AVATAR_INDEX";
    private final static String ARG_GROUP_IS_DEFAULT_POST_PUBLIC = "GROUP_IS_DEFAULT_POST_PUBLIC";
    private final static String ARG_GROUP_IS_PUBLIC = "GROUP_IS_PUBLIC";
    private final static String ARG_GROUP_IS_PUBLIC_TOPIC_ADMIN_ONLY = "GROUP_IS_PUBLIC_TOPIC_ADMIN_ONLY";
    private final static String ARG_GROUP_MEMBERSHIP_OPTION = "GROUP_MEMBERSHIP_OPTION";
    private final static String ARG_GROUP_NAME = "GROUP_NAME";
    private final static String ARG_GROUP_TAGS = "GROUP_TAGS";
    private final static String ARG_GROUP_THEME_INDEX = "GROUP_THEME_INDEX";

    /**
     * Values restored from the bundle, used to seed widgets when pages inflate, and refilled from
     * the widgets before each save.
     */
    private SavedSettings m_savedSettings;
    private CreateGroupAdapter m_adapter;

    /**
     * Filled by the view injector once the layout is inflated; it hosts the wizard pages.
     */
    @InjectView(R.id.create_pager) DisableableViewPager m_viewPager;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.group_create_fragment;
    }

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return GroupCreateFragmentState.class;
    }

    public static GroupCreateFragment newInstance() {
        return new GroupCreateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = getActivity();

        // The adapter exists before the view does and reads m_savedSettings only when pages
        // inflate later, so restoring the settings below still reaches the widgets.
        m_adapter = new CreateGroupAdapter(activity);
        m_savedSettings = new SavedSettings();

        if (savedInstanceState != null) {
            m_savedSettings.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaching the adapter causes pages to inflate, which reads m_savedSettings and the
        // state's action object.
        m_viewPager.setAdapter(m_adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Widgets are copied into m_savedSettings first so the bundle holds what the user typed,
        // not the values restored at creation.
        m_adapter.saveState(m_savedSettings);
        m_savedSettings.saveState(outState);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void onReload() {
    }

    @Override
    protected boolean loadFromCache() {
        return false;
    }

    @Override
    protected void onFragmentStateAcquired(TorrinoFragmentState fragmentState) {
        // Page code reads and writes this shared action, so building or validating pages depends
        // on the state having been acquired; release clears it again.
        m_createGroupAction = getGroupCreateFragmentState().getGroupCreateAction();
    }

    @Override
    protected void onFragmentStateReleased(TorrinoFragmentState oldFragmentState) {
        m_createGroupAction = null;
    }

    private GroupCreateFragmentState getGroupCreateFragmentState() {
        // The cast holds because getFragmentStateClass names GroupCreateFragmentState.
        return (GroupCreateFragmentState)m_fragmentState;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Passes the current page along so the adapter can open the keyboard only on the name
        // page.
        m_adapter.onWindowFocusChanged(hasFocus, m_viewPager.getCurrentItem());
    }

    /**
     * Returns true when back was consumed by stepping one page back (for example from page 2 to
     * page 1), and false on page 0 so the caller handles back itself.
     */
    public boolean onBackPressed() {
        boolean returnValue = true;

        final int currentPage = m_viewPager.getCurrentItem();
        if (currentPage > 0) {
            m_viewPager.setCurrentItem(currentPage - 1, true);
        }
        else {
            returnValue = false;
        }

        return returnValue;
    }

    // View.OnClickListener
    @Override
    public void onClick(View v) {
        final int currentPage = m_viewPager.getCurrentItem();
        // A null list means the page passed; otherwise the messages are shown and the pager stays
        // where it is.
        final List<String> pageErrors = m_adapter.onCompletedPage(currentPage);

        if (pageErrors == null) {
            // With four pages, clicks on pages 0 to 2 refresh the preview and advance, so the next
            // page shows the name just entered; page 3 is last and submits.
            if (currentPage + 1 < m_adapter.getCount()) {
                m_adapter.updatePreview();
                m_viewPager.setCurrentItem(currentPage + 1, true);
            }
            else {
                // By this point onCompletedPage has copied the last page's settings into the
                // action, so the request carries every page's input.
                getGroupCreateFragmentState().requestCreateGroup(getActivity());
            }
        }
        else {
            Utilities.showFailedValidationDialog(getActivity(), R.string.GROUPS_validation_title, pageErrors);
        }
    }

    private BnetGroupCreateAction m_createGroupAction;
    /**
     * -1 means nothing has been chosen yet, and updatePreview skips the matching image while the
     * index is negative.
     */
    private int m_chosenAvatarIndex = -1;
    private int m_chosenThemeIndex = -1;

    private void updateAvatar(Avatar avatar) {
        // Stores the avatar's server image index, not its grid position, and then refreshes the
        // preview pages.
        m_createGroupAction.avatarImageIndex = avatar.m_imageIndex;
        m_adapter.updatePreview();
    }

    private void updateTheme(Theme theme) {
        // The theme is sent by name; the previews then reload to show its image.
        m_createGroupAction.theme = theme.m_name;
        m_adapter.updatePreview();
    }

    /**
     * Filled by the adapter from the fetched data and null until that fetch succeeds, so preview
     * code checks them before indexing.
     */
    private Avatar[] m_availableAvatars;
    private Theme[] m_availableThemes;

    // GroupCreateFragmentState.Listener
    @Override
    public void onCreateGroupSuccess(String newGroupId) {
        // Returns the new id to the launching activity and finishes it, which ends the wizard.
        final Intent resultIntent = new Intent();
        resultIntent.putExtra(RESULT_GROUP_ID, newGroupId);

        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }

    @Override
    public void onCreateGroupFailure() {
        // no-op
    }

    @Override
    public void onGetAvailableAvatarsSuccess() {
        // Pushes the fetched avatars into the grid, which also picks and applies the initial
        // selection.
        m_adapter.setAvailableAvatars(getGroupCreateFragmentState().getAvatars());
    }

    @Override
    public void onGetAvailableAvatarsFailure() {
        // no-op
    }

    @Override
    public void onGetAvailableThemesSuccess() {
        // Pushes the fetched themes into the list, which also picks and applies the initial
        // selection.
        m_adapter.setAvailableThemes(getGroupCreateFragmentState().getThemes());
    }

    @Override
    public void onGetAvailableThemesFailure() {
        // no-op
    }

    /**
     * Snapshot of form values. m_isPublic and m_isDefaultPostPublic start true, so a fresh wizard
     * shows those boxes ticked.
     */
    static class SavedSettings {
        String m_name;
        String m_tags;
        String m_about;
        /**
         * Grid position copied from m_chosenAvatarIndex, so -1 when no avatar was chosen; the
         * theme position below works the same way.
         */
        int m_avatarGridViewIndex;

        int m_themeListViewIndex;

        /**
         * View id of the checked radio button, not a BnetMembershipOption value; 0 means there is
         * none to restore.
         */
        int m_membershipOption;
        boolean m_isPublic = true;
        boolean m_isPublicTopicAdminOnly;
        boolean m_isDefaultPostPublic = true;

        public void saveState(Bundle savedInstanceState) {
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
         * Reads back exactly the keys that saveState writes, replacing the field defaults.
         */
        public void restoreState(Bundle savedInstanceState) {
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
     * Builds each of the four pages once and caches it in m_pages, so widget references and typed
     * input outlive destroyItem. It also owns per-page validation and the preview refresh.
     */
    private class CreateGroupAdapter extends PagerAdapter {
        private static final int PAGE_NAME = 0;
        private static final int PAGE_AVATAR = 1;
        private static final int PAGE_THEME = 2;
        private static final int PAGE_PREFS = 3;

        private static final int PAGE_COUNT = 4;

        private final Context m_context;
        private final LayoutInflater m_inflater;
        private final View m_pages[];

        /**
         * Each widget reference stays null until its page is first inflated, which is why
         * saveState checks every one.
         */
        private EditText m_nameET;
        private EditText m_tagsET;
        private EditText m_aboutET;
        private GridView m_avatarsGV;
        private ListView m_themesLV;
        private RadioGroup m_membershipOptions;
        private CheckBox m_isPublicCB;
        private CheckBox m_isPublicTopicAdminOnlyCB;
        private CheckBox m_isDefaultPublicPostsCB;

        public CreateGroupAdapter(Context context) {
            m_context = context;
            m_inflater = LayoutInflater.from(context);
            m_pages = new View[PAGE_COUNT];
        }

        public void onWindowFocusChanged(boolean hasFocus, int currentPage) {
            // Only the name page has text fields, so the keyboard is forced open there when the
            // window regains focus.
            if (hasFocus && currentPage == PAGE_NAME) {
                final InputMethodManager imm = (InputMethodManager)m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }

        /**
         * Pages not yet built leave their previous or restored values untouched, so a page never
         * visited keeps what was saved last time.
         */
        public void saveState(SavedSettings savedSettings) {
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
            savedSettings.m_themeListViewIndex = m_chosenThemeIndex;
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
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, because instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView = null;

            // A cached page is reused rather than inflated again, which keeps its input and avoids
            // fetching avatars or themes a second time.
            if (m_pages[position] != null) {
                pageView = m_pages[position];
            }
            else {
                switch (position) {
                    case PAGE_NAME: {
                        pageView = m_inflater.inflate(R.layout.group_create_name_fragment, container, false);
                        initPageHeader(pageView, R.string.GROUPS_create_group, 0);

                        m_nameET = (EditText)pageView.findViewById(R.id.name_edittext);
                        m_tagsET = (EditText)pageView.findViewById(R.id.tags_edittext);
                        m_aboutET = (EditText)pageView.findViewById(R.id.about_edittext);

                        m_nameET.setText(m_savedSettings.m_name);
                        m_tagsET.setText(m_savedSettings.m_tags);
                        m_aboutET.setText(m_savedSettings.m_about);
                        break;
                    }

                    case PAGE_AVATAR: {
                        pageView = m_inflater.inflate(R.layout.group_create_select_avatar_fragment, container, false);
                        initPageHeader(pageView, R.string.GROUPS_select_avatar, 0);

                        m_avatarsGV = (GridView)pageView.findViewById(R.id.avatars_gridview);

                        // The grid stays empty until onGetAvailableAvatarsSuccess hands the result
                        // to setAvailableAvatars.
                        getGroupCreateFragmentState().requestGetAvailableAvatars(m_context);
                        break;
                    }

                    case PAGE_THEME: {
                        pageView = m_inflater.inflate(R.layout.group_create_select_theme_fragment, container, false);
                        initPageHeader(pageView, R.string.GROUPS_select_theme, 0);

                        m_themesLV = (ListView)pageView.findViewById(R.id.themes_listview);

                        View themeIdentityPreview = pageView.findViewById(R.id.identity_preview);
                        TextView nameTV = (TextView)themeIdentityPreview.findViewById(R.id.name_textview);
                        // Shows the name captured when page 0 was completed; later edits reach it
                        // through updatePreview.
                        nameTV.setText(m_createGroupAction.name);

                        getGroupCreateFragmentState().requestGetAvailableThemes(m_context);
                        break;
                    }

                    case PAGE_PREFS: {
                        pageView = m_inflater.inflate(R.layout.group_create_prefs_fragment, container, false);
                        initPageHeader(pageView, R.string.GROUPS_group_settings, R.string.GROUPS_create);

                        m_membershipOptions = (RadioGroup)pageView.findViewById(R.id.membership_options_radiogroup);
                        m_isPublicCB = (CheckBox)pageView.findViewById(R.id.is_public_checkbox);
                        m_isPublicTopicAdminOnlyCB = (CheckBox)pageView.findViewById(R.id.public_topic_admin_only_checkbox);
                        m_isDefaultPublicPostsCB = (CheckBox)pageView.findViewById(R.id.default_public_posts_checkbox);

                        // 0 means there is no saved choice, so the layout's default radio button
                        // is left in place.
                        if (m_savedSettings.m_membershipOption != 0) {
                            m_membershipOptions.check(m_savedSettings.m_membershipOption);
                        }
                        m_isPublicCB.setChecked(m_savedSettings.m_isPublic);
                        m_isPublicTopicAdminOnlyCB.setChecked(m_savedSettings.m_isPublicTopicAdminOnly);
                        m_isDefaultPublicPostsCB.setChecked(m_savedSettings.m_isDefaultPostPublic);
                        break;
                    }
                }

                // Cached so later visits reuse the same view and widgets.
                m_pages[position] = pageView;
            }

            // Cached views are added again on each visit; destroyItem only detaches them from the
            // container.
            container.addView(pageView);

            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        private void initPageHeader(View pageView, int headerTextResId, int nextButtonTextResId) {
            final View pageHeader = pageView.findViewById(R.id.page_header);

            final TextView titleTV = (TextView)pageHeader.findViewById(R.id.title_textview);
            titleTV.setText(m_context.getString(headerTextResId));

            final Button nextButton = (Button)pageHeader.findViewById(R.id.next_button);
            // A resource id of 0 keeps the button text from the layout; only the settings page
            // relabels it.
            if (nextButtonTextResId > 0) {
                nextButton.setText(m_context.getString(nextButtonTextResId));
            }

            // Every page's Next button goes to the fragment's onClick, which decides by pager
            // position what happens.
            nextButton.setOnClickListener(GroupCreateFragment.this);
        }

        /**
         * Turns the id-to-path map into Avatar entries sorted by image index, so grid order does
         * not depend on map order. For example, keys {7, 2, 5} become grid positions 0, 1 and 2
         * holding indices 2, 5 and 7.
         */
        public void setAvailableAvatars(Map<Integer, String> availableAvatars) {
            m_availableAvatars = new Avatar[availableAvatars.size()];

            int i = 0;
            for (Map.Entry<Integer, String> e : availableAvatars.entrySet()) {
                final Avatar avatar = new Avatar();
                avatar.m_imageIndex= e.getKey();
                avatar.m_path = e.getValue();

                m_availableAvatars[i++] = avatar;
            }

            Arrays.sort(m_availableAvatars, new AvatarComparator());

            // set the index that will be used by the grid view
            for (int j = 0; j < m_availableAvatars.length; j++) {
                m_availableAvatars[j].m_gridViewIndex = j;
            }

            final AvatarAdapter avatarAdapter = new AvatarAdapter(m_context);
            m_avatarsGV.setAdapter(avatarAdapter);
            m_avatarsGV.setOnItemClickListener(avatarAdapter);

            // With at least one avatar, the saved position is used, or 0 when it was -1 because
            // max(-1, 0) = 0; it is written to the action and scrolled into view. An empty list
            // leaves the choice at -1.
            if (m_availableAvatars.length > 0) {
                m_chosenAvatarIndex = Math.max(m_savedSettings.m_avatarGridViewIndex, 0);
                updateAvatar(m_availableAvatars[m_chosenAvatarIndex]);
                m_avatarsGV.setSelection(m_chosenAvatarIndex);
            }
        }

        /**
         * Themes keep the server's list order, and each one stores its list position, its name and
         * an image path built from its folder.
         */
        public void setAvailableThemes(List<BnetGroupTheme> availableThemes) {
            m_availableThemes = new Theme[availableThemes.size()];
            for (int i = 0; i < availableThemes.size(); i++) {
                BnetGroupTheme bnetTheme = availableThemes.get(i);
                m_availableThemes[i] = new Theme();
                m_availableThemes[i].m_listViewIndex = i;
                m_availableThemes[i].m_name = bnetTheme.name;
                m_availableThemes[i].m_path = Utilities.getGroupThemePath(bnetTheme.folder);
            }

            ThemeAdapter themeAdapter = new ThemeAdapter(m_context);
            m_themesLV.setAdapter(themeAdapter);
            m_themesLV.setOnItemClickListener(themeAdapter);

            if (m_availableThemes.length > 0) {
                // Same fallback as for avatars: a saved -1 becomes 0, the first theme.
                m_chosenThemeIndex =  Math.max(m_savedSettings.m_themeListViewIndex, 0);
                updateTheme(m_availableThemes[m_chosenThemeIndex]);
                m_themesLV.setSelection(m_chosenThemeIndex);
            }
        }

        /**
         * Refreshes the identity preview on the avatar and theme pages, skipping any page not
         * built yet. Each preview shows the chosen avatar, the chosen theme image and the current
         * name.
         */
        public void updatePreview() {
            final int pagesWithPreview[] = { PAGE_AVATAR, PAGE_THEME };

            for (int previewPageNumber : pagesWithPreview) {
                View previewPage = m_pages[previewPageNumber];
                if (previewPage != null) {
                    View identityPreview = previewPage.findViewById(R.id.identity_preview);
                    LoaderImageView avatarIV = (LoaderImageView)identityPreview.findViewById(R.id.avatar_remoteimageview);
                    LoaderImageView themeIV = (LoaderImageView)identityPreview.findViewById(R.id.theme_remoteimageview);
                    TextView nameTV = (TextView)identityPreview.findViewById(R.id.name_textview);

                    // Skipped until the list has arrived and a choice exists, because either a
                    // null array or a -1 index would fail here.
                    if (m_availableAvatars != null && m_chosenAvatarIndex >= 0) {
                        avatarIV.loadImage(m_imageRequester, m_availableAvatars[m_chosenAvatarIndex].m_path);
                    }

                    if (m_availableThemes != null && m_chosenThemeIndex >= 0) {
                        themeIV.loadImage(m_imageRequester, m_availableThemes[m_chosenThemeIndex].m_path);
                    }

                    nameTV.setText(m_createGroupAction.name);
                }
            }
        }

        /**
         * Copies the given page's input into the action and returns its validation messages, or
         * null when there are none. The avatar and theme pages add nothing here because their
         * choices are written when an item is selected.
         */
        public List<String> onCompletedPage(int currentViewPagerItem) {
            List<String> errors = new ArrayList<>();

            switch (currentViewPagerItem) {
                case PAGE_NAME: {
                    // Values are trimmed, so a name made only of spaces counts as empty below.
                    m_createGroupAction.name = m_nameET.getText().toString().trim();
                    m_createGroupAction.tags = ForumUtils.tagListWithHash(m_tagsET.getText().toString().trim());
                    m_createGroupAction.about = m_aboutET.getText().toString().trim();

                    final InputMethodManager imm = (InputMethodManager)m_context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    final View focusedView = getActivity().getCurrentFocus();
                    // Hides the keyboard opened for this page; a null token is passed when no view
                    // has focus.
                    imm.hideSoftInputFromWindow(focusedView != null ? focusedView.getWindowToken() : null, 0);

                    if (m_createGroupAction.name.length() == 0) {
                        errors.add(m_context.getString(R.string.GROUPS_validation_emptyname));
                    }

                    if (m_createGroupAction.about.length() == 0) {
                        errors.add(m_context.getString(R.string.GROUPS_validation_emptyabout));
                    }

                    // Tag problems are added to the same list, so every message appears in one
                    // dialog.
                    ForumUtils.validateTags(m_createGroupAction.tags, errors, getActivity());
                    break;
                }

                case PAGE_PREFS: {
                    // Maps the checked radio button to a membership option. If none of the three
                    // ids matches, the action keeps its previous value.
                    switch (m_membershipOptions.getCheckedRadioButtonId()) {
                        case R.id.membership_reviewed_radiobutton:
                            m_createGroupAction.membershipOption = BnetMembershipOption.Reviewed;
                            break;

                        case R.id.membership_open_radiobutton:
                            m_createGroupAction.membershipOption = BnetMembershipOption.Open;
                            break;

                        case R.id.membership_closed_radiobutton:
                            m_createGroupAction.membershipOption = BnetMembershipOption.Closed;
                            break;
                    }

                    m_createGroupAction.isPublic = m_isPublicCB.isChecked();
                    m_createGroupAction.isPublicTopicAdminOnly = m_isPublicTopicAdminOnlyCB.isChecked();
                    m_createGroupAction.isDefaultPostPublic = m_isDefaultPublicPostsCB.isChecked();

                    break;
                }
            }

            // returning null indicates success
            if (errors.size() <= 0) {
                errors = null;
            }
            return errors;
        }

        /**
         * Grid adapter over m_availableAvatars; it is created only after that array is filled.
         */
        private class AvatarAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, ImageViewLoadListener {
            private final LayoutInflater m_inflater;

            public AvatarAdapter(Context context) {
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
                // The position doubles as the id, since entries have no separate key here.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so the spinner is shown again each time in case an earlier
                // load hid it.
                if (convertView == null) {
                    convertView = m_inflater.inflate(R.layout.group_create_avatar_item, parent, false);
                }

                Avatar avatar = (Avatar)getItem(position);

                LoaderImageView riv = (LoaderImageView)convertView.findViewById(R.id.avatar_remoteimageview);
                View progressBar = convertView.findViewById(android.R.id.progress);
                progressBar.setVisibility(View.VISIBLE);
                // The progress view is kept in the image view's tag so the shared load callbacks
                // can find and hide it for any row.
                riv.setTag(progressBar);
                riv.setImageLoadListener(this);

                riv.loadImage(m_imageRequester, avatar.m_path);

                return convertView;
            }

            // AdapterView.OnItemClickListener
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Avatar selectedAvatar = (Avatar)getItem(position);
                // The grid position matches the array index because positions were assigned after
                // sorting.
                m_chosenAvatarIndex = position;
                GroupCreateFragment.this.updateAvatar(selectedAvatar);
            }

            // ImageViewLoadListener
            @Override
            public void imageLoadBegan(LoaderImageView view) {

            }

            /**
             * The spinner is hidden on failure as well as on success, so it never keeps spinning
             * over a failed image.
             */
            @Override
            public void imageLoadSuccessful(LoaderImageView view) {
                ((View)view.getTag()).setVisibility(View.GONE);
            }

            @Override
            public void imageLoadFailed(LoaderImageView view) {
                ((View)view.getTag()).setVisibility(View.GONE);
            }
        }

        /**
         * List counterpart of AvatarAdapter over m_availableThemes, with the same spinner
         * handling; it is created only after the array is filled.
         */
        private class ThemeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, ImageViewLoadListener {
            private final LayoutInflater m_inflater;

            public ThemeAdapter(Context context) {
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
                if (convertView == null) {
                    convertView = m_inflater.inflate(R.layout.group_create_theme_item, parent, false);
                }

                Theme theme = (Theme)getItem(position);

                LoaderImageView riv = (LoaderImageView)convertView.findViewById(R.id.theme_remoteimageview);
                View progressBar = convertView.findViewById(android.R.id.progress);
                progressBar.setVisibility(View.VISIBLE);
                riv.setTag(progressBar);
                riv.setImageLoadListener(this);

                riv.loadImage(m_imageRequester, theme.m_path);

                return convertView;
            }

            // AdapterView.OnItemClickListener
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Theme selectedTheme = (Theme)getItem(position);
                // The list position equals the array index, since themes are stored in list order.
                m_chosenThemeIndex = position;
                GroupCreateFragment.this.updateTheme(selectedTheme);
            }

            // ImageViewLoadListener
            @Override
            public void imageLoadBegan(LoaderImageView view) {

            }

            @Override
            public void imageLoadSuccessful(LoaderImageView view) {
                ((View)view.getTag()).setVisibility(View.GONE);
            }

            @Override
            public void imageLoadFailed(LoaderImageView view) {
                ((View)view.getTag()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Orders avatars by ascending server image index; for example, 2 comes before 5 because 2 - 5
     * is negative.
     */
    private static class AvatarComparator implements Comparator<Avatar> {
        @Override
        public int compare(Avatar lhs, Avatar rhs) {
            return lhs.m_imageIndex - rhs.m_imageIndex;
        }
    }

    /**
     * Theme entry holding its list position, the name sent in the action, and the image path shown
     * in rows and previews.
     */
    private static class Theme {
        int m_listViewIndex;
        String m_name;
        String m_path;
    }

    /**
     * Avatar entry holding its grid position after sorting, the server image index sent in the
     * action, and its image path.
     */
    private static class Avatar {
        int m_gridViewIndex;
        int m_imageIndex;
        String m_path;
    }
}
