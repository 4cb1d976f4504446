package com.valdelor.bungiemobile.experiences.profile.models;

import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;

import java.util.HashMap;

/**
 * The record book map starts empty, one entry per membership type; torrinoAccount stays null until
 * assigned.
 */
public class ProfileFragmentModel extends TorrinoLoaderModel {

    // Record Book values.
    public HashMap<BnetTorrinoMembershipType, RecordBookModel> m_momentsOfTriumphYearTwoRecordBooks = new HashMap<>();

    public BnetTorrinoAccount torrinoAccount;
}
