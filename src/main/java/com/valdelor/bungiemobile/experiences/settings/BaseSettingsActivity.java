/*
 * Base for the settings screens. It wraps each screen's layout in a shared layout with a toolbar,
 * allows only SettingsFragment as a header fragment, and loads the headers from SettingsProvider.
 * While started, it listens to the default shared preferences and turns push messaging
 * registration on or off whenever the push-notification preference changes.
 */
package com.valdelor.bungiemobile.experiences.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.base.log.Logger;
import com.valdelor.bungiemobile.experiences.settings.fragments.SettingsFragment;
import com.valdelor.bungiemobile.experiences.settings.misc.SettingsProvider;
import com.valdelor.bungiemobile.pushmessaging.PushMessaging;

import java.util.List;

/**
 * The base activity, containing the functionality that's needed on multiple preference activities. E.g. handling shared preference changes.
 */
@SuppressWarnings("deprecation")
public abstract class BaseSettingsActivity extends PreferenceActivity
                                           implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Assigned in setContentView, which finds it in the wrapper layout; onCreate then sets its
     * title and navigation icon.
     */
    private Toolbar                                     m_actionBar;
    private static final String                         TAG = BaseSettingsActivity.class.getSimpleName();
    private SharedPreferences                           m_settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_actionBar.setTitle(getTitle());

        if (m_actionBar != null) {
            m_actionBar.setNavigationIcon(R.drawable.ic_action_cancel);
        }

        m_settings = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public void setContentView(int resId) {
        // Inflating against a throwaway LinearLayout with attach set to false gives the root its
        // layout params without adding it anywhere. The requested layout is then inflated into the
        // wrapper's content area, and the whole tree becomes the window content.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.settings_activity, new LinearLayout(this), false);
        m_actionBar = (Toolbar) rootView.findViewById(R.id.action_bar);
        m_actionBar.setNavigationOnClickListener(view -> finish());
        ViewGroup contentView = (ViewGroup) rootView.findViewById(R.id.content_wrapper);
        LayoutInflater.from(this).inflate(resId, contentView, true);
        getWindow().setContentView(rootView);
    }

    /**
     * Only SettingsFragment may be started from a header; any other fragment name is refused.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return SettingsFragment.class.getName().equals(fragmentName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so preference changes are handled only while the
        // activity is started.
        m_settings.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        m_settings.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The toolbar's home item closes the screen; every other item returns false without
        // reaching the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(SettingsProvider.getHeadersResource(), target);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Logger.d(TAG, "onSharedPreferenceChanged: " + key);
        // The new value is read with false as the default, so removing the key also unregisters
        // push messaging.
        if (key.equals("ShouldReceivePushNotifications")) {
            if (sharedPreferences.getBoolean("ShouldReceivePushNotifications", false)) {
                PushMessaging.register(this);
            } else {
                PushMessaging.unregister(this);
            }
        }
    }
}
