/*
 * Supplies a detail-list row for a socket plug: a title, a subtitle, an ItemIconCoin icon slot
 * built from the item definition, and a DetailObjectivesCurrenciesCoin detail slot. Two
 * constructors exist: the shorter one forwards to the longer one with the darken, hide-border and
 * hide-energy flags all false. Every display value is kept in an immutable Data holder, and each
 * slot factory builds a new coin from that holder.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail.sockets;

import com.valdelor.bungiemobile.common.coins.ItemIconCoin;
import com.valdelor.bungiemobile.experiences.gear.currency.DetailObjectivesCurrenciesCoin;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem;
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin;
import com.valdelor.bungieui.listitems.slots.detail.DetailProgressCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;

/** The info to build a socket plug details that we hand off to the UI. */
public class SocketPlugDetailViewModel extends UiDetailedItem.ViewModel {
    /**
     * Row size returned unchanged by getSize.
     */
    private final ItemSize m_size;


    /** Just a wrapper for the data that we need. */
    public static class Data {
        /**
         * The same object that is handed to the superclass constructor; it is the only public
         * field here.
         */
        public final Object m_data;
        private final BnetDestinyInventoryItemDefinition m_itemDefinition;
        /**
         * Boxed, so it may be null; it is passed to ItemIconCoin as is.
         */
        private final Integer m_itemCount;

        private final String m_title;
        private final String m_description;
        private final String m_energyCostOverlayIconPath;
        /**
         * Optional currencies data; when it is null, createDetailSlot falls back to an empty Data.
         */
        final DetailObjectivesCurrenciesCoin.Data m_currenciesViewModel;
        /**
         * Icon display flags passed straight to ItemIconCoin; all three are false when the shorter
         * constructor is used.
         */
        final boolean m_darkenIcon;
        final boolean m_hideBorder;
        final boolean m_hideEnergy;

        public Data(Object data, BnetDestinyInventoryItemDefinition itemDefinition, Integer itemCount, String title, String description, String energyCostOverlayIconPath, DetailObjectivesCurrenciesCoin.Data currenciesViewModel, boolean darkenIcon, boolean hideBorder, boolean hideEnergy) {
            m_data = data;
            m_itemDefinition = itemDefinition;
            m_itemCount = itemCount;
            m_title = title;
            m_description = description;
            m_energyCostOverlayIconPath = energyCostOverlayIconPath;
            m_currenciesViewModel = currenciesViewModel;
            m_darkenIcon = darkenIcon;
            m_hideBorder = hideBorder;
            m_hideEnergy = hideEnergy;
        }
    }

    /**
     * Single source for the getters and slot factories, fixed at construction.
     */
    private final Data m_stuff;

    public SocketPlugDetailViewModel(Object data, BnetDestinyInventoryItemDefinition itemDefinition, Integer itemCount, final String title, final String description, String energyCostOverlayIconPath, DetailObjectivesCurrenciesCoin.Data currenciesViewModel, final ItemSize size) {
        // Convenience form for a plain icon: it leaves the icon undarkened and keeps the border
        // and energy visible.
        this(data, itemDefinition, itemCount, title, description, energyCostOverlayIconPath, currenciesViewModel, size, false, false, false);
    }

    public SocketPlugDetailViewModel(Object data, BnetDestinyInventoryItemDefinition itemDefinition, Integer itemCount, final String title, final String description, String energyCostOverlayIconPath, DetailObjectivesCurrenciesCoin.Data currenciesViewModel, final ItemSize size, boolean darkenIcon, boolean hideBorder, boolean hideEnergy) {
        // Declares ItemIconCoin as the icon slot class, which createIconSlot returns, and
        // DetailProgressCoin as the detail class.
        super(data, ItemIconCoin.class, null, DetailProgressCoin.class);
        m_stuff = new Data(data, itemDefinition, itemCount, title, description, energyCostOverlayIconPath, currenciesViewModel, darkenIcon, hideBorder, hideEnergy);
        m_size = size;
    }

    @Override
    public String getTitle() {
        return m_stuff.m_title;
    }

    @Override
    public String getSubtitle() {
        return m_stuff.m_description;
    }

    @Override
    public IconCoin createIconSlot() {
        // The argument order must follow the ItemIconCoin constructor: definition, energy overlay
        // path, count, then the darken, border and energy flags.
        return new ItemIconCoin(m_stuff.m_itemDefinition,
                                m_stuff.m_energyCostOverlayIconPath,
                                m_stuff.m_itemCount,
                                m_stuff.m_darkenIcon,
                                m_stuff.m_hideBorder,
                                m_stuff.m_hideEnergy);
    }

    @Override
    public DetailCoin createDetailSlot() {
        // Supplied currencies data is wrapped directly.
        if (m_stuff.m_currenciesViewModel != null) {
            return new DetailObjectivesCurrenciesCoin(m_stuff.m_currenciesViewModel);
        }

        // Missing currencies data yields a coin over a Data of three nulls, so callers always
        // receive a detail slot.
        return new DetailObjectivesCurrenciesCoin(new DetailObjectivesCurrenciesCoin.Data(null, null, null));
    }

    @Override
    public ItemSize getSize() {
        // Returns the size given to the constructor, which either constructor sets.
        return m_size;
    }
}
