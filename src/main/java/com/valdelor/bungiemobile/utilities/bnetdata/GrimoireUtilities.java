/*
 * Indexes a list of grimoire bonus entries by card ID for direct lookup.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrimoireUtilities {
    public static Map<Integer, BnetDestinyGrimoireBonusAdvisorData> getBonusesMap(List<BnetDestinyGrimoireBonusAdvisorData> bonusesList) {
        final Map<Integer, BnetDestinyGrimoireBonusAdvisorData> result = new HashMap<>();

        // When two entries share a card ID, the later one in the list replaces the earlier, so the
        // map can hold fewer entries than the list.
        for (BnetDestinyGrimoireBonusAdvisorData item : bonusesList) {
            result.put(item.cardId, item);
        }

        return result;
    }
}
