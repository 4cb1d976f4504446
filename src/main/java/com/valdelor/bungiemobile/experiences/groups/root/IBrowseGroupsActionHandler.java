package com.valdelor.bungiemobile.experiences.groups.root;

import com.valdelor.bungiemobile.experiences.groups.fragments.GroupListFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

/**
 * provides methods for use during the browse groups flow
 */
public interface IBrowseGroupsActionHandler extends GroupListFragment.GroupSelectedListener {
    /**
     * BrowseGroupsActionHandler answers this by showing the group in its target view.
     */
    void onFirstGroupReceived(BnetGroupResponse firstGroup);
}
