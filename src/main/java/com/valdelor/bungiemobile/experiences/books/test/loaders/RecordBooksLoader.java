/*
 * Loads the advisor data for a whole Destiny account and turns its record books into models keyed
 * by book hash. Each model pairs the record book with its definition from the world database.
 * Subclasses choose the model type and can read the map after the background success step has run.
 */
package com.valdelor.bungiemobile.experiences.books.test.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccountAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import java.util.HashMap;
import java.util.Map;

public abstract class RecordBooksLoader<M extends TorrinoLoaderModel> extends BnetServiceLoaderDestiny.GetAdvisorsForAccount<M> {
    /**
     * One map instance for the loader's whole life: each load clears and refills it, so code
     * holding a reference sees the newest contents.
     */
    public final Map<Long, RecordBookModel> m_recordBooks = new HashMap<>();

    public RecordBooksLoader(final Context context, final DestinyMembershipId accountId, final boolean forceRefresh) {
        // The membership type and id are unpacked from the account id for the account-wide advisor
        // request.
        super(context, accountId.m_membershipType, accountId.m_membershipId, forceRefresh);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetServiceResultDestinyAccountAdvisorData result) {
        super.onLoadInBackgroundWithDataSuccess(context, result);

        // Cleared before the checks below, so a result with no record books or no world database
        // leaves the map empty instead of keeping stale books.
        m_recordBooks.clear();

        final BnetDatabaseWorld assets = BnetApp.assetManager().worldDatabase;

        if ((result != null) && (assets != null) && (result.data != null) && (result.data.recordBooks != null)) {
            for (BnetDestinyRecordBook recordBook : result.data.recordBooks.values()) {
                Long bookHash = recordBook.bookHash;
                // Null or zero hashes are skipped, so every key in the map is a real, nonzero
                // hash.
                if ((bookHash != null) && (bookHash != 0)) {
                    final BnetDestinyRecordBookDefinition definition = assets.getBnetDestinyRecordBookDefinition(bookHash);

                    final RecordBookModel recordBookModel = new RecordBookModel(recordBook, definition);
                    // A later book with a duplicate hash overwrites the earlier model.
                    m_recordBooks.put(bookHash, recordBookModel);
                }
            }
        }
    }
}
