/*
 * Builds the list row for one searched item. The icon and title come from the item definition's
 * display properties, the subtitle from its type name, and the detail text from where the item is
 * held. The flair slot comes from a menu listener that may be null. Each getter reads the Data
 * object given to the base view model and casts it back.
 */
package com.valdelor.bungiemobile.experiences.gear.search;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.gear.FlairMenuCoin;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungieui.listitems.items.ItemSize;
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem;
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin;
import com.valdelor.bungieui.listitems.slots.detail.DetailTextCoin;
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconImageCoin;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;

public class SearchItemViewModel extends UiDetailedItem.ViewModel {
    SearchItemViewModel(BnetDestinyConsolidatedItemResponseDefined item, BnetDestinyCharacterComponentDefined character, FlairMenuCoin.FlairMenuListener menuListener, Context context) {
        super(new Data(item, character, menuListener, context), IconImageCoin.class, FlairMenuCoin.class, DetailTextCoin.class);
    }

    @Override
    public String getTitle() {
        // Display properties may be missing, in which case the title is null rather than an
        // exception being thrown; the icon below follows the same rule.
        return ((Data) getData()).m_item.m_itemDefinition.getDisplayProperties() != null ? ((Data) getData()).m_item.m_itemDefinition.getDisplayProperties().getName() : null;
    }

    @Override
    public String getSubtitle() {
        return ((Data) getData()).m_item.m_itemDefinition.getItemTypeDisplayName();
    }

    @Override
    public IconCoin createIconSlot() {
        String icon = ((Data) getData()).m_item.m_itemDefinition.getDisplayProperties() != null ? ((Data) getData()).m_item.m_itemDefinition.getDisplayProperties().getIcon() : null;
        return new IconImageCoin(icon);
    }

    @Override
    public DetailCoin createDetailSlot() {
        return new DetailTextCoin(((Data) getData()).getCharacterDisplay());
    }

    @Override
    public FlairCoin createFlairSlot() {
        // The listener is null for items that can be neither equipped nor transferred, and
        // FlairMenuCoin receives it as is.
        return new FlairMenuCoin(((Data) getData()).m_menuListener);
    }

    @Override
    public ItemSize getSize() {
        return ItemSize.Medium;
    }

    /**
     * Fixed after construction apart from the lazily built character text; the fragment's click
     * listener reads m_item from here.
     */
    public static class Data {
        final BnetDestinyConsolidatedItemResponseDefined m_item;
        final BnetDestinyCharacterComponentDefined m_character;
        final FlairMenuCoin.FlairMenuListener m_menuListener;
        private CharSequence m_characterDisplay;
        private Context m_context;

        public Data(BnetDestinyConsolidatedItemResponseDefined item, BnetDestinyCharacterComponentDefined character, FlairMenuCoin.FlairMenuListener menuListener, Context context) {
            m_item = item;
            m_character = character;
            m_menuListener = menuListener;
            m_context = context;
        }

        // Built once; the context is released afterwards
        CharSequence getCharacterDisplay() {
            // If the context was null from the start, nothing is built and null is returned on
            // every call.
            if (m_characterDisplay == null) {
                if (m_context != null) {
                    if (m_character != null) {
                        // For a character, the resource is filled with the class name and light
                        // value and parsed as HTML; without a character, the vault string is used.
                        m_characterDisplay = Utilities.fromHtml(m_context.getString(
                                R.string.CHARACTER_and_power_level,
                                m_character.getClassName(), m_character.m_data.getLight()
                        ));
                    } else {
                        m_characterDisplay = m_context.getString(R.string.GEAR_SEARCH_location_vault);
                    }
                    m_context = null;
                }
            }
            return m_characterDisplay;
        }
    }
}
