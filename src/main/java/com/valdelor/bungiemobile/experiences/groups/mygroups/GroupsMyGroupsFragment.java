/*
 * Shows two paged lists in a sectioned RecyclerView: groups the member has joined and groups they
 * follow. onCreate adds the two adapter sections, and getLocalLoader builds a joined or following
 * loader for that section's current page. updateViews rebuilds the section whose loader reported
 * from the model, then passes the first group to the action handler. When a section asks for more,
 * loadSection raises that section's page and restarts its loader. onRefresh clears the model, page
 * counters and adapter before reloading.
 */
package com.valdelor.bungiemobile.experiences.groups.mygroups;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.BaseLoadableSectionedAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.groups.listitems.GroupItem;
import com.valdelor.bungiemobile.experiences.groups.mygroups.loaders.GroupsMyGroupsFollowingLoader;
import com.valdelor.bungiemobile.experiences.groups.mygroups.loaders.GroupsMyGroupsJoinedLoader;
import com.valdelor.bungiemobile.experiences.groups.root.IBrowseGroupsActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class GroupsMyGroupsFragment extends ComponentFragment<GroupsMyGroupsFragmentModel>
                                    implements BaseLoadableSectionedAdapter.SectionLoadListener, AdapterChildItem.Listener<BnetGroupResponse> {

    /**
     * These indexes select the loader in getLocalLoader and also key the model's loader states.
     */
    private static final int LOADER_INDEX_JOINED = 0;
    private static final int LOADER_INDEX_FOLLOWING = 1;

    private static final String ARG_MEMBERSHIP_ID = "ARG_MEMBERSHIP_ID";
    /**
     * Filled by GroupsMyGroupsFragment$$ExtraInjector. Only the joined loader receives it.
     */
    @InjectExtra(ARG_MEMBERSHIP_ID) String m_membershipId;

    @BindView(R.id.components_fragment_normal_progress_listview) RecyclerView m_groupsListView;

    /**
     * Section indexes are whatever addSection returned in onCreate. They route the adapter's
     * listener callbacks to the right loader.
     */
    private int m_sectionIndexMember;
    /**
     * A page counter of 0 means no page has been requested yet. getLocalLoader raises it to at
     * least 1, and loadSection increments it.
     */
    private int m_pageIndexJoined = 0;
    private int m_sectionIndexFollowing;
    private int m_pageIndexFollowing = 0;

    private HeterogeneousAdapter m_adapter;

    /**
     * Set in onAttach only when the activity can supply a handler, and cleared in onDetach, so
     * every use checks for null.
     */
    private IBrowseGroupsActionHandler m_actionHandler;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A RootActionProvider is asked for its Groups handler first. The activity itself is used
        // as the handler only when it is not a provider.
        if( activity instanceof RootActionProvider) {
            m_actionHandler = (IBrowseGroupsActionHandler) ((RootActionProvider)activity).getRootActionHandler(NavigationItem.Groups);
        } else if( activity instanceof IBrowseGroupsActionHandler) {
            m_actionHandler = (IBrowseGroupsActionHandler) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        m_actionHandler = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getActivity();

        final String emptyText = context.getString(R.string.GROUPS_NO_RESULTS_FROM_SEARCH);

        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);

        final String yourGroupsTitle = context.getString(R.string.GROUPS_YOUR_GROUPS);
        // Sections are added in order, joined first and then following. Both show the same
        // no-results text when empty.
        m_sectionIndexMember = m_adapter.addSection(new DefaultSectionHeaderItem(yourGroupsTitle));
        m_adapter.setSectionListener(m_sectionIndexMember, this);
        m_adapter.setSectionEmptyText(m_sectionIndexMember, emptyText);

        final String followingGroupsTitle = context.getString(R.string.GROUPS_FOLLOWING_TITLE);
        m_sectionIndexFollowing = m_adapter.addSection(new DefaultSectionHeaderItem(followingGroupsTitle));
        m_adapter.setSectionListener(m_sectionIndexFollowing, this);
        m_adapter.setSectionEmptyText(m_sectionIndexFollowing, emptyText);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.components_fragment_normal_listview_stateful;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Attaches the adapter built in onCreate, so both sections exist before the list first
        // draws.
        m_groupsListView.setAdapter(m_adapter);
        setPullToRefresh(view);

        return view;
    }


    @Override
    protected void updateViews(Context context, GroupsMyGroupsFragmentModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        final List<BnetGroupResponse> joinedGroups = model.joinedGroups;
        // Only the section whose loader triggered this update is rebuilt, as decided by ackLoader.
        // The section is cleared and refilled from the whole model list, because the model
        // accumulates pages: after two pages, the groups from both pages are re-added.
        if (ackLoader(LOADER_INDEX_JOINED, loaderIndex)) {
            m_adapter.clearChildren(m_sectionIndexMember);

            for (BnetGroupResponse group : joinedGroups) {
                final GroupItem groupItem = new GroupItem(group, m_imageRequester);
                groupItem.setOnClickListener(this);
                m_adapter.addChild(m_sectionIndexMember, groupItem);
            }

            // The has-more flag sets whether the section offers to load another page, and the
            // loading flag mirrors the model's loader state for this index.
            m_adapter.setSectionStatus(m_sectionIndexMember, model.getHasMoreJoinedGroups());
            m_adapter.setSectionLoading(m_sectionIndexMember, model.getLoaderState(LOADER_INDEX_JOINED) == DestinyDataState.Loading);
        }

        final List<BnetGroupResponse> followedGroups = model.followedGroups;
        if (ackLoader(LOADER_INDEX_FOLLOWING, loaderIndex)) {
            m_adapter.clearChildren(m_sectionIndexFollowing);

            for (BnetGroupResponse group : followedGroups) {
                final GroupItem groupItem = new GroupItem(group, m_imageRequester);
                groupItem.setOnClickListener(this);
                m_adapter.addChild(m_sectionIndexFollowing, groupItem);
            }

            m_adapter.setSectionStatus(m_sectionIndexFollowing, model.getHasMoreFollowedGroups());
            m_adapter.setSectionLoading(m_sectionIndexFollowing, model.getLoaderState(LOADER_INDEX_FOLLOWING) == DestinyDataState.Loading);
        }

        // Runs on every update, so the handler may be told about the same first group more than
        // once.
        dispatchFirstGroupReceived(joinedGroups, followedGroups);
    }

    /**
     * Joined groups take priority over followed ones. Nothing is dispatched when both lists are
     * empty or no handler is attached.
     */
    private void dispatchFirstGroupReceived(List<BnetGroupResponse> joinedGroups, List<BnetGroupResponse> followedGroups) {
        // If we have an action handler, pick the first joined group, else the first followed one
        if (m_actionHandler != null) {
            BnetGroupResponse group = null;
            if (joinedGroups.size() > 0) {
                group = joinedGroups.get(0);
            } else if (followedGroups.size() > 0) {
                group = followedGroups.get(0);
            }

            // If there's a group to dispatch, then dispatch it
            if (group != null) {
                m_actionHandler.onFirstGroupReceived(group);
            }
        }
    }

    @Override
    protected TorrinoLoader<GroupsMyGroupsFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean restarted) {
        TorrinoLoader<GroupsMyGroupsFragmentModel> loader = null;

        switch(loaderIndex) {
            // Any unknown index falls through to the joined loader.
            default:
            case LOADER_INDEX_JOINED:
                // Raises page 0 (the first load, or the first load after a refresh) to 1. After
                // loadSection the counter is already at least 1 and is used as is. For example,
                // the first load requests page 1, and one loadSection call requests page 2.
                m_pageIndexJoined = Math.max(1, m_pageIndexJoined);
                loader = new GroupsMyGroupsJoinedLoader(context, m_membershipId, m_pageIndexJoined);
                break;
            case LOADER_INDEX_FOLLOWING:
                m_pageIndexFollowing = Math.max(1, m_pageIndexFollowing);
                // The following loader is built from the page alone, with no membership id.
                loader = new GroupsMyGroupsFollowingLoader(context, m_pageIndexFollowing);
                break;
        }

        return loader;
    }

    @Override
    public GroupsMyGroupsFragmentModel createModel() {
        return new GroupsMyGroupsFragmentModel();
    }

    @Override
    public void onRefresh() {
        final GroupsMyGroupsFragmentModel model = getModel();

        // The model, page counters and adapter are reset before super.onRefresh, so the reloaded
        // data starts again at page 1 instead of being added to the old lists.
        model.clear();

        m_pageIndexJoined = 0;
        m_pageIndexFollowing = 0;

        m_adapter.clearAllChildren();
        m_adapter.resetAllSectionStates();

        super.onRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        m_adapter.saveState(outState);
    }

    //
    // SectionLoadListener Members
    //

    @Override
    public boolean isLoading(BaseLoadableSectionedAdapter adapter, int sectionIndex) {
        final GroupsMyGroupsFragmentModel model = getModel();
        // NotReady is the default, so a section index matching neither section reports that it is
        // not loading.
        DestinyDataState state = DestinyDataState.NotReady;

        if(sectionIndex == m_sectionIndexMember) {
            state = model.getLoaderState(LOADER_INDEX_JOINED);
        } else if ( sectionIndex == m_sectionIndexFollowing) {
            state = model.getLoaderState(LOADER_INDEX_FOLLOWING);
        }

        return (state == DestinyDataState.Loading);
    }

    @Override
    public void loadSection(BaseLoadableSectionedAdapter adapter, int sectionIndex) {
        if (sectionIndex == m_sectionIndexMember) {
            // The counter is increased before the loader starts, so getLocalLoader builds the
            // loader for the next page: after page 1, this requests page 2.
            ++m_pageIndexJoined;
            // Marks the section as loading right away, so it shows progress before the loader
            // reports back.
            m_adapter.setSectionLoading(m_sectionIndexMember, true);
            startLoader(LOADER_INDEX_JOINED, true);
        } else if (sectionIndex == m_sectionIndexFollowing) {
            ++m_pageIndexFollowing;
            m_adapter.setSectionLoading(m_sectionIndexFollowing, true);
            startLoader(LOADER_INDEX_FOLLOWING, true);
        }
    }

    @Override
    public void onListViewItemClick(BnetGroupResponse item) {
        if (m_actionHandler != null) {
            m_actionHandler.onGroupClick(item);
        }
    }

    @Override
    public boolean onListViewItemLongClick(BnetGroupResponse item) {
        // Long clicks are ignored.
        return false;
    }


}
