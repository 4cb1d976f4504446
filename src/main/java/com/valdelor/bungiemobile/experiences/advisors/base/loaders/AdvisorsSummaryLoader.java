/*
 * Reuses the character summary loader for advisor pages, turning a successful summary result into
 * the small nameplate model stored on the page model. A null result or null summary leaves the
 * model's nameplate unset, and a failure changes nothing, so the fragment keeps whatever nameplate
 * it already shows.
 */
package com.valdelor.bungiemobile.experiences.advisors.base.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.base.AdvisorsBasePageModel;
import com.valdelor.bungiemobile.experiences.common.views.CharacterIdentityNamePlateSmallViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AdvisorsSummaryLoader<T extends AdvisorsBasePageModel> extends DestinyCharacterSummaryLoader<T> {
    public AdvisorsSummaryLoader(@NotNull Context context, @NotNull DestinyCharacterId destinyCharacterId, boolean forceRefresh) {
        super(context, destinyCharacterId, forceRefresh);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull T okData, @Nullable BnetServiceResultDestinyCharacterSummary data) {
        // Both the result and its data field are checked, since either may be null even on
        // success.
        if (data != null && data.data != null) {
            final BnetDestinyCharacterSummary characterSummary = data.data;
            final CharacterIdentityNamePlateSmallViewHolder.Model nameplateModel = new CharacterIdentityNamePlateSmallViewHolder.Model(characterSummary);

            okData.setNameplateModel(nameplateModel);
        }
    }

    /**
     * Left empty, so the page model gets no nameplate on failure; the fragment skips populating
     * the nameplate when the model's nameplate is null.
     */
    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull T okData, @Nullable BnetPlatformErrorCodes errorCode, @Nullable String failMessage) {

    }
}
