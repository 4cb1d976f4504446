/*
 * Shows one upgrade material as a list row. The adapter inflates the layout named by getLayoutId,
 * wraps it with createViewHolder, and onBindView fills the icon, name, description and count from
 * the material's item definition and item. The ImageRequester given at construction is kept and
 * passed to the icon holder on every bind.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIconViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class UpgradeRequirementsListItem extends AdapterChildItem<UpgradeMaterial, UpgradeRequirementsListItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.ICON_CONTAINER) FrameLayout m_iconContainer;
        InventoryItemIconViewHolder m_iconViewHolder;

        @BindView(R.id.TITLE_TEXTVIEW) TextView m_titleView;
        @BindView(R.id.SUBTITLE_TEXTVIEW) TextView m_subtitleView;
        @BindView(R.id.COST_TEXTVIEW) TextView m_costView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Uses m_iconContainer right after super returns, so the icon holder only gets the
            // container if the view was bound by then.
            m_iconViewHolder = new InventoryItemIconViewHolder(m_iconContainer);
        }
    }

    private final ImageRequester m_imageRequester;

    public UpgradeRequirementsListItem(UpgradeMaterial material, ImageRequester imageRequester) {
        super(material);

        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.talent_upgrade_requirement_item;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // The icon is drawn from the item definition alone, with null passed in place of an item
        // instance.
        holder.m_iconViewHolder.populate(null, m_data.m_upgradeItemDef, m_imageRequester);

        holder.m_titleView.setText(m_data.m_upgradeItemDef.itemName);
        holder.m_subtitleView.setText(m_data.m_upgradeItemDef.itemDescription);

        // count can be null. The row then shows an empty cost instead of the text "null" that
        // string concatenation would give. Example: a count of 5 shows "5".
        if(m_data.m_upgradeItem.count != null) {
            holder.m_costView.setText("" + m_data.m_upgradeItem.count);
        } else {
            holder.m_costView.setText("");
        }
    }
}
