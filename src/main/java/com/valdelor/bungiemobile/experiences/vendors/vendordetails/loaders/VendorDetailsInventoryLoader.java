/*
 * Loads the character's inventory for the vendor details screen and stores only its currencies in
 * the shared fragment model. The work happens in the background success hook, which turns the raw
 * currency data into Currency objects by using the app's world database.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterInventoryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.VendorDetailsFragmentModel;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyInventory;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.List;

public class VendorDetailsInventoryLoader extends DestinyCharacterInventoryLoader<VendorDetailsFragmentModel> {
    public VendorDetailsInventoryLoader(Context context, DestinyCharacterId characterId, boolean forceReload) {
        super(context, characterId, forceReload);
    }

    /**
     * Left empty; the model is updated in onLoadInBackgroundWithDataSuccess instead.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, VendorDetailsFragmentModel model, BnetServiceResultDestinyInventory result) {

    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyInventory result) {
        VendorDetailsFragmentModel model = getModel();

        List<Currency> currencies = null;

        // If the result, its data or its currencies are null, currencies stays null.
        if (result != null && result.data != null && result.data.currencies != null) {
            BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;
            currencies = Currency.newInstances(result.data.currencies, worldDb);
        }
        // Always overwrites the model value, so a response without currencies clears any earlier
        // list.
        model.currencies.set(currencies);
    }
}
