/*
 * The top node of the grimoire tree, holding its themes in the order they were added along with
 * the target player's grimoire data. fromGrimoireDefinition indexes the player's unlocked cards by
 * id, gathers hidden card ids into a set, and builds one theme per theme definition, each linked
 * back to this root. Whenever player data is present, the root reports the player's score as its
 * unlocked points rather than the sum over its children.
 */
package com.valdelor.bungiemobile.experiences.grimoire.data;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireThemeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerData;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The root of a grimoire. Stores a list of GrimoireTheme objects which can each have a list of pages.
 *
 */
public class GrimoireRoot extends GrimoireCollection {

    private       BnetGrimoirePlayerData    m_playerData;

    private final List<GrimoireTheme>                  m_themes    = new ArrayList<>();

    public GrimoireRoot(final String rootCardTitle, final BnetGrimoirePlayerData playerData) {
        super(rootCardTitle);
        m_playerData = playerData;
    }

    public GrimoireRoot(final Context context, final BnetGrimoirePlayerData playerData) {
        // The title comes from a string resource, so this constructor needs a Context.
        super(context.getString(R.string.GRIMOIRE_root_front_title));
        m_playerData = playerData;
    }

    @Override
    public List<?> getChildItems() {
        return m_themes;
    }

    public void addTheme(final GrimoireTheme grimoireTheme) {
        m_themes.add(grimoireTheme);
    }

    public List<GrimoireTheme> getThemes() {
        return m_themes;
    }

    @Override
    public int getUnlockedPoints() {
        // When player data is present, its score replaces the summed card scores, and that also
        // drives getPercentComplete: a score of 4000 against 10000 total points gives 0.4. The
        // score must be non-null whenever player data is set.
        return (m_playerData != null) ? m_playerData.score.intValue() : super.getUnlockedPoints();
    }

    public static GrimoireRoot fromGrimoireDefinition(final Context context, final BnetDestinyGrimoireDefinition grimoireDefinition, final BnetGrimoirePlayerData targetPlayerData, final BnetGrimoirePlayerData myPlayerData) {

        // Get from list to map with lookup by id.
        final SimpleArrayMap<Integer, BnetGrimoireUnlockedCard> unlockedCards = new SimpleArrayMap<>();
        // targetPlayerData and both of its lists must be non-null, because they are read without
        // checks; when a card id repeats, the last entry wins.
        for (final BnetGrimoireUnlockedCard grimoireUnlockedCard : targetPlayerData.cardCollection)
        {
            unlockedCards.put(grimoireUnlockedCard.cardId, grimoireUnlockedCard);
        }

        // Convert the list to a hash set
        final Set<Integer> cardsToHide = new HashSet<>(targetPlayerData.cardsToHide.size());
        // The same set goes to every theme and shrinks as GrimoirePage meets hidden cards.
        for (final Integer cardHash : targetPlayerData.cardsToHide) {
            cardsToHide.add(cardHash);
        }

        final GrimoireRoot grimoireRoot = new GrimoireRoot(context, targetPlayerData);

        // A null definition or theme list yields a root with no themes.
        if (grimoireDefinition != null && grimoireDefinition.themeCollection != null) {
            for (final BnetDestinyGrimoireThemeDefinition themeDefinition : grimoireDefinition.themeCollection) {
                final GrimoireTheme grimoireTheme = GrimoireTheme.fromGrimoireThemeDefinition(themeDefinition, targetPlayerData, myPlayerData, grimoireRoot, unlockedCards, cardsToHide);
                grimoireRoot.addTheme(grimoireTheme);
            }
        }

        return grimoireRoot;
    }
}
