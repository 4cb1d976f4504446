/*
 * Loads the character summary for the vendor details screen. Apart from forwarding its constructor
 * arguments to the base loader, the class adds only an empty success hook, so it does nothing
 * extra with the result.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.VendorDetailsFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;

public class VendorDetailsSummaryLoader extends DestinyCharacterSummaryLoader<VendorDetailsFragmentModel> {
    public VendorDetailsSummaryLoader(Context context, DestinyCharacterId characterId,
            boolean forceReload) {
        super(context, characterId, forceReload);
    }

    /**
     * Intentionally empty: the summary result is not copied into the model here.
     */
    @Override
    protected void onLoadWithDataSuccess(Context context, VendorDetailsFragmentModel model, BnetServiceResultDestinyCharacterSummary result) {

    }
}
