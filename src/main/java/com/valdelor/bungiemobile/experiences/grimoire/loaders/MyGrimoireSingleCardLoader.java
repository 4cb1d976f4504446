/*
 * Loads grimoire data through GetMyGrimoire for a membership type and keeps one card of it in a
 * GrimoireCardModel. The background callback looks the card up with
 * GrimoireUtil.constructSingleCard using the inherited m_single value and holds it in m_card. The
 * model callback then sets the player data and the card.
 */
package com.valdelor.bungiemobile.experiences.grimoire.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.grimoire.models.GrimoireCardModel;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCard;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerDataResult;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

public class MyGrimoireSingleCardLoader extends BnetServiceLoaderDestiny.GetMyGrimoire<GrimoireCardModel> {

    private GrimoireCard m_card;

    public MyGrimoireSingleCardLoader(Context context, BnetTorrinoMembershipType membershipType, int card) {
        super(context, membershipType, false, true, card);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGrimoirePlayerDataResult data) {
        if (m_single != null) {
            m_card = GrimoireUtil.constructSingleCard(data, m_single);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GrimoireCardModel model, BnetGrimoirePlayerDataResult data) {
        if (data != null) {
            // m_card is assigned even when data is null, so the model can get a null card while
            // its player data is left unset.
            model.m_playerData = data.data;
        }
        model.m_card = m_card;
    }
}
