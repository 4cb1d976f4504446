/*
 * Turns grimoire player data plus world-database definitions into display models.
 * constructGrimoire builds the full tree of GrimoireRoot, GrimoireTheme, GrimoirePage and
 * GrimoireCard, and constructSingleCard builds one GrimoireCard. Both join each definition to the
 * player's unlocked-card record and bonus data by card id. Both return null when the world
 * database is not ready.
 */
package com.valdelor.bungiemobile.experiences.grimoire.loaders;

import android.content.Context;
import android.util.Log;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.assetmanager.AssetManager;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCard;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireItem;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoirePage;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireRoot;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireTheme;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoirePageDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireThemeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerData;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerDataResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;
import com.valdelor.bungiemobile.utilities.bnetdata.GrimoireUtilities;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GrimoireUtil {

    private static final String TAG = GrimoireUtil.class.getSimpleName();

    /**
     * Returns null unless the world database is ready, the player data holds a non-empty card
     * collection, and one of its entries has the requested card id; the first matching entry wins.
     */
    public static GrimoireCard constructSingleCard(BnetGrimoirePlayerDataResult data, int card) {
        GrimoireCard cardHolder = null;

        AssetManager assets = BnetApp.assetManager();
        if (!assets.isWorldDatabaseReady() || data == null || data.data == null || data.data.cardCollection == null || data.data.cardCollection.size() <= 0) {
            return cardHolder;
        }

        BnetGrimoireUnlockedCard unlockedCard = null;
        for (BnetGrimoireUnlockedCard grimoireUnlockedCard : data.data.cardCollection) {
            if (grimoireUnlockedCard != null && grimoireUnlockedCard.cardId != null && grimoireUnlockedCard.cardId == card) {
                unlockedCard = grimoireUnlockedCard;
                break;
            }
        }

        if (unlockedCard != null && unlockedCard.cardId != null) {
            // The definition is fetched by the unlocked card's id, while the bonus is looked up by
            // the definition's card id, so a card without a bonus gets a null bonus.
            BnetDestinyGrimoireCardDefinition cardDef = assets.worldDatabase.getBnetDestinyGrimoireCardDefinition(unlockedCard.cardId.longValue());
            Map<Integer, BnetDestinyGrimoireBonusAdvisorData> bonusesMap = GrimoireUtilities.getBonusesMap(data.data.bonuses);
            cardHolder = new GrimoireCard(
                    cardDef,
                    unlockedCard,
                    bonusesMap.get(cardDef.cardId));
        }

        return cardHolder;
    }

    /**
     * Walks every theme, page and card brief of the grimoire definition in definition order,
     * attaching each card's unlocked record and bonus by card id. Returns null when the world
     * database is not ready or the definition has no themes. Themes without pages and pages
     * without card briefs are still added, just empty.
     */
    public static GrimoireRoot constructGrimoire(BnetGrimoirePlayerData grimoirePlayerData, Context context) {
        Log.d(TAG, "constructGrimoire!");

        GrimoireRoot topLevelRoot = null;

        // We need a map of card ID -> unlocked card info
        Map<Integer, BnetGrimoireUnlockedCard> unlockedCardsMap = new HashMap<>();
        // If an id appears twice in the collection, the last entry is kept, since put replaces the
        // earlier one.
        for (BnetGrimoireUnlockedCard unlockedCard : grimoirePlayerData.cardCollection) {
            unlockedCardsMap.put(unlockedCard.cardId, unlockedCard);
        }

        // And a list of cards to hide
        Set<Integer> cardsToHide = new HashSet<>(grimoirePlayerData.cardsToHide.size());
        for (Integer cardId : grimoirePlayerData.cardsToHide) {
            cardsToHide.add(cardId);
        }

        // And a map of the card id -> bonus data
        Map<Integer, BnetDestinyGrimoireBonusAdvisorData> bonusesMap = GrimoireUtilities.getBonusesMap(grimoirePlayerData.bonuses);

        CardComparator cardComparator = new CardComparator();

        AssetManager assets = BnetApp.assetManager();
        if (!assets.isWorldDatabaseReady() )
            return topLevelRoot;

        BnetDestinyGrimoireDefinition grimoireDefinition = assets.worldDatabase.getBnetDestinyGrimoireDefinition(0L);

        if (grimoireDefinition.themeCollection != null && grimoireDefinition.themeCollection.size() > 0) {

            // Iterate through the grimoire definition and construct our model
            topLevelRoot = new GrimoireRoot(context, grimoirePlayerData);

            // Iterate through the themes
            if (grimoireDefinition.themeCollection != null) {
                for (BnetDestinyGrimoireThemeDefinition themeDef : grimoireDefinition.themeCollection) {
                    // Each theme is created with topLevelRoot and each page with its theme, and
                    // children are handed down through addChid and addTheme as each loop finishes.
                    GrimoireTheme theme = new GrimoireTheme(themeDef, topLevelRoot);

                    // Iterate through the pages in each theme
                    if (themeDef.pageCollection != null) {
                        for (BnetDestinyGrimoirePageDefinition pageDef : themeDef.pageCollection) {
                            GrimoirePage page = new GrimoirePage(pageDef, theme);

                            // Finally, iterate through the cards on the page
                            if (pageDef.cardBriefs != null) {
                                // After this loop, the list from getChildItems is sorted.
                                // Collections.sort is stable, so unlocked cards move ahead while
                                // each group keeps definition order. For example, briefs A locked,
                                // B unlocked, C locked and D unlocked end up as B, D, A, C.
                                for (BnetDestinyGrimoireCardBrief cardBrief : pageDef.cardBriefs) {

                                    // A card listed in cardsToHide is left out entirely; a card
                                    // missing from the unlocked map gets a null unlocked record.
                                    if (!cardsToHide.contains(cardBrief.cardId)) {
                                        BnetGrimoireUnlockedCard unlockedCard = unlockedCardsMap.get(cardBrief.cardId);
                                        BnetDestinyGrimoireBonusAdvisorData bonus = bonusesMap.get(cardBrief.cardId); // There may not be a bonus for the card!

                                        GrimoireCard card = new GrimoireCard(cardBrief, page, unlockedCard, bonus);
                                        page.addChid(card);
                                    }
                                }
                                // Once we have all of the cards filled in we need to sort their list so the unlocked cards show first
                                Collections.sort(page.getChildItems(), cardComparator);
                            }

                            // Pages with null cardBriefs skip both the loop and the sort but are
                            // still added to the theme.
                            theme.addChid(page);
                        }
                    }

                    topLevelRoot.addTheme(theme);
                }
            }

            // Runs once, after every theme has been added, so it works on the complete tree.
            topLevelRoot.calculateAggregateProperties();
        }
        return topLevelRoot;
    }


    /**
     * We need a comparator to sort the cards so that the unlocked cards show up first.
     */
    private static class CardComparator implements Comparator<GrimoireItem> {

        @Override
        public int compare(GrimoireItem o1, GrimoireItem o2) {

            int ret = 0;

            // Only two GrimoireCard items are compared; any other pair compares equal, so non-card
            // items keep their relative order. Returns -1 when only o1 is unlocked, 1 when only o2
            // is unlocked, and 0 when both share the same state.
            if (o1 instanceof GrimoireCard && o2 instanceof GrimoireCard) {
                boolean unlocked1 = ((GrimoireCard) o1).isUnlocked();
                boolean unlocked2 = ((GrimoireCard) o2).isUnlocked();
                if (unlocked1 == unlocked2) {
                    ret = 0;
                }
                else if (unlocked1) {
                    // o1 is unlocked, so it's less
                    ret = -1;
                }
                else {
                    ret = 1;
                }
            }

            return ret;
        }

    }

}
