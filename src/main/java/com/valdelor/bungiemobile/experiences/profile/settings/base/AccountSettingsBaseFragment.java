/*
 * Provides the common screen for account settings pages: a RecyclerView backed by one
 * HeterogeneousAdapter, a page title, optional pull-to-refresh and a Save menu item. The adapter
 * is created in onCreate and filled by the subclass's populateAdapter in onViewCreated, so
 * onCreate must run first. Subclasses report edits through settingsDirty and finished saves
 * through processSaveSuccess. Both update m_isDirty and, once the menu exists, the Save item's
 * visibility. Choosing Save hands control to the subclass's onSaveSelected.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.itemdecorations.DividerItemDecoration;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

public abstract class AccountSettingsBaseFragment<M extends TorrinoLoaderModel> extends TorrinoLoaderFragment<M> {

    /**
     * Filled by ButterKnife from the layout's list view; onViewCreated uses it, so binding must be
     * done by then.
     */
    @Bind(R.id.FRAGMENT_ACCOUNT_SETTINGS_list_view) RecyclerView m_listView;

    private HeterogeneousAdapter m_adapter;
    private MenuItem m_saveMenuItem;
    /**
     * The last dirty state reported or cleared. It is kept apart from the menu item so a menu
     * created later still starts with the right Save visibility.
     */
    private boolean m_isDirty;

    @Override protected int getLayoutResourceId() {
        return R.layout.fragment_account_settings;
    }

    @Override public int[] getMenuResources() {
        return new int[] {
                R.menu.menu_account_settings
        };
    }

    // -------------------------------------------------------------------------
    //  TorrinoFragment lifecycle
    // -------------------------------------------------------------------------

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before the view exists, because onViewCreated passes it to
        // populateAdapter; the saved state is handed to the adapter as well.
        m_adapter = new HeterogeneousAdapter(getActivity(), savedInstanceState);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();

        // The subclass fills the adapter before it is set on the list view below.
        populateAdapter(m_adapter, savedInstanceState);

        m_listView.addItemDecoration(new DividerItemDecoration(activity, R.drawable.divider_light, false, true));
        m_listView.setAdapter(m_adapter);

        // The page title is only set on the activity when not running on a tablet
        AccountSettingsPage accountSettingsPage = getAccountSettingsPageEnum();
        final int titleResId = accountSettingsPage.getPageTitleResId();
        // A title id of 0 means the page has no title, and the activity title is then left
        // unchanged.
        if (titleResId != 0) {
            if (!isTablet()) {
                activity.setTitle(titleResId);
            }
        }

        final boolean allowRefresh = accountSettingsPage.doesPageAllowRefresh();
        if (allowRefresh) {
            // Pull-to-refresh is added only for pages whose AccountSettingsPage value allows it.
            this.setPullToRefresh(view);
        }

        // Needed for the menu from getMenuResources, and so the Save item, to be shown.
        setHasOptionsMenu(true);
    }

    // -------------------------------------------------------------------------
    //  Menu
    // -------------------------------------------------------------------------

    @Override protected void onOptionsMenuCreated(Menu menu) {
        super.onOptionsMenuCreated(menu);

        // The Save item starts with the dirty state that was last reported.
        m_saveMenuItem = menu.findItem(R.id.STEAM_save);
        m_saveMenuItem.setVisible(m_isDirty);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed;

        // Save is handled here and reported as processed; every other item is left to the
        // superclass.
        if (R.id.STEAM_save == item.getItemId()) {
            this.onSaveSelected();
            processed = true;
        } else {
            processed = super.onOptionsItemSelected(item);
        }

        return processed;
    }

    // -------------------------------------------------------------------------
    //  Abstract methods
    // -------------------------------------------------------------------------

    protected abstract AccountSettingsPage getAccountSettingsPageEnum();
    protected abstract void populateAdapter(HeterogeneousAdapter adapter, Bundle savedInstanceState);
    protected abstract void onSaveSelected();

    // -------------------------------------------------------------------------
    //  virtual methods
    // -------------------------------------------------------------------------

    protected HeterogeneousAdapter getAdapter() { return m_adapter; }

    /**
     * Does nothing to the menu while it does not exist, since m_saveMenuItem is only set in
     * onOptionsMenuCreated.
     */
    protected void processSaveSuccess() {
        // Clearing the flag also makes a menu created afterwards start with Save hidden.
        m_isDirty = false;
        if (m_saveMenuItem != null) {
            m_saveMenuItem.setVisible(false);
        }
    }

    /**
     * Each call replaces the previous state, so the latest call decides: true then false leaves
     * Save hidden.
     */
    public void settingsDirty(boolean isElementDirty) {
        // The state is remembered so that a menu built later shows it.
        m_isDirty = isElementDirty;
        if (m_saveMenuItem != null) {
            // If we're dirty show the save menu otherwise hide it
            m_saveMenuItem.setVisible(isElementDirty);
        }
    }
}
