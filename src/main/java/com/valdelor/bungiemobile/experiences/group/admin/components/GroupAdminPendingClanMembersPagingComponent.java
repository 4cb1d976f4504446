/*
 * Supplies page loaders for the group admin screen's list of pending clan applications. The
 * inherited PagingLoaderComponent calls getPagingLoader with a page number. Each loader returned
 * writes its results into the shared GroupAdminFragmentModel.
 */
package com.valdelor.bungiemobile.experiences.group.admin.components;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.group.admin.GroupAdminFragmentModel;
import com.valdelor.bungiemobile.experiences.group.admin.loaders.GroupAdminPendingClanMembers;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

public class GroupAdminPendingClanMembersPagingComponent extends PagingLoaderComponent<GroupAdminFragmentModel> {

    public GroupAdminPendingClanMembersPagingComponent(final HeterogeneousAdapter heterogeneousAdapter, final int resultsPerPage, final int sectionId, final ComponentFragment<GroupAdminFragmentModel> fragment, final int loadId, final String groupId) {
        // Every instance uses StartIndex.One. Only the group id is kept locally, and the adapter,
        // section, fragment and load id go to the base component.
        super(heterogeneousAdapter, resultsPerPage, sectionId, StartIndex.One, fragment, loadId);
        m_groupId = groupId;
    }

    @Override
    public TorrinoLoader<GroupAdminFragmentModel> getPagingLoader(final Context context, final int resultsPerPage, final boolean isRefresh, final int page) {
        // resultsPerPage and isRefresh are ignored. Only the stored group id and the page number
        // reach the loader, so the page size passed in here never reaches the request.
        return new GroupAdminPendingClanMembers(context, m_groupId, page);
    }

    /**
     * The group whose pending clan applications are fetched. It is fixed at construction, so
     * listing another group needs a new component.
     */
    private final String m_groupId;

}
