/*
 * Hands a character summary given at construction to the tower map model. The background load step
 * passes the stored summary unchanged to populateCharacterSummary and then returns true. It does
 * no network or database work of its own.
 */
package com.valdelor.bungiemobile.experiences.towermap.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.towermap.model.TowerMapModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;

import org.jetbrains.annotations.NotNull;

public class TowerMapLoaderCharacterSummary extends TorrinoLoader<TowerMapModel> {

    //
    // Fields
    //
    private BnetDestinyCharacterSummary m_characterSummary;

    //
    // Constructor
    //

    public TowerMapLoaderCharacterSummary(Context context, BnetDestinyCharacterSummary characterSummary) {
        super(context);
        m_characterSummary = characterSummary;
    }

    @Override
    protected boolean onLoadInBackground(@NotNull Context context, @NotNull TowerMapModel towerMapModel) {
        // The summary goes in exactly as it was given, so a null passed to the constructor reaches
        // the model as null.
        towerMapModel.populateCharacterSummary(m_characterSummary);
        return true;
    }
}
