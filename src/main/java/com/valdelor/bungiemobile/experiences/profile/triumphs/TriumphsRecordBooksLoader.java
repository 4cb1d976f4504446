/*
 * Record-books loader for the triumphs screen that, after a successful load, copies the record
 * books gathered by the base loader into the fragment model under the same Long keys.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.experiences.books.test.loaders.RecordBooksLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccountAdvisorData;

import java.util.Map;

public class TriumphsRecordBooksLoader extends RecordBooksLoader<TriumphsFragmentModel> {
    public TriumphsRecordBooksLoader(final Context context, final DestinyMembershipId destinyMembershipId, final boolean isRefreshing) {
        super(context, destinyMembershipId, isRefreshing);
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final TriumphsFragmentModel model, final BnetServiceResultDestinyAccountAdvisorData data) {
        // Clearing first makes the model hold only this load's books; when the inherited map is
        // null the model ends up empty rather than keeping stale entries.
        model.m_recordBooks.clear();

        final Map<Long, RecordBookModel> recordBooks = m_recordBooks;
        if (recordBooks != null) {
            model.m_recordBooks.putAll(recordBooks);
        }
    }
}
