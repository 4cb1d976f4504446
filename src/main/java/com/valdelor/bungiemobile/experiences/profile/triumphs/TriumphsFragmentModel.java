/*
 * Result holder for the triumphs screen: set titles and per-set progress flags from the triumphs
 * loader, and record books keyed by hash.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TriumphsFragmentModel extends TorrinoLoaderModel {

    public boolean hasProgress() {
        // Starts true and ANDs in each flag, so the result is true only when every set has
        // progress, and also true for an empty list.
        boolean hasProgress = true;
        for (Boolean setHasProgress : m_triumphSetHasProgress) {
            hasProgress &= setHasProgress;
        }

        return hasProgress;
    }

    public final List<String> m_triumphSetTitles = new ArrayList<>();
    public final List<Boolean> m_triumphSetHasProgress = new ArrayList<>();

    public Map<Long, RecordBookModel> m_recordBooks = new HashMap<>();
}
