/*
 * Base for account settings pages that save by sending a user update. loadSettings hands the user
 * to the fragment state and, when it is a UserUpdateAccountSettingsAdapter, to the adapter as
 * well. saveSettings asks the state to send the update without a follow-up refresh. On success,
 * the dirty flag is cleared and a toast confirms the save.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.UserUpdateAccountSettingsAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

public abstract class UserUpdateAccountSettingsFragment extends AccountSettingsFragment implements UserUpdateAccountSettingsFragmentState.UserUpdateListener {

    private static final String TAG = AboutMeAccountSettingsFragment.class.getSimpleName();

    protected UserUpdateAccountSettingsFragmentState getUserUpdateAccountSettingsFragmentState() {
        return (UserUpdateAccountSettingsFragmentState) m_fragmentState;
    }

    @Override
    public boolean allowRefresh() {
        return false;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onReload() {
    }

    @Override
    public boolean saveSettings() {
        // Returns false, sending nothing, when an update is already in flight or there is no
        // activity.
        return getUserUpdateAccountSettingsFragmentState().updateUser(getActivity(), false);
    }

    @Override
    public void loadSettings(BnetUserDetail user) {
        m_user = user;

        // The state must hold the user before saveSettings runs, because its edit request is built
        // from that user.
        getUserUpdateAccountSettingsFragmentState().setUser(user);

        if (m_adapter instanceof UserUpdateAccountSettingsAdapter) {
            ((UserUpdateAccountSettingsAdapter)m_adapter).setUser(user);
        }

        m_adapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateUserSuccess() {
        settingsDirty(false);
        Toast.makeText(getActivity(), R.string.ACCOUNTSETTINGS_toast_save_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateUserFailure() {
    }

}
