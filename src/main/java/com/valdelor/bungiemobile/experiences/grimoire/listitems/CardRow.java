/*
 * Holds the three grimoire items shown side by side in one card row; each slot keeps exactly what
 * was passed to the constructor.
 */
package com.valdelor.bungiemobile.experiences.grimoire.listitems;

import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireItem;

public class CardRow {
    public final GrimoireItem m_item1;
    public final GrimoireItem m_item2;
    public final GrimoireItem m_item3;

    public CardRow(GrimoireItem item1, GrimoireItem item2, GrimoireItem item3) {
        m_item1 = item1;
        m_item2 = item2;
        m_item3 = item3;
    }
}
