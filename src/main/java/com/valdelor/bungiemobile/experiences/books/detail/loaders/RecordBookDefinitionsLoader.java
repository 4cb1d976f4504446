/*
 * Looks up the static definition of one record book in the world database during a background
 * load. It pairs that definition with the book's live data in a RecordBookModel and stores the
 * result into the shared BookDetailModel. The book given to the constructor is kept and read on
 * every load.
 */
package com.valdelor.bungiemobile.experiences.books.detail.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.books.detail.model.BookDetailModel;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordBookDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class RecordBookDefinitionsLoader extends TorrinoLoader<BookDetailModel> {
    private final BnetDestinyRecordBook m_recordBook;
    private RecordBookModel m_recordBookModel;

    public RecordBookDefinitionsLoader(Context context, final BnetDestinyRecordBook recordBook) {
        super(context);
        m_recordBook = recordBook;
    }

    @Override
    protected boolean onLoadInBackground(Context context, BookDetailModel model) {
        BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

        // Cleared first so that a failed load leaves null here rather than a model from an earlier
        // run.
        m_recordBookModel = null;

        boolean success = false;
        if (worldDatabase != null) {
            Long recordBookHash = m_recordBook.bookHash;
            // Without a book hash or a world database, the load reports false and leaves the
            // detail model unchanged.
            if (recordBookHash != null) {
                BnetDestinyRecordBookDefinition recordBookDef = worldDatabase.getBnetDestinyRecordBookDefinition(recordBookHash);
                m_recordBookModel = new RecordBookModel(m_recordBook, recordBookDef);
                model.m_recordBookModel = m_recordBookModel;
                success = true;
            }
        }
        return success;
    }
}
