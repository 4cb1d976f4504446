/*
 * Turns page requests from the shared paging logic into loaders for one group's member list. The
 * group id and membership type are fixed when the component is built, so every page loader it
 * creates queries the same group.
 */
package com.valdelor.bungiemobile.experiences.group.clanlistdialog;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

public class GroupClanListPagingComponent extends PagingLoaderComponent<GroupClanListDialogModel> {

    private final String m_groupId;
    private final BnetTorrinoMembershipType m_membershipType;

    public GroupClanListPagingComponent(HeterogeneousAdapter adapter,
                                     int sectionIndex,
                                     int loaderIndex,
                                     ComponentFragment<GroupClanListDialogModel> fragment,
                                     int uniqueSaveId,
                                     String groupId,
                                     BnetTorrinoMembershipType membershipType) {
        // Pages are counted from StartIndex.One. The section and loader index must match the ones
        // the dialog registered with its loading component.
        super(adapter, sectionIndex, loaderIndex, StartIndex.One, fragment, uniqueSaveId);

        m_groupId = groupId;
        m_membershipType = membershipType;
    }

    @Override
    public TorrinoLoader<GroupClanListDialogModel> getPagingLoader(Context context, int loaderIndex, boolean isRefreshing, int page) {
        // A new loader is built for every page. Only the page number is used here; isRefreshing
        // and loaderIndex are ignored.
        return new GroupClanListLoader(context, m_groupId, m_membershipType, page);
    }

}
