/*
 * Lists muted users page by page and lets the user unmute one through a confirmation dialog.
 * onCreate adds a single section and a paging component that fetches ignored users twenty per
 * page. Each page goes to populateAdapter, which adds one clickable row per user. A click passes
 * that user to unignoreUser, which stores it in m_userToUnignore and opens the dialog. The
 * dialog's button listeners read that field, and closing the dialog clears it.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.mutedusers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.accountsettings.base.AccountSettingsBaseFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.items.SettingsMutedUserItem;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreDetailResponseUser;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreSearchResult;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetUnignoreItemRequest;
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetIgnoreQuery;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceIgnore;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultMinorSectionHeaderItem;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.List;

public class MutedUsersAccountSettingsFragment extends AccountSettingsBaseFragment<MutedUsersAccountSettingsModel> {

    public static MutedUsersAccountSettingsFragment newInstance() {
        return new MutedUsersAccountSettingsFragment();
    }

    private int m_unignoreLoaderIndex = 1;
    private SparseArrayCompat m_unignoredLoaderToUser = new SparseArrayCompat();

    /**
     * Id of the one list section, returned by addSection in onCreate and used both by the paging
     * component and when adding rows.
     */
    private int m_section = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);

        // The header text is the page's own message from its AccountSettingsPage value, and the
        // empty text shows while the section has no rows.
        m_section = getM_adapter().addSection(new DefaultMinorSectionHeaderItem(getString(getAccountSettingsPageEnum().getPageMessageResId())));
        getM_adapter().setSectionEmptyText(m_section, R.string.ACCOUNTSETTINGS_muted_users_section_empty);

        final RxPagingLoaderComponent.Builder builder = new RxPagingLoaderComponent.Builder();
        builder.setAdapter(getM_adapter());
        builder.setFragment(this);
        // Pages are numbered from one, so the first request asks for page 1 rather than page 0.
        builder.setStartIndex(RxPagingLoaderComponent.StartIndex.One);
        builder.setObservableGroup(getObservableGroup());
        builder.setSectionIndex(m_section);
        // Called with the page number chosen by the paging component; each call builds a fresh
        // query limited to ignored items of the User type.
        builder.setStartLoader((model, page) -> {
            final Context context = MutedUsersAccountSettingsFragment.this.getContext();
            final BnetIgnoreQuery ignoreQuery = new BnetIgnoreQuery();
            ignoreQuery.setCurrentPage(page);
            ignoreQuery.setItemsPerPage(20);
            ignoreQuery.setItemType(BnetIgnoredItemType.User);
            return RxBnetServiceIgnore.GetIgnoresForUser(context, ignoreQuery);
        });
        builder.setUniqueSaveId(1);
        builder.setTag("GetIgnoredUsers");
        // Pulls only the user list out of each search result, and that list is what the setAddPage
        // callback receives.
        builder.setDataExtractor(data -> ((BnetIgnoreSearchResult)data).getUsers());
        builder.setAddPage(users -> populateAdapter((List<BnetIgnoreDetailResponseUser>) users));
        addComponent(builder.build());
    }

    @Override
    public MutedUsersAccountSettingsModel createModel() { return new MutedUsersAccountSettingsModel(); }

    @Override
    protected void initializeAdapter(final UiHeterogeneousAdapter adapter, final Context context) {
    }

    @Override
    protected void registerLoaders(final Context context) {
    }

    /**
     * One instance is shared by every row; the row's data is the ignored-user record it was built
     * from, cast back and passed to the confirmation dialog.
     */
    private class MuteClickListener implements AdapterChildItem.OnClickListener {
        @Override
        public void onListViewItemClick(final Object data, final View v) {
            final BnetIgnoreDetailResponseUser userToUnignore = (BnetIgnoreDetailResponseUser) data;
            unignoreUser(userToUnignore);
        }
    }

    /**
     * User the open confirmation dialog refers to; unignoreUser sets it before building the dialog
     * and DismissListener clears it when the dialog closes.
     */
    private BnetIgnoreDetailResponseUser m_userToUnignore;

    private class UnignoreListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            // The request needs a membership id, so a missing user record or id sends nothing.
            if (MutedUsersAccountSettingsFragment.this.m_userToUnignore != null && m_userToUnignore.getUser() != null && m_userToUnignore.getUser().getMembershipId() != null) {

                // The success callback calls onRefresh, and the error argument is null.
                startLoaderAuto(() -> {
                    final Context context = MutedUsersAccountSettingsFragment.this.getContext();
                    final BnetUnignoreItemRequest request = new BnetUnignoreItemRequest();
                    request.setIgnoredItemId(m_userToUnignore.getUser().getMembershipId());
                    request.setIgnoredItemType(BnetIgnoredItemType.User);
                    return RxBnetServiceIgnore.UnignoreItem(context, request);
                }, null, data -> MutedUsersAccountSettingsFragment.this.onRefresh(), "UnignoreRequest");
            }
        }
    }

    private class DismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Runs however the dialog closes, so no later click can act on a user from an earlier
            // dialog.
            m_userToUnignore = null;
        }
    }

    private class ViewProfileListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            final FragmentActivity activity = MutedUsersAccountSettingsFragment.this.getActivity();
            if (activity != null) {

                // Opens the profile of the stored user by building a DestinyMembershipId from the
                // user record; nothing happens without an activity or a user.
                if (MutedUsersAccountSettingsFragment.this.m_userToUnignore != null && m_userToUnignore.getUser() != null) {
                    ProfileActivity.start(activity, new DestinyMembershipId(m_userToUnignore.getUser()));
                }
            }
        }
    }

    /**
     * Builds an {@link AlertDialog} to prompt the user to confirm if they really want to unignore the
     * given user or not.
     * @param user The user to ask the user if he/she wants to unignore or not.
     */
    public void unignoreUser(final BnetIgnoreDetailResponseUser user) {
        // This must be stored first, because the message below and the button listeners read the
        // field, not the parameter.
        m_userToUnignore = user;
        final Context context = getActivity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.ACCOUNTSETTINGS_muted_users_confirm_title);
        builder.setMessage(context.getString(R.string.ACCOUNTSETTINGS_muted_users_confirm_message,
                m_userToUnignore.getUser().getDisplayName()));
        builder.setPositiveButton(R.string.ACCOUNTSETTINGS_muted_users_confirm_yes, new UnignoreListener());
        builder.setNeutralButton(R.string.ACCOUNTSETTINGS_muted_users_confirm_profile, new ViewProfileListener());
        // A null listener means the no button only closes the dialog, which still fires
        // DismissListener.
        builder.setNegativeButton(R.string.ACCOUNTSETTINGS_muted_users_confirm_no, null);
        builder.setOnDismissListener(new DismissListener());
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * One click listener and one image requester are shared by all rows of a page; rows are
     * appended to the section, so each loaded page lands below the earlier ones.
     */
    private void populateAdapter(List<BnetIgnoreDetailResponseUser> users) {
        final MuteClickListener clickListener = new MuteClickListener();
        final ImageRequester imageRequester = imageRequester();

        for (final BnetIgnoreDetailResponseUser bnetIgnoreDetailResponseUser : users) {
            final AdapterChildItem mutedUser = new SettingsMutedUserItem(bnetIgnoreDetailResponseUser, imageRequester);
            mutedUser.setOnClickListener(clickListener);
            getM_adapter().addChild(m_section, mutedUser);
        }
    }

    @Override
    protected AccountSettingsPage getAccountSettingsPageEnum() {
        return AccountSettingsPage.Muted;
    }

    @Override
    protected void onSaveSelected() {
        // this function is not needed for this page
    }
}
