/*
 * Wraps one grimoire theme definition as a collection node that holds its pages and a link to the
 * owning root. fromGrimoireThemeDefinition creates the node, then turns each page definition into
 * a GrimoirePage, passing along the player data, the unlocked-card map and the hidden card hashes.
 * getChildItems and getPages both return the same list, so pages added later show up through
 * either.
 */
package com.valdelor.bungiemobile.experiences.grimoire.data;

import android.support.v4.util.SimpleArrayMap;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoirePageDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireThemeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerData;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GrimoireTheme extends GrimoireCollection {

    private final GrimoireRoot m_root;
    private final BnetDestinyGrimoireThemeDefinition m_theme;
    private final List<GrimoirePage> m_pages;

    public GrimoireTheme(BnetDestinyGrimoireThemeDefinition theme, GrimoireRoot root)
    {
        // The collection base is given the definition's theme name.
        super(theme.themeName);
        m_root = root;
        m_theme = theme;
        m_pages = new ArrayList<>();
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public List<?> getChildItems() { return m_pages; }

    public GrimoireRoot getRoot() { return m_root; }
    public BnetDestinyGrimoireThemeDefinition getTheme() { return m_theme; }

    /**
     * Appends with no duplicate check; pages keep insertion order.
     */
    public void addPage(GrimoirePage page) { m_pages.add(page); }
    public List<GrimoirePage> getPages() { return m_pages; }

    @SuppressWarnings("SameParameterValue")
    public static GrimoireTheme fromGrimoireThemeDefinition(BnetDestinyGrimoireThemeDefinition themeDefinition, BnetGrimoirePlayerData targetPlayerData, BnetGrimoirePlayerData myPlayerData, GrimoireRoot grimoireRoot, SimpleArrayMap<Integer, BnetGrimoireUnlockedCard> unlockedCards, Set<Integer> cardHashesToHide)
    {
        GrimoireTheme grimoireTheme = new GrimoireTheme(themeDefinition, grimoireRoot);
        // A null page collection gives a theme with no pages instead of failing.
        if (themeDefinition.pageCollection != null)
        {
            List<BnetDestinyGrimoirePageDefinition> pageDefinitions = themeDefinition.pageCollection;
            for (BnetDestinyGrimoirePageDefinition pageDefinition : pageDefinitions)
            {
                // The theme is passed as parent while it is still being filled, so the page holds
                // a reference to a theme whose page list is incomplete at that moment.
                GrimoirePage grimoirePage = GrimoirePage.fromGrimoirePageDefinition(pageDefinition, targetPlayerData, myPlayerData, grimoireTheme, unlockedCards, cardHashesToHide);
                grimoireTheme.addPage(grimoirePage);
            }
        }
        return grimoireTheme;
    }
}
