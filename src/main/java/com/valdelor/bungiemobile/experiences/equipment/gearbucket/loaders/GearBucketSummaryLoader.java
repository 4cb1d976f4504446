/*
 * Character-summary loader for the gear bucket screen. When a fetch succeeds, it builds an
 * equipment ratings model from the summary and attaches it to the screen model. When a fetch
 * fails, or the result is empty, nothing is attached.
 */
package com.valdelor.bungiemobile.experiences.equipment.gearbucket.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.gearbucket.GearBucketFragmentModel;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.EquipmentRatingsViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;

import org.jetbrains.annotations.NotNull;

public class GearBucketSummaryLoader extends DestinyCharacterSummaryLoader<GearBucketFragmentModel> {
    public GearBucketSummaryLoader(@NotNull final Context context, @NotNull final DestinyCharacterId destinyCharacterId, final boolean useLoadingManager) {
        super(context, destinyCharacterId, useLoadingManager);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull GearBucketFragmentModel model, BnetServiceResultDestinyCharacterSummary summaryResult) {
        // Both the result and its data must be present; otherwise the ratings model is left as it
        // was, possibly unset.
        if (summaryResult != null && summaryResult.data != null) {
            final BnetDestinyCharacterSummary bnetSummary = summaryResult.data;

            // Create a equipment ratings view holder model from the summary and let
            // the model know about it...
            EquipmentRatingsViewHolder.Model equipmentRatingsModel =
                    new EquipmentRatingsViewHolder.Model(bnetSummary);

            // The ratings model is written through model.m_data, onto the model's inner data
            // object, so code that reads the ratings must look there.
            model.m_data.m_equipmentRatingsModel = equipmentRatingsModel;

        }
    }

    /**
     * The failure hook is empty, so a failed summary fetch leaves any earlier ratings model in
     * place and records no error.
     */
    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull GearBucketFragmentModel model, BnetPlatformErrorCodes errorCode, String errorMessage) {
    }
}
