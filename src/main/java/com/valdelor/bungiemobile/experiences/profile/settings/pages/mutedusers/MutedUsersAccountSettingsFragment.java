/*
 * Shows the account's muted users in one paged section and lets the user unmute them. Loader index
 * 0 fetches pages of ignored users into the shared model, and the adapter's loadSection callback
 * asks for further pages. Tapping a row opens a confirmation dialog. Confirming starts an unignore
 * loader under a fresh index, remembering which user that index belongs to. When that loader
 * succeeds, updateViews removes the user from the model's list and rebuilds the section.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.BaseLoadableSectionedAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.profile.settings.base.AccountSettingsBaseFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsHeaderItem;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsMutedUserItem;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers.loaders.MutedUsersAccountSettingsGetUsersLoader;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers.loaders.MutedUsersAccountSettingsUnignoreLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MutedUsersAccountSettingsFragment extends AccountSettingsBaseFragment<MutedUsersAccountSettingsModel> implements BaseLoadableSectionedAdapter.SectionLoadListener {
    // Member
    private static final int LOADER_INDEX_GET               = 0;
    /**
     * The first unignore index. Indexes above it are taken by later unignore requests, so these
     * two values only mark where each range starts.
     */
    private static final int LOADER_INDEX_UNIGNORE          = 1;

    /**
     * Section id returned by addSection, used for every later child, status and loading call on
     * the adapter.
     */
    private int                                             m_section;
    /**
     * Next index to give an unignore request; it is read and then incremented on each confirmation
     * (first 1, then 2, 3, ...), so concurrent requests never share a loader index.
     */
    private int                                             m_unignoreLoaderIndex           = LOADER_INDEX_UNIGNORE;
    /**
     * User named in the open dialog; getLoader builds the unignore request from it, and
     * DismissListener clears it.
     */
    private BnetIgnoreDetailResponseUser                    m_userToUnignore;
    /**
     * Links each unignore loader index to its user, because by the time the loader reports back
     * the dialog has been dismissed and m_userToUnignore is null.
     */
    private Map<Integer, BnetIgnoreDetailResponseUser> m_unignoredLoaderToUser = new HashMap<>();

    /**
     * @return A new instance of MutedUsersAccountSettingsFragment.
     */
    public static MutedUsersAccountSettingsFragment newInstance() {
        return new MutedUsersAccountSettingsFragment();
    }

    public MutedUsersAccountSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        // add a header section
        HeterogeneousAdapter adapter = getAdapter();
        // The header text comes from the page enum's message resource, so the section carries the
        // page description above its rows.
        m_section = adapter.addSection(
            new SettingsHeaderItem(
                getString(getAccountSettingsPageEnum().getPageMessageResId())
            )
        );
        adapter.setSectionEmptyText(m_section, R.string.No_users_currently_muted);
        // Lets the adapter ask this fragment whether the section is loading and to load more of
        // it.
        adapter.setSectionListener(m_section, this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void populateAdapter(HeterogeneousAdapter adapter, Bundle savedInstanceState) {
        // The section is rebuilt from the whole model list each time, so page results and removals
        // are both shown without appending duplicates.
        adapter.clearAllChildren();
        MuteClickListener clickListener = new MuteClickListener();

        List<BnetIgnoreDetailResponseUser> ignoredUsers = getModel().getIgnoredUsers();
        for (BnetIgnoreDetailResponseUser info : ignoredUsers) {
            SettingsMutedUserItem item = new SettingsMutedUserItem(info, m_imageRequester);
            item.setOnClickListener(clickListener);

            adapter.addChild(m_section, item);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected AccountSettingsPage getAccountSettingsPageEnum() {
        return AccountSettingsPage.Muted;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onSaveSelected() {
        // There is nothing to save
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void updateViews(Context context, MutedUsersAccountSettingsModel model, int loaderIndex) {
        // Page results are already merged into the model by the loader, so a full repopulate is
        // all that is needed here.
        if (ackLoader(LOADER_INDEX_GET, loaderIndex)) {
            populateAdapter(getAdapter(), null);
        } else if (loaderIndex != LOADER_INDEX_GET && ackLoader(loaderIndex, loaderIndex)) {
            if (model.didLoaderSucceed(loaderIndex)) {
                // Looked up by loader index rather than from m_userToUnignore, which the dismiss
                // listener has already cleared.
                BnetIgnoreDetailResponseUser userToIgnore = m_unignoredLoaderToUser.get(loaderIndex);
                model.getIgnoredUsers().remove(userToIgnore);

                populateAdapter(getAdapter(), null);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected TorrinoLoader<MutedUsersAccountSettingsModel> getLoader(Context context, int loaderIndex, boolean isRefreshing) {
        TorrinoLoader<MutedUsersAccountSettingsModel> loader = null;

        if (loaderIndex == LOADER_INDEX_GET) {
            MutedUsersAccountSettingsModel model = getModel();
            // The model advances this after each page is stored, so the first request asks for
            // page 1, the next for page 2.
            int pageIndex = model.getPageIndex();
            loader = MutedUsersAccountSettingsGetUsersLoader.newInstance(context, pageIndex);
        } else if (m_userToUnignore != null) {
            loader = MutedUsersAccountSettingsUnignoreLoader.newInstance(context, m_userToUnignore);
        }

        return loader;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected MutedUsersAccountSettingsModel createModel() {
        return new MutedUsersAccountSettingsModel();
    }

    @Override
    protected void onUpdateLoading(MutedUsersAccountSettingsModel model, boolean isLoading) {
        HeterogeneousAdapter adapter = getAdapter();
        // hasMore from the last page tells the adapter whether another page can be requested.
        adapter.setSectionStatus(m_section, model.hasMore());
        adapter.setSectionLoading(m_section, isLoading);
    }

    @Override
    public boolean isLoading(BaseLoadableSectionedAdapter adapter, int sectionPos) {
        return getModel().isLoaderLoading(LOADER_INDEX_GET);
    }

    @Override
    public void loadSection(BaseLoadableSectionedAdapter adapter, int sectionPos) {
        // Called by the adapter when it wants more of the section; always starts the page loader,
        // never an unignore.
        startLoader(LOADER_INDEX_GET, true);
    }

    /**
     * Show an AlertDialog asking the user if they wish to unignore this user. If they say yes, we will unignore that user.
     * @param user The user we wish to unignore.
     */
    public void unignoreUser(BnetIgnoreDetailResponseUser user) {
        // Stored before the dialog is built, so both the message and the later loader refer to the
        // same user.
        m_userToUnignore = user;

        Context context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.Unignore_user_dialog_title);
        builder.setMessage(context.getString(R.string.Are_you_sure_you_want_to_unignore_X, m_userToUnignore.user.displayName));
        builder.setPositiveButton(R.string.Unignore, new UnignoreListener());
        // No listener is needed; dismissing still runs DismissListener, which clears the pending
        // user.
        builder.setNegativeButton(R.string.Cancel, null);

        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new DismissListener());
        dialog.show();
    }

    /**
     * Listener that starts an unignore loader for m_userToUnignore.
     */
    private class UnignoreListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (m_userToUnignore != null) {
                // The index is taken before the increment and mapped before startLoader, so
                // updateViews can find the user as soon as this loader reports.
                int loaderIndex = m_unignoreLoaderIndex;
                m_unignoredLoaderToUser.put(loaderIndex, m_userToUnignore);
                ++m_unignoreLoaderIndex;
                startLoader(loaderIndex, true);
            }
        }
    }

    /**
     * DismissListener that will set m_userToUnignore to null.
     */
    private class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Runs on every dismissal, including after the positive button, so a stale user is
            // never reused by a later getLoader call.
            m_userToUnignore = null;
        }
    }

    // MuteClickListener
    private class MuteClickListener implements AdapterChildItem.Listener<BnetIgnoreDetailResponseUser> {
        @Override
        public void onListViewItemClick(BnetIgnoreDetailResponseUser data) {
            unignoreUser(data);
        }

        @Override
        public boolean onListViewItemLongClick(BnetIgnoreDetailResponseUser data) {
            // Returning false leaves long presses unhandled.
            return false;
        }
    }
}
