/*
 * Abstract base for one account settings page, shown as a sectioned list under a message, with a
 * save action in the options menu. When the view is created, it asks the subclass for the adapter,
 * takes the item click listener from the adapter when it implements AccountSettingsAdapter, and
 * sets the activity title and message text from the subclass. Save starts disabled, is toggled
 * through settingsDirty, and calls saveSettings when chosen. Each current-user state change event
 * is passed to loadSettings so the subclass can refill its settings from the new user.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

import java.util.EnumSet;

public abstract class AccountSettingsFragment extends TorrinoInjectedFragment implements SettingsScreen {
    public abstract String getSettingsTitle(Context context);
    public abstract String getSettingsMessage(Context context);

    public abstract void loadSettings(BnetUserDetail user);
    public abstract boolean saveSettings();

    public abstract boolean allowRefresh();

    @InjectView(R.id.ACCOUNTSETTINGS_setting_title)
    TextView m_settingsTitleView;
    @InjectView(android.R.id.list)
    ListView m_listView;

    protected BaseSectionedListViewAdapter m_adapter;
    protected abstract BaseSectionedListViewAdapter getListViewAdapter(Context context, Bundle savedInstanceState);

    protected BnetUserDetail m_user;
    private MenuItem m_saveMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();

        // The adapter is built with every new view and receives the saved bundle, which is null on
        // first creation.
        m_adapter = getListViewAdapter(activity, savedInstanceState);
        m_listView.setAdapter(m_adapter);
        // Starts null, so an adapter that does not implement AccountSettingsAdapter leaves the
        // list with no item click listener.
        BaseSectionedListViewAdapter.OnItemClickListener itemClickListener = null;
        if (m_adapter instanceof AccountSettingsAdapter) {
            AccountSettingsAdapter settingsAdapterInterface = (AccountSettingsAdapter) m_adapter;
            itemClickListener = settingsAdapterInterface.getItemClickListener();
        }

        m_listView.setOnItemClickListener(itemClickListener);
        // Lets focusable views inside rows receive focus, instead of focus going only to whole
        // rows.
        m_listView.setItemsCanFocus(true);

        activity.setTitle(getSettingsTitle(activity));
        m_settingsTitleView.setText(getSettingsMessage(activity));

        // Pull-to-refresh is attached only when the subclass allows refresh.
        if (allowRefresh()) {
            setPullToRefreshAttacher(view);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_account_settings;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.account_settings, menu);

        m_saveMenuItem = menu.findItem(R.id.menu_account_settings_save);
        // Save stays disabled until settingsDirty(true) reports unsaved changes.
        m_saveMenuItem.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (R.id.menu_account_settings_save == item.getItemId()) {
            // The item counts as handled whatever saveSettings returns.
            saveSettings();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void settingsDirty(boolean dirty) {
        // settingsDirty can arrive before the options menu exists, when m_saveMenuItem is still
        // null.
        if (null != m_saveMenuItem) {
            m_saveMenuItem.setEnabled(dirty);
        }
    }

    @Override
    protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged);
    }

    @Override
    protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
        // Subclasses receive the user carried by the event, not the m_user field.
        loadSettings(event.m_user);
    }
}
