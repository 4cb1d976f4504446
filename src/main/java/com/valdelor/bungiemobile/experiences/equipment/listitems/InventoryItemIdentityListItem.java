/*
 * List row that binds one resolved inventory item into its identity view holder. The image
 * requester and option-click listener given at construction are passed along, so the holder can
 * load images and report option taps.
 */
package com.valdelor.bungiemobile.experiences.equipment.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIdentityViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class InventoryItemIdentityListItem extends AdapterChildItem<InventoryItem, InventoryItemIdentityViewHolder> {
    /**
     * Passed on every bind, so whichever holder is being bound is pointed at this row's listener.
     */
    final InventoryItemIdentityViewHolder.OptionClickListener m_optionClickListener;

    public InventoryItemIdentityListItem(InventoryItem itemData, InventoryItemIdentityViewHolder.OptionClickListener optionClickListener, ImageRequester imageRequester) {
        super(itemData);
        m_imageRequester = imageRequester;
        m_optionClickListener = optionClickListener;
    }

    private ImageRequester m_imageRequester;

    @Override
    public int getLayoutId() {
        return InventoryItemIdentityViewHolder.getDefaultLayoutResId();
    }

    @Override
    public InventoryItemIdentityViewHolder createViewHolder(View view) {
        return new InventoryItemIdentityViewHolder(view);
    }

    @Override
    public void onBindView(final InventoryItemIdentityViewHolder holder) {
        // All view work is delegated to the holder. This item only supplies the item data and the
        // two collaborators.
        holder.updateViews(m_data, m_imageRequester, m_optionClickListener);
    }
}
