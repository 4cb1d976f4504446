/*
 * Implements ClanModel's setter with a single field. Subclasses inherit both accessors, and
 * getGroupResponse returns null until setGroupResponse has run.
 */
package com.valdelor.bungiemobile.experiences.clan;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;

/**
 * Base model that holds the most recently retrieved clan group response.
 */
public abstract class BaseClanModel extends RxFragmentAutoModel implements ClanModel {
    private BnetGroupResponse m_groupResponse;

    public BnetGroupResponse getGroupResponse() {
        return m_groupResponse;
    }

    @Override
    public void setGroupResponse(BnetGroupResponse m_groupResponse) {
        this.m_groupResponse = m_groupResponse;
    }
}
