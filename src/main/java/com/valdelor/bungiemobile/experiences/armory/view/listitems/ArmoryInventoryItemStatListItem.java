/*
 * Shows one item stat in a full-width row as a title plus either a number or a bar. onBindView
 * only passes its DataStatItem to the holder's populate. getLayoutId reads the layout from a
 * public static method on the holder, so the layout can be had without an item.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.itemdetail.views.InventoryItemStatView;

public class ArmoryInventoryItemStatListItem extends AdapterChildItem<DataStatItem, ArmoryInventoryItemStatListItem.ViewHolder> {
    public ArmoryInventoryItemStatListItem(DataStatItem data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ArmoryInventoryItemStatListItem.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ArmoryInventoryItemStatListItem.ViewHolder holder) {
        holder.populate(m_data);
    }

    @Override
    public float colSpan() {
        return 1f;
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.listitem_armory_inventory_item_stat;
        }

        /**
         * With a display definition marked numeric, or with none at all, the number is shown and
         * the bar hidden. Otherwise the bar shows value against maximumValue, for example 45 of
         * 100, and the number is removed.
         */
        public void populate(DataStatItem data) {
            m_titleView.setText(data.m_statDefinition.statName);

            if (data.m_displayDefinition != null) {
                if (data.m_displayDefinition.displayAsNumeric) {
                    // INVISIBLE keeps the bar's space in the layout, while GONE on the number in
                    // bar mode frees its space.
                    m_progressBar.setVisibility(View.INVISIBLE);
                    m_numericView.setVisibility(View.VISIBLE);
                    // Concatenating with an empty string turns the value into text, so 45 becomes
                    // "45".
                    m_numericView.setText(data.m_inventoryItemStatDefinition.value + "");
                } else {
                    // Each branch sets both visibilities, so the result never depends on what the
                    // holder showed before.
                    m_progressBar.setVisibility(View.VISIBLE);
                    m_numericView.setVisibility(View.GONE);
                    m_progressBar.setProgress(data.m_inventoryItemStatDefinition.value, data.m_displayDefinition.maximumValue);
                }
            } else {
                // Without display info the value is shown as a plain number
                m_progressBar.setVisibility(View.INVISIBLE);
                m_numericView.setVisibility(View.VISIBLE);
                m_numericView.setText(data.m_inventoryItemStatDefinition.value + "");
            }
        }

        /**
         * Filled by the matching ButterKnife binding; m_progressBar takes a value and a maximum in
         * setProgress.
         */
        @BindView(R.id.view_armory_item_stat_title)
        TextView m_titleView;
        @BindView(R.id.view_armory_item_stat_progress)
        InventoryItemStatView m_progressBar;
        @BindView(R.id.view_armory_item_stat_numeric)
        TextView m_numericView;
    }
}
