package com.valdelor.bungiemobile.experiences.accountsettings.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.AccountSettingsListItemCheckBoxBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * A general check box item that can either display a "true" resource or a "false" resource
 */
public class SettingsCheckBoxItem extends AdapterChildItem<SettingsCheckBoxItem.Data, SettingsCheckBoxItem.ViewHolder> {
    /**
     * The basic Data layer
     */
    public static class Data {
        public final String m_title;
        public final String m_summary;
        public final BooleanInterface m_interface;

        /**
         * Constructs a new Data object
         * @param title The title to use
         * @param summary The summary to use
         * @param boolInterface The bool interface to use
         */
        public Data(@Nullable String title, @Nullable String summary, @NonNull BooleanInterface boolInterface) {
            // A null title or summary is passed straight to the text views, which then show no
            // text.
            m_title = title;
            m_summary = summary;
            m_interface = boolInterface;
        }

        /**
         * Constructs a new Data object, looking up string IDs using a passed in context.
         * Setting any of the titleId and/or summaryId values to 0 will keep the referenced
         * field (either {@link #m_title} or {@link #m_summary}) from being used
         *
         * @param titleId The title resource ID
         * @param summaryId The summary resource ID
         * @param boolInterface The interface to use to get the "checked" value
         * @param context The context to use
         */
        public Data(@StringRes int titleId
                , @StringRes int summaryId
                , @NonNull BooleanInterface boolInterface
                , @NonNull Context context) {
            // A resource id of 0 means the field is left out. It becomes null with no lookup,
            // since getString(0) throws Resources.NotFoundException.
            m_title = 0 != titleId ? context.getString(titleId) : null;
            m_summary = 0 != summaryId ? context.getString(summaryId) : null;
            m_interface = boolInterface;
        }
    }

    /**
     * The interface to implement for the {@link Data} item. This is the basic mechanism that tells
     * the item whether to display the "true" resource or "false" resource
     */
    public interface BooleanInterface {
        /**
         * @return true if the item is supposed to be checked, false otherwise
         */
        boolean getValue();

        /**
         * Called when the value changes.
         * @param value The new value we should use
         */
        void setValue(boolean value);
    }

    public SettingsCheckBoxItem(@NonNull Data data) {
        super(data);
    }

    @Override
    public boolean isEnabled() {
         // Always enabled so that taps reach onClick and toggle the value.
         return true;
    }

    @NonNull
    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder) {
        holder.m_titleView.setText(m_data.m_title);
        holder.m_summaryView.setText(m_data.m_summary);
        // The checked state is read from the interface on each bind. The item stores no copy of
        // it.
        holder.setChecked(m_data.m_interface.getValue());
    }

    @Override
    public void onClick(View view) {
        // Flip the value through the interface, then read it back, so the icon shows whatever the
        // interface actually holds.
        m_data.m_interface.setValue(!m_data.m_interface.getValue());

        // The ViewHolder constructor stores itself as the tag, so view must be the item's root
        // view.
        final ViewHolder holder = (ViewHolder)view.getTag();
        holder.setChecked(m_data.m_interface.getValue());

        // The superclass handler runs only after the value and the icon are updated.
        super.onClick(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_settings_list_item_check_box;
    }

    /**
     * The ViewHolder contains the title {@link TextView}, summary {@link TextView} and checkbox
     * {@link ImageView}
     */
    public static class ViewHolder extends ItemViewHolder {
        public TextView m_titleView;
        public TextView m_summaryView;
        public ImageView m_checkboxView;

        public ViewHolder(View view) {
            super(view);
            final AccountSettingsListItemCheckBoxBinding b = AccountSettingsListItemCheckBoxBinding.bind(view);
            m_titleView = b.ACCOUNTSETTINGSCheckboxTitle;
            m_summaryView = b.ACCOUNTSETTINGSCheckboxSummary;
            m_checkboxView = b.ACCOUNTSETTINGSCheckboxImage;

            // Use the view.tag in order to set it checked when we set it checked
            view.setTag(this);
        }

        /**
         * The checked state is shown by swapping two drawables on an ImageView.
         */
        void setChecked(boolean checked) {
            if (checked) {
                m_checkboxView.setImageResource(R.drawable.ic_account_settings_check_box);
            } else {
                m_checkboxView.setImageResource(R.drawable.ic_account_settings_check_box_unchecked);
            }
        }
    }
}
