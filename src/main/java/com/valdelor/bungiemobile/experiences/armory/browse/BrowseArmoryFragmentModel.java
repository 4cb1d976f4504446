/*
 * Holds the armory browse screen's loaded state. It keeps a paged list of item definitions plus
 * lookup tables for item categories, reward sources grouped by category, and stat definitions. Two
 * flags record whether more pages exist and whether definitions have loaded.
 */
package com.valdelor.bungiemobile.experiences.armory.browse;

import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseArmoryFragmentModel extends PagingLoaderModel {
    public boolean m_hasMore;
    public boolean  m_definitionsLoaded;

    public final Map<String, BnetDestinyItemCategoryDefinition> m_categoryDefinitions = new HashMap<>();
    public final List<BnetDestinyInventoryItemDefinition> m_itemDefinitions = new ArrayList<>();
    public final HashMap<BnetDestinyRewardSourceCategory, List<BnetDestinyRewardSourceDefinition>> m_itemSources = new HashMap<>();
    public final Map<String, BnetDestinyStatDefinition> m_statDefsMap = new HashMap<>();

    /**
     * A refresh empties only the item list and resets the more-pages flag. Categories, sources,
     * stats and m_definitionsLoaded keep their values across the refresh.
     */
    @Override
    public void prepareForRefresh() {
        m_hasMore = false;
        m_itemDefinitions.clear();
    }
}
