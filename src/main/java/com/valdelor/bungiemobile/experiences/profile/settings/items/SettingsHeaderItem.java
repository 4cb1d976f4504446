/*
 * Shows a section header in the settings list: a section item whose data is the header text,
 * written into a single TextView on each bind.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

/**
 * Unlike the row items, it extends AdapterSectionItem, the adapter's section type.
 */
public class SettingsHeaderItem extends AdapterSectionItem<String, SettingsHeaderItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder {

        @Bind(R.id.SETTINGS_HEADER_TEXT_VIEW) TextView m_titleView;

        public ViewHolder(View view) { super(view); }
    }

    public SettingsHeaderItem(String data) {
        super(data);
    }

    @Override public int getLayoutId() {
        return R.layout.listitem_settings_header;
    }

    @Override public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override public void onBindView(ViewHolder holder) {
        // m_data is a String, so the text is set directly rather than from a resource id.
        holder.m_titleView.setText(m_data);
    }
}
