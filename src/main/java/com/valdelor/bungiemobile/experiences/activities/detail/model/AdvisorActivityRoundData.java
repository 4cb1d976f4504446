/*
 * Display data for one round of an activity, built from either a combatant definition or an enemy
 * race definition. Each constructor copies the chosen definition's icon and name into flat fields,
 * and for combatants also the description. Each leaves the other definition field null and takes
 * the boss light level from the round. Each also flattens the round's skull categories into a
 * single list through the shared static helper.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyActivityAdvisorRound;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinySkullCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyCombatantDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyEnemyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;

import java.util.ArrayList;
import java.util.List;

public class AdvisorActivityRoundData {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityRoundData(int roundNumber, BnetDestinyActivityAdvisorRound round, BnetDestinyCombatantDefinition combatantDefinition) {
        // Both round and the combatant definition must be non-null, because their icon, name,
        // description and light level are read directly below.
        m_roundNumber = roundNumber;
        m_round = round;
        m_combatantDefinition = combatantDefinition;
        m_enemyRaceDefinition = null;

        // Special to this data model, we pull up the title and icon up here, we don't pull them out of the definition
        m_iconPath = combatantDefinition.icon;
        m_title = combatantDefinition.combatantName;
        m_subtitle = combatantDefinition.description;
        m_lightLevel = round.bossLightLevel;

        m_skulls = getSkullDefinitionsForRound(round);
    }

    /**
     * Enemy race variant: there is no description to copy, so m_subtitle is null. Both round and
     * enemyRaceDefinition must be non-null.
     */
    public AdvisorActivityRoundData(int roundNumber, BnetDestinyActivityAdvisorRound round, BnetDestinyEnemyRaceDefinition enemyRaceDefinition) {
        m_roundNumber = roundNumber;
        m_round = round;
        m_combatantDefinition = null;
        m_enemyRaceDefinition = enemyRaceDefinition;

        // Special to this data model, we pull up the title and icon up here, we don't pull them out of the definition
        m_iconPath = enemyRaceDefinition.iconPath;
        m_title = enemyRaceDefinition.raceName;
        m_subtitle = null;
        m_lightLevel = round.bossLightLevel;

        m_skulls = getSkullDefinitionsForRound(round);
    }

    //
    //
    // Helper functions
    //
    //

    //
    // getSkullDefinitionsForRound (Static)
    //

    private static List<BnetDestinySkullDefinition> getSkullDefinitionsForRound(BnetDestinyActivityAdvisorRound round) {
        // Returns a new list on each call, empty when the round has no skull categories. A
        // category whose skulls list is null contributes nothing.
        List<BnetDestinySkullDefinition> skullDefinitions = new ArrayList<>();

        List<BnetDestinySkullCategory> skullCategories = round.skullCategories;
        if ((skullCategories != null) && (skullCategories.size() > 0)) {
            for (BnetDestinySkullCategory skullCategory : skullCategories) {
                List<BnetDestinySkullDefinition> skulls = skullCategory.skulls;
                if (skulls != null) {
                    // Skulls keep category order, then their order within each category. For
                    // example, categories of 2 and 3 skulls plus one with a null list yield 5
                    // entries.
                    skullDefinitions.addAll(skulls);
                }
            }
        }

        return skullDefinitions;
    }

    //
    //
    // Member Variables
    //
    //

    public final int m_roundNumber;
    public final BnetDestinyActivityAdvisorRound m_round;
    public final BnetDestinyCombatantDefinition m_combatantDefinition;
    public final BnetDestinyEnemyRaceDefinition m_enemyRaceDefinition;

    public final String m_iconPath;
    public final String m_title;
    public final String m_subtitle;
    /**
     * Boxed, so it stays null when the round gives no boss light level.
     */
    public final Integer m_lightLevel;
    public final List<BnetDestinySkullDefinition> m_skulls;
}
