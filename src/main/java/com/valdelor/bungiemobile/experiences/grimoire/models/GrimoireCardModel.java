/*
 * Holds one grimoire card alongside the player's grimoire data in a TorrinoLoaderModel subclass;
 * both public fields start null until whoever loads the model assigns them.
 */
package com.valdelor.bungiemobile.experiences.grimoire.models;

import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCard;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerData;

public class GrimoireCardModel extends TorrinoLoaderModel {

    /** All the player specific data. */
    public BnetGrimoirePlayerData   m_playerData;
    /** All the card data. */
    public GrimoireCard             m_card;
}
