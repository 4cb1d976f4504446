/*
 * Holds the page state shared by advisor pages: the raw advisor data from the last load and the
 * nameplate model for the character shown. Subclasses override populateAdvisorData and call this
 * version first, so the raw data is stored before they derive their own lists.
 */
package com.valdelor.bungiemobile.experiences.advisors.base;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.views.CharacterIdentityNamePlateSmallViewHolder;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;

public class AdvisorsBasePageModel extends TorrinoLoaderModel {

    public void populateAdvisorData(BnetDestinyAdvisorData advisorData, Context context) {
        m_advisorData = advisorData;
    }

    public CharacterIdentityNamePlateSmallViewHolder.Model getNameplateModel() {
        return m_nameplateModel;
    }

    public void setNameplateModel(CharacterIdentityNamePlateSmallViewHolder.Model nameplateModel) {
        m_nameplateModel = nameplateModel;
    }

    private BnetDestinyAdvisorData                  m_advisorData;
    private CharacterIdentityNamePlateSmallViewHolder.Model  m_nameplateModel;
}
