/*
 * A sectioned-adapter row for one AccountSettingsPage: getLayoutId names the row layout,
 * createViewHolder wraps a view of that layout in a ViewHolder, and onBindView fills the holder's
 * two views from the page kept in m_data.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.AccountSettingsListItemSimpleBinding;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * An item that shows the icon and title of an account settings page; its data is the page. See
 * {@link AccountSettingsPage} for more details
 */
public class SettingsCategoryItem extends AdapterChildItem<AccountSettingsPage, SettingsCategoryItem.ViewHolder> {

    public SettingsCategoryItem(@NonNull AccountSettingsPage page) {
        super(page);
    }

    @NonNull
    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder) {
        // Both getters give resource ids, so setText and setImageResource resolve the string and
        // the drawable from the views' own resources.
        holder.m_titleView.setText(m_data.getTitleResId());
        holder.m_iconView.setImageResource(m_data.getIconResId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_settings_list_item_simple;
    }

    /**
     * Simple holder
     */
    public static class ViewHolder extends ItemViewHolder {
        public ImageView m_iconView;
        public TextView m_titleView;

        public ViewHolder(View view) {
            super(view);
            // The view binding is used only to look up the icon and title once; the holder keeps
            // them as fields so each bind skips the lookup.
            final AccountSettingsListItemSimpleBinding b = AccountSettingsListItemSimpleBinding.bind(view);
            m_iconView = b.ACCOUNTSETTINGSSettingSimpleIcon;
            m_titleView = b.ACCOUNTSETTINGSSettingSimpleTitle;
        }
    }
}
