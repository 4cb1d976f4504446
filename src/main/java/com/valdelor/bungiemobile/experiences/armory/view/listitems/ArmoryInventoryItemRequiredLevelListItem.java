/*
 * Shows an item's required level as a half-width callout. It reuses the callout stat layout and
 * holder, with a fixed label and a bundled icon in place of stat data.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;

public class ArmoryInventoryItemRequiredLevelListItem extends AdapterChildItem<Integer, ArmoryInventoryItemCalloutStatListItem.ViewHolder> {
    public ArmoryInventoryItemRequiredLevelListItem(Integer data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_armory_inventory_item_callout_stat;
    }

    @Override
    public ArmoryInventoryItemCalloutStatListItem.ViewHolder createViewHolder(View view) {
        return new ArmoryInventoryItemCalloutStatListItem.ViewHolder(view);
    }

    @Override
    public void onBindView(ArmoryInventoryItemCalloutStatListItem.ViewHolder holder) {
        // m_data is the Integer given to the constructor, so a level of 20 shows as "20"; it must
        // not be null.
        holder.m_valueView.setText(m_data.toString());
        holder.m_nameView.setText(R.string.armory_view_inventoryitem_requiredlevel);
        // The icon is a local drawable, so this item needs no image requester.
        holder.m_iconView.setImageResource(R.drawable.ic_armory_required_level);
    }

    @Override
    public float colSpan() {
        return 0.5f;
    }
}
