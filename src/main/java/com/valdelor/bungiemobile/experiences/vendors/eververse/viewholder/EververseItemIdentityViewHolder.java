/*
 * Fills the detail header for one sale item: icon, name, type name, cost strip, owned marker and a
 * background tinted by the item's tier. populate relies on the @BindView fields having been bound
 * (see the _ViewBinding class) before it runs. It sets every view on each call, so a reused holder
 * keeps nothing from an earlier item, and it always hides the loading view. When the background is
 * not opaque, the tier colour is given half alpha by colorWithAlpha. Loading updates from outside
 * are passed to the embedded loading view.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.ILoadingView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.view.VendorsEververseCostsView;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataPlayerCost;
import com.valdelor.bungiemobile.experiences.vendors.view.VendorsInventoryIconView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;

import java.util.List;

public class EververseItemIdentityViewHolder extends ItemViewHolder implements ILoadingView {
    @BindView(R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_ICON)
    VendorsInventoryIconView m_iconView;
    @BindView(R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_TITLE)
    TextView m_titleTextView;
    @BindView(R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_SUBTITLE)
    TextView m_subtitleTextView;
    @BindView(R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_ACQUIRED)
    TextView m_acquiredView;
    @BindView(R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_COST)
    VendorsEververseCostsView m_costsView;
    @BindView(R.id.VENDOR_DETAIL_ITEM_DETAIL_HEADER_BACKGROUND)
    View m_backgroundView;
    @BindView(R.id.vendor_detail_item_detail_header_loading_view)
    AutoHideProgressBarLoadingView m_loadingView;


    public EververseItemIdentityViewHolder(final View view) {
        super(view);
    }

    /**
     * A null item is allowed: the title and subtitle become null, the cost strip and owned marker
     * are hidden, and the background falls back to the Unknown tier colour.
     */
    public void populate(final DataMetaVendorSaleItem dataMetaItem, final boolean backgroundIsOpaque, final ImageRequester imageRequester) {
        String title = null;
        String subtitle = null;
        // Defaults are chosen before the null check so the null-item path shares every view update
        // below.
        int backgroundResource = BnetDestinyInventoryItemUtilities.getTierBackgroundColorResource(BnetTierType.Unknown);
        boolean isOwned = false;

        List<DataPlayerCost> playerCosts = null;

        if (dataMetaItem != null) {
            final BnetDestinyInventoryItemDefinition definition = dataMetaItem.m_definition;

            title = definition.itemName;
            subtitle = definition.itemTypeName;
            playerCosts = dataMetaItem.getCost();
            isOwned = dataMetaItem.isAlreadyOwned();

            // A definition with no tier is treated as Unknown, so it gets the same colour as a
            // null item.
            final BnetTierType tierType = definition.tierType != null ? definition.tierType : BnetTierType.Unknown;
            backgroundResource = BnetDestinyInventoryItemUtilities.getTierBackgroundColorResource(tierType);
        }

        m_iconView.populate(dataMetaItem, imageRequester);

        m_titleTextView.setText(title);
        m_subtitleTextView.setText(subtitle);

        // The spinner is turned off whenever content is populated, even when the item is null.
        m_loadingView.onLoadingViewLoadingUpdate(false);

        // A null list and an empty list are treated the same: the cost view is removed from layout
        // rather than left showing stale costs.
        if (playerCosts == null || playerCosts.size() == 0) {
            m_costsView.setVisibility(View.GONE);
        } else {
            m_costsView.setVisibility(View.VISIBLE);
            m_costsView.populate(playerCosts, imageRequester);
        }

        final int acquiredVisibility = isOwned ? View.VISIBLE : View.GONE;
        m_acquiredView.setVisibility(acquiredVisibility);

        final Context context = m_backgroundView.getContext();
        final Resources r = context.getResources();
        // The resource id holds a colour value with full alpha, which is used as is unless the
        // background must be see-through.
        int backgroundColor = r.getColor(backgroundResource);

        if (!backgroundIsOpaque) {
            // make the background color 50% transparent
            backgroundColor = colorWithAlpha(backgroundColor, 0.5f);
        }

        m_backgroundView.setBackgroundColor(backgroundColor);
    }

    /**
     * Keeps the RGB of argb and replaces its alpha channel. alpha is a fraction from 0 to 1,
     * scaled to 0–255: 0.5 × 255 = 127.5 rounds to 128, so 0xFF336699 becomes 0x80336699. Any
     * alpha already in argb is discarded.
     */
    private static int colorWithAlpha(final int argb, final float alpha) {
        final int alphaChannel = Math.round(alpha * 255);

        return Color.argb(alphaChannel, Color.red(argb), Color.green(argb), Color.blue(argb));
    }

    /**
     * Lets outside code toggle the header's spinner without reaching into the holder's fields.
     */
    @Override
    public void onLoadingViewLoadingUpdate(final boolean loading) {
        m_loadingView.onLoadingViewLoadingUpdate(loading);
    }
}
