/*
 * Adapter row showing one derived item of an Eververse item: its name, detail text and icon. The
 * sectioned adapter asks this item for its layout id and a view holder, then calls onBindView.
 * onBindView passes the stored data and the image requester to ViewHolder.populate. The holder's
 * view fields are filled through their BindView ids by the matching binding class, so populate
 * depends on that binding having run first.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.characters.InventoryIconView;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaDerivedItemDefinition;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class VendorsEververseItemDerivedItemListItem extends AdapterChildItem<DataMetaDerivedItemDefinition, VendorsEververseItemDerivedItemListItem.ViewHolder> {
    /**
     * Passed through to the icon view on each bind so the icon image can be loaded.
     */
    private ImageRequester m_imageRequester;

    public VendorsEververseItemDerivedItemListItem(final DataMetaDerivedItemDefinition data, final ImageRequester imageRequester) {
        super(data);

        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(final ViewHolder viewHolder) {
        // getData returns the DataMetaDerivedItemDefinition given to the constructor, so every
        // bind of this row shows the same item.
        final DataMetaDerivedItemDefinition derivedItemDefinition = getData();
        viewHolder.populate(derivedItemDefinition, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_DERIVED_ITEM_ICON_VIEW) InventoryIconView m_iconView;
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_DERIVED_ITEM_TITLE_TEXTVIEW) TextView m_titleTextView;
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_DERIVED_ITEM_SUBTITLE_TEXTVIEW) TextView m_subtitleTextView;

        public ViewHolder(final View view) {
            super(view);
        }

        public void populate(@NonNull final DataMetaDerivedItemDefinition derivedItemDefinition, final ImageRequester imageRequester) {
            final String itemName = derivedItemDefinition.getItemName();
            final String itemDetail = derivedItemDefinition.getItemDetail();
            final String iconPath = derivedItemDefinition.getIconPath();

            // Text goes straight from the data to the views; setText shows a null string as empty
            // text.
            m_titleTextView.setText(itemName);
            m_subtitleTextView.setText(itemDetail);
            m_iconView.populate(iconPath, 0, false, imageRequester);
        }

        /**
         * Used by getLayoutId, so the row inflates the layout whose ids the bound fields refer to.
         */
        public static int getDefaultLayoutResId() { return (R.layout.item_eververse_item_detail_derived_item); }
    }
}
