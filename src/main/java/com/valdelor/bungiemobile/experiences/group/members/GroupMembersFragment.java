package com.valdelor.bungiemobile.experiences.group.members;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AttachListenerComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.group.members.components.GroupMembersPagingComponent;
import com.valdelor.bungiemobile.experiences.group.members.listitems.GroupMembersMemberListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

/**
 * Host for "showing group members" fragment.
 */
public class GroupMembersFragment extends
        ComponentFragment<GroupMembersFragmentModel> implements AdapterChildItem.Listener<BnetGeneralUser> {
    /**
     * Called when there is a user item selected.
     */
    public interface UserClickListener {
        /**
         *
         * @param user User whose item was clicked.
         */
        void onUserClick(@NonNull BnetGeneralUser user);
    }

    // Intent arguments
    private static final String ARG_GROUP_ID = "GROUP";

    // Loader indexes
    private static final int LOADER_INDEX_MEMBERS = 0;

    @BindView(R.id.fragment_group_members_list) RecyclerView m_recyclerView;

    /**
     * Filled from the "GROUP" argument that newInstance sets. Injection throws
     * IllegalStateException if that argument is absent.
     */
    @InjectExtra(ARG_GROUP_ID) String m_groupId;

    private AttachListenerComponent<UserClickListener, GroupMembersFragmentModel> m_attachListener;

    private HeterogeneousAdapter m_adapter;
    /**
     * Index returned by addSection in onCreate. Every clear and add for the members list targets
     * this index.
     */
    private int m_membersSection;

    private PagingLoaderComponent<GroupMembersFragmentModel> m_memberPagingComponent;

    /**
     * Creates a GroupMembersFragment to list information about group members.
     * @param groupId List of members of this group will be displayed.
     * @return New instance of the GroupMembersFragment.
     */
    @NonNull public static GroupMembersFragment newInstance(@NonNull final String groupId) {
        final Bundle args = new Bundle();
        // This key must match the @InjectExtra key on m_groupId, or injection fails.
        args.putString(ARG_GROUP_ID, groupId);

        GroupMembersFragment fragment = new GroupMembersFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getActivity();

        // Init the adapter
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        // Init the "member" section of the adapter
        final String memberSectionTitle = context.getString(R.string.fragment_group_members_section_header_members);
        m_membersSection = m_adapter.addSection(new DefaultSectionHeaderItem(memberSectionTitle));
        m_adapter.setEmptyItemLayoutId(R.layout.listitem_section_empty);
        m_adapter.setSectionEmptyText(m_membersSection, R.string.fragment_group_members_members_empty);

        // We attach this component if a parent activity implements the UserClickListener interface.
        // This listener is informed when a user wants to view the details of a user.
        m_attachListener = new AttachListenerComponent<>(UserClickListener.class);
        addComponent(m_attachListener);

        // Used to display a loading item at the bottom of the members section while it is loading.
        final AdapterSectionLoadingComponent<GroupMembersFragmentModel> sectionLoadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(sectionLoadingComponent);
        // Ties loader index 0 to the members section, so the loading item appears in that section
        // only.
        sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_MEMBERS, m_membersSection);

        // This component is used to load up the group members.
        m_memberPagingComponent = new GroupMembersPagingComponent(BnetGroupMemberType.Member, m_groupId, m_adapter, m_membersSection, 0, this, LOADER_INDEX_MEMBERS);
        // The paging component is built from m_groupId and m_membersSection, so it can only be
        // added after both hold values.
        addComponent(m_memberPagingComponent);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter was created in onCreate, which runs before onViewCreated, so it already
        // exists here.
        m_recyclerView.setAdapter(m_adapter);
        setPullToRefresh(view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adapter state is written into the same outgoing bundle as the fragment's own state.
        m_adapter.saveState(outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_group_members;
    }

    @Override
    protected void updateViews(@NonNull final Context context, @NonNull final GroupMembersFragmentModel model, final int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Only the members loader rebuilds the list; other loader indexes get just the base
        // update.
        if (ackLoader(LOADER_INDEX_MEMBERS, loaderIndex)) {
            updateSectionView(BnetGroupMemberType.Member, m_membersSection, model);
        }
    }

    /**
     * Updates the adapter section for a group member type.
     * @param groupMemberType Type of member to display members of.
     * @param sectionIndex Adapter index that members should be added to.
     * @param model Model with the data.
     */
    private void updateSectionView(@NonNull final BnetGroupMemberType groupMemberType, final int sectionIndex, @NonNull final GroupMembersFragmentModel model) {
        // The section is rebuilt from scratch on each update because the model holds the full
        // accumulated list, not just the newest page.
        m_adapter.clearChildren(sectionIndex);

        final List<BnetGroupMemberDetail> members = model.getMembers(groupMemberType);
        for (BnetGroupMemberDetail m : members) {
           final BnetGeneralUser generalUser = m.user;
           // Members without a user object are skipped, since each list item and its click are
           // tied to a BnetGeneralUser.
           if (generalUser != null) {
               GroupMembersMemberListItem listItem = new GroupMembersMemberListItem(generalUser, m_imageRequester);
               listItem.setOnClickListener(this);
               m_adapter.addChild(sectionIndex, listItem);

           }
        }
    }

    /**
     * Returns null for every index, so this fragment has no local loader.
     */
    @Nullable
    @Override
    protected TorrinoLoader<GroupMembersFragmentModel> getLocalLoader(@NonNull final Context context, final int loaderIndex, final boolean isRefreshing) {
        // We don't have any local loaders
        return null;
    }

    @NonNull
    @Override
    public GroupMembersFragmentModel createModel() {
        return new GroupMembersFragmentModel();
    }

    @Override
    public void onListViewItemClick(final BnetGeneralUser data) {
        // The listener may be null when none is attached; the click is then dropped.
        final UserClickListener listener = m_attachListener.getAttachListener();
        if (listener != null) listener.onUserClick(data);
    }

    @Override
    public boolean onListViewItemLongClick(BnetGeneralUser data) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
