/*
 * Loads a player's grimoire by membership and reduces it to one card, looked up by the inherited
 * m_single value; the card number given to the constructor is passed on to the superclass. The
 * background callback resolves the card through GrimoireUtil.constructSingleCard and stores it.
 * The model callback then attaches the raw player data and that card, which is null when no card
 * was found.
 */
package com.valdelor.bungiemobile.experiences.grimoire.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.grimoire.models.GrimoireCardModel;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCard;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerDataResult;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

public class GrimoireSingleCardLoader extends BnetServiceLoaderDestiny.GetGrimoireByMembership<GrimoireCardModel> {

    private GrimoireCard m_grimoireCard;

    public GrimoireSingleCardLoader(Context context, BnetTorrinoMembershipType membershipType, String membershipId, int card) {
        super(context, membershipType, membershipId, false, true, card);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGrimoirePlayerDataResult data) {
        // No lookup happens when m_single is null, which leaves m_grimoireCard null.
        if (m_single != null) {
            m_grimoireCard = GrimoireUtil.constructSingleCard(data, m_single);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GrimoireCardModel model, BnetGrimoirePlayerDataResult data) {
        if (data != null) {
            model.m_playerData = data.data;
        }
        model.m_card = m_grimoireCard;
    }
}
