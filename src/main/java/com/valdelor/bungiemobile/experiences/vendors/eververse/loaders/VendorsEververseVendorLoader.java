/*
 * Loads one vendor's result for a character and, in the background success step, fills the
 * Eververse fragment model. It wraps the raw vendor result, together with the world database and
 * four definition caches taken from the model itself, into a DataMetaVendorResult. It also copies
 * the vendor's currency map into the model. The foreground success step is empty, so the model
 * fields set here are the loader's whole output.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterVendorResultLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.vendors.eververse.VendorsEververseFragmentModel;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyVendorResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.vendors.BnetDestinyVendorResult;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryBucketDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyObjectiveDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

import java.util.HashMap;

public class VendorsEververseVendorLoader extends DestinyCharacterVendorResultLoader<VendorsEververseFragmentModel> {
    public VendorsEververseVendorLoader(Context context, DestinyCharacterId destinyCharacterId, Long vendorHash, boolean bReload) {
        super(context, destinyCharacterId, vendorHash, bReload);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyVendorResult data) {
        VendorsEververseFragmentModel sourceModel = getModel();

        // Stays null when the response or its payload is missing; it is still passed on below, so
        // the model's vendorResult is rebuilt on every successful load, even an empty one.
        BnetDestinyVendorResult vendorResult = null;
        if (null != data && null != data.data) {
            vendorResult = data.data;
        }

        // Set model data
        BnetDatabaseWorld world = BnetApp.assetManager().worldDatabase;
        // The definition caches come from the model, so every DataMetaVendorResult built here uses
        // the same cache instances the model holds.
        BnetDestinyInventoryItemDefinitionCache itemDefinitions = sourceModel.getItemDefinitionCache();
        BnetDestinyStatDefinitionCache statDefinitions = sourceModel.getStatDefinitionCache();
        BnetDestinyInventoryBucketDefinitionCache bucketDefinitions = sourceModel.getBucketDefinitionCache();
        // Objective definitions.
        BnetDestinyObjectiveDefinitionCache objectiveDefinitions = sourceModel.getObjectiveDefinitionCache();

        sourceModel.vendorResult = DataMetaVendorResult.newInstance(vendorResult, world, itemDefinitions, statDefinitions, bucketDefinitions, objectiveDefinitions);
        // Cleared first so currencies from an earlier load do not survive when the new result has
        // no vendor or no currency map.
        sourceModel.playerCurrencies = null;
        if (vendorResult != null && vendorResult.vendor != null && vendorResult.vendor.currencies != null) {
            // Copied into a new HashMap so the model holds its own map rather than the response's;
            // the copy is shallow, so keys and values are shared.
            sourceModel.playerCurrencies = new HashMap<>(vendorResult.vendor.currencies);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, VendorsEververseFragmentModel model, BnetServiceResultDestinyVendorResult data) {

    }
}
