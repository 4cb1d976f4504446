/*
 * Builds an icon coin that draws an item through InventoryItemIconViewHolder from one of three
 * sources: a full item response, an item definition with display options, or a plain icon path
 * with a count. The constructors fill one immutable Data. The coin framework gets the layout from
 * getLayout and a view holder from createSlotViewHolder. It then passes getData's result to the
 * view holder's bindViews, which picks the populate call from whichever source field is set.
 */
package com.valdelor.bungiemobile.common.coins;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.inventoryitem.DestinyItemIconAugment;
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungieui.listitems.base.slots.CoinViewHolder;
import com.valdelor.bungieui.listitems.base.slots.ICoinViewHolder;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;

public class ItemIconCoin extends IconCoin {

    /**
     * bindViews checks the fields in a fixed order: item first, then definition, then icon path. A
     * Data with several sources set is drawn from the first one found.
     */
    public static class Data {
        final BnetDestinyConsolidatedItemResponseDefined m_item;
        final BnetDestinyInventoryItemDefinition m_itemDefinition;
        final String m_energyCostOverlayIconPath;
        final String m_iconPath;
        final int m_itemCount;
        final boolean m_darken;
        final boolean m_hideBorder;
        final boolean m_hideEnergy;
        DestinyItemIconAugment augment = DestinyItemIconAugment.None;

        /**
         * The item must not be null, because its definition is read here. Both m_item and
         * m_itemDefinition end up set, so the full-item branch wins.
         */
        public Data(BnetDestinyConsolidatedItemResponseDefined item) {
            m_item = item;
            m_itemDefinition = item.m_itemDefinition;
            m_energyCostOverlayIconPath = null;
            m_iconPath = null;
            m_itemCount = 0;
            m_darken = false;
            m_hideBorder = false;
            m_hideEnergy = false;
        }

        /**
         * A null count becomes 0. With no item or definition set, this Data always takes the
         * icon-path branch.
         */
        public Data(String iconPath, Integer itemCount, boolean darken) {
            m_item = null;
            m_itemDefinition = null;
            m_energyCostOverlayIconPath = null;
            m_iconPath = iconPath;
            m_itemCount = (itemCount == null) ? 0 : itemCount;
            m_darken = darken;
            m_hideBorder = false;
            m_hideEnergy = false;
        }

        /**
         * The augment is used only by the icon-path branch; the other constructors leave it at
         * None.
         */
        public Data(String iconPath, Integer itemCount, boolean darken, DestinyItemIconAugment augment) {
            this(iconPath, itemCount, darken);
            this.augment = augment;
        }

        /**
         * If itemDefinition is null, binding falls through to the icon-path branch with a null
         * path, since m_iconPath is also null here.
         */
        public Data(BnetDestinyInventoryItemDefinition itemDefinition, String energyCostOverlayIconPath, Integer itemCount, boolean darken, boolean hideBorder, boolean hideEnergy) {
            m_item = null;
            m_itemDefinition = itemDefinition;
            m_energyCostOverlayIconPath = energyCostOverlayIconPath;
            m_iconPath = null;
            m_itemCount = (itemCount == null) ? 0 : itemCount;
            m_darken = darken;
            m_hideBorder = hideBorder;
            m_hideEnergy = hideEnergy;
        }
    }

    private final Data m_data;

    public ItemIconCoin(String iconPath, Integer itemCount, boolean isDarken, DestinyItemIconAugment itemIconAugment) {
        m_data = new Data(iconPath, itemCount, isDarken, itemIconAugment);
    }

    public ItemIconCoin(String iconPath, Integer itemCount, boolean isDarken) {
        m_data = new Data(iconPath, itemCount, isDarken);
    }

    public ItemIconCoin(BnetDestinyConsolidatedItemResponseDefined item) {
        m_data = new Data(item);
    }

    public ItemIconCoin(BnetDestinyInventoryItemDefinition itemDefinition, String energyCostOverlayIconPath, Integer itemCount, boolean darken, boolean hideBorder, boolean hideEnergy) {
        this.m_data = new Data(itemDefinition, energyCostOverlayIconPath, itemCount, darken, hideBorder, hideEnergy);
    }

    /**
     * Shorthand for the definition path with no energy overlay and with the border and energy
     * shown.
     */
    public ItemIconCoin(BnetDestinyInventoryItemDefinition itemDefinition, Integer itemCount, boolean darken) {
        this.m_data = new Data(itemDefinition, null, itemCount, darken, false, false);
    }

    @Override
    public Data getData() {
        return m_data;
    }

    @Override
    public ICoinViewHolder createSlotViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayout() {
        return R.layout.item_icon_coin;
    }

    static class ViewHolder extends CoinViewHolder {
        ViewHolder(View view) {
            super(view);
        }

        private InventoryItemIconViewHolder m_itemIconViewHolder;

        @Override
        public void findViews(View view) {
            m_itemIconViewHolder = new InventoryItemIconViewHolder(view);
        }

        /**
         * The framework passes an untyped object, so anything but this Data fails the cast.
         */
        @Override
        public void bindViews(Object obj) {
            bindViews((Data) obj);
        }

        /**
         * Branch order matters: the item response is preferred, so overlay and darken options are
         * only honoured when there is no full item.
         */
        public void bindViews(Data data) {
            if (data.m_item != null) {
                m_itemIconViewHolder.populate(data.m_item);
            } else if (data.m_itemDefinition != null) {
                m_itemIconViewHolder.populate(data.m_itemDefinition, data.m_energyCostOverlayIconPath, data.m_itemCount, data.m_darken, data.m_hideBorder, data.m_hideEnergy);
            } else {
                m_itemIconViewHolder.populate(data.m_iconPath, Integer.valueOf(data.m_itemCount), data.m_darken, data.augment);
            }
        }
    }
}
