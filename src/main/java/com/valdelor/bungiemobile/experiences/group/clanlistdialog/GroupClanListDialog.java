/*
 * Shows a group's clan members in a scrolling list inside a dialog and loads them one page at a
 * time. The group id and membership type come from the arguments set in newInstance. onCreate
 * builds one adapter section and connects a loading component and a paging component to loader
 * index 0 and that section. When a load finishes, updateViews rebuilds the section from every
 * member the model has gathered so far. A tap on a member goes to the group home attach listener
 * if one is attached, and otherwise to the social provider's group members handler.
 */
package com.valdelor.bungiemobile.experiences.group.clanlistdialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.SocialProvider;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AttachListenerComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.group.home.GroupHomeFragment;
import com.valdelor.bungiemobile.experiences.group.members.listitems.GroupMembersMemberListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.List;

public class GroupClanListDialog extends ComponentFragment<GroupClanListDialogModel>
                                 implements AdapterChildItem.Listener<BnetGeneralUser> {

    /**
     * This index is given to both the loading and paging components and is checked by ackLoader in
     * updateViews, so all three must use the same value.
     */
    private static final int LOADER_INDEX = 0;
    protected static final String ARG_MEMBERSHIP_TYPE = "MEMBERSHIP_TYPE";
    /**
     * These key strings must match the ones the injector reads. Renaming one without the other
     * makes the injector throw its missing-extra error.
     */
    protected static final String ARG_GROUP_ID = "GROUP_ID";

    // **************************** create instance ****************************

    public static GroupClanListDialog newInstance(final String groupId, final BnetTorrinoMembershipType membershipType) {

        // Neither argument is checked here. If either extra reads back as null, the injector
        // throws when it fills the fields.
        final Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        // Stored as Serializable; the injector casts it back to BnetTorrinoMembershipType.
        args.putSerializable(ARG_MEMBERSHIP_TYPE, membershipType);

        final GroupClanListDialog fragment = new GroupClanListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    // **************************** Fields ****************************

    private HeterogeneousAdapter m_adapter;
    /**
     * This is the index returned by addSection. Every clear, add and loader registration for the
     * list goes through it.
     */
    private int                  m_sectionIndex;
    // filled in by GroupClanListDialog$$ExtraInjector
    String m_groupId;
    BnetTorrinoMembershipType m_membershipType;

    /**
     * These two listeners are checked in this order when a member is tapped.
     */
    private AttachListenerComponent<GroupHomeFragment.AttachListener, GroupClanListDialogModel> m_attachGroupHomeComponent;
    private AttachListenerComponent<SocialProvider, GroupClanListDialogModel> m_attachSocialComponent;
    private GroupClanListPagingComponent m_pagingComponent;

    @BindView(R.id.LISTVIEW) RecyclerView m_recyclerView;

    // **************************** Fragment ****************************

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();

        // recycler view
        m_adapter = new HeterogeneousAdapter(context, R.dimen.list_item_0dp_gap);

        m_sectionIndex = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionEmptyText(m_sectionIndex, R.string.MESSAGE_NO_CLAN_MEMBERS);

        // section loading component
        final AdapterSectionLoadingComponent<GroupClanListDialogModel> sectionLoadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        // Loader 0 is registered against this section. The paging component below is given the
        // same loader and section pair.
        sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX, m_sectionIndex);
        addComponent(sectionLoadingComponent);

        // paging component
        m_pagingComponent = new GroupClanListPagingComponent(m_adapter, m_sectionIndex, LOADER_INDEX, this, 0, m_groupId, m_membershipType);
        addComponent(m_pagingComponent);

        // attach listener components
        m_attachGroupHomeComponent = new AttachListenerComponent<>(GroupHomeFragment.AttachListener.class);
        addComponent(m_attachGroupHomeComponent);


        // The social provider is used only when no group home listener is attached.
        m_attachSocialComponent = new AttachListenerComponent<>(SocialProvider.class);
        addComponent(m_attachSocialComponent);
    }

    @Override
    public int getDialogTitle() {
        return R.string.TITLE_CLAN_MEMBERS;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPullToRefresh(view);

        // The adapter already exists here, because onCreate runs before onViewCreated.
        m_recyclerView.setAdapter(m_adapter);
    }

    @Override
    protected void updateViews(final Context context, final GroupClanListDialogModel model, final int index) {
        super.updateViews(context, model, index);

        // Only results from loader 0 rebuild the list. The section is cleared first because the
        // model holds all pages loaded so far. For example, after page 2 the model holds 40
        // members, and the section is emptied and refilled with those 40 rather than having 40
        // appended to the existing 20.
        if (ackLoader(LOADER_INDEX, index)) {
            m_adapter.clearChildren(m_sectionIndex);

            final List<BnetGroupMemberDetail> clanMembers = model.getClanMembers();
            for (BnetGroupMemberDetail groupMember : clanMembers) {
                // Members with no user are skipped, so the rows shown can be fewer than the
                // model's member count.
                if (groupMember.user != null) {
                    final AdapterChildItem<BnetGeneralUser, ? extends ItemViewHolder> item = getItem(groupMember.user);
                    // A tap on the row calls back into onListViewItemClick with that user.
                    item.setOnClickListener(this);
                    m_adapter.addChild(m_sectionIndex, item);
                }
            }
        }
    }

    // **************************** Helpers ****************************

    protected AdapterChildItem<BnetGeneralUser, ? extends ItemViewHolder> getItem(final BnetGeneralUser member) {
        // This is a protected hook, so a subclass can supply a different row type for each user.
        return new GroupMembersMemberListItem(member, m_imageRequester);
    }

    // **************************** ComponentFragment<GroupClanListDialogModel> ****************************

    @Override
    protected TorrinoLoader<GroupClanListDialogModel> getLocalLoader(final Context context, final int index, final boolean fromBackButton) {
        // Returning null means there is no local load for any index. All data comes from the
        // paging loader.
        return null; // no need for local load
    }

    @Override
    public GroupClanListDialogModel createModel() { return new GroupClanListDialogModel(); }

    // **************************** Layout ****************************

    @Override
    protected int getLayoutResourceId() { return R.layout.fragment_group_clan_list_dialog; }

    // **************************** events handling ****************************

    @Override
    public void onListViewItemClick(BnetGeneralUser childItemClass) {

        // The group home listener takes priority. The social provider is asked only when that
        // listener is null, and if both are null the tap does nothing.
        final GroupHomeFragment.AttachListener attachListener = m_attachGroupHomeComponent.getAttachListener();
        if (attachListener != null) {
            attachListener.onGroupHomeFragmentUserSelected(childItemClass);
        } else {
            final SocialProvider socialProvider = m_attachSocialComponent.getAttachListener();
            if (socialProvider != null) {
                socialProvider.getGroupMembersHandler().onGroupHomeFragmentUserSelected(childItemClass);
            }
        }
    }

    @Override
    public boolean onListViewItemLongClick(BnetGeneralUser childItemClass) {
        // Long presses are not acted on.
        return false;
    }
}
