/*
 * Shows the user's notification settings as a list and sends them all back in one update when
 * saved. The state class fetches the settings and reports through NotificationListener. onReload
 * fills section 0 from the fetched list, or starts a fetch when there is none yet, and the success
 * callback calls onReload again to fill it. saveSettings reads whatever the adapter currently
 * holds, so edits made in the list are what get sent.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications.NotificationsSettingsAdapter;
import com.valdelor.bungiemobile.platform.codegen.BnetNotificationMethod;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationUpdateSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Notification settings for experiences account.
 */
public class NotificationsAccountSettingsFragment extends AccountSettingsFragment implements NotificationsAccountSettingsFragmentState.NotificationListener {
    @Override protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return NotificationsAccountSettingsFragmentState.class;
    }

    private NotificationsAccountSettingsFragmentState getNotificationsAccountSettingsFragmentState() { return (NotificationsAccountSettingsFragmentState)m_fragmentState; }

    public static NotificationsAccountSettingsFragment newInstance() {
        return new NotificationsAccountSettingsFragment();
    }
    @Override protected BaseSectionedListViewAdapter getListViewAdapter(Context context, Bundle savedInstanceState) {
        return new NotificationsSettingsAdapter(context, this, savedInstanceState);
    }

    @Override public String getSettingsTitle(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_notifications_title);
    }
    @Override public String getSettingsMessage(Context context) {
        return context.getString(R.string.ACCOUNTSETTINGS_notifications_message);
    }
    /**
     * Builds one update entry per child of section 0, each read as a BnetNotificationSetting; an
     * empty section sends an empty list.
     */
    @Override public boolean saveSettings() {
        BnetNotificationUpdateRequest updateRequest = new BnetNotificationUpdateRequest();
        updateRequest.settings = new ArrayList<>();

        for (int ii = 0; ii < m_adapter.getCount(0); ++ii) {
            BnetNotificationSetting setting = (BnetNotificationSetting) m_adapter.getChildObject(0, ii);

            BnetNotificationUpdateSetting settingUpdate = new BnetNotificationUpdateSetting();
            settingUpdate.notificationType = setting.notificationType;

            // notificationMethod is a string holding an integer; Integer.parseInt throws
            // NumberFormatException on anything else, and fromInt turns the number into a set of
            // methods.
            EnumSet<BnetNotificationMethod> methods = BnetNotificationMethod.fromInt(Integer.parseInt(setting.notificationMethod));

            // Each flag is true exactly when its method is in the set, so a method missing from
            // the set is sent as off.
            settingUpdate.notifyMobile  = methods.contains(BnetNotificationMethod.MOBILE_PUSH);
            settingUpdate.notifyEmail   = methods.contains(BnetNotificationMethod.EMAIL);
            settingUpdate.notifyWeb     = methods.contains(BnetNotificationMethod.WEB_ONLY);

            updateRequest.settings.add(settingUpdate);
        }

        // Returns false without sending when an update is already running or the activity is gone;
        // success shows a toast through onUpdateNotificationsSuccess.
        return getNotificationsAccountSettingsFragmentState().updateNotificationSettings(getActivity(), updateRequest);
    }

    @Override
    public boolean allowRefresh() {
        return true;
    }


    /**
     * Does nothing; settings are fetched from onReload or onRefresh instead.
     */
    @Override
    public void loadSettings(BnetUserDetail user) {
    }

    @Override
    public void onRefresh() {
        // Leaves the list empty until the fetch completes and onGetNotificationsSuccess refills
        // it.
        m_adapter.clearAllChildren();
        getNotificationsAccountSettingsFragmentState().requestNotificationSettings(getActivity());
    }

    @Override
    public void onReload() {
        // A null list means no fetch has succeeded yet; that fetch's success callback calls back
        // into this method, which then takes the populate branch.
        List<BnetNotificationSetting> settings = getNotificationsAccountSettingsFragmentState().getNotificationSettings();
        if (settings != null) {
            populateNotificationSettings(settings);
        }
        else {
            getNotificationsAccountSettingsFragmentState().requestNotificationSettings(getActivity());
        }
    }

    // NotificationListener
    @Override public void onGetNotificationsSuccess() { onReload(); }
    @Override public void onGetNotificationsFailure() {
        // TODO put error text into ListView
    }

    private void populateNotificationSettings(List<BnetNotificationSetting> settings) {
        // Replaces rather than appends, since the state holds the full list and appending would
        // duplicate entries.
        m_adapter.clearAllChildren();

        for (BnetNotificationSetting settingResponse : settings) {
            m_adapter.addChild(0, settingResponse);
        }

        m_adapter.notifyDataSetChanged();
    }

    @Override public void onUpdateNotificationsSuccess() {
        Toast.makeText(getActivity(), R.string.ACCOUNTSETTINGS_toast_save_success, Toast.LENGTH_SHORT).show();
    }
    @Override public void onUpdateNotificationsFailure() {
    }
}
