/*
 * Paging model that keeps the continuation token for the next page of activity-record search
 * results. updateToken replaces it from each result, and prepareForRefresh clears it.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.awahistory.list;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultDestinyItemActivityRecord;

public final class AwaHistoryFragmentModel extends PagingLoaderModel {
    public final String getM_continuationToken() {
        return m_continuationToken;
    }

    private String m_continuationToken;

    public final void updateToken(BnetSearchResultDestinyItemActivityRecord result) {
        // A null result clears the token rather than keeping the previous one.
        this.m_continuationToken = result != null ? result.getReplacementContinuationToken() : null;
    }

    @Override
    public void prepareForRefresh() {
        this.m_continuationToken = null;
    }
}
