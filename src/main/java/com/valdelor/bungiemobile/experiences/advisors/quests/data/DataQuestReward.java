/*
 * Describes one reward of a quest step as an item definition paired with an item quantity.
 * getRewards walks the step definition's values map and looks up each key's item definition in the
 * world database. It wraps the key and its count into a new quantity, giving one reward per map
 * entry in the map's iteration order.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemQuantity;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataQuestReward {
    public final BnetDestinyInventoryItemDefinition m_definition;
    public final BnetDestinyItemQuantity m_quantity;

    public DataQuestReward(BnetDestinyInventoryItemDefinition definition, BnetDestinyItemQuantity quantity) {
        this.m_definition = definition;
        this.m_quantity = quantity;
    }

    public static List<DataQuestReward> getRewards(BnetDestinyInventoryItemDefinition stepDefinition, BnetDatabaseWorld worldDatabase) {
        // The list is sized to the map so it never grows; an empty values map yields an empty
        // list.
        List<DataQuestReward> rewards = new ArrayList<>(stepDefinition.values.size());
        for (Map.Entry<Long, Integer> pair : stepDefinition.values.entrySet()) {
            BnetDestinyInventoryItemDefinition rewardDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(pair.getKey());
            // A fresh quantity is built from the entry rather than taken from the database; for
            // example, an entry with key 1234 and value 5 gives itemHash 1234 and value 5.
            BnetDestinyItemQuantity quantity = new BnetDestinyItemQuantity();
            quantity.itemHash = pair.getKey();
            quantity.value = pair.getValue();

            rewards.add(new DataQuestReward(rewardDefinition, quantity));
        }

        return rewards;
    }
}
