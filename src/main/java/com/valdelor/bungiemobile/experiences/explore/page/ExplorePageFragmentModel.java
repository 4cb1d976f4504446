/*
 * Fragment model that keeps the trending search category an explore page shows; updateCategory
 * replaces it, and m_category stays null until the first call.
 */
package com.valdelor.bungiemobile.experiences.explore.page;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultTrendingEntry;

public class ExplorePageFragmentModel extends RxFragmentAutoModel {
    BnetSearchResultTrendingEntry m_category;

    public void updateCategory(BnetSearchResultTrendingEntry category) {
        m_category = category;
    }
}
