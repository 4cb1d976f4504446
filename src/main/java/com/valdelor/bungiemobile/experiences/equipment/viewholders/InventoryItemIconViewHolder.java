/*
 * Draws one inventory item as an icon tile: the item's image, a stack count, a border colored by
 * whether its grid is complete, a locked marker and an owned marker. It also supports an optional
 * dimming overlay. populate accepts either an InventoryItem wrapper or the item and its
 * definition, and copes with any of them being null. setDimmed and setOwned are separate calls,
 * and their state stays until changed again because populate does not touch it.
 */
package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

public class InventoryItemIconViewHolder extends ItemViewHolder {
    @BindView(R.id.INVENTORYITEMICON_IMAGEVIEW) LoaderImageView   m_loaderImageView;
    @BindView(R.id.INVENTORYITEMICON_QUANTITY)  TextView          m_quantityTextView;
    @BindView(R.id.INVENTORYITEMICON_FRAME)     FrameLayout       m_borderView;
    @BindView(R.id.INVENTORYITEMICON_LOCKED)    View              m_lockedView;
    @BindView(R.id.INVENTORYITEMICON_OWNED)     View              m_ownedView;

    public InventoryItemIconViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Dimming lays a color drawable over the frame's foreground. Passing false sets the foreground
     * to null, which removes any earlier overlay.
     */
    public void setDimmed(boolean showDimmed) {
        Drawable drawable = null;

        if (showDimmed) {
            Resources resources = m_borderView.getResources();
            if (resources != null) {
                int color = ContextCompat.getColor(m_borderView.getContext(), R.color.inventory_item_icon_dimmed);
                drawable = new ColorDrawable(color);
            }
        }

        m_borderView.setForeground(drawable);
    }

    /**
     * A null wrapper is treated as a null item and a null definition, so the tile is still reset
     * to its empty look.
     */
    public void populate(InventoryItem inventoryItem, ImageRequester imageRequester) {
        BnetDestinyInventoryItem item = null;
        BnetDestinyInventoryItemDefinition definition = null;
        if (inventoryItem != null) {
            item = inventoryItem.m_item;
            definition = inventoryItem.m_definition;
        }
        populate(item, definition, imageRequester);
    }

    public void setOwned(boolean isOwned) {
        int owned = isOwned ? View.VISIBLE : View.GONE;
        m_ownedView.setVisibility(owned);
    }

    public void populate(BnetDestinyInventoryItem item, BnetDestinyInventoryItemDefinition definition, ImageRequester imageRequester) {

        // Load icon
        String icon = (definition != null) ? definition.icon : null;
        m_loaderImageView.loadImage(imageRequester, icon);

        // stack size
        int stackSize = 0;
        if (item != null && item.stackSize != null) { stackSize = item.stackSize; }
        // The count shows only for stacks above one. A stackSize of 5 shows "5", while 1, 0 or a
        // null item hides it.
        if (stackSize > 1) {
            String quantityText = Integer.toString(stackSize);
            m_quantityTextView.setText(quantityText);
            m_quantityTextView.setVisibility(View.VISIBLE);
        }
        else {
            m_quantityTextView.setVisibility(View.GONE);
        }

        // border
        Context context = m_borderView.getContext();
        if (context != null) {
            // A null isGridComplete counts as incomplete and picks the incomplete border color.
            boolean isComplete = (item != null && item.isGridComplete != null) && item.isGridComplete;
            int colorId = isComplete ? R.color.inventory_item_icon_border_complete : R.color.inventory_item_icon_border_incomplete;
            int color = ContextCompat.getColor(context, colorId);
            m_borderView.setBackgroundColor(color);
        }

        // locked
        int visibility = ((item != null && Boolean.TRUE.equals(item.locked)) ? View.VISIBLE : View.GONE);
        m_lockedView.setVisibility(visibility);
    }
}
