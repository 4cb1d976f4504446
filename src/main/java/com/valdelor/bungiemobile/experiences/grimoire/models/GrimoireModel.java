package com.valdelor.bungiemobile.experiences.grimoire.models;

import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireRoot;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerData;

/**
 * Loader result for the whole grimoire; both fields start null until assigned, and the root heads
 * the tree of themes, pages and cards.
 */
public class GrimoireModel extends TorrinoLoaderModel {

    /** All the player specific data. */
    public BnetGrimoirePlayerData   m_grimoirePlayerData;
    /** The root node for the grimoire definition. */
    public GrimoireRoot             m_topLevelRoot;
}
