package com.valdelor.bungiemobile.experiences.profile.settings.pages;

import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.aboutme.AboutMeAccountSettingsFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

import org.jetbrains.annotations.Nullable;

public abstract class UserUpdateAccountSettingsFragment extends AccountSettingsFragment implements UserUpdateAccountSettingsFragmentState.UserUpdateListener {
    private static final String TAG = AboutMeAccountSettingsFragment.class.getSimpleName();

    /**
     * Returns null when the fragment state is of any other type.
     */
    @Nullable
    protected UserUpdateAccountSettingsFragmentState getUserUpdateAccountSettingsFragmentState() {
        UserUpdateAccountSettingsFragmentState userUpdateAccountSettingsFragmentState = null;
        if (m_fragmentState instanceof UserUpdateAccountSettingsFragmentState) {
            userUpdateAccountSettingsFragmentState = (UserUpdateAccountSettingsFragmentState) m_fragmentState;
        }
        return userUpdateAccountSettingsFragmentState;
    }

    /**
     * Refresh Not Supported
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Reload Not Supported
     */
    @Override
    public void onReload() {
    }

    /**
     * Pull to refresh not allowed
     */
    @Override
    public boolean allowRefresh() {
        return false;
    }

    /**
     * Save the settings in the current UI
     * @return true if the save has been kicked off successfully, false if not
     */
    @Override
    public boolean saveSettings() {
        // Returns false without sending anything when an update is already running or there is no
        // activity. No user refresh is requested afterwards.
        final UserUpdateAccountSettingsFragmentState state = getUserUpdateAccountSettingsFragmentState();
        return state.updateUser(getActivity(), false);
    }

    /**
     * Load the settings from the specified user info, responsible for creating a local copy of the user to retain changes for saving
     * @param user user to load the settings from
     */
    @Override
    public void loadSettings(BnetUserDetail user) {
        // Copy user object for updates
        m_user = BnetUserDetail.parseFromJson(user.toString());

        // Update State and Adapter with User
        final UserUpdateAccountSettingsFragmentState state = getUserUpdateAccountSettingsFragmentState();
        // The state and adapter hold the copy rather than the caller's object, so the shared user
        // changes only when a save succeeds and the state caches it.
        state.setUser(m_user);

        if (m_adapter instanceof UserUpdateAccountSettingsAdapter) {
            ((UserUpdateAccountSettingsAdapter)m_adapter).setUser(m_user);
        }

        // Notified for every adapter, including ones that do not take the user.
        m_adapter.notifyDataSetChanged();
    }

    /**
     * Callback when UpdateUser was successful
     */
    @Override
    public void onUpdateUserSuccess() {
        // Clearing the dirty flag disables Save until the next change.
        settingsDirty(false);
        Toast.makeText(getActivity(), R.string.ACCOUNTSETTINGS_toast_save_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateUserFailure() {
    }
}
