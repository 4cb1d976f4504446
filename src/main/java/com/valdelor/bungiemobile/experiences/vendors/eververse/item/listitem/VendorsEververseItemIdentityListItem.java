/*
 * Adapter row that renders the header of an Eververse item detail: panel image, icon, name, type,
 * tier colour, costs, an owned marker and description. onBindView hands the wrapped
 * DataMetaVendorInventoryItemDetail and the image requester to ViewHolder.populate. populate reads
 * the definition, metadata and player costs already resolved by that class. Every optional piece
 * sets its view's visibility on each bind, so a recycled row never keeps the state of a previous
 * item.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.data.DataMetaVendorInventoryItemDetail;
import com.valdelor.bungiemobile.experiences.vendors.eververse.view.VendorsEververseCostsView;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataPlayerCost;
import com.valdelor.bungiemobile.experiences.vendors.view.VendorsInventoryIconView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;

import java.util.List;

public class VendorsEververseItemIdentityListItem extends AdapterChildItem<DataMetaVendorInventoryItemDetail, VendorsEververseItemIdentityListItem.ViewHolder> {
    /**
     * Shared by the panel image, the icon and the costs view whenever populate runs.
     */
    private final ImageRequester m_imageRequester;

    public VendorsEververseItemIdentityListItem(final DataMetaVendorInventoryItemDetail data, final ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    // Overrides from AdapterChildItem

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
        final DataMetaVendorInventoryItemDetail vendorItemDetail = getData();
        viewHolder.populate(vendorItemDetail, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_PANEL_IMAGE) LoaderImageView m_panelImageView;
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_ITEM_ICON_VIEW) VendorsInventoryIconView m_iconView;
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_ITEM_TITLE_TEXTVIEW) TextView m_titleTextView;
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_ITEM_SUBTITLE_TEXTVIEW) TextView m_subtitleTextView;
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_ACQUIRED) TextView m_acquiredView;
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_COSTS_VIEW) VendorsEververseCostsView m_costsView;
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_BACKGROUND) View m_backgroundView;
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_DETAIL_DESCRIPTION_TEXTVIEW) TextView m_descriptionTextView;

        public ViewHolder(final View view) {
            super(view);
        }

        public void populate(@NonNull final DataMetaVendorInventoryItemDetail vendorItemDetail, final ImageRequester imageRequester) {
            final BnetDestinyItemMetadata metadata = vendorItemDetail.getItemMetadata();
            String panelImagePath = null;
            if (metadata != null) {
                panelImagePath = metadata.thumb;
            }

            // The panel image appears only when metadata exists and carries a thumb path;
            // otherwise the view is hidden and no load is started.
            if (panelImagePath == null) {
                m_panelImageView.setVisibility(View.GONE);
            } else {
                m_panelImageView.setVisibility(View.VISIBLE);
                m_panelImageView.loadImage(imageRequester, panelImagePath);
            }

            final List<DataPlayerCost> dataCosts = vendorItemDetail.getPlayerCosts();
            final BnetDestinyInventoryItemDefinition itemDefinition = vendorItemDetail.getItemDefinition();
            final String titleText = itemDefinition.itemName;
            final String subtitleText = itemDefinition.itemTypeName;
            // A missing tier falls back to Unknown, so the background lookup always receives a
            // tier value.
            final BnetTierType tier = itemDefinition.tierType == null ? BnetTierType.Unknown : itemDefinition.tierType;
            final int backgroundResId = BnetDestinyInventoryItemUtilities.getTierBackgroundColorResource(tier);

            m_iconView.populate(vendorItemDetail, imageRequester);
            m_titleTextView.setText(titleText);
            m_subtitleTextView.setText(subtitleText);
            m_backgroundView.setBackgroundResource(backgroundResId);

            // An empty cost list hides the costs view. getPlayerCosts is marked NonNull, so size
            // is read without a null check.
            if (dataCosts.size() > 0) {
                m_costsView.setVisibility(View.VISIBLE);
                m_costsView.populate(dataCosts, imageRequester);
            } else {
                m_costsView.setVisibility(View.GONE);
            }

            {
                // The acquired label shows only when the vendor status set contains AlreadyOwned;
                // a missing set hides it.
                final int acquiredVisibility = vendorItemDetail.isAlreadyOwned() ? View.VISIBLE : View.GONE;
                m_acquiredView.setVisibility(acquiredVisibility);
            }

            {
                String descriptionText = itemDefinition.itemDescription;
                // The metadata's override description replaces the definition's description only
                // when it is non-null and non-empty. For example, an override of an empty string
                // keeps the definition text.
                if (metadata != null && !TextUtils.isEmpty(metadata.overrideDescription)) {
                    descriptionText = metadata.overrideDescription;
                }
                m_descriptionTextView.setText(descriptionText);
            }
        }

        public static int getDefaultLayoutResId() {
            // Layout whose ids match the BindView fields above.
            return (R.layout.item_eververse_item_detail);
        }
    }
}
