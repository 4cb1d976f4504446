package com.valdelor.bungiemobile.experiences.accountsettings.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.utilities.Utilities;

/**
 * The base fragment other pages should extend
 * @param <M> The model to use
 */
public abstract class AccountSettingsBaseFragment<M extends RxFragmentAutoModel> extends ListDBFragment<M> {
    /**
     * Null until onCreateOptionsMenu runs, so anything touching it before the menu exists must
     * check for null.
     */
    private MenuItem m_saveMenuItem;
    private boolean m_isDirty;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Activity activity = getActivity();
        final int titleId = getAccountSettingsPageEnum().getPageTitleResId();
        // The title is set only with an activity attached, a nonzero page title resource (0 means
        // no title) and not on tablets.
        if (null != activity && 0 != titleId && !Utilities.isTablet()) {
            activity.setTitle(titleId);
        }
        // Without this onCreateOptionsMenu is never called and the save item never exists.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.account_settings, menu);
        m_saveMenuItem = menu.findItem(R.id.menu_account_settings_save);
        // The save item starts with the dirty state a subclass last reported through
        // settingsDirty.
        m_saveMenuItem.setVisible(m_isDirty);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the save item is handled here; every other item goes to the superclass.
        if (R.id.menu_account_settings_save == item.getItemId()) {
            onSaveSelected();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * @return The {@link AccountSettingsPage} for the page this fragment represents
     */
    @NonNull
    protected abstract AccountSettingsPage getAccountSettingsPageEnum();

    /**
     * Called whenever the save menu item is pressed
     */
    protected abstract void onSaveSelected();

    /**
     * Called if the save was a success
     * <p>
     * Subclasses should always call a super call to this
     */
    @UiThread
    protected void processSaveSuccess() {
        m_isDirty = false;
        if (null != m_saveMenuItem) {
            m_saveMenuItem.setVisible(false);
        }
    }

    /**
     * Should be called by subclasses whenever any setting is "dirtied", or not "dirtied"
     * @param dirty true to show the save menu item, false to hide it
     */
    public void settingsDirty(boolean dirty) {
        // This may be called before the menu is created, which then shows the remembered state.
        m_isDirty = dirty;
        if (null != m_saveMenuItem) {
            m_saveMenuItem.setVisible(dirty);
        }
    }
}
