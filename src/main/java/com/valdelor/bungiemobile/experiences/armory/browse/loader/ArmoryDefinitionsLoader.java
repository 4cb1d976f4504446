/*
 * Fills the browse model with reference data read from the local world database, all inside
 * onLoadInBackground. It loads three things: item categories keyed by their identifier, stat
 * definitions keyed by stat identifier, and reward sources grouped into lists by their category.
 * Each map is cleared before it is refilled, so a reload leaves no stale entries.
 * m_definitionsLoaded is set only after all three steps finish.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.loader;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.armory.browse.BrowseArmoryFragmentModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArmoryDefinitionsLoader extends TorrinoLoader<BrowseArmoryFragmentModel> {

    public ArmoryDefinitionsLoader(Context context) {
        super(context);
    }

    @Override
    protected boolean onLoadInBackground(Context ctx, BrowseArmoryFragmentModel model) {
        // load the item categories
        {
            model.m_categoryDefinitions.clear();
            // putAll copies the freshly built map; if two categories share an identifier, the
            // later one in database order wins.
            model.m_categoryDefinitions.putAll(getItemCategories());
        }

        // load the stat definitions
        {
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

            List<BnetDestinyStatDefinition> statDefs = worldDatabase.getAllBnetDestinyStatDefinition();
            model.m_statDefsMap.clear();
            for (BnetDestinyStatDefinition def : statDefs) {
                // Keyed by statIdentifier, the same strings (for example "STAT_DAMAGE") that
                // SortOption.populate looks up to resolve a stat sort. A duplicate identifier
                // keeps the last definition.
                model.m_statDefsMap.put(def.statIdentifier, def);
            }

        }

        // load the sources
        {
            model.m_itemSources.clear();

            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

            List<BnetDestinyRewardSourceDefinition> sources = worldDatabase.getAllBnetDestinyRewardSourceDefinition();
            for (BnetDestinyRewardSourceDefinition source : sources) {
                // Grouping step: reuse the list already stored for this category or create and
                // register a new one, then append. For example, three sources sharing one category
                // end up in a single list of three, in database order.
                List<BnetDestinyRewardSourceDefinition> sourceCategory = null;
                if (model.m_itemSources.containsKey(source.category)) {
                    sourceCategory = model.m_itemSources.get(source.category);
                }
                if (sourceCategory == null) {
                    sourceCategory = new ArrayList<>();
                    model.m_itemSources.put(source.category, sourceCategory);
                }
                sourceCategory.add(source);
            }
        }

        // This flag is set only after every map above has been filled, so it can signal that all
        // of them are ready.
        model.m_definitionsLoaded = true;

        // The return value is always true; nothing here reports failure.
        return true;
    }

    private Map<String, BnetDestinyItemCategoryDefinition> getItemCategories() {
        List<BnetDestinyItemCategoryDefinition> catDefs = BnetApp.assetManager().worldDatabase.getAllBnetDestinyItemCategoryDefinition();

        // Capacity matches the number of definitions, since there is at most one entry per
        // definition.
        Map<String, BnetDestinyItemCategoryDefinition> itemCategories = new HashMap<>(catDefs.size());

        for (BnetDestinyItemCategoryDefinition def : catDefs) {
            itemCategories.put(def.identifier, def);
        }

        return itemCategories;
    }
}
