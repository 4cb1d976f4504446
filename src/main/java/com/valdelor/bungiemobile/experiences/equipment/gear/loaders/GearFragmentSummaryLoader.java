/*
 * Character-summary loader for the gear screen. When a fetch succeeds, it hands the summary to the
 * gear model to populate itself. When a fetch fails, it makes no change.
 */
package com.valdelor.bungiemobile.experiences.equipment.gear.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.equipment.gear.GearFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;

import org.jetbrains.annotations.NotNull;

public class GearFragmentSummaryLoader extends DestinyCharacterSummaryLoader<GearFragmentModel> {
    public GearFragmentSummaryLoader(@NotNull final Context context, @NotNull final DestinyCharacterId destinyCharacterId, final boolean useLoadingManager) {
        super(context, destinyCharacterId, useLoadingManager);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull GearFragmentModel model, BnetServiceResultDestinyCharacterSummary summaryResult) {
        // A null result or null data is treated as nothing to apply, so populateSummary is only
        // ever called with a non-null summary.
        if (summaryResult != null && summaryResult.data != null) {
            final BnetDestinyCharacterSummary bnetSummary = summaryResult.data;
            model.populateSummary(bnetSummary);
        }
    }

    /**
     * The failure hook is empty; the model keeps its earlier summary state, and the error code and
     * message go unused here.
     */
    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull GearFragmentModel model, BnetPlatformErrorCodes errorCode, String errorMessage) {
    }
}
