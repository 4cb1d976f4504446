package com.valdelor.bungiemobile.experiences.grimoire.data;

/**
 * A base class for specifying hierarchical data to represent the Grimoire in a lightweight manner.
 *
 */
public class GrimoireItem {

    // Represents if the user has flipped the card over to see the back text.
    private       boolean m_flipped;
    /**
     * Empty by default. GrimoireCard sets its name once its definition loads.
     */
    private String  m_name;

    public boolean isFlipped() {
        return m_flipped;
    }
    public void flip() {
        setFlipped(!m_flipped);
    }
    public void setFlipped(final boolean flipped) {
        m_flipped = flipped;
    }
    public GrimoireItem() {
        m_name = "";
    }
    public GrimoireItem(final String name) {
        m_name = name;
    }
    protected void setName(final String name) {
        m_name = name;
    }
    public String getName() {
        return m_name;
    }
}
