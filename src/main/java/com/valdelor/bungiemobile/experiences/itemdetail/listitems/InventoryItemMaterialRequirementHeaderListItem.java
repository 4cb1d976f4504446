/*
 * A static header row above the material-requirement rows. It uses a fixed 0 as data, inflates the
 * header layout and does no binding work.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class InventoryItemMaterialRequirementHeaderListItem extends AdapterChildItem<Integer, InventoryItemMaterialRequirementHeaderListItem.ViewHolder> {

    public InventoryItemMaterialRequirementHeaderListItem() {
        super(0);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {

    }

    public static class ViewHolder extends ItemViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.listitem_inventory_item_material_requirements_header;
        }
    }
}
