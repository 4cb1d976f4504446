/*
 * Shows a settings category as a single text row whose data is the AccountSettingsPage itself;
 * each bind takes the title and the leading icon from that page.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;

public class SettingsCategoryItem extends AdapterChildItem<AccountSettingsPage, SettingsCategoryItem.ViewHolder> {

    public SettingsCategoryItem(AccountSettingsPage data) {
        super(data);
    }

    public static class ViewHolder extends ItemViewHolder {

        @Bind(R.id.SETTINGS_CATEGORY_TITLE_TEXT_VIEW) TextView m_titleView;

        public ViewHolder(View view) { super(view); }
    }

    @Override public int getLayoutId() {
        return R.layout.listitem_settings_category;
    }

    @Override public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override public void onBindView(ViewHolder holder) {
        holder.m_titleView.setText(m_data.getTitleResId());
        // The icon goes on the left only; the zeros leave top, right and bottom without a
        // drawable, and the intrinsic-bounds variant sizes the icon from the drawable itself.
        holder.m_titleView.setCompoundDrawablesWithIntrinsicBounds(m_data.getIconResId(), 0, 0, 0);
    }
}
