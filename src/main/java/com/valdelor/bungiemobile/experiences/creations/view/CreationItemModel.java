/*
 * Holds the search response saved by handleGetPostAndParentSuccess; m_item stays null until the
 * fragment's "item" loader succeeds, so readers check it.
 */
package com.valdelor.bungiemobile.experiences.creations.view;

import androidx.annotation.Nullable;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;

public class CreationItemModel extends RxFragmentAutoModel {

    @Nullable public BnetPostSearchResponse m_item;

    void handleGetPostAndParentSuccess(final BnetPostSearchResponse response) {
        m_item = response;
    }
}
