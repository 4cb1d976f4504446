/*
 * Shows the notification settings that support mobile push as checkboxes and saves the changed
 * choices. registerLoaders fetches the settings, and populateNotificationSettings keeps the raw
 * list and builds one MutableSettingItem per push-capable setting, keyed by notification type in
 * items. Toggling a checkbox rewrites that item's method value and marks the page dirty. On save,
 * getUpdateRequest pairs each loaded setting with its item to build the request, and a successful
 * send calls processSaveSuccess.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.notifications;

import android.content.Context;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.experiences.accountsettings.base.AccountSettingsBaseFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.items.SettingsCheckBoxItem;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationMethods;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest;
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationUpdateSetting;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetNotificationSetting;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.headers.DefaultMinorSectionHeaderItem;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

public class NotificationsAccountSettingsFragment extends AccountSettingsBaseFragment<RxDefaultAutoModel> {

    public static NotificationsAccountSettingsFragment newInstance() {
        return new NotificationsAccountSettingsFragment();
    }

    /**
     * Settings as loaded from the server; this stays null until the first load finishes, and until
     * then getUpdateRequest returns null.
     */
    private List m_notificationSettings;

    /**
     * Maps a notification type to its MutableSettingItem; only push-capable settings get an entry.
     */
    private final HashMap items = new HashMap();

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    protected BnetNotificationUpdateRequest getUpdateRequest() {
        // Nothing loaded yet means nothing to save.
        if (m_notificationSettings == null) { return null; }

        final ArrayList<BnetNotificationUpdateSetting> settings = new ArrayList<>();
        for (Object object : m_notificationSettings) {
            final BnetNotificationSetting notificationSetting = (BnetNotificationSetting) object;
            final BnetNotificationUpdateSetting settingUpdate = new BnetNotificationUpdateSetting();
            settingUpdate.setNotificationType(notificationSetting.getNotificationType());
            // Settings shown without a checkbox have no item, so they are left out of the request
            // entirely.
            final MutableSettingItem item = (MutableSettingItem) items.get(notificationSetting.getNotificationType());
            if (item != null) {
                // The method string is parsed as an int flag value; null or non-numeric text
                // becomes 0, an empty set, which makes all three flags false.
                final EnumSet<BnetNotificationMethods> methodsEnum = BnetNotificationMethods.fromInt(NumberUtils.toInt(item.getNotificationMethodSetting(), 0));

                // All three channels are read from the item's current value, so the email and web
                // choices go back as loaded while only mobile can differ.
                settingUpdate.setNotifyMobile(methodsEnum.contains(BnetNotificationMethods.MOBILE_PUSH));
                settingUpdate.setNotifyEmail(methodsEnum.contains(BnetNotificationMethods.EMAIL));
                settingUpdate.setNotifyWeb(methodsEnum.contains(BnetNotificationMethods.WEB_ONLY));
                settings.add(settingUpdate);
            }
        }
        final BnetNotificationUpdateRequest request = new BnetNotificationUpdateRequest();
        request.setSettings(settings);
        return request;
    }

    @Override
    protected AccountSettingsPage getAccountSettingsPageEnum() {
        return AccountSettingsPage.Notifications;
    }

    @Override
    protected void onSaveSelected() {
        BnetNotificationUpdateRequest request = getUpdateRequest();
        final Context context = getContext();

        // Saving is skipped before the settings load or when the fragment has no context.
        if (request == null || context == null) { return; }

        startLoaderAuto(() -> RxBnetServiceUser.UpdateNotificationSetting(context, request), null, data -> processSaveSuccess(), "SaveNotificationSettings");
    }

    /**
     * Works in tandem with {@link #getUpdateRequest()}. Holds a copy of a notification setting whose
     * mobile push flag is toggled by a checkbox; {@link #getUpdateRequest()} reads the resulting
     * notification method back out of these items to build the request.
     */
    private class MutableSettingItem implements SettingsCheckBoxItem.BooleanInterface {

        private final BnetNotificationSetting m_settings;

        private MutableSettingItem(final BnetNotificationSetting settings) {
            // Parsing the setting's string form yields a separate object, so toggles change this
            // item and not the entry kept in m_notificationSettings.
            m_settings = BnetNotificationSetting.parseFromJson(settings.toString());
        }

        public String getNotificationMethodSetting() {
            return m_settings.getNotificationMethod();
        }

        @Override
        public boolean getValue() {
            // The checkbox is checked when MOBILE_PUSH is in the parsed set; the other flags are
            // ignored here.
            final EnumSet<BnetNotificationMethods> methodsEnum = BnetNotificationMethods.fromInt(NumberUtils.toInt(m_settings.getNotificationMethod(), 0));
            return methodsEnum.contains(BnetNotificationMethods.MOBILE_PUSH);
        }

        @Override
        public void setValue(boolean value) {
            TorrinoAnalytics torrinoAnalytics = TorrinoAnalytics.getInstance();
            if (torrinoAnalytics != null) {
                torrinoAnalytics.logEvent(AnalyticsEvent.UpdateUserSetting);
            }
            // Only MOBILE_PUSH is added or removed; the other flags in the set are written back
            // unchanged, stored as the number in string form.
            final EnumSet<BnetNotificationMethods> methodsEnum = BnetNotificationMethods.fromInt(NumberUtils.toInt(m_settings.getNotificationMethod(), 0));
            if (value) {
                methodsEnum.add(BnetNotificationMethods.MOBILE_PUSH);
            } else {
                methodsEnum.remove(BnetNotificationMethods.MOBILE_PUSH);
            }
            m_settings.setNotificationMethod("" + BnetNotificationMethods.enumSetValue(methodsEnum));
            settingsDirty(true);
        }
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
    }

    @Override
    protected void registerLoaders(Context context) {
        // The loaded data is cast to a raw List and handed to populateNotificationSettings.
        registerAuto(() -> {
            return RxBnetServiceUser.GetNotificationSettings(context);
        }, null, data -> populateNotificationSettings((List) data), "GetNotificationSettings");
    }

    /**
     * Stores the loaded settings for {@link #getUpdateRequest()} and rebuilds the adapter: every
     * {@link BnetNotificationSetting} that supports mobile push is mapped to a SettingsCheckBoxItem
     * and added as a child of a single section via {@link UiHeterogeneousAdapter#addChild}.
     */
    private void populateNotificationSettings(final List notificationSettings) {
        m_notificationSettings = notificationSettings;
        // The adapter is cleared first, so each load replaces the section instead of adding a
        // second one.
        getM_adapter().clear();

        final Context context = getContext();
        if (notificationSettings != null && context != null) {
            final String title = context.getString(getAccountSettingsPageEnum().getPageMessageResId());
            final int sectionId = getM_adapter().addSection(new DefaultMinorSectionHeaderItem(title));
            for (Object object : notificationSettings) {
                final BnetNotificationSetting notificationSetting = (BnetNotificationSetting) object;
                if (notificationSetting.getPossibleMethods() != null && notificationSetting.getPossibleMethods().contains(BnetNotificationMethods.MOBILE_PUSH)) {
                    final MutableSettingItem item = new MutableSettingItem(notificationSetting);
                    // put replaces any earlier item for the same notification type, so after a
                    // reload getUpdateRequest reads the item bound to the new checkbox.
                    items.put(notificationSetting.getNotificationType(), item);
                    SettingsCheckBoxItem.Data data = new SettingsCheckBoxItem.Data(notificationSetting.getDisplayName(), notificationSetting.getSettingDescription(), item);
                    SettingsCheckBoxItem notsData = new SettingsCheckBoxItem(data);
                    getM_adapter().addChild(sectionId, notsData);
                }

            }
        }
        // This runs even when the list or context is null, so the cleared adapter is still redrawn
        // empty.
        getM_adapter().notifyDataSetChanged();
    }

}
