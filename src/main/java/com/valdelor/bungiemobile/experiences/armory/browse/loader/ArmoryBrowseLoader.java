/*
 * Loads one page of item-explorer search results into the browse model. The background callback
 * turns each returned item hash into an inventory item definition from the local world database
 * and keeps them in m_newItems. The foreground callback then copies the hasMore flag and appends
 * those definitions to the model. The two callbacks share m_newItems, so for a given result the
 * background step must run before the foreground step. The foreground step resets the field
 * afterwards.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.loader;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.armory.browse.BrowseArmoryFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRewardSourceCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepDamageTypes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepGuardianAttributes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepImpactEffects;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepLightAbilities;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTalentNodeStepWeaponPerformances;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyExplorerItems;
import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderDirection;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import java.util.ArrayList;
import java.util.List;

public class ArmoryBrowseLoader extends BnetServiceLoaderDestiny.GetDestinyExplorerItems<BrowseArmoryFragmentModel> {
    /**
     * Definitions resolved in the background for the current result, waiting to be handed to the
     * model; set back to null after each foreground callback.
     */
    private List<BnetDestinyInventoryItemDefinition> m_newItems;

    public ArmoryBrowseLoader(Context context, Integer page, Integer count, String name, BnetDestinyExplorerOrderBy order, Long orderstathash, BnetDestinyExplorerOrderDirection direction, BnetTierType rarity, Long step, List categories, BnetDestinyTalentNodeStepWeaponPerformances weaponPerformance, BnetDestinyTalentNodeStepImpactEffects impactEffects, BnetDestinyTalentNodeStepGuardianAttributes guardianAttributes, BnetDestinyTalentNodeStepLightAbilities lightAbilities, BnetDestinyTalentNodeStepDamageTypes damageTypes, Boolean matchrandomsteps, Boolean definitions, BnetDestinyRewardSourceCategory sourcecat, Long sourcehash) {
        // Every search parameter goes to the generated explorer request unchanged; this class only
        // adds result handling.
        super(context, page, count, name, order, orderstathash, direction, rarity, step, categories, weaponPerformance, impactEffects, guardianAttributes, lightAbilities, damageTypes, matchrandomsteps, definitions, sourcecat, sourcehash);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context ctx, BnetServiceResultDestinyExplorerItems sourceData) {
        if (sourceData != null && sourceData.data != null) {
            // A fresh list is made for each result, so items from an earlier page are never handed
            // over twice.
            m_newItems = new ArrayList<>();
            BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

            for (Long itemHash : sourceData.data.itemHashes) {
                // Each lookup goes straight into the list, so the list keeps the order of
                // itemHashes as the service returned them.
                BnetDestinyInventoryItemDefinition itemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(itemHash);
                m_newItems.add(itemDefinition);
            }
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context ctx, BrowseArmoryFragmentModel model, BnetServiceResultDestinyExplorerItems sourceData) {
        if (sourceData != null && sourceData.data != null) {
            // The fragment uses this flag to decide whether another page can be requested.
            model.m_hasMore = sourceData.data.hasMore;

            if (m_newItems != null) {
                // The new items are appended, not swapped in, so successive pages build up in the
                // model's list.
                model.m_itemDefinitions.addAll(m_newItems);
            }
        }
        // Cleared even when sourceData or its data is null, so a list left over from an earlier
        // result can't be appended to a later model.
        m_newItems = null;
    }

}
