/*
 * Fetches vendor item detail for the current character and stores it in the fragment's model on
 * the background thread, combined with item and stat definitions.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.data.DataMetaVendorItemResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyVendorItemResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.vendors.BnetDestinyVendorItemResult;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyInventoryItemDefinitionCache;
import com.valdelor.bungiemobile.utilities.bnetdata.cache.BnetDestinyStatDefinitionCache;

public class VendorsEververseItemLoader extends BnetServiceLoaderDestiny.GetVendorItemDetailForCurrentCharacterWithMetadata<VendorsEververseItemFragmentModel> {

    public VendorsEververseItemLoader(Context context, DestinyCharacterId destinyCharacterId, Long vendorHash, int vendorItemIndex) {
        // Splits the character id into membership type and character id for the service call. The
        // final argument is always false here.
        super(context, destinyCharacterId.m_membershipType, destinyCharacterId.m_characterId, vendorHash, vendorItemIndex, false);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, VendorsEververseItemFragmentModel model, BnetServiceResultDestinyVendorItemResult result) {
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyVendorItemResult result) {

        // Stays null when result is null, and that null is passed on to
        // DataMetaVendorItemResult.newInstance unchanged.
        BnetDestinyVendorItemResult wrappedResult = null;
        if (result != null) {
            wrappedResult = result.data;
        }

        // Combine the wrappedResult with it's missing definitions to make something more useful
        VendorsEververseItemFragmentModel model = getModel();

        BnetDestinyInventoryItemDefinitionCache itemDefinitionCache = model.getItemDefinitionCache();
        BnetDestinyStatDefinitionCache statDefinitionCache = model.getStatDefinitionCache();

        // Combines the service data with item and stat definitions from the model's lazily created
        // caches.
        model.vendorItemResult = DataMetaVendorItemResult.newInstance(wrappedResult, itemDefinitionCache, statDefinitionCache);
    }
}
