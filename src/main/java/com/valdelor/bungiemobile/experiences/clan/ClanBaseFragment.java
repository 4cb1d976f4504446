package com.valdelor.bungiemobile.experiences.clan;

import android.content.Context;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.f2prateek.dart.InjectExtra;

/**
 * This is a base class from which clan fragments should derive so they have easy access
 * to group information about the current clan.
 *
 * The fragment's model must implement the ClanModel interface.
 *
 * @param <M> ClanModel
 */
public abstract class ClanBaseFragment<M extends RxFragmentAutoModel & ClanModel> extends TorrinoMobileFragment<M> {
    /**
     * This field is filled by the extra injector. A missing "CLAN_ID" extra throws instead of
     * leaving it null.
     */
    @InjectExtra("CLAN_ID")
    protected String m_clanId;

    @Override
    protected void registerLoaders(Context context) {
        // The response is stored in the model before updateGroup runs, so subclasses can read it
        // from getGroupResponse.
        register((model, refreshing) -> RxBnetServiceGroupv2.GetGroup(context, m_clanId),
                observable -> observable,
                (BnetGroupResponse data) -> getModel().setGroupResponse(data),
                this::updateGroup,
                "clan_base_get_group");
    }

    public abstract void updateGroup(M model);
}
