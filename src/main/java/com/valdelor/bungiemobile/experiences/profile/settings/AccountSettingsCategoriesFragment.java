/*
 * Shows account settings as a sectioned list built from a private copy of the current user, and
 * saves avatar and theme changes. A user-state event replaces the copy and triggers a refresh, and
 * updateViews rebuilds every row from that copy. The avatar and theme callbacks stage a new id and
 * a display path, then start LOADER_SAVE_USER, and getLocalLoader turns the staged ids into an
 * edit request. Row clicks go through handleItemClick, either to the host activity's listener or
 * to a sign-out confirmation whose visibility is saved and restored across recreation.
 */
package com.valdelor.bungiemobile.experiences.profile.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.itemdecorations.DividerItemDecoration;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.profile.settings.base.user.AccountSettingsUpdateUserLoader;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsCategoryImageItem;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsCategoryItem;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.EnumSet;

public class AccountSettingsCategoriesFragment extends TorrinoComponentFragment<TorrinoLoaderModel> {
    /**
     * Saved-state key recording whether the sign-out confirmation was up, so onViewCreated can
     * reopen it.
     */
    private static final String ARG_SHOWING_SIGN_OUT_DIALOG = "SHOWING_SIGN_OUT_DIALOG";
    /**
     * Id passed to startLoader by the avatar and theme callbacks and matched in getLocalLoader.
     */
    private static final int LOADER_SAVE_USER = 0;

    public static AccountSettingsCategoriesFragment newInstance() {
        return new AccountSettingsCategoriesFragment();
    }

    @Override
    protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        // Only user-state changes are subscribed, so onCurrentUserStateChanged is the single
        // source of user data.
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged);
    }

    @Override
    protected TorrinoLoader<TorrinoLoaderModel> getLocalLoader(Context context, int id, boolean bCanRetrieveNetData) {
        switch (id) {
        case LOADER_SAVE_USER:
            // Save user
            if (m_userDetailCopy != null) {
                // The request carries only what changed, and each staged id is cleared once
                // copied. Example: onAvatarChanged(5, path) stages 5, this request gets
                // profilePicture 5, and a later theme-only save sends no picture.
                final BnetUserEditRequest request = new BnetUserEditRequest();

                if (m_newAvatarId != null) {
                    request.profilePicture = m_newAvatarId;
                    m_newAvatarId = null;
                }

                if (m_newThemeId != null) {
                    request.profileTheme = m_newThemeId;
                    m_newThemeId = null;
                }

                return new AccountSettingsUpdateUserLoader(context, m_userDetailCopy, request, false);
            }
            // Before any user has arrived there is nothing to save, so no loader is created.
            return null;
        default:
            // Any id other than LOADER_SAVE_USER is a programming error.
            throw new IllegalArgumentException("Invalid loader: " + id);
        }
    }

    /**
     * Set in onAttach only when the host implements the interface, and null after onDetach, so
     * every use is null-checked.
     */
    private AccountSettingsCategoryClickListener m_listener;
    private HeterogeneousAdapter m_adapter;
    /**
     * Null until the first non-null user event, and that null guards row building, saving and both
     * change callbacks.
     */
    private BnetUserDetail m_userDetailCopy;

    /**
     * Path shown in place of the user's picture after a local change, so the row shows the new
     * image straight away.
     */
    private String m_overrideAvatar;
    /**
     * Pending avatar id for the next save request, reset to null by getLocalLoader once used.
     */
    private Integer m_newAvatarId;

    /**
     * Pending theme id and display path, handled the same way as the avatar pair above.
     */
    private String m_overrideTheme;
    private Integer m_newThemeId;

    @Bind(android.R.id.list)
    RecyclerView m_listView;
    /**
     * True while the sign-out dialog is up. showSignOutDialog sets it, DismissListener clears it,
     * and onSaveInstanceState persists it.
     */
    private boolean m_showingSignOutDialog;
    /**
     * Index of the section holding the sign-out row, rewritten on each rebuild.
     */
    private int m_signOutSection;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AccountSettingsCategoryClickListener) {
            m_listener = (AccountSettingsCategoryClickListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The adapter belongs to the fragment rather than its view and is given the saved bundle,
        // matching m_adapter.saveState in onSaveInstanceState.
        m_adapter = new HeterogeneousAdapter(getActivity(), savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // The decoration and adapter are attached to each newly created list view.
        m_listView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.torrino_divider, false, false));
        m_listView.setAdapter(m_adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog itself is not restored, so it is rebuilt when the flag says it was showing.
        if (savedInstanceState != null && savedInstanceState.getBoolean(ARG_SHOWING_SIGN_OUT_DIALOG, false)) {
            showSignOutDialog();
        }
    }

    @Override
    protected TorrinoLoaderModel createModel() {
        return new TorrinoLoaderModel();
    }

    @Override
    protected void updateViews(final Context context, final TorrinoLoaderModel model, final int loaderId) {
        super.updateViews(context, model, loaderId);
        // With no user copy nothing is rebuilt and any existing rows stay.
        if (m_userDetailCopy != null) {
            // Clearing first makes each call a full rebuild, so repeated updates never duplicate
            // rows.
            m_adapter.clear();
            final ImageItemClickListener imageItemClickListener = new ImageItemClickListener();
            // Rows form four sections under empty headers: avatar and theme images; about me,
            // email, notifications and privacy; muted; sign out.
            int section = m_adapter.addSection(new EmptySectionHeaderItem());
            {
                // Uses the override path after a local avatar change, otherwise the user's stored
                // picture path.
                final SettingsCategoryImageItem item = new SettingsCategoryImageItem(
                        new SettingsCategoryImageItem.Data(
                                AccountSettingsPage.Avatar,
                                m_overrideAvatar != null ? m_overrideAvatar : m_userDetailCopy.user.profilePicturePath),
                        m_imageRequester);
                item.setOnClickListener(imageItemClickListener);
                m_adapter.addChild(section, item);
            }

            {
                // The theme image comes from the override, or else a path derived by Utilities
                // from the user's theme name.
                final SettingsCategoryImageItem item = new SettingsCategoryImageItem(
                        new SettingsCategoryImageItem.Data(
                                AccountSettingsPage.Theme,
                                m_overrideTheme != null ? m_overrideTheme : Utilities.getProfileThemePath(m_userDetailCopy.user.profileThemeName)),
                        m_imageRequester);

                item.setOnClickListener(imageItemClickListener);
                m_adapter.addChild(section, item);
            }

            final ItemClickListener itemClickListener = new ItemClickListener();
            section = m_adapter.addSection(new EmptySectionHeaderItem());
            {
                final SettingsCategoryItem item = new SettingsCategoryItem(AccountSettingsPage.AboutMe);
                item.setOnClickListener(itemClickListener);
                m_adapter.addChild(section, item);
            }
            {
                final SettingsCategoryItem item = new SettingsCategoryItem(AccountSettingsPage.Email);
                item.setOnClickListener(itemClickListener);
                m_adapter.addChild(section, item);
            }
            {
                final SettingsCategoryItem item = new SettingsCategoryItem(AccountSettingsPage.Notifications);
                item.setOnClickListener(itemClickListener);
                m_adapter.addChild(section, item);
            }
            {
                final SettingsCategoryItem item = new SettingsCategoryItem(AccountSettingsPage.Privacy);
                item.setOnClickListener(itemClickListener);
                m_adapter.addChild(section, item);
            }
            section = m_adapter.addSection(new EmptySectionHeaderItem());
            {
                final SettingsCategoryItem item = new SettingsCategoryItem(AccountSettingsPage.Muted);
                item.setOnClickListener(itemClickListener);
                m_adapter.addChild(section, item);
            }
            // The sign-out section index is kept in a field instead of reusing the local counter.
            m_signOutSection = m_adapter.addSection(new EmptySectionHeaderItem());
            {
                final SettingsCategoryItem item = new SettingsCategoryItem(AccountSettingsPage.SignOut);
                item.setOnClickListener(itemClickListener);
                m_adapter.addChild(m_signOutSection, item);
            }
        }
    }
    @Override
    protected int getLayoutResourceId() {
        return R.layout.w_list_fragment;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        m_listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The dialog flag and the adapter state are written together, and both are read back on
        // recreation.
        outState.putBoolean(ARG_SHOWING_SIGN_OUT_DIALOG, m_showingSignOutDialog);
        m_adapter.saveState(outState);
    }

    // Event handling

    @Override
    protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
        BnetUserDetail user = event.m_user;
        // A null user is ignored, leaving the previous copy and rows in place.
        if (user != null) {
            // Edit a deep copy (via JSON round trip) rather than the shared user object
            m_userDetailCopy = BnetUserDetail.parseFromJson(user.toString());
            // Requests a rebuild so the rows reflect the new copy.
            forceUpdateViews();
        }
    }

    // Custom methods
    public void onAvatarChanged(final int newAvatarId, final String newAvatarPath) {
        // Changes arriving before any user copy exists are dropped without staging anything.
        if (m_userDetailCopy != null) {
            m_newAvatarId = newAvatarId;

            // The copy is updated alongside the staged id because the save loader is given both
            // the copy and the request.
            m_userDetailCopy.user.profilePicture = newAvatarId;
            m_overrideAvatar = newAvatarPath;

            startLoader(LOADER_SAVE_USER, true);
        }
    }

    public void onThemeChanged(final int newThemeId, final String newThemePath) {
        // Mirrors onAvatarChanged for the theme: stage the id and path, update the copy, then
        // save.
        if (m_userDetailCopy != null) {
            m_newThemeId = newThemeId;
            m_overrideTheme = newThemePath;

            m_userDetailCopy.user.profileTheme = newThemeId;

            startLoader(LOADER_SAVE_USER, true);
        }
    }

    /// Private

    private void showSignOutDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.w_sign_out);
        builder.setMessage(R.string.w_sign_out_prompt);
        builder.setPositiveButton(R.string.w_yes, new SignOutClickListener());
        builder.setNegativeButton(R.string.w_no, null);
        // Not cancelable, so only Yes or No closes it. Either button dismisses it, which lets
        // DismissListener clear the flag.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        dialog.setOnDismissListener(new DismissListener());
        dialog.show();
        // Marked after showing so a state save during the dialog records it and onViewCreated can
        // reopen it.
        m_showingSignOutDialog = true;
    }

    private void handleItemClick(final AccountSettingsPage page) {
        // Sign-out is confirmed here, while every other page goes to the host. The click is
        // dropped when no host listener is attached.
        if (page == AccountSettingsPage.SignOut) {
            showSignOutDialog();
        } else {
            if (m_listener != null) {
                m_listener.onAccountSettingsCategoryClicked(page);
            }
        }
    }

    /**
     * Pull-to-refresh does nothing, because rows change only through user-state events and local
     * edits.
     */
    @Override
    public void onRefresh() {
        // Do nothing
    }

    /**
     * Reloading is likewise a no-op for the same reason.
     */
    @Override
    protected void onReload() {
        // Do nothing
    }

    /**
     * Host activities implement this to open the page for a tapped category.
     */
    public interface AccountSettingsCategoryClickListener {
        void onAccountSettingsCategoryClicked(AccountSettingsPage page);
    }

    /// Nested class

    private class ItemClickListener implements AdapterChildItem.Listener<AccountSettingsPage> {
        @Override
        public void onListViewItemClick(AccountSettingsPage item) {
            // Text rows carry the page directly, so it is forwarded as is.
            handleItemClick(item);
        }

        @Override
        public boolean onListViewItemLongClick(AccountSettingsPage item) {
            // Long clicks are not consumed.
            return false;
        }
    }
    private class ImageItemClickListener implements AdapterChildItem.Listener<SettingsCategoryImageItem.Data> {
        @Override
        public void onListViewItemClick(SettingsCategoryImageItem.Data item) {
            // Image rows carry a Data object, so its m_page is unwrapped and both row types end in
            // handleItemClick.
            handleItemClick(item.m_page);
        }

        @Override
        public boolean onListViewItemLongClick(SettingsCategoryImageItem.Data item) {
            return false;
        }
    }

    private class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Runs for either button, so the flag is false whenever the dialog is gone.
            m_showingSignOutDialog = false;
        }
    }
    private class SignOutClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Runs only on the positive button, and sign-out is performed with the host activity.
            UserData.signOut(getActivity());
        }
    }
}
