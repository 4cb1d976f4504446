/*
 * Builds record-book models from one character's advisor data in two steps. The background success
 * step looks up each record book's definition in the world database and collects the models into a
 * new map keyed by book hash. The later main success step hands that map to the BooksTestModel.
 * The background step must run first, or the model receives null.
 */
package com.valdelor.bungiemobile.experiences.books.test.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterAdvisorLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.experiences.books.test.model.BooksTestModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.HashMap;
import java.util.Map;

public class BooksTestLoader extends DestinyCharacterAdvisorLoader<BooksTestModel> {
    /**
     * Built during the background step and read later by onLoadWithDataSuccess, so it carries the
     * result from one step to the next.
     */
    private Map<Long, RecordBookModel> m_recordBooks;

    public BooksTestLoader(final Context context, final DestinyCharacterId destinyCharacterId, final boolean isRefresh) {
        super(context, destinyCharacterId, isRefresh);
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(final Context context, final BnetServiceResultDestinyAdvisorData result) {
        super.onLoadInBackgroundWithDataSuccess(context, result);

        Map<Long, RecordBookModel> recordBooks = new HashMap<>();
        // A fresh map is stored before any checks, so when the result, its data or the world
        // database is missing, the model gets an empty map rather than an earlier load's books.
        m_recordBooks = recordBooks;

        final BnetDatabaseWorld assets = BnetApp.assetManager().worldDatabase;

        if ((result != null) && (assets != null) && (result.data != null) && (result.data.recordBooks != null)) {
            for (BnetDestinyRecordBook recordBook : result.data.recordBooks.values()) {
                Long bookHash = recordBook.bookHash;
                // A null or zero hash is skipped, so such books never reach the map.
                if ((bookHash != null) && (bookHash != 0)) {
                    final BnetDestinyRecordBookDefinition definition = assets.getBnetDestinyRecordBookDefinition(bookHash);

                    final RecordBookModel recordBookModel = new RecordBookModel(recordBook, definition);
                    // Two books with the same hash keep only the later one seen in the iteration.
                    recordBooks.put(bookHash, recordBookModel);
                }
            }
        }
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final BooksTestModel model, final BnetServiceResultDestinyAdvisorData result) {
        // The model gets this loader's map itself, not a copy.
        model.m_recordBooks = m_recordBooks;
    }
}
