/*
 * Fetches one character's vendor summaries through the generated
 * GetVendorSummariesForCurrentCharacter service loader and copies them into the tower map model.
 * The constructor unpacks the DestinyCharacterId into its membership type and character id for the
 * request. On success the payload's data goes to populateVendorSummaries, and on failure the model
 * is left as it was.
 */
package com.valdelor.bungiemobile.experiences.towermap.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.towermap.model.TowerMapModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendorSummaries;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterVendorSummaries;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import org.jetbrains.annotations.NotNull;

public class TowerMapLoaderCharacterVendors extends BnetServiceLoaderDestiny.GetVendorSummariesForCurrentCharacter<TowerMapModel> {

    //
    // Constructor
    //

    public TowerMapLoaderCharacterVendors(Context context, DestinyCharacterId destinyCharacterId) {
        // Definitions are not asked for.
        super(
                context,
                destinyCharacterId.m_membershipType,
                destinyCharacterId.m_characterId,
                false
        );
    }

    @Override
    protected void onLoadWithDataSuccess(
            @NotNull Context context,
            @NotNull TowerMapModel towerMapModel,
            BnetServiceResultDestinyCharacterVendorSummaries payload
    ) {
        BnetDestinyCharacterVendorSummaries vendors = payload.data;
        // A successful payload can still carry no data; the populate call is then skipped, so the
        // model keeps whatever vendor summaries it already held.
        if (vendors != null) {
            towerMapModel.populateVendorSummaries(vendors);
        }
    }

    /**
     * Errors are swallowed here: no error state reaches the model, and its earlier vendor
     * summaries stay in place.
     */
    @Override
    protected void onLoadWithDataFailure(
            @NotNull Context context,
            @NotNull TowerMapModel towerMapModel,
            BnetPlatformErrorCodes errorCode,
            String errorStatus
    ) {
        // Do Nothing for now
    }
}
