/*
 * Shows one cosmetic identity item in a sectioned list. A Model pairs an item definition with
 * optional metadata, and the outer item holds that Model together with an image requester. When
 * the adapter binds, onBindView passes both to ViewHolder.populate. That method fills a panel
 * image, icon, title, subtitle, tier-colored background and description, and falls back to
 * definition fields wherever metadata is absent.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.metaitem.listitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.characters.InventoryIconView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;

public class VendorsEververseMetaItemIdentityListItem extends AdapterChildItem<VendorsEververseMetaItemIdentityListItem.Model, VendorsEververseMetaItemIdentityListItem.ViewHolder> {
    /**
     * Immutable pair. populate reads the definition without a null check, so it must be non-null,
     * while the metadata may be null.
     */
    public static class Model {
        private final BnetDestinyInventoryItemDefinition m_itemDefinition;
        private final BnetDestinyItemMetadata m_itemMetadata;

        public Model(BnetDestinyInventoryItemDefinition itemDefinition, BnetDestinyItemMetadata itemMetadata) {
            m_itemDefinition = itemDefinition;
            m_itemMetadata = itemMetadata;
        }

        public BnetDestinyInventoryItemDefinition getItemDefinition() { return m_itemDefinition; }
        public BnetDestinyItemMetadata getItemMetadata() { return m_itemMetadata; }
    }

    public static class ViewHolder extends ItemViewHolder {

        /**
         * Static, so the item can report its layout id without needing a holder instance;
         * getLayoutId relies on it.
         */
        public static int getDefaultLayoutResId() { return R.layout.vendors_eververse_metaitem_identity; }

        @BindView(R.id.Vendors_Eververse_MetaItem_Identity_PanelImage)
        LoaderImageView m_panelImageView;
        @BindView(R.id.Vendors_Eververse_MetaItem_Identity_DefaultIcon)
        InventoryIconView m_iconView;
        @BindView(R.id.Vendors_Eververse_MetaItem_Identity_Title)
        TextView m_titleTextView;
        @BindView(R.id.Vendors_Eververse_MetaItem_Identity_SubTitle)
        TextView m_subtitleTextView;
        @BindView(R.id.Vendors_Eververse_MetaItem_Identity_Background)
        View m_backgroundView;
        @BindView(R.id.Vendors_Eververse_MetaItem_Identity_Description)
        TextView m_descriptionTextView;

        public ViewHolder(View view) {
            super(view);
        }

        public void populate(VendorsEververseMetaItemIdentityListItem.Model model, ImageRequester imageRequester) {
            final BnetDestinyItemMetadata itemMetadata = model.getItemMetadata();
            // Metadata is optional
            final String path = (itemMetadata != null) ? itemMetadata.thumb : null;
            // With no metadata or no thumb the panel is hidden, otherwise it is shown. Both
            // branches set visibility because the same holder may be populated again for a
            // different item and would keep the old state.
            if (path == null) {
                m_panelImageView.setVisibility(View.GONE);
            } else {
                m_panelImageView.setVisibility(View.VISIBLE);
                m_panelImageView.loadImage(imageRequester, path);
            }

            final BnetDestinyInventoryItemDefinition itemDefinition = model.getItemDefinition();
            final String title = itemDefinition.itemName;
            final String subtitle = itemDefinition.itemTypeName;
            BnetTierType tierType = itemDefinition.tierType;
            // A missing tier is mapped to Unknown so that the color lookup always receives a
            // value; a definition with no tierType gets whatever background Unknown maps to.
            if (tierType == null) {
                tierType = BnetTierType.Unknown;
            }
            final int backgroundResId = BnetDestinyInventoryItemUtilities.getTierBackgroundColorResource(tierType);

            String iconPath = itemDefinition.icon;

            // Only the path and the requester vary here; the other two arguments are fixed at 0
            // and false.
            m_iconView.populate(iconPath, 0, false, imageRequester);

            m_titleTextView.setText(title);
            m_subtitleTextView.setText(subtitle);
            m_backgroundView.setBackgroundResource(backgroundResId);

            String description = itemDefinition.itemDescription;
            // A non-empty override in the metadata replaces the definition's description. For
            // example, an empty-string override is ignored and itemDescription is shown.
            if (itemMetadata != null && !TextUtils.isEmpty(itemMetadata.overrideDescription)) {
                description = itemMetadata.overrideDescription;
            }
            m_descriptionTextView.setText(description);
        }
    }

    /**
     * Kept on the item and passed to the holder on every bind, so the holder keeps no requester of
     * its own.
     */
    private final ImageRequester m_imageRequester;

    public VendorsEververseMetaItemIdentityListItem(VendorsEververseMetaItemIdentityListItem.Model data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public VendorsEververseMetaItemIdentityListItem.ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void onBindView(VendorsEververseMetaItemIdentityListItem.ViewHolder holder) {
        // populate runs on each bind and sets all six views, so nothing from an earlier item
        // remains in a reused holder.
        final VendorsEververseMetaItemIdentityListItem.Model data = getData();
        holder.populate(data, m_imageRequester);
    }
}
