/*
 * Shows one preference screen whose XML resource is named by the "resource" fragment argument. The
 * screen is rebuilt whenever a shared preference changes or the asset manager reports a database
 * state change. onStart registers two broadcast receivers, the preference listener and the
 * database subscription, and onStop releases them again.
 */
package com.valdelor.bungiemobile.experiences.settings.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.experiences.settings.misc.SettingsBroadcastReceiver;
import com.valdelor.bungiemobile.experiences.settings.misc.SettingsProvider;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.assetmanager.DatabaseStatusChangeEvent;

import rx.Subscription;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    private SettingsBroadcastReceiver m_settingsReceiver;
    private BroadcastReceiver         m_customReceiver;
    private Subscription              m_databaseSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updatePreferenceScreen();
    }

    @Override
    public void onStart() {
        super.onStart();

        final Activity activity = getActivity();
        // Both receivers are kept in fields so onStop can unregister them from the activity.
        m_settingsReceiver = SettingsBroadcastReceiver.registerReceiver(activity);
        m_customReceiver = SettingsProvider.registerCustomReceiver(activity);


        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);

        BnetApp app = BnetApp.get(getActivity());
        // Each database state event triggers a full rebuild; errors go to the shared default
        // handler.
        m_databaseSubscription = app.assetManager()
                .getDatabaseStateObservable()
                .subscribe(
                        event -> onDatabaseStateChanged(event),
                        RxUtils.defaultErrorHandler(getActivity(), false)
                );
    }

    private void onDatabaseStateChanged(DatabaseStatusChangeEvent event) {
        forceUpdatePreferenceScreen();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Each field is cleared after its release, so a later onStop with no start in between
        // skips it.
        if (m_databaseSubscription != null) {
            m_databaseSubscription.unsubscribe();
            m_databaseSubscription = null;
        }

        // Receivers are unregistered only while the fragment is still attached to an activity.
        Context context = getActivity();
        if (context != null) {

            if (m_settingsReceiver != null) {
                context.unregisterReceiver(m_settingsReceiver);
                m_settingsReceiver = null;
            }
            if (m_customReceiver != null) {
                context.unregisterReceiver(m_customReceiver);
                m_customReceiver = null;
            }
        }
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Set the preference screen to null and then re-update it with new data
     */
    private void forceUpdatePreferenceScreen() {
        // Clearing the screen first makes the reload start from empty instead of adding the
        // resource's preferences on top of the current ones. Nothing happens when there is no
        // preference manager.
        if (this.getPreferenceManager() != null) {
            this.setPreferenceScreen(null);
            updatePreferenceScreen();
        }
    }

    /**
     * Update the resources of this preference screen.
     */
    private void updatePreferenceScreen() {
        final Context context = getActivity();
        final Bundle arguments = getArguments();

        // With no arguments or no attached activity there is nothing to load, so the screen is
        // left unchanged.
        if (arguments == null || context == null) {
            return;
        }

        final Resources resources = context.getResources();
        final String resourceName = arguments.getString("resource");
        // The name is resolved at run time against the package's xml resources; a name with no
        // matching file yields 0 rather than a usable id.
        final int id = resources.getIdentifier(resourceName, "xml", context.getPackageName());
        addPreferencesFromResource(id);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        forceUpdatePreferenceScreen();
    }
}
