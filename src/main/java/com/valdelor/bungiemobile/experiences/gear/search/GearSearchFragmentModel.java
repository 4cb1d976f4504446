/*
 * Holds the state shared by the search fragment's loaders and its list rebuild: the search text,
 * the characters, per-character inventory and equipment lists, and the profile inventory.
 * Characters and the profile inventory are replaced wholesale on each update, and null clears
 * them. Per-character lists are stored by character id, and a null data payload keeps the previous
 * list.
 */
package com.valdelor.bungiemobile.experiences.gear.search;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GearSearchFragmentModel extends RxFragmentAutoModel {
    /**
     * Null until the first debounced edit; the fragment's TextUtils.isEmpty check treats null the
     * same as empty text.
     */
    String m_searchText;

    final List<BnetDestinyConsolidatedItemResponseDefined> m_profileInventory = new ArrayList<>();
    final Map<DestinyCharacterId, BnetDestinyCharacterComponentDefined> m_characters = new HashMap<>(3);
    final Map<DestinyCharacterId, List<BnetDestinyConsolidatedItemResponseDefined>> m_inventories = new HashMap<>(3);
    final Map<DestinyCharacterId, List<BnetDestinyConsolidatedItemResponseDefined>> m_equipments = new HashMap<>(3);

    void updateCharacters(Map<DestinyCharacterId, BnetDestinyCharacterComponentDefined> accountComponent) {
        m_characters.clear();
        if (accountComponent != null) {
            m_characters.putAll(accountComponent);
        }
    }

    /**
     * The received list is stored by reference. An entry is never removed here, even after its
     * character leaves m_characters.
     */
    void updateInventory(DestinyCharacterId characterId, StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> statefulData) {
        List<BnetDestinyConsolidatedItemResponseDefined> items = statefulData.data;
        if (items != null) {
            m_inventories.put(characterId, items);
        }
    }

    void updateEquipment(DestinyCharacterId characterId, StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>> statefulData) {
        List<BnetDestinyConsolidatedItemResponseDefined> items = statefulData.data;
        if (items != null) {
            m_equipments.put(characterId, items);
        }
    }

    void updateProfileInventory(List<BnetDestinyConsolidatedItemResponseDefined> profileInventory) {
        m_profileInventory.clear();
        if (profileInventory != null) {
            m_profileInventory.addAll(profileInventory);
        }
    }
}
