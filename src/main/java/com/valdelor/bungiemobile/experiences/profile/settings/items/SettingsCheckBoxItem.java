/*
 * Shows a setting as a title, a summary and a check image whose value lives outside the item,
 * behind BooleanInterface. Binding reads the value from that interface to pick the image. A click
 * flips the value through the interface and redraws the image through the holder stored as the
 * clicked view's tag. The click is then passed on to the base item.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class SettingsCheckBoxItem extends AdapterChildItem<SettingsCheckBoxItem.Data, SettingsCheckBoxItem.ViewHolder> {

    /**
     * Holds ready-made texts; the resource-id constructor resolves both strings through the given
     * Context once, when the Data is built.
     */
    public static class Data {
        public final String m_title;
        public final String m_summary;
        public final BooleanInterface m_interface;

        public Data(String title, String summary, BooleanInterface value) {
            m_title = title;
            m_summary = summary;
            m_interface = value;
        }

        public Data(int titleResourceId, int summaryResourceId, BooleanInterface value, Context context) {
            m_title = context.getString(titleResourceId);
            m_summary = context.getString(summaryResourceId);
            m_interface = value;
        }
    }

    public static class ViewHolder extends ItemViewHolder {

        @Bind(R.id.SETTINGS_CHECKBOX_TITLE_TEXT_VIEW) public TextView m_titleView;
        @Bind(R.id.SETTINGS_CHECKBOX_SUMMARY_TEXT_VIEW) public TextView m_summaryView;
        @Bind(R.id.SETTINGS_CHECKBOX_CHECK_IMAGE_VIEW) public ImageView m_checkboxView;


        public ViewHolder(View view) {
            super(view);
            // Stores the holder as the root view's tag so onClick can get it back from the clicked
            // view.
            view.setTag(this);
        }

        public void setChecked(boolean checked) {
            if(checked) {
                m_checkboxView.setImageResource(R.drawable.ic_buttonicon_checked);
            } else {
                m_checkboxView.setImageResource(R.drawable.ic_buttonicon_unchecked);
            }

        }
    }

    public SettingsCheckBoxItem(Data data) {
        super(data);
    }

    @Override public int getLayoutId() {
        return R.layout.listitem_settings_checkbox;
    }

    @Override public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override public void onBindView(ViewHolder holder) {
        holder.m_titleView.setText(m_data.m_title);
        holder.m_summaryView.setText(m_data.m_summary);

        holder.setChecked(m_data.m_interface.getValue());
    }

    @Override
    public void onClick(View v) {
        // The toggled value is written first and then read back for the image, so the image
        // follows what the interface holds after setValue.
        m_data.m_interface.setValue(!m_data.m_interface.getValue());

        ViewHolder viewHolder = (ViewHolder) v.getTag();
        viewHolder.setChecked(m_data.m_interface.getValue());

        // The base click handling runs last, after the new value and image are in place.
        super.onClick(v);
    }

    public interface BooleanInterface {
        boolean getValue();

        void setValue(boolean value);
    }

}
