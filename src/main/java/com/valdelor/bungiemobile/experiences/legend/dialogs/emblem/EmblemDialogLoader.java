/*
 * Loads a character summary and turns it into an emblem preview model.
 * onLoadInBackgroundWithDataSuccess looks up the emblem definition by hash in the world database
 * and builds the nameplate model from the summary, keeping both in fields. onLoadWithDataSuccess
 * then copies them into the EmblemDialogModel, so it depends on the first method having run.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.emblem;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterSummaryLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.views.characters.CharacterNameplateView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

class EmblemDialogLoader extends DestinyCharacterSummaryLoader<EmblemDialogModel> {
    private CharacterNameplateView.Model m_nameplateModel = null;
    private BnetDestinyInventoryItemDefinition m_emblemDefinition = null;
    private final long m_emblemHash;

    public EmblemDialogLoader(Context context, DestinyCharacterId destinyCharacterId, long emblemHash, boolean forceRefresh) {
        super(context, destinyCharacterId, forceRefresh);

        m_emblemHash = emblemHash;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetServiceResultDestinyCharacterSummary result) {
        // fetch the emblem definition and build the nameplate model
        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        m_emblemDefinition = worldDatabase.getBnetDestinyInventoryItemDefinition(m_emblemHash);
        // The emblem lookup runs even when the result carries no data; in that case
        // m_nameplateModel stays null and EmblemDialog skips populating the nameplate.
        if(result != null && result.data != null) {
            final BnetDestinyCharacterSummary characterSummary = result.data;
            m_nameplateModel = new CharacterNameplateView.Model(characterSummary, worldDatabase);
        }
    }


    @Override
    protected void onLoadWithDataSuccess(Context context, EmblemDialogModel model, BnetServiceResultDestinyCharacterSummary result) {
        model.nameplateModel = m_nameplateModel;
        // The definition's secondaryIcon becomes the background path and its icon becomes the
        // foreground icon path.
        model.emblemBackgroundPath = m_emblemDefinition.secondaryIcon;
        model.emblemIconPath = m_emblemDefinition.icon;
    }
}
