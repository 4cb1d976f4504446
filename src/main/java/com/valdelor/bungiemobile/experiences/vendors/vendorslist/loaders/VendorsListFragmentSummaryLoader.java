/*
 * Loads a character summary and turns it into the nameplate model for the vendors list screen. The
 * work happens in the background success callback, which writes into the model returned by
 * getModel. The foreground success callback does nothing, so the result reaches the screen only
 * through that shared model.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendorslist.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateSmallView;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.VendorsListFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class VendorsListFragmentSummaryLoader extends DestinyCharacterSummaryLoader<VendorsListFragmentModel> {
    public VendorsListFragmentSummaryLoader(final Context context, @NonNull final DestinyCharacterId characterId, final boolean shouldLoadFreshData) {
        super(context, characterId, shouldLoadFreshData);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NonNull final Context context, final BnetServiceResultDestinyCharacterSummary data) {
        final VendorsListFragmentModel model = getModel();

        // Stays null when the response or its data is missing, so the model's nameplate is
        // replaced with null and does not keep an earlier value.
        CharacterNameplateSmallView.Model nameplateModel = null;
        if (data != null && data.data != null) {
            final BnetDestinyCharacterSummary characterSummary = data.data;
            // The nameplate model is built from the summary together with the world database that
            // the app's asset manager holds.
            final BnetDatabaseWorld world = BnetApp.assetManager().worldDatabase;
            nameplateModel = new CharacterNameplateSmallView.Model(characterSummary, world);
        }

        model.nameplateModel = nameplateModel;
    }

    @Override
    protected void onLoadWithDataSuccess(@NonNull final Context context, @NonNull final VendorsListFragmentModel model, final BnetServiceResultDestinyCharacterSummary data) {
        //noop
    }
}
