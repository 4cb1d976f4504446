/*
 * Wraps one consolidated item as a sectioned-adapter child: it names its layout, creates an
 * InventoryItemIconViewHolder for a view, and binds by handing the wrapped item to that holder.
 */
package com.valdelor.bungiemobile.experiences.gear.gearlist.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;

/**
 * Adapter item showing the icon of a single inventory item.
 */
public class GearIconItem extends AdapterChildItem<BnetDestinyConsolidatedItemResponseDefined, InventoryItemIconViewHolder> {

    public GearIconItem(BnetDestinyConsolidatedItemResponseDefined data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gear_icon_list_item;
    }

    @Override
    public InventoryItemIconViewHolder createViewHolder(View parent) {
        return new InventoryItemIconViewHolder(parent);
    }

    /**
     * Binding is delegated entirely to the holder's populate with the wrapped m_data; this item
     * adds nothing of its own.
     */
    public void onBindView(InventoryItemIconViewHolder holder) {
        holder.populate(m_data);
    }
}
