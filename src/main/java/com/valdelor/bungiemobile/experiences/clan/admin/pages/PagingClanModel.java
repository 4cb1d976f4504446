/*
 * Base model for paged clan pages: it adds storage for the clan's group response to the paging
 * loader model state.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;
import com.valdelor.bungiemobile.experiences.clan.ClanModel;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;

public abstract class PagingClanModel extends PagingLoaderModel implements ClanModel {
    /**
     * Null until setGroupResponse is called.
     */
    private BnetGroupResponse m_groupResponse;

    public BnetGroupResponse getGroupResponse() {
        return m_groupResponse;
    }

    @Override
    public void setGroupResponse(BnetGroupResponse value) {
        m_groupResponse = value;
    }

}
