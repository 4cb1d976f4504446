/*
 * Builds a GrimoireRoot from the world database and a target player's grimoire data, following the
 * same steps as GrimoireRoot.fromGrimoireDefinition but taking the root title as a string.
 * Unlocked cards are indexed by card id and hidden card ids are gathered into a set, and both are
 * handed to each theme built from the grimoire definition. If the world database is not ready,
 * nothing is built and the root stays null.
 */
package com.valdelor.bungiemobile.experiences.grimoire.data;

import android.support.v4.util.SimpleArrayMap;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.assetmanager.AssetManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireThemeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerData;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles computing the data model for the grimoire view from the raw player and asset data.
 *
 */
public class GrimoireDataModel {
    private BnetGrimoirePlayerData    m_myPlayerData;
    private BnetGrimoirePlayerData    m_targetPlayerData;
    private GrimoireRoot m_grimoireRoot;

    /**
     * @param myPlayerData The BnetGrimoirePlayerData for the logged in player.
     * @param targetPlayerData The BnetGrimoirePlayerData for the target player.
     */
    public GrimoireDataModel(final String rootCardTitle, final BnetGrimoirePlayerData targetPlayerData, final BnetGrimoirePlayerData myPlayerData) {

        final AssetManager assetManager = BnetApp.assetManager();
        if (assetManager.isWorldDatabaseReady()) {
            final SimpleArrayMap<Integer, BnetGrimoireUnlockedCard> unlockedCards = new SimpleArrayMap<>();
            // targetPlayerData and its cardCollection and cardsToHide lists must be non-null here.
            // If two unlocked entries share a card id, the later one replaces the earlier.
            for (final BnetGrimoireUnlockedCard grimoireUnlockedCard : targetPlayerData.cardCollection) {
                unlockedCards.put(grimoireUnlockedCard.cardId, grimoireUnlockedCard);
            }

            // Convert the list to a hash set
            final List<Integer> cardHashesToHide = targetPlayerData.cardsToHide;
            // The set gives fast lookups while pages are built. The same set instance is passed to
            // every theme, and GrimoirePage removes ids from it as it skips hidden cards.
            final Set<Integer> cardsToHide = new HashSet<>(cardHashesToHide.size());
            for (final Integer cardHash : cardHashesToHide) {
                cardsToHide.add(cardHash);
            }

            final BnetDatabaseWorld worldDatabase = assetManager.worldDatabase;
            final BnetDestinyGrimoireDefinition grimoireDefinition = worldDatabase.getBnetDestinyGrimoireDefinition(0L);
            m_grimoireRoot = new GrimoireRoot(rootCardTitle, targetPlayerData);
            // A missing definition or theme list leaves a root with no themes rather than failing.
            if (grimoireDefinition != null && grimoireDefinition.themeCollection != null) {
                for (final BnetDestinyGrimoireThemeDefinition themeDefinition : grimoireDefinition.themeCollection) {
                    m_grimoireRoot.addTheme(GrimoireTheme.fromGrimoireThemeDefinition(themeDefinition, targetPlayerData, myPlayerData, m_grimoireRoot, unlockedCards, cardsToHide));
                }
            }
        }
    }
}
