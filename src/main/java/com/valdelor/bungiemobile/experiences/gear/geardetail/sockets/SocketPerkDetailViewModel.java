/*
 * Supplies a detail-list row for a socket perk: a title, a subtitle, a PerkIconCoin icon slot and
 * a DetailObjectivesCurrenciesCoin detail slot. The constructor passes the raw data and coin
 * classes up to UiDetailedItem.ViewModel and keeps every display value in an immutable Data
 * holder. The getters and slot factories then read only from that holder and from the stored size.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail.sockets;

import com.valdelor.bungiemobile.common.coins.PerkIconCoin;
import com.valdelor.bungiemobile.experiences.gear.currency.DetailObjectivesCurrenciesCoin;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem;
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin;
import com.valdelor.bungieui.listitems.slots.detail.DetailProgressCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;

/** The info to display on the details panel (UI) */
public class SocketPerkDetailViewModel extends UiDetailedItem.ViewModel {
    /**
     * Size reported to the UI through getSize; it is set once in the constructor.
     */
    private final ItemSize m_size;


    /** Just a wrapper for the data that we need. */
    public static class Data {
        /**
         * The same object that is passed to the superclass constructor, kept here as the only
         * public field of the holder.
         */
        public final Object m_data;
        private final String m_iconPath;
        private final boolean m_intrinsic;
        private final boolean m_selected;
        private final boolean m_enhanced;
        private final String m_title;
        private final String m_description;
        /**
         * May be null; createDetailSlot substitutes an empty value in that case.
         */
        final DetailObjectivesCurrenciesCoin.Data m_currenciesViewModel;

        public Data(Object data, String iconPath, boolean intrinsic, boolean selected, boolean enhanced, String title, String description, DetailObjectivesCurrenciesCoin.Data currenciesViewModel) {
            m_data = data;
            m_iconPath = iconPath;
            m_intrinsic = intrinsic;
            m_selected = selected;
            m_enhanced = enhanced;
            m_title = title;
            m_description = description;
            m_currenciesViewModel = currenciesViewModel;
        }
    }

    /**
     * Holds every display value so that the slot factories build new coins from the same fixed
     * inputs each time they are called.
     */
    private final Data m_stuff;

    public SocketPerkDetailViewModel(final Object data,
                                     final String iconPath,
                                     final boolean intrinsic,
                                     final boolean isSelected,
                                     final boolean isEnhanced,
                                     final String title,
                                     final String description,
                                     final DetailObjectivesCurrenciesCoin.Data currenciesViewModel,
                                     final ItemSize size) {
        // Registers PerkIconCoin as the icon slot class and DetailProgressCoin as the detail
        // class; createIconSlot must return a matching PerkIconCoin.
        super(data, PerkIconCoin.class, null, DetailProgressCoin.class);
        m_stuff = new Data(data, iconPath, intrinsic, isSelected, isEnhanced, title, description, currenciesViewModel);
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
        // The intrinsic, selected and enhanced flags come from the constructor, while the two
        // flags between them are always false here.
        return new PerkIconCoin(m_stuff.m_iconPath, m_stuff.m_intrinsic, m_stuff.m_selected, false, false, m_stuff.m_enhanced);
    }

    @Override
    public DetailCoin createDetailSlot() {
        // When currencies data was supplied, it is wrapped directly.
        if (m_stuff.m_currenciesViewModel != null) {
            return new DetailObjectivesCurrenciesCoin(m_stuff.m_currenciesViewModel);
        }

        // Without currencies data, the slot is still built from a Data of three nulls, so this
        // method never returns null.
        return new DetailObjectivesCurrenciesCoin(new DetailObjectivesCurrenciesCoin.Data(null, null, null));
    }

    @Override
    public ItemSize getSize() {
        return m_size;
    }
}
