/*
 * Base screen for one page of account settings; subclasses supply the list adapter, title,
 * message, refresh choice, and how to load and save. When the view is created it installs the
 * adapter and, if the adapter implements AccountSettingsAdapter, that adapter's click listener. A
 * save item in the options menu starts disabled, is toggled through settingsDirty, and calls
 * saveSettings when pressed. A user-state-changed event passes the new user to loadSettings.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

import java.util.EnumSet;

public abstract class AccountSettingsFragment extends TorrinoInjectedFragment implements SettingsScreen {

    protected BaseSectionedListViewAdapter  m_adapter;
    protected BnetUserDetail                m_user;

    @InjectView(R.id.ACCOUNTSETTINGS_setting_title)     TextView    m_settingsTitleView;
    @InjectView(android.R.id.list)                      ListView    m_listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment receives no menu callbacks, so the save item is never found
        // and settingsDirty has nothing to toggle.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Activity activity = getActivity();

        // The adapter exists only from here on, so m_adapter is null before the view is created;
        // the restored Bundle is passed on for adapters that keep their own state.
        m_adapter = getListViewAdapter(activity, savedInstanceState);
        m_listView.setAdapter(m_adapter);

        // Stays null for adapters that do not implement AccountSettingsAdapter, which leaves the
        // list with no click listener.
        BaseSectionedListViewAdapter.OnItemClickListener itemClickListener = null;
        if (m_adapter instanceof AccountSettingsAdapter) {
            final AccountSettingsAdapter settingsAdapterInterface = (AccountSettingsAdapter) m_adapter;
            itemClickListener = settingsAdapterInterface.getItemClickListener();
        }
        m_listView.setOnItemClickListener(itemClickListener);
        m_listView.setItemsCanFocus(true);

        activity.setTitle(getSettingsTitle(activity));
        m_settingsTitleView.setText(getSettingsMessage(activity));

        if (allowRefresh()) {
            setPullToRefresh(view);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_account_settings;
    }

    @Override
    public int[] getMenuResources() {
        return new int[] {
                R.menu.account_settings
        };
    }

    /**
     * Null until the options menu has been created.
     */
    private MenuItem m_saveMenuItem;

    @Override
    protected void onOptionsMenuCreated(Menu menu) {
        super.onOptionsMenuCreated(menu);

        m_saveMenuItem = menu.findItem(R.id.menu_account_settings_save);
        // Starts disabled so nothing can be saved until a subclass reports a change through
        // settingsDirty(true).
        m_saveMenuItem.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // The save item counts as handled whatever saveSettings returns; only other items reach
        // the base class.
        if (R.id.menu_account_settings_save == item.getItemId()) {
            saveSettings();
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * A call made before the menu exists is dropped, so its state is not shown until the next
     * call.
     */
    @Override
    public void settingsDirty(boolean isDirty) {
        if (m_saveMenuItem != null) {
            m_saveMenuItem.setEnabled(isDirty);
        }
    }

    /**
     * Subscribes only to user state changes, which arrive in onCurrentUserStateChanged.
     */
    @Override
    protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged);
    }

    @Override
    protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
        loadSettings(event.m_user);
    }

    /**
     * Provides the adapter for the list view
     * @param restoredState previously saved state, null if none
     */
    protected abstract BaseSectionedListViewAdapter getListViewAdapter(Context context, Bundle restoredState);

    /**
     * Provides the title of the settings page
     */
    public abstract String getSettingsTitle(Context context);

    /**
     * Provides a message for the top of the settings page
     */
    public abstract String getSettingsMessage(Context context);

    /**
     * Allow pull to refresh on the page
     */
    public abstract boolean allowRefresh();

    /**
     * Load the settings from the specified user info
     * @param user user to load the settings from
     */
    public abstract void loadSettings(BnetUserDetail user);

    /**
     * Save the settings in the current UI
     * @return true if the save has been kicked off successfully, false if not
     */
    public abstract boolean saveSettings();
}
