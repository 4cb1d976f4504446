/*
 * Shows the groups and clans tied to one Destiny membership as two list sections, each filled by
 * its own loader. newInstance puts the membership id in the arguments under the same key that the
 * m_membershipId injection reads. getLocalLoader builds the joined-groups loader for index 0 and
 * the account loader for index 1. initializeAdapter creates both sections and links each loader
 * index to its section. updateViews rebuilds only the section whose loader reported. Tapping a
 * group asks the hosting activity to open that clan when the activity implements
 * ProfileActivityActions.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.RecyclerViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.profile.actions.ProfileActivityActions;
import com.valdelor.bungiemobile.experiences.profile.listitems.GroupItem;
import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileJoinedGroupsLoader;
import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileMembershipFragmentGetTorrinoAccountLoader;
import com.valdelor.bungiemobile.experiences.profile.models.ProfileMembershipFragmentModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.f2prateek.dart.InjectExtra;

public class ProfileMembershipFragment extends RecyclerViewFragment<ProfileMembershipFragmentModel> {

    private static final String ARG_MEMBERSHIP_ID = "MEMBERSHIP_ID";
    /**
     * These are loader indices. LOAD_TORRINO_ACCOUNT follows LOAD_JOINED_GROUPS, so the pair stays
     * 0 and 1, which matches getNumAutomaticLoaders.
     */
    private static final int LOAD_JOINED_GROUPS = 0;
    private static final int LOAD_TORRINO_ACCOUNT = LOAD_JOINED_GROUPS + 1;

    public static ProfileMembershipFragment newInstance(DestinyMembershipId membershipId) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_MEMBERSHIP_ID, membershipId);

        final ProfileMembershipFragment ret = new ProfileMembershipFragment();
        ret.setArguments(args);
        return ret;
    }

    /**
     * Filled from the MEMBERSHIP_ID extra. A missing extra throws IllegalStateException, so after
     * injection both loaders can use it without a null check.
     */
    @InjectExtra(ARG_MEMBERSHIP_ID)         DestinyMembershipId m_membershipId;

    /**
     * Section indices returned by adapter.addSection. They stay 0 until initializeAdapter runs,
     * and updateViews uses them to clear and refill each section.
     */
    private int m_sectionClans;
    private int m_sectionJoinedGroups;

    /**
     * Stays null when the activity does not implement ProfileActivityActions, and then group taps
     * do nothing.
     */
    private ProfileActivityActions m_profileActionsProvider;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ProfileActivityActions) {
            m_profileActionsProvider = (ProfileActivityActions)activity;
        }
    }

    /**
     * loader is the index of the loader that finished, and ackLoader picks which section to
     * rebuild. Each branch clears its section first, so a reload replaces items instead of
     * appending to them. One click listener is shared by every item built in this call.
     */
    @Override
    protected void updateViews(final Context context, final ProfileMembershipFragmentModel model, final int loader) {
        final GroupClickListener listener = new GroupClickListener();

        if (ackLoader(LOAD_JOINED_GROUPS, loader)) {
            m_adapter.clearChildren(m_sectionJoinedGroups);

            // A null response or null results leave the section empty, and groups whose detail is
            // null are skipped.
            if (model.m_joinedGroups != null && model.m_joinedGroups.results != null) {
                for (BnetGroupResponse groupResponse: model.m_joinedGroups.results) {
                    if (groupResponse.detail != null) {
                        GroupItem item = new GroupItem(groupResponse.detail, m_imageRequester);
                        item.setOnClickListener(listener);
                        m_adapter.addChild(m_sectionJoinedGroups, item);
                    }
                }
            }
        }
        if (ackLoader(LOAD_TORRINO_ACCOUNT, loader)) {
            m_adapter.clearChildren(m_sectionClans);

            // The account, its clan list and its group map must all be present. Each clan's
            // groupId is looked up in relatedGroups to find the BnetGroup shown for it.
            if (model.m_torrinoAccount != null && model.m_torrinoAccount.clans != null && model.m_torrinoAccount.relatedGroups != null) {
                for (BnetClanPlatform clanPlatform: model.m_torrinoAccount.clans) {
                    final BnetGroup group = model.m_torrinoAccount.relatedGroups.get(clanPlatform.groupId);

                    GroupItem item = new GroupItem(group, m_imageRequester);
                    item.setOnClickListener(listener);
                    m_adapter.addChild(m_sectionClans, item);
                }
            }
        }
    }

    @Override
    protected TorrinoLoader<ProfileMembershipFragmentModel> getLocalLoader(final Context context, final int index, final boolean backgroundRequest) {
        switch (index) {
            case LOAD_JOINED_GROUPS:
                return new ProfileJoinedGroupsLoader(context, m_membershipId.m_membershipId, 1);
            case LOAD_TORRINO_ACCOUNT:
                return new ProfileMembershipFragmentGetTorrinoAccountLoader(context, m_membershipId, backgroundRequest);
        }
        throw new IllegalArgumentException("Invalid loader index: " + index);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 2;
    }

    @Override
    public ProfileMembershipFragmentModel createModel() {
        return new ProfileMembershipFragmentModel();
    }

    @Override
    protected void initializeAdapter(final HeterogeneousAdapter adapter, final Context context) {
        final AdapterSectionLoadingComponent<ProfileMembershipFragmentModel> loadingComponent = new AdapterSectionLoadingComponent<>(adapter);
        addComponent(loadingComponent);

        m_sectionJoinedGroups = adapter.addSection(new DefaultSectionHeaderItem(context, R.string.PROFILE_MEMBERSHIP_groups));
        adapter.setSectionEmptyText(m_sectionJoinedGroups, R.string.PROFILE_MEMBERSHIP_groups_empty);
        loadingComponent.registerLoaderToSection(LOAD_JOINED_GROUPS, m_sectionJoinedGroups);

        m_sectionClans = adapter.addSection(new DefaultSectionHeaderItem(context, R.string.PROFILE_MEMBERSHIP_clans));
        adapter.setSectionEmptyText(m_sectionClans, R.string.PROFILE_MEMBERSHIP_clans_empty);
        loadingComponent.registerLoaderToSection(LOAD_TORRINO_ACCOUNT, m_sectionClans);
    }

    /**
     * A tap opens the clan through goToClan with the group's groupId. Long presses return false.
     */
    private class GroupClickListener implements AdapterChildItem.Listener<BnetGroup> {
        @Override
        public void onListViewItemClick(final BnetGroup data) {
            if (m_profileActionsProvider != null) {
                m_profileActionsProvider.goToClan(data.groupId);
            }
        }

        @Override
        public boolean onListViewItemLongClick(final BnetGroup data) {
            return false;
        }
    }
}
