/*
 * Shows the user's muted users as a paged list and lets them unmute one user at a time through a
 * confirmation dialog. Loading and unmuting go through MutedUsersAccountSettingsFragmentState,
 * which reports back through MuteListener. The fragment then rebuilds or trims section 0 of the
 * adapter. The next page is asked for through the SectionLoadListener methods. The user picked for
 * unmuting is held in m_userToUnignore, saved across recreation and cleared when the dialog
 * closes, so a pending confirmation can be shown again.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.mutedusers.MutedUsersSettingsAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponseUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

import java.util.List;

/**
 * Muted users settings for experiences account.
 */
public class MutedUsersAccountSettingsFragment extends AccountSettingsFragment implements
    MutedUsersAccountSettingsFragmentState.MuteListener, BaseLoadableSectionedListViewAdapter.SectionLoadListener, MutedUsersSettingsAdapter.ClickListener {

    @Override protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return MutedUsersAccountSettingsFragmentState.class;
    }
    public static MutedUsersAccountSettingsFragment newInstance() {
        return new MutedUsersAccountSettingsFragment();
    }
    @Override protected BaseSectionedListViewAdapter getListViewAdapter(Context context, Bundle savedInstanceState) {
        return new MutedUsersSettingsAdapter(context, this, this, this, savedInstanceState);
    }

    @Override public String getSettingsTitle(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_muted_users_title);
    }
    @Override public String getSettingsMessage(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_muted_users_message);
    }
    /**
     * Returns false because nothing is batched for saving here; each unmute is sent as soon as the
     * user confirms the dialog.
     */
    @Override public boolean saveSettings() {
        return false;
    }
    @Override public boolean allowRefresh() {
        return true;
    }
    @Override public void loadSettings(BnetUserDetail user) {
        getMutedUsersAccountSettingsFragmentState().requestNextMutedUsersPage(getActivity());
    }
    /**
     * Order matters: the adapter is emptied, then reset cancels pending requests and puts the page
     * counter back to 0, so the following request asks for page 1 rather than the page after those
     * already loaded.
     */
    @Override public void onRefresh() {
        m_adapter.clearAllChildren();
        getMutedUsersAccountSettingsFragmentState().reset();
        getMutedUsersAccountSettingsFragmentState().requestNextMutedUsersPage(getActivity());
    }
    /**
     * Rebuilds section 0 from the state's whole accumulated list, and clearing first keeps earlier
     * pages from appearing twice; a null list means no page has arrived yet, so the adapter is
     * left as it is.
     */
    @Override public void onReload() {
        // populate
        List<BnetIgnoreDetailResponseUser> responseUsers = getMutedUsersAccountSettingsFragmentState().getIgnoredUsers();
        if (responseUsers != null) {
            m_adapter.clearAllChildren();
            for (BnetIgnoreDetailResponseUser user : responseUsers) {
                m_adapter.addChild(0, user);
            }
            m_adapter.notifyDataSetChanged();
        }
        // Reopens the confirmation when a pending user was restored in onCreate but no dialog is
        // up, as after recreation with the dialog open; the flag stops a second dialog when a
        // later page load calls this again.
        if (m_userToUnignore != null && !m_showingUnignoreDialog) {
            showUnignoreDialog();
        }
    }
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the user awaiting confirmation so onReload can reopen the dialog.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_USER_TO_UNIGNORE)) {
            m_userToUnignore = (BnetIgnoreDetailResponseUser) savedInstanceState.getSerializable(ARG_USER_TO_UNIGNORE);
        }
    }
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (m_userToUnignore != null) {
            outState.putSerializable(ARG_USER_TO_UNIGNORE, m_userToUnignore);
        }
    }

    // Helpers ---------------------------------------------------------------------------------------------------------
    private MutedUsersAccountSettingsFragmentState getMutedUsersAccountSettingsFragmentState() { return (MutedUsersAccountSettingsFragmentState)m_fragmentState; }

    // Interface Implementations ---------------------------------------------------------------------------------------
    // SectionLoadListener
    @Override public boolean isLoading(BaseLoadableSectionedListViewAdapter adapter, int sectionIndex) {
        return getMutedUsersAccountSettingsFragmentState().isLoadingMutedUsers();
    }
    @Override public void loadSection(BaseLoadableSectionedListViewAdapter adapter, int sectionIndex) {
        getMutedUsersAccountSettingsFragmentState().requestNextMutedUsersPage(getActivity());
    }
    // MuteListener
    @Override public void onMutedUsersLoadSuccess(boolean hasMore) {
        ((MutedUsersSettingsAdapter) m_adapter).setSectionStatus(0, hasMore);
        // hasMore has already gone to the adapter above; the reload then redraws every loaded
        // user, not only the new page.
        onReload();
    }
    @Override public void onMutedUsersLoadFailure() {
        // TODO put error text into ListView
    }
    @Override public void onUnignoreUserSuccess(BnetIgnoreDetailResponseUser responseUser) {
        // Removes just the confirmed user instead of reloading, since the state has already
        // dropped the same object from its list.
        m_adapter.removeChild(0, responseUser);
        m_adapter.notifyDataSetChanged();
    }
    @Override public void onUnignoreUserFailure() {
        // user will still be in list
    }
    // ClickListener
    @Override public void onClickUnignoreUser(BnetIgnoreDetailResponseUser responseUser) {
        m_userToUnignore = responseUser;
        showUnignoreDialog();
    }

    // Data members ----------------------------------------------------------------------------------------------------
    private boolean m_showingUnignoreDialog = false;
    private BnetIgnoreDetailResponseUser m_userToUnignore;
    private static final String ARG_USER_TO_UNIGNORE = "USER_TO_UNIGNORE";
    /**
     * Requires m_userToUnignore to be non-null, because its display name goes into the message;
     * the flag set at the end is what onReload checks.
     */
    private void showUnignoreDialog() {
        Context context = getActivity();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(R.string.ACCOUNTSETTINGS_muted_users_confirm_title);
        alertDialog.setMessage(context.getString(R.string.ACCOUNTSETTINGS_muted_users_confirm_message, m_userToUnignore.user.displayName));
        alertDialog.setPositiveButton(R.string.ACCOUNTSETTINGS_muted_users_confirm_yes, new UnignoreListener());
        alertDialog.setNegativeButton(R.string.ACCOUNTSETTINGS_muted_users_confirm_no, null);
        Dialog dialog = alertDialog.create();
        dialog.setOnDismissListener(new DismissListener());
        dialog.show();
        m_showingUnignoreDialog = true;
    }
    private class DismissListener implements DialogInterface.OnDismissListener {
         @Override public void onDismiss(DialogInterface dialog) {
            // In Android's AlertDialog a button's click callback runs before the dialog dismisses,
            // so UnignoreListener still sees the user before this clears it.
            m_userToUnignore = null;
            m_showingUnignoreDialog = false;
        }
    }
    private class UnignoreListener implements DialogInterface.OnClickListener {
        @Override public void onClick(DialogInterface dialog, int which) {
            // The state keeps its own reference to the user, so clearing m_userToUnignore on the
            // dismiss that follows does not affect the request or its callbacks.
            getMutedUsersAccountSettingsFragmentState().requestUnignoreUser(getActivity(), m_userToUnignore);
            // TODO it would be nice to show that things are happening. sadly, the dialog has already gone away...
        }
    }

}
