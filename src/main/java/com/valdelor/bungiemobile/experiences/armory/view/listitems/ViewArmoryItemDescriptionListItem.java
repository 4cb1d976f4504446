/*
 * Describes one row of the armory item screen that shows an item definition's icon, name and
 * description. The adapter inflates the row from getLayoutId, wraps it with createViewHolder, and
 * calls onBindView to fill the holder's bound views from the definition passed at construction.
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
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

public class ViewArmoryItemDescriptionListItem extends AdapterChildItem<BnetDestinyInventoryItemDefinition, ViewArmoryItemDescriptionListItem.ViewHolder> {
    /**
     * Handed to the icon view on each bind so it can fetch the definition's icon.
     */
    private final ImageRequester m_imageRequester;

    public ViewArmoryItemDescriptionListItem(final BnetDestinyInventoryItemDefinition data, final ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_view_armory_item_description;
    }

    @Override
    public float colSpan() {
        return 1f;
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(final ViewHolder viewHolder) {
        // All three values come from the definition given to the constructor, so rebinding the
        // same item shows the same content.
        viewHolder.m_iconView.loadImage(m_imageRequester, m_data.icon);
        viewHolder.m_nameView.setText(m_data.itemName);
        viewHolder.m_descriptionView.setText(m_data.itemDescription);
    }

    public static class ViewHolder extends ItemViewHolder {
        /**
         * These field names must match the ones the binding class assigns and clears.
         */
        @BindView(R.id.view_armory_item_description_icon) LoaderImageView m_iconView;
        @BindView(R.id.view_armory_item_description_title) TextView m_nameView;
        @BindView(R.id.view_armory_item_description_description) TextView m_descriptionView;

        public ViewHolder(final View view) {
            super(view);
        }
    }
}
