/*
 * Uses the inherited record book loading and then copies one book, looked up by a fixed hash from
 * TriumphsFragment, into the profile model's map, keyed by membership type. The advisor data
 * passed to the callback is not read directly.
 */
package com.valdelor.bungiemobile.experiences.profile.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.experiences.books.test.loaders.RecordBooksLoader;
import com.valdelor.bungiemobile.experiences.profile.models.ProfileFragmentModel;
import com.valdelor.bungiemobile.experiences.profile.triumphs.TriumphsFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAccountAdvisorData;

public class ProfileRecordBooksLoader extends RecordBooksLoader<ProfileFragmentModel> {
    public ProfileRecordBooksLoader(Context context, DestinyMembershipId destinyMembershipId, boolean showLoadingDialog) {
        super(context, destinyMembershipId, showLoadingDialog);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ProfileFragmentModel model, BnetServiceResultDestinyAccountAdvisorData data) {
        // m_recordBooks is filled by the parent loader before this callback runs, and the lookup
        // is by the book's hash.
        RecordBookModel recordBookModel = m_recordBooks.get(TriumphsFragment.MomentsOfTriumphYearTwoBookHash);
        // When that book is missing, the map is left untouched and any entry from an earlier load
        // stays; otherwise the entry for this membership type is replaced.
        if (recordBookModel != null) {
            model.m_momentsOfTriumphYearTwoRecordBooks.put(m_membershipType, recordBookModel);
        }
    }
}
