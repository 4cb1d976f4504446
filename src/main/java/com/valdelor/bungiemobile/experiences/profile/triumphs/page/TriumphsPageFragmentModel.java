/*
 * Model holding the triumph sets the loader copies in; the final list is cleared and refilled,
 * never replaced.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page;

import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumphSet;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

import java.util.ArrayList;
import java.util.List;

/* package */ class TriumphsPageFragmentModel extends TorrinoLoaderModel {
    public final List<DataTriumphSet> triumphSets = new ArrayList<>();
}
