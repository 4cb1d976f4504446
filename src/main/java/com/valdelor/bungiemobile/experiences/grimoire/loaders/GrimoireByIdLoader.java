/*
 * Loads a player's grimoire chosen by membership type and id, and turns the result into a
 * GrimoireModel. The background callback builds the full GrimoireRoot tree with
 * GrimoireUtil.constructGrimoire and stores it, along with the raw player data, in the two public
 * fields. The later callback copies both fields into the model, so what the model gets depends on
 * the earlier call having run.
 */
package com.valdelor.bungiemobile.experiences.grimoire.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.grimoire.models.GrimoireModel;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireRoot;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerData;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerDataResult;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

public class GrimoireByIdLoader extends BnetServiceLoaderDestiny.GetGrimoireByMembership<GrimoireModel> {
    public GrimoireRoot m_topLevelRoot;
    public BnetGrimoirePlayerData m_grimoirePlayerData;

    public GrimoireByIdLoader(Context context, BnetTorrinoMembershipType membershipType, String membershipId) {
        super(context, membershipType, membershipId, false, true, null);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGrimoirePlayerDataResult data) {
        // When data.data is null, both fields keep whatever they held before, and the model
        // receives those values.
        if (data.data != null) {
            m_grimoirePlayerData = data.data;
            m_topLevelRoot = GrimoireUtil.constructGrimoire(data.data, context);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GrimoireModel model, BnetGrimoirePlayerDataResult data) {
        model.m_grimoirePlayerData = m_grimoirePlayerData;
        model.m_topLevelRoot = m_topLevelRoot;
    }
}
