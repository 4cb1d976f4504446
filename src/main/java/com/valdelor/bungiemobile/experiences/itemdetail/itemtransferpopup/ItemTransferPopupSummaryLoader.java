/*
 * Loads a character summary and turns it into an identity-and-level string for the popup model.
 * The string is computed in the background hook and held in a field. The delivery hook then copies
 * it onto the model, so only that hook writes the model.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.itemtransferpopup;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyCharacterSummaryUtilities;

class ItemTransferPopupSummaryLoader extends DestinyCharacterSummaryLoader<ItemTransferPopupModel> {
    public ItemTransferPopupSummaryLoader(Context context, DestinyCharacterId destinyCharacterId, boolean needsRefresh) {
        super(context, destinyCharacterId, needsRefresh);
    }


    private String m_characterIdentity;

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyCharacterSummary data) {
        // When data is null the field keeps its previous value, which is null on the first load.
        if (data != null) {
            final BnetDestinyCharacterSummary characterDetails = data.data;

            final BnetDatabaseWorld db = BnetApp.assetManager().worldDatabase;

            // Needs the world database from the app's asset manager alongside the summary to build
            // the string.
            m_characterIdentity = BnetDestinyCharacterSummaryUtilities.getCharacterIdentityLevel(characterDetails, context, db);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ItemTransferPopupModel model, BnetServiceResultDestinyCharacterSummary data) {
        // Copies the value even when it is null, replacing any identity the model already held.
        model.characterIdentity = m_characterIdentity;
    }
}
