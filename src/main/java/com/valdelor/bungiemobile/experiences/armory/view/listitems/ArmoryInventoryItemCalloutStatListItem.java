/*
 * Shows one item stat as a half-width callout with an icon, a value and a name, all read from a
 * DataStatItem. getLayoutId and createViewHolder supply the row layout and its holder, and
 * onBindView fills that holder, loading the icon through the requester given at construction.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyStatUtilities;

public class ArmoryInventoryItemCalloutStatListItem extends AdapterChildItem<DataStatItem, ArmoryInventoryItemCalloutStatListItem.ViewHolder> {
    public ArmoryInventoryItemCalloutStatListItem(DataStatItem data, ImageRequester requester) {
        super(data);
        m_imageRequester = requester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_armory_inventory_item_callout_stat;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // Damage stats show the damage type's icon when one is known
        if (BnetDestinyStatUtilities.Stat.Damage.getStatId().equals(m_data.m_statDefinition.statIdentifier) && m_data.m_damageTypeDefinition != null) {
            holder.m_iconView.loadImage(m_imageRequester, m_data.m_damageTypeDefinition.iconPath);
        }
        else {
            // Reached for every stat other than Damage, and for a Damage stat whose damage type
            // definition is null.
            holder.m_iconView.loadImage(m_imageRequester, m_data.m_statDefinition.icon);
        }
        // The value is an object here, because toString is called on it, so it must be non-null.
        holder.m_valueView.setText(m_data.m_inventoryItemStatDefinition.value.toString());
        holder.m_nameView.setText(m_data.m_statDefinition.statName);
    }

    @Override
    public float colSpan() {
        // Half of the width of 1 returned by the stat and general rows.
        return 0.5f;
    }

    /**
     * Also used by ArmoryInventoryItemRequiredLevelListItem, so its three fields must stay in the
     * shared callout layout.
     */
    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @BindView(R.id.view_armory_item_callout_stat_icon)
        LoaderImageView m_iconView;
        @BindView(R.id.view_armory_item_callout_stat_value)
        TextView m_valueView;
        @BindView(R.id.view_armory_item_callout_stat_name)
        TextView m_nameView;
    }

    private final ImageRequester m_imageRequester;
}
