/*
 * Shows the account settings categories as a sectioned list and routes taps either to a sign-out
 * confirmation or to a listener, which is the activity when it implements the listener interface
 * or one set through setListener. Each current-user state change rebuilds the menu: it passes the
 * user to the adapter, adds five sections with their entries, remembers the sign-out section
 * index, and hands the user to the fragment state. Avatar and theme picks come back through
 * onAvatarChanged and onThemeChanged, which edit the held user detail, show the new image path at
 * once and ask the state to send the update. The open-or-closed state of the sign-out dialog
 * survives recreation through the saved bundle.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.AccountSettingsActivity;
import com.valdelor.bungiemobile.experiences.profile.AvatarPickerActivity;
import com.valdelor.bungiemobile.experiences.profile.ThemePickerActivity;
import com.valdelor.bungiemobile.experiences.profile.adapters.AccountSettingsCategoriesAdapter;

import java.util.EnumSet;

public class AccountSettingsCategoriesFragment extends TorrinoInjectedFragment {
    public static AccountSettingsCategoriesFragment newInstance() {
        return new AccountSettingsCategoriesFragment();
    }

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return AccountSettingsCategoriesFragmentState.class;
    }

    /**
     * The cast holds only while getFragmentStateClass returns
     * AccountSettingsCategoriesFragmentState.
     */
    private AccountSettingsCategoriesFragmentState getFragmentState() {
        return (AccountSettingsCategoriesFragmentState)m_fragmentState;
    }

    public interface AccountSettingsCategoryClickListener {
        void onAccountSettingsCategoryClicked(AccountSettingsCategoriesAdapter.SettingsMenuEntry settingsMenuEntry);
    }

    /**
     * Bundle key for whether the sign-out dialog was showing when state was saved.
     */
    private static final String ARG_SHOWING_SIGN_OUT_DIALOG = "SHOWING_SIGN_OUT_DIALOG";

    @InjectView(android.R.id.list)
    ListView m_listView;

    private AccountSettingsCategoriesAdapter m_adapter;
    private AccountSettingsCategoryClickListener m_listener;

    /**
     * Set when the sign-out dialog is shown and cleared by its dismiss listener; it is saved so
     * that a recreated fragment shows the dialog again.
     */
    private boolean m_showingSignOutDialog;
    /**
     * Index of the section holding only the sign-out entry, reassigned on each rebuild; child
     * clicks in this section open the confirmation instead of reaching the listener.
     */
    private int m_signOutSection;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement the interface leaves in place any listener set
        // earlier through setListener.
        if (activity instanceof AccountSettingsCategoryClickListener) {
            m_listener = (AccountSettingsCategoryClickListener)activity;
        }
    }

    public void setListener(AccountSettingsCategoryClickListener listener) {
        m_listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The adapter is made once per fragment instance and receives the saved bundle, the
        // counterpart of its saveState call in onSaveInstanceState.
        m_adapter = new AccountSettingsCategoriesAdapter(getActivity(), m_imageRequester, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_listView.setOnItemClickListener(new AccountCategoryItemClickListener());

        // A dialog that was open before recreation is shown again, and showSignOutDialog sets the
        // flag back to true for the next save.
        if (savedInstanceState != null &&
            savedInstanceState.getBoolean(ARG_SHOWING_SIGN_OUT_DIALOG, false)) {
            showSignOutDialog();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_account_settings_categories;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, category clicks reach no listener, including one given through
        // setListener.
        m_listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ARG_SHOWING_SIGN_OUT_DIALOG, m_showingSignOutDialog);
        m_adapter.saveState(outState);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onReload() {
    }

    public void onAvatarChanged(int avatarId, String avatarPath) {
        // Ignored while m_userDetail is null; otherwise the new avatar id goes into the user
        // detail, the adapter shows the given path at once, and the state is asked to send the
        // update carrying profilePicture and profileTheme.
        if (null != m_userDetail) {
            m_userDetail.user.profilePicture = avatarId;
            m_adapter.setAvatarPathOverride(avatarPath);
            getFragmentState().updateUser(getActivity(), true);
        }
    }

    public void onThemeChanged(int themeId, String themePath) {
        if (null != m_userDetail) {
            // Same flow as onAvatarChanged, applied to the theme id and theme path.
            m_userDetail.user.profileTheme = themeId;
            m_adapter.setThemePathOverride(themePath);
            getFragmentState().updateUser(getActivity(), true);
        }
    }

    private void showSignOutDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.PROFILE_SETTINGS_signout);
        builder.setMessage(R.string.PROFILE_SETTINGS_signout_confirmation);
        builder.setPositiveButton(R.string.yes, new SignOutClickListener());
        // The no button has no listener of its own; closing the dialog still runs DismissListener,
        // which clears the flag.
        builder.setNegativeButton(R.string.no, null);
        // Not cancelable, so back presses and outside taps do not close it; only the yes and no
        // buttons do.
        builder.setCancelable(false);

        final Dialog dialog = builder.create();
        dialog.setOnDismissListener(new DismissListener());
        dialog.show();

        // Set once the dialog is shown, so a later onSaveInstanceState records it as open.
        m_showingSignOutDialog = true;
    }

    @Override
    protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged);
    }

    @Override
    protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
        m_adapter.setUser(m_userDetail);
        m_adapter.clear();

        // Sections use plain placeholder objects; each entry carries a title, an icon (0 for
        // avatar and theme), a target activity and a settings id extra, added in order about me,
        // avatar and theme, email with notifications and privacy, muted users, then sign out.
        int section = m_adapter.addSection(new Object());
        m_adapter.addChild(section, createSettingsMenuEntry(R.string.ACCOUNTSETTINGS_category_about_me, R.drawable.ic_account_settings_about_me, AccountSettingsActivity.class, "about_me"));
        section = m_adapter.addSection(new Object());
        m_adapter.addChild(section, createSettingsMenuEntry(R.string.ACCOUNTSETTINGS_category_avatar, 0, AvatarPickerActivity.class, "avatar"));
        m_adapter.addChild(section, createSettingsMenuEntry(R.string.ACCOUNTSETTINGS_category_theme, 0, ThemePickerActivity.class, "theme"));
        section = m_adapter.addSection(new Object());
        m_adapter.addChild(section, createSettingsMenuEntry(R.string.ACCOUNTSETTINGS_category_email, R.drawable.ic_account_settings_email, AccountSettingsActivity.class, "email"));
        m_adapter.addChild(section, createSettingsMenuEntry(R.string.ACCOUNTSETTINGS_category_notifications, R.drawable.ic_account_settings_notifications, AccountSettingsActivity.class, "notifications"));
        m_adapter.addChild(section, createSettingsMenuEntry(R.string.ACCOUNTSETTINGS_category_privacy, R.drawable.ic_account_settings_privacy, AccountSettingsActivity.class, "privacy"));
        section = m_adapter.addSection(new Object());
        m_adapter.addChild(section, createSettingsMenuEntry(R.string.ACCOUNTSETTINGS_category_muted_users, R.drawable.ic_account_settings_muted, AccountSettingsActivity.class, "muted"));
        m_signOutSection = m_adapter.addSection(new Object());
        // The sign-out entry has an empty settings id; its click opens the dialog rather than
        // going to the listener.
        m_adapter.addChild(m_signOutSection, createSettingsMenuEntry(R.string.ACCOUNTSETTINGS_category_sign_out, R.drawable.ic_action_backspace, AccountSettingsActivity.class, ""));

        m_listView.setAdapter(m_adapter);
        // The state receives the same user detail object that onAvatarChanged and onThemeChanged
        // later edit before calling updateUser.
        getFragmentState().setUser(m_userDetail);
    }

    /**
     * Puts settingsId under AccountSettingsActivity.EXTRA_SETTINGS_ID in the entry's extras;
     * getString requires the fragment to be attached.
     */
    private AccountSettingsCategoriesAdapter.SettingsMenuEntry createSettingsMenuEntry(int titleId, int iconId, Class<? extends TorrinoActivity> settingsActivity, String settingsId) {
        Bundle extras = new Bundle();
        extras.putString(AccountSettingsActivity.EXTRA_SETTINGS_ID, settingsId);
        return new AccountSettingsCategoriesAdapter.SettingsMenuEntry(getString(titleId), iconId, settingsActivity, extras);
    }

    private class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            m_showingSignOutDialog = false;
        }
    }

    private class SignOutClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Signs out through the current activity; the dialog then closes and DismissListener
            // clears the flag.
            UserData.signOut(getActivity());
        }
    }

    private class AccountCategoryItemClickListener extends BaseSectionedListViewAdapter.OnItemClickListener {
        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter parent, View view, int sectionPosition, long id) {

        }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter parent, View view, int sectionPosition, int childPosition, long id) {
            // Any child in the sign-out section opens the confirmation; other children go to the
            // listener with their entry, and are dropped when no listener is set.
            if (sectionPosition == m_signOutSection) {
                showSignOutDialog();
            } else {
                if (null != m_listener) {
                    AccountSettingsCategoriesAdapter.SettingsMenuEntry item = m_adapter.getChildObject(sectionPosition, childPosition);
                    m_listener.onAccountSettingsCategoryClicked(item);
                }
            }
        }
    }
}
