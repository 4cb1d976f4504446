package com.valdelor.bungiemobile.experiences.grimoire.models.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireThemeDefinition;

/**
 * Contains the match up between our theme definition an the child nodes that will be used for the grimoire heirarchy.
 */
public class GrimoireTheme extends GrimoireCollection {

    /** Information about the theme we are representing. */
    private final BnetDestinyGrimoireThemeDefinition m_theme;

    /**
     * Create a new grimoire theme.
     * @param theme Theme definition.
     * @param parent The parent node for this theme.
     */
    public GrimoireTheme(BnetDestinyGrimoireThemeDefinition theme, GrimoireRoot parent) {
        // The name comes from the definition's themeName. The theme does not add itself to the
        // root, so the caller must use addTheme.
        super(theme.themeName, parent);

        m_theme = theme;
    }

    /**
     * @return The definition for this theme.
     */
    public BnetDestinyGrimoireThemeDefinition getTheme() {
        return m_theme;
    }
}
