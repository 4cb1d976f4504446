/*
 * Loads grimoire data through GetMyGrimoire, using only the membership type from the given
 * DestinyMembershipId, and builds a GrimoireModel from it. The background callback builds the
 * GrimoireRoot tree and keeps it in m_rootCard until the model callback copies it in.
 */
package com.valdelor.bungiemobile.experiences.grimoire.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.grimoire.models.GrimoireModel;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireRoot;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoirePlayerDataResult;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

public class MyGrimoireLoader extends BnetServiceLoaderDestiny.GetMyGrimoire<GrimoireModel> {

    private GrimoireRoot m_rootCard;

    public MyGrimoireLoader(Context context, DestinyMembershipId membershipId) {
        super(context, membershipId.m_membershipType, false, true, null);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGrimoirePlayerDataResult data) {
        if (data.data != null) {
            m_rootCard = GrimoireUtil.constructGrimoire(data.data, context);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GrimoireModel model, BnetGrimoirePlayerDataResult data) {
        // Player data is set only when present, but the root is always assigned; it is null when
        // the background step got no data or the world database was not ready.
        if (data != null && data.data != null) {
            model.m_grimoirePlayerData = data.data;
        }
        model.m_topLevelRoot = m_rootCard;
    }
}
