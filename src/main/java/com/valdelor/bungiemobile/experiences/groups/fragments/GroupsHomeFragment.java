/*
 * Shows the groups landing list from one loader, whose type depends on whether the user is
 * authenticated. updateViews rebuilds the adapter into up to three optional sections: popular
 * clans, the user's clans and joined groups. Components added in onCreate track the attached
 * RootActionProvider and drive the loading view, which onViewCreated registers under the same
 * loader index. Clicks go to the provider's Groups handler, which is looked up at click time.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AttachListenerComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.groups.listitems.ClanItem;
import com.valdelor.bungiemobile.experiences.groups.listitems.GroupItem;
import com.valdelor.bungiemobile.experiences.groups.loaders.GroupsForCurrentUserLoader;
import com.valdelor.bungiemobile.experiences.groups.loaders.PopularGroupsLoader;
import com.valdelor.bungiemobile.experiences.groups.models.GroupsHomeModel;
import com.valdelor.bungiemobile.experiences.groups.root.IBrowseGroupsActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

import java.util.List;

public class GroupsHomeFragment
    extends ComponentFragment<GroupsHomeModel>
    implements AdapterChildItem.Listener<BnetGroupResponse> {

    /**
     * The only loader index. It is used both by getLocalLoader and for the loading view
     * registration.
     */
    private static final int LOADER_TYPE_GROUPS = 0;

    @BindView(R.id.groups_home_list_view)
    RecyclerView m_listView;

    @BindView(R.id.groups_home_loading_view)
    AutoHideProgressBarLoadingView m_loadingView;

    /**
     * Holds the activity as a RootActionProvider and is queried on each click; it may return null.
     */
    private AttachListenerComponent<RootActionProvider, GroupsHomeModel> m_attachListener;
    private LoadingViewComponent<GroupsHomeModel> m_loadingComponent;

    private HeterogeneousAdapter m_adapter;

    /**
     * Takes no arguments, so the fragment needs no extras.
     */
    public static GroupsHomeFragment newInstance() {
        return new GroupsHomeFragment();
        }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both components are created and registered here, before onViewCreated calls
        // m_loadingComponent.
        m_attachListener = new AttachListenerComponent<>(RootActionProvider.class);
        addComponent(m_attachListener);
        final Activity activity = getActivity();
        // The adapter exists before onCreateView attaches it to m_listView.
        m_adapter = new HeterogeneousAdapter(activity, R.dimen.default_padding);
        m_loadingComponent = new LoadingViewComponent<>();
        addComponent(m_loadingComponent);
        }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPullToRefresh(view);
        // Registers the loading view under LOADER_TYPE_GROUPS, the same index that getLocalLoader
        // serves.
        m_loadingComponent.registerLoadingView(LOADER_TYPE_GROUPS, m_loadingView);
        }

    @Override
    protected TorrinoLoader<GroupsHomeModel> getLocalLoader(Context context, int index, boolean peek) {
        switch (index) {
            case LOADER_TYPE_GROUPS:
                // Authentication is checked each time a loader is built. Authenticated users get
                // their own groups (both flags false), and everyone else gets popular groups.
                return GlobalConnectionManager.isAuthenticated() ? new GroupsForCurrentUserLoader(context, false, false) : PopularGroupsLoader.newInstance(context);

            // Only index 0 is valid, which matches the single automatic loader.
            default: throw new IllegalStateException("Unknown loader index: " + index);
            }
        }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
        }

    @Override
    public GroupsHomeModel createModel() {
        return new GroupsHomeModel();
        }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_groups_home;
        }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // m_listView is used right after super.onCreateView, so the views must be bound by the
        // time that call returns.
        final View ret = super.onCreateView(inflater, container, savedInstanceState);
        m_listView.setAdapter(m_adapter);
        return ret;
        }

    @Override
    protected void updateViews(final Context context, final GroupsHomeModel model, final int index) {
        // The whole adapter is cleared and rebuilt, with sections always in the order popular,
        // clans, joined groups, and each added only when its list is non-empty. For example, a
        // model with only popular groups yields a single section.
        if (ackLoader(index, index)) {
            m_adapter.clear();

            final List<BnetGroupResponse> public_groups = model.getPopularGroups();
            if (!public_groups.isEmpty()) {
                final int section = m_adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.list_header_popular_clans)));
                m_adapter.setSectionEmptyText(section, R.string.no_groups_found);
                for (final BnetGroupResponse res : public_groups) {
                    final ClanItem child = new ClanItem(res, m_imageRequester);
                    child.setOnClickListener(this);
                    m_adapter.addChild(section, child);
                    }
                }

            // The user's clans are shown as ClanItem rows, like the popular section.
            final List<BnetGroupResponse> my_clans = model.getCurrentClans();
            if (!my_clans.isEmpty()) {
                final int section = m_adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.list_header_my_clans)));
                for (final BnetGroupResponse res : my_clans) {
                    final ClanItem child = new ClanItem(res, m_imageRequester);
                    child.setOnClickListener(this);
                    m_adapter.addChild(section, child);
                    }
                }

            // Joined groups use GroupItem rather than ClanItem.
            final List<BnetGroupResponse> my_groups = model.getCurrentJoinedGroups();
            if (!my_groups.isEmpty()) {
                final int section = m_adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.list_header_joined_groups)));
                for (final BnetGroupResponse res : my_groups) {
                    final GroupItem child = new GroupItem(res, m_imageRequester);
                    child.setOnClickListener(this);
                    m_adapter.addChild(section, child);
                    }
                }
            }
        }

    @Override
    public void onListViewItemClick(final BnetGroupResponse group) {
        // The handler is resolved on each click. If the provider is detached or returns no
        // handler, the click is dropped.
        final RootActionProvider root = m_attachListener.getAttachListener();
        IBrowseGroupsActionHandler handler = null;
        if (root != null) {
            handler = (IBrowseGroupsActionHandler) root.getRootActionHandler(NavigationItem.Groups);
            }
        if (handler != null) {
            handler.onGroupClick(group);
            }
        }

    @Override
    public boolean onListViewItemLongClick(final BnetGroupResponse data) {
        // Long clicks are not consumed.
        return false;
        }
    }
