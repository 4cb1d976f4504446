/*
 * Callback that every card holder built by the card adapter receives, for reporting a selected
 * grimoire item.
 */
package com.valdelor.bungiemobile.experiences.grimoire;

import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireItem;

public interface CardSelector {
  void selectCard(GrimoireItem card);
}
