/*
 * A list row for one MaterialRequirement, with its item definition supplying the name, display
 * source and icon. onBindView passes the data and the item's ImageRequester to the view holder's
 * populate. populate fills the two text views and leaves the icon to an
 * InventoryItemIconViewHolder.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.equipment.misc.MaterialRequirement;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIconViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

public class InventoryItemMaterialRequirementListItem extends AdapterChildItem<MaterialRequirement, InventoryItemMaterialRequirementListItem.ViewHolder> {

    /**
     * Image requester shared by every holder this item binds; used only to load the icon.
     */
    private ImageRequester m_imageRequester;

    public InventoryItemMaterialRequirementListItem(MaterialRequirement data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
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
        final MaterialRequirement itemFlair = this.getData();
        viewHolder.populate(itemFlair, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.BNETMOBILE_LISTITEM_material_requirement_icon)
        View m_iconView;

        @BindView(R.id.BNETMOBILE_LISTITEM_material_requirement_title)
        TextView m_titleTextView;

        @BindView(R.id.BNETMOBILE_LISTITEM_material_requirement_subtitle)
        TextView m_subtitleTextView;

        /**
         * Field initializers run after super(view) returns, so this holder wraps whatever
         * m_iconView holds at that moment.
         */
        private InventoryItemIconViewHolder m_iconViewHolder = new InventoryItemIconViewHolder(m_iconView);

        public ViewHolder(View view) {
            super(view);
        }

        public void populate(MaterialRequirement materialRequirment, ImageRequester imageRequester) {
            // The definition is used without a check, so getDefinition must not return null here.
            final BnetDestinyInventoryItemDefinition itemDefinition = materialRequirment.getDefinition();

            m_titleTextView.setText(itemDefinition.itemName);
            m_subtitleTextView.setText(itemDefinition.displaySource);
            // The icon holder gets null as its first argument and works from the definition alone.
            m_iconViewHolder.populate(null, itemDefinition, imageRequester);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.listitem_inventory_item_material_requirements;
        }
    }
}
