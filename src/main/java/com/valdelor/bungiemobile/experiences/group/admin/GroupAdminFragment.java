/*
 * Shows a group's admin page as one recycler list with two headed sections: pending group member
 * applications and pending clan join requests. onCreate builds the adapter and attaches one paging
 * component per section, each with its own loader index and the group id. updateViews clears and
 * refills whichever section's loader index ackLoader accepts, reading the lists from
 * GroupAdminFragmentModel. Every loader index is served by the same group-admin loader.
 */
package com.valdelor.bungiemobile.experiences.group.admin;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.group.admin.components.GroupAdminPendingClanMembersPagingComponent;
import com.valdelor.bungiemobile.experiences.group.admin.components.GroupAdminPendingMembersPagingComponent;
import com.valdelor.bungiemobile.experiences.group.admin.listitems.GroupPendingClanMemberListItem;
import com.valdelor.bungiemobile.experiences.group.admin.listitems.GroupPendingMemberListItem;
import com.valdelor.bungiemobile.experiences.group.admin.loaders.GroupAdminGetGroupsLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.groupsv2.BnetGroupMemberApplication;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.List;

public class GroupAdminFragment extends ComponentFragment<GroupAdminFragmentModel> {

    /**
     * This key must match the "GROUP_ID" key the extra injector reads, or injection throws.
     */
    private static final String ARG_GROUP_ID = "GROUP_ID";

    /**
     * These indices tell loads apart in updateViews and tie each paging component to its section's
     * load.
     */
    private static final int LOADER_INDEX_GET_GROUP = 0;
    private static final int LOADER_INDEX_PENDING_GROUP_MEMBERS = 1;
    private static final int LOADER_INDEX_PENDING_CLAN_MEMBERS = 2;

    /**
     * This field is package-private so the generated injector in this package can assign it. It
     * must hold the id before onCreate runs, because onCreate copies its current value into both
     * paging components.
     */
    String m_groupId;

    @BindView(R.id.RECYCLER) RecyclerView m_recyclerView;

    private HeterogeneousAdapter m_adapter;

    private int m_sectionIndexPendingMembers;
    private GroupAdminPendingMembersPagingComponent m_pendingMembersPagingComponent;

    private int m_sectionIndexPendingClanMembers;
    private GroupAdminPendingClanMembersPagingComponent m_pendingClanMembersPagingComponent;

    public static GroupAdminFragment newInstance(String groupId) {
        final Bundle arguments = new Bundle();
        // newInstance stores the id under the injector's key, so a fragment built here satisfies
        // the required extra.
        arguments.putSerializable(ARG_GROUP_ID, groupId);
        final GroupAdminFragment fragment = new GroupAdminFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() { return R.layout.fragment_group_admin; }

    /**
     * @return The data model for this fragment
     */
    @Override
    public GroupAdminFragmentModel createModel() {
        return new GroupAdminFragmentModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getActivity();

        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);

        // Pending members section and its paging component
        m_sectionIndexPendingMembers = m_adapter.addSection(new DefaultSectionHeaderItem("~PENDING GROUP MEMBERS~"));
        // This component also receives LOADER_INDEX_GET_GROUP. In that same argument slot, the
        // clan component below receives LOADER_INDEX_PENDING_GROUP_MEMBERS.
        m_pendingMembersPagingComponent = new GroupAdminPendingMembersPagingComponent(m_adapter, m_sectionIndexPendingMembers,
                LOADER_INDEX_PENDING_GROUP_MEMBERS, this, LOADER_INDEX_GET_GROUP, m_groupId);
        addComponent(m_pendingMembersPagingComponent);

        // Pending clan members section and its paging component
        m_sectionIndexPendingClanMembers = m_adapter.addSection(new DefaultSectionHeaderItem("~PENDING Clan MEMBERS~"));
        m_pendingClanMembersPagingComponent = new GroupAdminPendingClanMembersPagingComponent(m_adapter, m_sectionIndexPendingClanMembers,
                LOADER_INDEX_PENDING_CLAN_MEMBERS, this, LOADER_INDEX_PENDING_GROUP_MEMBERS, m_groupId);
        addComponent(m_pendingClanMembersPagingComponent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter was already filled in onCreate; it is attached here because m_recyclerView
        // exists only once the view is bound.
        setPullToRefresh(view);
        m_recyclerView.setAdapter(m_adapter);
    }

    @Override
    protected void updateViews(Context context, GroupAdminFragmentModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        if (ackLoader(LOADER_INDEX_PENDING_GROUP_MEMBERS, loaderIndex)) {
            // The model's list keeps every page loaded so far, so the section is cleared before
            // re-adding. Otherwise earlier pages would show twice; for example, 3 then 2 entries
            // would show 8 rows instead of 5.
            m_adapter.clearChildren(m_sectionIndexPendingMembers);

            final List<BnetGroupMemberApplication> pendingMemberships = model.getPendingMemberships();
            for (BnetGroupMemberApplication membership : pendingMemberships) {
                final GroupPendingMemberListItem item = new GroupPendingMemberListItem(membership, m_imageRequester);
                m_adapter.addChild(m_sectionIndexPendingMembers, item);
            }
        }

        // Each section is checked independently, so one call can rebuild both, one or neither.
        if (ackLoader(LOADER_INDEX_PENDING_CLAN_MEMBERS, loaderIndex)) {
            m_adapter.clearChildren(m_sectionIndexPendingClanMembers);

            final List<BnetGeneralUser> pendingMemberships = model.getPendingClanMembers();
            for (BnetGeneralUser membership : pendingMemberships) {
                final GroupPendingClanMemberListItem item = new GroupPendingClanMemberListItem(membership, m_imageRequester);
                m_adapter.addChild(m_sectionIndexPendingClanMembers, item);
            }
        }
    }

    @Override
    protected TorrinoLoader<GroupAdminFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean isRefreshing) {
        // loaderIndex is ignored: every index gets a GroupAdminGetGroupsLoader for this group,
        // honouring the refresh flag.
        return new GroupAdminGetGroupsLoader(context, m_groupId, isRefreshing);
    }
}
