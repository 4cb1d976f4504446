/*
 * Builds the identity part of the StatsHomeModel once the account for a character has loaded. The
 * background success hook creates a StatsCharacterIdentityListItem.Model from the account, the
 * saved character id and the world database. It then writes that model to model.identityModel. The
 * foreground success hook does nothing.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.account.DestinyAccountTorrinoAccountLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.stats.statshome.StatsHomeModel;
import com.valdelor.bungiemobile.experiences.stats.statshome.listitems.StatsCharacterIdentityListItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

/**
 * Loads the Torrino account for the specified character id. Basically just creates the identity part of the
 * StatsHomeModel
 */
public class StatsHomeTorrinoAccountLoader extends DestinyAccountTorrinoAccountLoader<StatsHomeModel> {

    public StatsHomeTorrinoAccountLoader(Context context, DestinyCharacterId characterId, boolean reload) {
        super(context, characterId, reload);
        // The character id is kept because the identity model needs it; the same id is also passed
        // to super.
        m_destinyCharacterId = characterId;
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, StatsHomeModel model, BnetTorrinoAccount torrinoAccount) {

    }

    //region Destiny Character Id

    private final DestinyCharacterId m_destinyCharacterId;

    //endregion

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetTorrinoAccount bnetTorrinoAccount) {
        StatsHomeModel model = getModel();
        StatsCharacterIdentityListItem.Model characterModel = null;

        // Convenience for creating the Model
        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // With a null account, identityModel is set to null, which replaces any value it held
        // before.
        if(bnetTorrinoAccount != null) {
            characterModel = StatsCharacterIdentityListItem.Model.newInstance(context, bnetTorrinoAccount, m_destinyCharacterId, worldDatabase);
        }

        model.identityModel = characterModel;
    }
}
