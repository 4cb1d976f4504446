/*
 * Shows the account's notification settings as a list of checkboxes and saves them back to the
 * server. The get loader fills the model, and updateViews then adds one checkbox for each setting
 * that can use mobile push. Each checkbox writes its changes straight into that setting object in
 * the model's list. When the user saves, getUpdateRequest turns every setting in that list into an
 * update request, and a successful update loader triggers processSaveSuccess.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications;

import android.content.Context;
import android.os.Bundle;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.base.AccountSettingsBaseFragment;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsCheckBoxItem;
import com.valdelor.bungiemobile.experiences.profile.settings.items.SettingsHeaderItem;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications.loaders.NotificationsAccountSettingsGetLoader;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications.loaders.NotificationsAccountSettingsUpdateLoader;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationMethods;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationUpdateSetting;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class NotificationsAccountSettingsFragment extends AccountSettingsBaseFragment<NotificationsAccountSettingsModel> {

    /**
     * Loader slots used by the base class: slot 0 fetches the settings, and slot 1 posts the
     * edited settings. These values are also passed to getLoader, ackLoader and getLoaderState.
     */
    private static final int LOADER_INDEX_GET                               = 0;
    private static final int LOADER_INDEX_UPDATE                            = 1;

    public static NotificationsAccountSettingsFragment newInstance() {
        return new NotificationsAccountSettingsFragment();
    }

    @Override
    protected void updateViews(Context context, NotificationsAccountSettingsModel model, int loaders) {

        final HeterogeneousAdapter adapter = getAdapter();
        // The list is rebuilt only when the get loader is acknowledged in the loaders flags and an
        // adapter exists. It is cleared first so that a repeated load does not add a second copy
        // of every row.
        if (ackLoader(LOADER_INDEX_GET, loaders) && adapter != null) {

            adapter.clear();
            final int section = adapter.addSection(new SettingsHeaderItem(context.getString(getAccountSettingsPageEnum().getPageMessageResId())));

            final List<BnetNotificationSetting> notificationSettings = model.getNotificationSettings();
            for (BnetNotificationSetting setting : notificationSettings)
            {
                // Settings that cannot use mobile push, or that have no possibleMethods, get no
                // checkbox. They are still sent in the update request without change.
                if (setting.possibleMethods != null && setting.possibleMethods.contains(BnetNotificationMethods.MOBILE_PUSH))
                {
                    // SettingInterface holds the model's own setting object, so ticking the box
                    // edits the same data that getUpdateRequest later reads.
                    final SettingsCheckBoxItem.Data data = new SettingsCheckBoxItem.Data(setting.displayName, setting.settingDescription, new SettingInterface(setting));
                    final SettingsCheckBoxItem item = new SettingsCheckBoxItem(data);

                    adapter.addChild(section, item);
                }
            }

            adapter.notifyDataSetChanged();
        }

        // The save is finished only after the update slot reports LoadSuccess. An acknowledged but
        // failed update leaves the page as it is.
        if (ackLoader(LOADER_INDEX_UPDATE, loaders) && model.getLoaderState(LOADER_INDEX_UPDATE) == DestinyDataState.LoadSuccess) {
            processSaveSuccess();
        }
    }

    @Override
    protected TorrinoLoader<NotificationsAccountSettingsModel> getLoader(Context context, int loaderIndex, boolean forceRefresh) {

        TorrinoLoader<NotificationsAccountSettingsModel> loader = null;
        switch (loaderIndex) {
            case LOADER_INDEX_GET: {
                loader = new NotificationsAccountSettingsGetLoader(context);
                break;
            }
            case LOADER_INDEX_UPDATE: {
                // The request is built when the loader is created, so it carries the checkbox
                // states as they are at the moment of saving.
                final BnetNotificationUpdateRequest updateRequest = getUpdateRequest();
                if (updateRequest != null) {
                    loader = new NotificationsAccountSettingsUpdateLoader(context, updateRequest);
                }
                break;
            }

        }

        return loader;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // One loader is counted as automatic. The update slot is started only from onSaveSelected.
        return 1;
    }

    /**
     * Builds a request with one entry for every setting in the model. A missing settings list
     * produces an empty request. Each method flag comes from the setting's current method string.
     */
    protected BnetNotificationUpdateRequest getUpdateRequest(){
        final BnetNotificationUpdateRequest updateRequest = new BnetNotificationUpdateRequest();

        updateRequest.settings = new ArrayList<>();
        final List<BnetNotificationSetting> notificationSettings = getModel().getNotificationSettings();

        for (BnetNotificationSetting setting: notificationSettings)
        {
            final BnetNotificationUpdateSetting settingUpdate = new BnetNotificationUpdateSetting();

            settingUpdate.notificationType = setting.notificationType;

            // notificationMethod is a number stored as text. parseInt throws NumberFormatException
            // if it is null or not numeric. For example, a set holding EMAIL and MOBILE_PUSH gives
            // notifyEmail and notifyMobile true and notifyWeb false.
            final EnumSet<BnetNotificationMethods> methods = BnetNotificationMethods.fromInt(Integer.parseInt(setting.notificationMethod));
            settingUpdate.notifyMobile = methods.contains(BnetNotificationMethods.MOBILE_PUSH);
            settingUpdate.notifyEmail = methods.contains(BnetNotificationMethods.EMAIL);
            settingUpdate.notifyWeb = methods.contains(BnetNotificationMethods.WEB_ONLY);

            updateRequest.settings.add(settingUpdate);
        }

        return updateRequest;
    }

    @Override
    protected NotificationsAccountSettingsModel createModel() {
        return new NotificationsAccountSettingsModel();
    }

    @Override
    protected void populateAdapter(HeterogeneousAdapter adapter, Bundle savedInstanceState) { }

    @Override
    protected AccountSettingsPage getAccountSettingsPageEnum() {
        return AccountSettingsPage.Notifications;
    }

    @Override
    protected void onSaveSelected() {
        // The second argument is true, so each save builds a new update loader from the current
        // settings.
        startLoader(LOADER_INDEX_UPDATE, true);
    }

    /**
     * Adapter between one checkbox and the MOBILE_PUSH flag of one setting. Any other method flags
     * in the setting are kept.
     */
    private class SettingInterface implements SettingsCheckBoxItem.BooleanInterface
    {
        final private BnetNotificationSetting m_settings;

        private SettingInterface(BnetNotificationSetting settings)
        {
            m_settings = settings;
        }

        @Override
        public boolean getValue() {
            final EnumSet<BnetNotificationMethods> methods = BnetNotificationMethods.fromInt(Integer.parseInt(m_settings.notificationMethod));

            return methods.contains(BnetNotificationMethods.MOBILE_PUSH);
        }

        @Override
        public void setValue(boolean mobilePush) {
            // The stored value is decoded again on every change, so several toggles build on each
            // other. Unticking a setting with EMAIL and MOBILE_PUSH leaves only EMAIL.
            final EnumSet<BnetNotificationMethods> methods = BnetNotificationMethods.fromInt(Integer.parseInt(m_settings.notificationMethod));

            if (mobilePush) {
                methods.add(BnetNotificationMethods.MOBILE_PUSH);
            }
            else {
                methods.remove(BnetNotificationMethods.MOBILE_PUSH);
            }

            // The set is written back as a decimal string, the same form that parseInt reads.
            // settingsDirty then marks the page as needing a save.
            m_settings.notificationMethod = BnetNotificationMethods.enumSetValue(methods) + "";

            settingsDirty(true);
        }
    }
}
