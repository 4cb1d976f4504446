package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.profile.AccountSettingsActivity;
import com.valdelor.bungiemobile.experiences.profile.accountsettings.AccountSettingsPages;
import com.valdelor.bungiemobile.experiences.profile.adapters.AccountSettingsCategoriesAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import java.util.Map;

/**
 * The tablet version of the settings screen - this displays the categories in one pane and the details
 * of the current category in the other.
 */
public class TabletProfileSettingsFragment extends TorrinoInjectedFragment
    implements AccountSettingsCategoriesFragment.AccountSettingsCategoryClickListener, AvatarPickerFragment.AvatarPickerListener, ThemePickerFragment.ThemePickerListener
{
    private static final String ACCOUNT_SETTINGS_CATEGORIES_FRAGMENT_TAG = AccountSettingsCategoriesFragment.class.getSimpleName();
    /**
     * Each detail page is tagged with this prefix plus its settings id. This lets a page be found
     * again and reattached instead of being created a second time.
     */
    private static final String ACCOUNT_SETTINGS_FRAGMENT_TAG_PREFIX = "AccountSettingsFragment:";
    private static final String KEY_CURRENT_SETTINGS_ID = "CurrentSettingsId";

    private String m_currentSettingsId;
    private AccountSettingsCategoriesFragment m_accountSettingsCategoriesFragment;

    public static TabletProfileSettingsFragment newInstance() {
        return new TabletProfileSettingsFragment();
    }

    //
    //
    // Overrides
    //

    @Override
    protected int getLayoutResourceId() {
        return R.layout.profile_tablet_settings_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bundle is null on first creation, so m_currentSettingsId then stays null.
        if( savedInstanceState != null ) {
            this.m_currentSettingsId = savedInstanceState.getString(KEY_CURRENT_SETTINGS_ID, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        final FragmentManager fm = this.getChildFragmentManager();

        //
        // Find the categories fragment, it might already be created if we are recreating this fragment
        //

        Fragment fragment = fm.findFragmentByTag(ACCOUNT_SETTINGS_CATEGORIES_FRAGMENT_TAG);
        // On recreation the child fragment manager has already restored the categories fragment.
        // Adding it again would put a second copy in the pane.
        if( fragment != null ) {
            this.m_accountSettingsCategoriesFragment = (AccountSettingsCategoriesFragment)fragment;
        } else {
            this.m_accountSettingsCategoriesFragment = AccountSettingsCategoriesFragment.newInstance();

            // Create a transaction to add the categories fragment
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.PROFILE_settings_categories_pane, this.m_accountSettingsCategoriesFragment, ACCOUNT_SETTINGS_CATEGORIES_FRAGMENT_TAG);
            ft.commit();
        }

        // The listener is set on both paths, including when the fragment was restored rather than
        // created here.
        this.m_accountSettingsCategoriesFragment.setListener(this);

        //
        // Now display the current fragment, if we have something displayed then we are recreating we just bring it back
        //

        if(savedInstanceState != null) {
            this.m_currentSettingsId = savedInstanceState.getString(KEY_CURRENT_SETTINGS_ID, null);
        }

        // With a saved id, the page fragment is restored by the manager, so only its listener is
        // rewired. If the tag is not found, null is passed, and it matches neither picker type.
        if(this.m_currentSettingsId != null) {
            final String settingsFragmentTag = ACCOUNT_SETTINGS_FRAGMENT_TAG_PREFIX + this.m_currentSettingsId;
            final Fragment settingsFragment = fm.findFragmentByTag(settingsFragmentTag);
            setSettingsFragmentListener(settingsFragment);
        } else {
            // Set the initial settings fragment to be the default one
            setSettingsFragment(AccountSettingsPages.getDefaultSettingsId());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);

        // This may store null if no page has been shown yet. The getString default of null then
        // restores that same state.
        savedInstanceState.putString(KEY_CURRENT_SETTINGS_ID, this.m_currentSettingsId);
    }

    @Override
    public void onRefresh() {
        // We don't have this screen as something which reloads data
    }

    @Override
    protected void onReload() {
    }

    /**
     * Sets the detail pane to the settings screen.
     */
    private void setSettingsFragment(String settingsId) {

        // This method will create the fragment, adding it if not already added

        final String fragmentTag = ACCOUNT_SETTINGS_FRAGMENT_TAG_PREFIX + settingsId;

        // Detach the current fragment if there is one
        final FragmentManager fm = this.getChildFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        // m_currentSettingsId still holds the old page's id here. It is only replaced after the
        // commit, so this lookup must come first.
        if (this.m_currentSettingsId != null) {
            final String oldFragmentTag = ACCOUNT_SETTINGS_FRAGMENT_TAG_PREFIX + this.m_currentSettingsId;
            final Fragment oldFragment = fm.findFragmentByTag(oldFragmentTag);

            if (oldFragment != null) {
                // Detach, not remove, keeps the fragment in the manager. Returning to this page
                // then reattaches the same instance.
                ft.detach(oldFragment);

                // Tell the system the fragment isn't visible anymore
                oldFragment.setMenuVisibility(false);
                oldFragment.setUserVisibleHint(false);
            }
        }

        // Attach (or add if not already added) the new fragment
        Fragment newFragment = fm.findFragmentByTag(fragmentTag);
        // A page shown before is reattached. A page never shown is created and added to the detail
        // pane under its tag.
        if (newFragment != null) {
            ft.attach(newFragment);
        } else {
            newFragment = AccountSettingsPages.createAccountSettingsFragment(settingsId);
            ft.add(R.id.PROFILE_settings_detail_pane, newFragment, fragmentTag);
        }
        newFragment.setMenuVisibility(true);
        newFragment.setUserVisibleHint(true);

        // Commit the transaction
        ft.commit();

        // Set the listener for special cases
        setSettingsFragmentListener(newFragment);

        // Updated last, because the old id was needed above to find the fragment to detach.
        this.m_currentSettingsId = settingsId;

    }

    /**
     * Handle setting listeners on the fragments.
     */
    private void setSettingsFragmentListener(Fragment fragment) {
        // Only the avatar and theme pickers report back to this screen; every other page, or null,
        // gets no listener.
        if (fragment instanceof AvatarPickerFragment) {
            AvatarPickerFragment avatarPickerFragment = (AvatarPickerFragment) fragment;
            avatarPickerFragment.setListener(this);
        } else if (fragment instanceof ThemePickerFragment) {
            ThemePickerFragment themePickerFragment = (ThemePickerFragment) fragment;
            themePickerFragment.setListener(this);
        }
    }

    //
    //
    // AccountSettingsCategoryClickListener
    //

    /**
     * Shows the settings page of the clicked category in the detail pane.
     */
    @Override
    public void onAccountSettingsCategoryClicked(AccountSettingsCategoriesAdapter.SettingsMenuEntry item) {
        // Get the settings that relate to the selection and set it to be the one shown
        final String settingsId = item.m_extras.getString(AccountSettingsActivity.EXTRA_SETTINGS_ID);

        // If it's the same don't reset the fragment
        if (TextUtils.equals(settingsId, this.m_currentSettingsId)) {
            // Picking the page already shown returns early, so it is not detached and reattached.
            // TextUtils.equals also treats two nulls as equal.
            return;
        }

        // Set the settings fragment
        setSettingsFragment(settingsId);
    }

    @Override
    public void onAvatarPicked(Map.Entry<Integer, String> item) {
        // The avatar entry's key and value are handed to the categories pane so it can show the
        // new avatar.
        this.m_accountSettingsCategoriesFragment.onAvatarChanged(item.getKey(), item.getValue());
    }

    @Override
    public void onThemePicked(BnetUserTheme item) {
        // The theme name is turned into a background path before being passed on with the theme
        // id.
        String backgroundUrl = Utilities.getProfileThemePath(item.userThemeName);
        this.m_accountSettingsCategoriesFragment.onThemeChanged(item.userThemeId, backgroundUrl);
    }
}
