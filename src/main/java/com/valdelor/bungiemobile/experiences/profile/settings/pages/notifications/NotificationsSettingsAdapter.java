/*
 * Shows each notification setting as a checkbox row in one list section, and a tap flips whether
 * mobile push is among that setting's delivery methods. Each setting stores its methods as a
 * numeric string. The adapter parses it into an EnumSet of BnetNotificationMethod to decide the
 * checkbox state. On a tap it toggles MOBILE_PUSH and writes the set's value back into the same
 * BnetNotificationSetting object. It then marks the SettingsScreen dirty and redraws, so the
 * edited items carry the change.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.SettingsScreen;
import com.valdelor.bungiemobile.experiences.profile.viewholders.CheckBoxViewHolder;
import com.valdelor.bungiemobile.platform.codegen.BnetNotificationMethod;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;

import java.util.EnumSet;

public class NotificationsSettingsAdapter extends LoadableSectionedListViewAdapter<Object, BnetNotificationSetting> implements AccountSettingsAdapter {
    private static final String TAG = NotificationsSettingsAdapter.class.getSimpleName();

    private final SettingsScreen m_settingsScreen;

    private final ItemClickListener m_listener;
    private final int m_section;

    public NotificationsSettingsAdapter(final Context context, final SettingsScreen settingsScreen, final Bundle savedInstanceState) {
        super(context, savedInstanceState);
        m_settingsScreen = settingsScreen;
        // The single section is created up front with a placeholder object, and its index is kept.
        m_section = this.addSection(new Object());
        this.setLoadingItemLayoutId(R.layout.common_loading_list_item_light);
        m_listener = new ItemClickListener();
    }

    @Override
    public View getLoadableSectionView(int sectionPosition, View convertView, ViewGroup parent) {
        // An empty View is returned so the section shows no header; convertView is never reused
        // here.
        return new View(this.getContext());
    }

    @Override
    public View getLoadableChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent) {
        // Only new rows are inflated and given a holder; recycled rows already carry a
        // CheckBoxViewHolder in their tag, which the cast below relies on.
        if (convertView == null) {
            convertView = m_inflater.inflate(R.layout.account_settings_list_item_check_box, parent, false);
            final CheckBoxViewHolder holder = new CheckBoxViewHolder(convertView);
            convertView.setTag(holder);
        }

        final BnetNotificationSetting item = getChildObject(sectionPosition, childPosition);
        final CheckBoxViewHolder showActivitiesHolder = (CheckBoxViewHolder)convertView.getTag();

        showActivitiesHolder.m_titleView.setText(item.displayName);
        showActivitiesHolder.m_summaryView.setText(item.settingDescription);

        // The checkbox reflects only MOBILE_PUSH; other methods in the set do not affect it.
        showActivitiesHolder.setChecked(isMobileNotificationSet(item));

        return convertView;
    }

    private boolean isMobileNotificationSet(BnetNotificationSetting item) {
        // notificationMethod must hold a decimal integer, or Integer.parseInt throws
        // NumberFormatException while the row is being bound.
        EnumSet<BnetNotificationMethod> notificationMethods = BnetNotificationMethod.fromInt(Integer.parseInt(item.notificationMethod));

        return notificationMethods.contains(BnetNotificationMethod.MOBILE_PUSH);
    }

    private void toggleMobileNotification(BnetNotificationSetting item) {
        EnumSet<BnetNotificationMethod> notificationMethods = BnetNotificationMethod.fromInt(Integer.parseInt(item.notificationMethod));
        // Only MOBILE_PUSH is flipped; every other method in the set keeps its value.
        if(notificationMethods.contains(BnetNotificationMethod.MOBILE_PUSH)) {
            notificationMethods.remove(BnetNotificationMethod.MOBILE_PUSH);
        } else {
            notificationMethods.add(BnetNotificationMethod.MOBILE_PUSH);
        }

        // String concatenation turns the int from enumSetValue back into string form, and because
        // the item is changed in place, the next bind of the row shows the new state.
        item.notificationMethod = "" + BnetNotificationMethod.enumSetValue(notificationMethods);
    }

    @Override
    public OnItemClickListener getItemClickListener() {
        return m_listener;
    }

    private class ItemClickListener extends BaseSectionedListViewAdapter.OnItemClickListener<Object, String> {
        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter<Object, String> adapter, View view, int section, long id) {

        }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter<Object, String> adapter, View view, int section, int position, long id) {
            // The setting is looked up through this adapter, not the adapter argument, and it is
            // the same object the row was bound from.
            BnetNotificationSetting item = NotificationsSettingsAdapter.this.getChildObject(section, position);

            toggleMobileNotification(item);

            // The dirty flag is always set to true, so toggling a row twice still leaves the
            // screen marked dirty.
            m_settingsScreen.settingsDirty(true);
            NotificationsSettingsAdapter.this.notifyDataSetChanged();
        }
    }
}
