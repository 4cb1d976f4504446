/*
 * Callback contract that hands a clicked GrimoireItem to its handler.
 */
package com.valdelor.bungiemobile.experiences.grimoire.listitems;

import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireItem;

public interface CardClickListener {
    void onCardClick(GrimoireItem grimoireItem);
}
