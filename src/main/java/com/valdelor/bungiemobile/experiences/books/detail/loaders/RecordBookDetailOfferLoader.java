/*
 * Loads a record book's status through the RecordBookLoader base for the given membership type and
 * book hash. On success it copies the status that the base class holds in m_recordBookStatus into
 * the BookDetailModel.
 */
package com.valdelor.bungiemobile.experiences.books.detail.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.books.detail.model.BookDetailModel;
import com.valdelor.bungiemobile.experiences.common.loaders.RecordBookLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyRecordBookStatus;

/**
 * A loader that puts the loaded record book status into the detail model.
 */

public class RecordBookDetailOfferLoader extends RecordBookLoader<BookDetailModel> {

    public RecordBookDetailOfferLoader(Context context, BnetTorrinoMembershipType membershipType, Long recordBookHash) {
        super(context, membershipType, recordBookHash);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, BookDetailModel model, BnetServiceResultDestinyRecordBookStatus data) {
        model.m_recordBookStatus = m_recordBookStatus;
    }

}
