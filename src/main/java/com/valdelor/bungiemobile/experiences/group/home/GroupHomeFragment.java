/*
 * Shows a group's home screen as one sectioned list with four sections: about, leadership,
 * announcements and top posts. onCreate adds the components and builds the four sections in a
 * fixed order, tying three of them to loader indices so the section loading component can follow
 * those loaders; onCreateView then attaches the adapter to the list. Four automatic loaders,
 * created by getLocalLoader from m_groupId, fill a shared GroupHomeModel, and updateViews rebuilds
 * a section only when ackLoader accepts that section's loader index against the bitmask. Clicks on
 * posts and members go to the host's AttachListener, while a click on a clan platform opens a
 * dialog in this fragment's child fragment manager.
 */
package com.valdelor.bungiemobile.experiences.group.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AttachListenerComponent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.forums.items.ForumLoaderItemFactory;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumDataCache;
import com.valdelor.bungiemobile.experiences.group.clanlistdialog.GroupClanListDialog;
import com.valdelor.bungiemobile.experiences.group.home.listitems.AboutGroupItem;
import com.valdelor.bungiemobile.experiences.group.home.listitems.ClanPlatformItem;
import com.valdelor.bungiemobile.experiences.group.home.loaders.GroupHomeGetAdminsLoader;
import com.valdelor.bungiemobile.experiences.group.home.loaders.GroupHomeGetAnnouncementsLoader;
import com.valdelor.bungiemobile.experiences.group.home.loaders.GroupHomeGetGroupLoader;
import com.valdelor.bungiemobile.experiences.group.home.loaders.GroupHomeGetTopPostsLoader;
import com.valdelor.bungiemobile.experiences.group.members.listitems.GroupMembersMemberListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupClanPlatform;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.List;

/**
 * The fragment is itself the click listener for the post rows in the announcements and top posts
 * sections.
 */
public class GroupHomeFragment extends ComponentFragment<GroupHomeModel> implements AdapterChildItem.Listener<BnetPostResponse> {
    private static final String TAG = GroupHomeFragment.class.getSimpleName();

    /**
     * This key must match the "GROUP_ID" key that the extra injector reads into m_groupId; if the
     * two differ, injection throws because the extra is never found.
     */
    private static final String ARG_GROUP_ID = "GROUP_ID";

    /**
     * getLocalLoader maps each of these four ids to a loader and throws on any other id, and
     * getNumAutomaticLoaders returns 4 to match.
     */
    private static final int LOADER_INDEX_GET_GROUP = 0;
    private static final int LOADER_INDEX_ADMINS = 1;
    private static final int LOADER_INDEX_GET_ANNOUNCEMENTS = 2;
    private static final int LOADER_INDEX_GET_TOP_POSTS = 3;

    private static final String FRAGMENT_TAG_CLAN_LIST_DIALOG = "FRAGMENT_TAG_CLAN_LIST_DIALOG";

    @BindView(R.id.listView) RecyclerView m_listView;

    /**
     * Package-private so the extra injector in the same package can assign it; every loader and
     * the clan list dialog read it.
     */
    String m_groupId;

    /**
     * Section ids returned by addSection in onCreate; updateViews uses them to clear and refill
     * each section.
     */
    private int m_sectionAbout;
    private int m_sectionAdmins;
    private int m_sectionAnnouncements;
    private int m_sectionTopPosts;

    private LoadingViewComponent<GroupHomeModel> m_loadingView = new LoadingViewComponent<>();
    private HeterogeneousAdapter m_adapter;

    /**
     * getAttachListener may return null, so each click handler checks the result before
     * forwarding.
     */
    private AttachListenerComponent<AttachListener, GroupHomeModel> m_attachListenerComponent = new AttachListenerComponent<>(AttachListener.class);
    public interface AttachListener {
        void onGroupHomeFragmentPostSelected(BnetPostResponse post);
        void onGroupHomeFragmentUserSelected(BnetGeneralUser groupMember);
    }

    public GroupHomeFragment() { }
    /**
     * Stores groupId under ARG_GROUP_ID, the key from which the extra injector later fills
     * m_groupId.
     */
    public static GroupHomeFragment newInstance(String groupId) {
        final Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);

        final GroupHomeFragment fragment = new GroupHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //
        // Add components
        //
        this.addComponent(m_attachListenerComponent);
        this.addComponent(m_loadingView);

        //
        //  Set up adapter
        //
        m_adapter = new HeterogeneousAdapter(getActivity(), R.dimen.default_padding);

        // Only the sections passed to registerLoaderToSection below get loader-driven state; the
        // admins section is not registered and has no empty text, so it changes only when
        // updateViews fills it.
        final AdapterSectionLoadingComponent<GroupHomeModel> sectionLoading = new AdapterSectionLoadingComponent<>(m_adapter);
        this.addComponent(sectionLoading);

        // The list shows the sections in the order of these addSection calls: about, leadership,
        // announcements, then top posts.
        m_sectionAbout           = m_adapter.addSection(new DefaultSectionHeaderItem(this.getString(R.string.common_about)));
        m_adapter.setSectionEmptyText(m_sectionAbout, R.string.common_no_content);
        sectionLoading.registerLoaderToSection(LOADER_INDEX_GET_GROUP, m_sectionAbout);

        m_sectionAdmins          = m_adapter.addSection(new DefaultSectionHeaderItem(this.getString(R.string.group_information_leadership)));

        m_sectionAnnouncements   = m_adapter.addSection(new DefaultSectionHeaderItem(this.getString(R.string.group_announcements)));
        m_adapter.setSectionEmptyText(m_sectionAnnouncements, R.string.common_nothing);
        sectionLoading.registerLoaderToSection(LOADER_INDEX_GET_ANNOUNCEMENTS, m_sectionAnnouncements);

        m_sectionTopPosts        = m_adapter.addSection(new DefaultSectionHeaderItem(this.getString(R.string.common_top_posts)));
        m_adapter.setSectionEmptyText(m_sectionTopPosts, R.string.common_nothing);
        sectionLoading.registerLoaderToSection(LOADER_INDEX_GET_TOP_POSTS, m_sectionTopPosts);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater,container,savedInstanceState);

        // Pull-to-refresh is set on the view that super.onCreateView returns, before the adapter
        // is attached.
        this.setPullToRefresh(view);

        // Set up list view
        m_listView.setAdapter(m_adapter);

        // Done
        return view;
    }

    @Override
    protected void updateViews(final Context context, final GroupHomeModel model, final int loaderIndicesBitmask) {
        super.updateViews(context, model, loaderIndicesBitmask);

        //
        // Handle group response
        //
        BnetGroupResponse groupResponse = model.getGroupResponse();
        // The about section is rebuilt only when a group response exists and its loader is
        // accepted; clearing it first stops rows from doubling when the same loader reports again,
        // as on a refresh.
        if (groupResponse != null && this.ackLoader(LOADER_INDEX_GET_GROUP, loaderIndicesBitmask)) {
            m_adapter.clearChildren(m_sectionAbout);

            // Platform rows come first and share one listener, so a click on any platform opens
            // the clan dialog for that row's membership type.
            if (groupResponse.clanMembershipTypes != null && groupResponse.clanMembershipTypes.size() > 0) {
                final ClanPlatformListener platformsListener = new ClanPlatformListener();
                for (BnetGroupClanPlatform platform : groupResponse.clanMembershipTypes) {
                    final ClanPlatformItem item = new ClanPlatformItem(platform);
                    item.setOnClickListener(platformsListener);
                    m_adapter.addChild(m_sectionAbout, item);
                }
            }

            // An about row is added only when the detail has non-empty about text, so a group with
            // only platforms shows platform rows alone, and one with neither leaves the section
            // empty.
            if (groupResponse.detail != null && TextUtils.isEmpty(groupResponse.detail.about) == false) {
                AboutGroupItem aboutItem = new AboutGroupItem(groupResponse);
                m_adapter.addChild(m_sectionAbout, aboutItem);
            }
        }

        //
        // Handle Announcements Response
        //
        if (this.ackLoader(LOADER_INDEX_GET_ANNOUNCEMENTS, loaderIndicesBitmask)) {
            // populatePostSection clears the section before filling it, so an empty or null list
            // leaves the section empty.
            this.populatePostSection(m_sectionAnnouncements, model.getAnnouncements());
        }

        //
        // Handle Top Posts Response
        //
        if (this.ackLoader(LOADER_INDEX_GET_TOP_POSTS, loaderIndicesBitmask)) {
            this.populatePostSection(m_sectionTopPosts, model.getTopPosts());
        }


        //
        // Handle admins list
        //
        if (this.ackLoader(LOADER_INDEX_ADMINS, loaderIndicesBitmask)) {
            // The admins section is cleared and refilled whenever the admins loader is accepted;
            // the founder comes from the group response, so it appears only once the group data
            // has been stored.
            List<BnetGroupMemberDetail> results = model.getAdmins();
            m_adapter.clearChildren(m_sectionAdmins);
            final MemberClickListener listener = new MemberClickListener();

            // founder
            BnetGeneralUser founder = model.getFounder();
            // The founder is always added before the admins, so it is the first row of the
            // section.
            if (founder != null) {
                final GroupMembersMemberListItem item = new GroupMembersMemberListItem(founder, m_imageRequester);
                item.setOnClickListener(listener);
                m_adapter.addChild(m_sectionAdmins, item);
            }

            // admins, just users
            for (BnetGroupMemberDetail item : results) {
                // Admin entries with no user get no row, so the row count can be lower than the
                // size of results.
                if (item.user != null) {
                    final GroupMembersMemberListItem memberListItem = new GroupMembersMemberListItem(item.user, m_imageRequester);
                    memberListItem.setOnClickListener(listener);
                    m_adapter.addChild(m_sectionAdmins, memberListItem);
                }
            }
        }
    }

    /**
     * Clears the section and then adds at most the first three posts, each built by
     * ForumLoaderItemFactory with the model's forum cache; for example, 5 posts give 3 rows, 2
     * posts give 2 rows, and a null list gives none.
     */
    private void populatePostSection(final int sectionId, final List<BnetPostResponse> posts) {
        final ForumDataCache cache = getModel().getForumDataCache();

        m_adapter.clearChildren(sectionId);
        if (posts != null) {
            int postCount = 3;

            for (int ii = 0; ii < posts.size() && ii < postCount; ++ii) {
                final BnetPostResponse post = posts.get(ii);

                final AdapterChildItem<BnetPostResponse, ?> forumItem = ForumLoaderItemFactory.createForumItem(post, cache, m_imageRequester);
                // Clicks on these rows reach this fragment's onListViewItemClick, which forwards
                // the post to the host.
                forumItem.setOnClickListener(this);

                m_adapter.addChild(sectionId, forumItem);
            }
        }
    }

    @Override
    protected TorrinoLoader<GroupHomeModel> getLocalLoader(Context context, int id, boolean isRefreshing) {
        TorrinoServiceLoader loader;

        switch (id) {
            case LOADER_INDEX_GET_GROUP:
                loader = new GroupHomeGetGroupLoader(context, m_groupId, isRefreshing);
                break;

            case LOADER_INDEX_ADMINS:
                loader = new GroupHomeGetAdminsLoader(context, m_groupId);
                break;

            case LOADER_INDEX_GET_ANNOUNCEMENTS:
                loader = new GroupHomeGetAnnouncementsLoader(context, m_groupId);
                break;

            case LOADER_INDEX_GET_TOP_POSTS:
                loader = new GroupHomeGetTopPostsLoader(context, m_groupId);
                break;

            default:
                // Any id outside the four loader indices is rejected here rather than returning a
                // null loader.
                throw new IllegalArgumentException("Invalid loader index: " + id);
        }

        return loader;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Must equal the number of cases handled in getLocalLoader.
        return 4;
    }

    @Override
    public GroupHomeModel createModel() {
        return new GroupHomeModel();
    }

    @Override
    protected int getLayoutResourceId() { return R.layout.fragment_group_home; }

    //
    // Click Handlers
    //

    @Override
    public void onListViewItemClick(BnetPostResponse data) {
        // When no host listener is available, the click is dropped.
        final AttachListener attachListener = m_attachListenerComponent.getAttachListener();
        if (attachListener != null) {
            attachListener.onGroupHomeFragmentPostSelected(data);
        }
    }

    @Override
    public boolean onListViewItemLongClick(BnetPostResponse data) {
        return false;
    }

    /**
     * Shared by the founder row and every admin row; it forwards the selected user to the host's
     * AttachListener.
     */
    private class MemberClickListener implements AdapterChildItem.Listener<BnetGeneralUser> {

        @Override
        public void onListViewItemClick(BnetGeneralUser data) {
            final AttachListener attachListener = m_attachListenerComponent.getAttachListener();
            if (attachListener != null) {
                attachListener.onGroupHomeFragmentUserSelected(data);
            }
        }

        @Override
        public boolean onListViewItemLongClick(BnetGeneralUser data) {
            return false;
        }
    }

    /**
     * Opens the clan list dialog for this group and the clicked platform's membershipType under a
     * fixed tag, using the child fragment manager so the dialog belongs to this fragment.
     */
    private class ClanPlatformListener implements AdapterChildItem.Listener<BnetGroupClanPlatform> {

        @Override
        public void onListViewItemClick(BnetGroupClanPlatform data) {
            final GroupClanListDialog fragment = GroupClanListDialog.newInstance(m_groupId, data.membershipType);

            final FragmentManager fm = getChildFragmentManager();
            fragment.showAsDialog(fm, FRAGMENT_TAG_CLAN_LIST_DIALOG);
        }

        @Override
        public boolean onListViewItemLongClick(BnetGroupClanPlatform data) {
            return false;
        }
    }
}
