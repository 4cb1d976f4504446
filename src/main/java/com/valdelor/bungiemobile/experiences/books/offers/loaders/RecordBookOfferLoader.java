/*
 * Loads the record book status for one membership type and book hash, and joins it with the book's
 * definition from the local world database into a BookOfferModel. The first hook stores both
 * results in public fields. The second copies those fields into the model, so it relies on the
 * first having run for the same load.
 */
package com.valdelor.bungiemobile.experiences.books.offers.loaders;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.books.offers.model.BookOfferModel;
import com.valdelor.bungiemobile.experiences.common.loaders.RecordBookLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyRecordBookStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBookStatus;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class RecordBookOfferLoader extends RecordBookLoader<BookOfferModel> {

    public BnetDestinyRecordBookStatus m_recordBookStatus;
    public BnetDestinyRecordBookDefinition m_recordBookDefinition;

    public RecordBookOfferLoader(final @NonNull Context context, @NonNull final BnetTorrinoMembershipType membershipType, @NonNull final Long recordBookHash) {
        super(context, membershipType, recordBookHash);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final @NonNull Context context, final BnetServiceResultDestinyRecordBookStatus data) {
        // The status is reset on each load, so a null result clears any value left from an earlier
        // load.
        m_recordBookStatus = null;

        if (data != null) {
            m_recordBookStatus = data.data;
        }

        final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;
        // The definition is looked up only when the world database is available and the hash is
        // set. Otherwise the field keeps whatever an earlier load left in it.
        if (worldDatabase != null && m_recordBookHash != null) {
            m_recordBookDefinition = worldDatabase.getBnetDestinyRecordBookDefinition(m_recordBookHash);
        }
    }

    @Override
    protected void onLoadWithDataSuccess(final @NonNull Context context, final @NonNull BookOfferModel model, BnetServiceResultDestinyRecordBookStatus data) {
        model.setRecordBookStatus(m_recordBookStatus);
        model.setRecordBookDefinition(m_recordBookDefinition);
    }
}
