package com.valdelor.bungiemobile.experiences.grimoire.models.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoirePageDefinition;

public class GrimoirePage extends GrimoireCollection
{
    /** Item's information about the page. Contains the name and hash information for the definition items. */
    private final BnetDestinyGrimoirePageDefinition m_page;

    /**
     * Create a new page.
     * @param page Definition of the page.
     * @param parentTheme The page's parent.
     */
    public GrimoirePage(BnetDestinyGrimoirePageDefinition page, GrimoireTheme parentTheme) {
        // The name comes from the definition's pageName. The page does not add itself to the
        // theme, so the caller must add it as a child.
        super(page.pageName, parentTheme);

        m_page = page;
    }

    /**
     * @return The definition for this page.
     */
    public BnetDestinyGrimoirePageDefinition getPage() {
        return m_page;
    }
}
