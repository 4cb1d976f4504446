package com.valdelor.bungiemobile.experiences.grimoire.models.data;

/**
 * Base item for all the grimoire objects.
 */
public class GrimoireItem {

    /** Item name. Empty if nothing is set. */
    private String              m_name;
    /** True once the item has been flipped. */
    private boolean             m_flipped;

    /**
     * Create a new item that will be used as part of the grimoire heirarchy.
     */
    public GrimoireItem() {
        // Empty, not null, so GrimoireCard.getName sees no name and fills it from the card
        // definition.
        m_name = "";
    }

    /**
     * Create a new item that will be used as part of the grimoire heirarchy with a specific name.
     * This is seeded from the card definition usually.
     * @param name The name to use for the item.
     */
    public GrimoireItem (String name) {
        // May be null; GrimoireCard.getName treats null like empty.
        m_name = name;
    }

    /**
     * Set the name of the item.
     * @param name The name.
     */
    protected void setName(String name) { m_name = name; }

    /**
     * @return Get the item's name.
     */
    public String getName() { return m_name; }

}
