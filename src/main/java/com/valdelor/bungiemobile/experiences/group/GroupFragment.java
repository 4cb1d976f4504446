/*
 * Shows one group: an info banner under a transparent action bar, a tab strip, and a ViewPager
 * whose pages are always Home, Forum and Members, plus an options menu for joining, leaving and
 * setting the group as a clan. Work runs through numbered loaders. getLocalLoader builds a loader
 * for an index from m_groupId. Results come back through updateViews and loaderComplete, which
 * refresh the banner, menu and tabs. Menu choices arrive through the
 * GroupDetailsMenuHandler.Listener callbacks, which start the action loaders. Join and leave
 * results are passed on to the attached Listener. The membership type for the clan loaders is
 * handed over through m_clanRequestMembershipType: it is set before startLoader and cleared once
 * the loader is built.
 */
package com.valdelor.bungiemobile.experiences.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.forums.ClanForumsActivity;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AttachListenerComponent;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.views.tabs.SlidingTabLayout;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumCreateTopicToolbarListener;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumCreateTopicToolbarListenerImpl;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListOptions;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.group.adapters.GroupPage;
import com.valdelor.bungiemobile.experiences.group.adapters.GroupPagerAdapter;
import com.valdelor.bungiemobile.experiences.group.home.viewholders.GroupHomeInfoBannerViewHolder;
import com.valdelor.bungiemobile.experiences.group.loaders.GroupFragmentGetGroupLoader;
import com.valdelor.bungiemobile.experiences.group.loaders.GroupFragmentJoinLoader;
import com.valdelor.bungiemobile.experiences.group.loaders.GroupFragmentLeaveLoader;
import com.valdelor.bungiemobile.experiences.group.loaders.GroupLeaveClanLoader;
import com.valdelor.bungiemobile.experiences.group.loaders.GroupSetAsClanLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungienet.platform.JsonFactoryHolder;
import com.valdelor.bungiemobile.utilities.ToastUtils;

public class GroupFragment extends ComponentFragment<GroupFragmentModel> implements GroupDetailsMenuHandler.Listener {

    // Interaces
    public interface Listener {
        /**
         * Called after a join or leave loader reports back, so the host can react to the user's
         * changed membership.
         */
        void onGroupFragmentGroupStatusChanged();
    }

    private static final String TAG = GroupFragment.class.getSimpleName();

    private static final String DIALOG_TAG_CREATE = "create";
    /**
     * Request code checked in onActivityResult. A RESULT_OK reply carrying a "NEW_POST" extra
     * refreshes the screen and opens the new topic.
     */
    public static final int REQUEST_CREATE = 111;

    /**
     * Indices run from 0 to 4 and are matched in getLocalLoader, updateViews and loaderComplete.
     * Only index 0 falls within getNumAutomaticLoaders' count of 1. Join, leave and set-as-clan
     * are started by the menu callbacks below.
     */
    private static final int LOADER_INDEX_GET_GROUP = 0;
    private static final int LOADER_INDEX_JOIN = LOADER_INDEX_GET_GROUP + 1;
    private static final int LOADER_INDEX_LEAVE = LOADER_INDEX_JOIN + 1;
    private static final int LOADER_INDEX_SET_AS_CLAN = LOADER_INDEX_LEAVE + 1;
    private static final int LOADER_INDEX_LEAVE_CLAN = LOADER_INDEX_SET_AS_CLAN + 1;

    // Arguments
    private static final String ARG_GROUP_ID              = "groupId";

    private AttachListenerComponent<Listener, GroupFragmentModel> m_attachListenerComp;
    private GroupDetailsMenuHandler                                 m_menuHandler;
    private ForumCreateTopicToolbarListener                         m_creationListener;
    private Menu                                                    m_menu;
    /**
     * Package-private so the extra injector can assign it. It is read in onCreate for the pager
     * adapter and by every loader built in getLocalLoader.
     */
    String m_groupId;
    @BindView(R.id.GROUP_FRAGMENT_include_group_home_info_banner)
    View m_infoBanner;
    private GroupHomeInfoBannerViewHolder m_infoBannerViewHolder;

    @BindView(R.id.GROUP_FRAGMENT_tabs)
    SlidingTabLayout m_tabs;

    @BindView(R.id.GROUP_FRAGMENT_view_pager)
    ViewPager m_viewPager;

    private GroupPagerAdapter m_pagerAdapter;

    /**
     * Puts the id in the arguments under "groupId", the key the required-extra injection looks
     * for.
     */
    public static GroupFragment newInstance(final String groupId) {
        final Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);

        final GroupFragment fragment = new GroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is set here and cleared in onDestroy, so menu callbacks reach only a live
        // fragment.
        m_menuHandler = new GroupDetailsMenuHandler(this.getActivity());
        m_menuHandler.setListener(this);

        m_creationListener = new ForumCreateTopicToolbarListenerImpl(this.getActivity(), null);

        setHasOptionsMenu(true);

        m_attachListenerComp = new AttachListenerComponent<>(Listener.class);
        addComponent(m_attachListenerComp);

        final Context context = getActivity();
        final FragmentManager fragmentManager = getChildFragmentManager();
        // The adapter is built once per fragment instance, using the child fragment manager for
        // its page fragments. Each onCreateView attaches this same adapter to the new pager.
        m_pagerAdapter = new GroupPagerAdapter(context, fragmentManager, m_groupId);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        if (m_infoBanner != null) {
            m_infoBannerViewHolder = new GroupHomeInfoBannerViewHolder(m_infoBanner);
        }

        getActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Transparent);

        // The pages are filled before setAdapter, so the pager and the tab strip start with all
        // three tabs.
        updateAdapterPages();
        m_viewPager.setAdapter(m_pagerAdapter);
        m_tabs.setViewPager(m_viewPager);

        return view;
    }

    @Override
    protected void updateViews(final Context context, final GroupFragmentModel model, final int loaderIndex) {
        boolean groupStatusChanged = false;
        final BnetGroupResponse group = model.getGroup();

        // The banner, menu and tabs are refreshed only when the group and its detail are present
        // and ackLoader accepts the get-group index.
        if (group != null && group.detail != null && ackLoader(LOADER_INDEX_GET_GROUP, loaderIndex)) {
            m_menuHandler.update(group, m_menu);

            if (m_infoBannerViewHolder != null) {
                m_infoBannerViewHolder.populate(group, m_imageRequester);
            }

            final Activity activity = getActivity();
            if (activity instanceof AppCompatActivity) {
                final AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                final ActionBar actionbar = appCompatActivity.getSupportActionBar();
                actionbar.invalidateOptionsMenu();
            }

            updateAdapterPages();
        }

        // The loader index alone decides this branch. Nothing here checks whether the join or
        // leave succeeded.
        if (loaderIndex == LOADER_INDEX_JOIN || loaderIndex == LOADER_INDEX_LEAVE) {
            // Notify attached fragment (if there is one) that our group status has changed
            groupStatusChanged = true;
        }

        if (groupStatusChanged) {
            // Update the menu
            if (group != null) {
                m_menuHandler.update(group, m_menu);
            }
            // Destroy the join/leave loader
            destroyLoader(loaderIndex);
            // Notify listener
            final Listener listener = m_attachListenerComp.getAttachListener();
            if (listener != null) {
                listener.onGroupFragmentGroupStatusChanged();
            }
        }
    }


    @Override
    protected void loaderComplete(final Context context, final GroupFragmentModel model, final int loaderIndex) {
        super.loaderComplete(context, model, loaderIndex);
        // force the menu to update
        final Activity activity = getActivity();
        if (activity != null) {
            if (ackLoader(LOADER_INDEX_LEAVE, loaderIndex)) {
                activity.invalidateOptionsMenu();
            } else if (ackLoader(LOADER_INDEX_JOIN, loaderIndex)) {
                activity.invalidateOptionsMenu();
            } else if (ackLoader(LOADER_INDEX_SET_AS_CLAN, loaderIndex)) {
                activity.invalidateOptionsMenu();

                ToastUtils.show(context, R.string.GENERAL_group_main_clan_toast_set_as_main_clan, Toast.LENGTH_SHORT);
            } else if (ackLoader(LOADER_INDEX_LEAVE_CLAN, loaderIndex)) {
                activity.invalidateOptionsMenu();
            }
        }
    }

    @Override
    protected TorrinoLoader<GroupFragmentModel> getLocalLoader(final Context context, final int loaderIndex, final boolean isRefreshing) {
        TorrinoLoader<GroupFragmentModel> loader = null;

        switch (loaderIndex) {
            case LOADER_INDEX_GET_GROUP: {
                loader = new GroupFragmentGetGroupLoader(context, m_groupId, isRefreshing);
                break;
            }

            case LOADER_INDEX_JOIN: {
                loader = new GroupFragmentJoinLoader(context, m_groupId);
                break;
            }

            case LOADER_INDEX_LEAVE: {
                loader = new GroupFragmentLeaveLoader(context, m_groupId);
                break;
            }

            case LOADER_INDEX_SET_AS_CLAN: {
                // With no pending membership type, no set-as-clan loader is made. This covers a
                // create that was not preceded by menuRequestSetAsClan.
                if (m_clanRequestMembershipType == null) {
                    break;
                }

                loader = new GroupSetAsClanLoader(context, m_groupId, m_clanRequestMembershipType);
                // The pending type is used once. A second build for this index without a new menu
                // request returns null.
                m_clanRequestMembershipType = null;
                break;
            }

            case LOADER_INDEX_LEAVE_CLAN: {
                // Leave-clan reads the same pending field and clears it the same way.
                if (m_clanRequestMembershipType == null) {
                    break;
                }
                loader = new GroupLeaveClanLoader(context, m_groupId, m_clanRequestMembershipType);
                m_clanRequestMembershipType = null;
                break;
            }
        }
        return loader;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // One automatic loader, covering index 0, the group fetch.
        return 1;
    }

    @Override
    public GroupFragmentModel createModel() { return new GroupFragmentModel(); }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_group;
    }

    @Override
    public boolean actionbarShouldOverlay() {
        return true;
    }

    @Override
    public int[] getMenuResources() {
        // Reads m_menuHandler, so this has to run after onCreate has created the handler.
        return new int[]{ m_menuHandler.getMenuResource() };
    }

    @Override
    protected void onOptionsMenuCreated(final Menu menu) {
        // Kept so updateViews can update menu items when later loader results arrive. Until this
        // runs, m_menu is null.
        m_menu = menu;
        super.onOptionsMenuCreated(menu);

        ForumTopicListOptions.updateOptionsMenu(menu, getActivity());

        final GroupFragmentModel model = getModel();
        final BnetGroupResponse group = model.getGroup();
        m_menuHandler.setupMenuOptions(menu);
        // getGroup may still be null here if the group fetch has not finished.
        m_menuHandler.update(group, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handlers are tried in order: the group menu handler, then the forum topic options, then
        // recruitment. The first to return true consumes the item.
        boolean returnVal = m_menuHandler.onOptionsItemSelected(item);
        if (!returnVal) {
            final GroupFragmentModel model = getModel();
            // The forum options receive the group converted to the groupsv2 contract type, plus
            // the admin flag derived from the current user's member detail.
            returnVal = ForumTopicListOptions.onOptionsItemSelected(item, m_creationListener, null, currentFormOf(model.getGroup()), model.isAdmin());
            if (!returnVal) {
                switch (item.getItemId()) {
                    case R.id.MENU_FORUM_recruitment: {
                        // The recruitment dialog (ForumRecruitmentCreateFragment.newInstance(m_groupId, null)) is an
                        // AndroidX fragment, which this support-library screen cannot host: the group's forum in the
                        // current app offers it.
                        ClanForumsActivity.start(getActivity(), m_groupId);
                        returnVal = true;
                        break;
                    }
                }
            }
        }
        return returnVal;
    }

    /**
     * The group in the current platform client's form, which the forum's topic creation takes (null when there is
     * none).
     */
    private static com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse currentFormOf(final BnetGroupResponse group) {
        if (group == null) {
            return null;
        }
        try {
            final JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(BnetGroupResponse.serializeToJson(group));
            // A new Jackson parser sits before any token, so this step moves it onto the opening
            // object token before parseFromJson reads it.
            jp.nextToken();
            return com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse.Companion.parseFromJson(jp);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the fragment so the handler no longer calls back into it after destruction.
        m_menuHandler.setListener(null);
    }

    private void updateAdapterPages() {
        // Clearing first means repeated calls, from onCreateView and after each group load,
        // rebuild the same three pages instead of adding duplicates.
        m_pagerAdapter.removeAllPages();
        m_pagerAdapter.addPageType(GroupPage.Home);
        m_pagerAdapter.addPageType(GroupPage.Forum);
        m_pagerAdapter.addPageType(GroupPage.Members);

        m_pagerAdapter.notifyDataSetChanged();
    }


    // GroupDetailsMenuHandler.Listener
    @Override
    public void menuRequestJoin(final String groupId) {
        // The groupId argument is not used. The join loader is built from m_groupId in
        // getLocalLoader.
        startLoader(LOADER_INDEX_JOIN, true);
    }

    @Override
    public void menuRequestLeave(final String groupId) {
        startLoader(LOADER_INDEX_LEAVE, true);
    }

    /**
     * The membership type waiting for the next set-as-clan or leave-clan loader build. It is null
     * when nothing is pending.
     */
    private BnetTorrinoMembershipType m_clanRequestMembershipType;
    @Override
    public void menuRequestSetAsClan(final String groupId, final BnetTorrinoMembershipType membershipType) {
        // This is set before startLoader because getLocalLoader builds the set-as-clan loader only
        // when this field is non-null.
        m_clanRequestMembershipType = membershipType;
        startLoader(LOADER_INDEX_SET_AS_CLAN, true);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE) {
            Log.d(TAG, "recruitment create success? " + (resultCode == Activity.RESULT_OK));
            if (resultCode == Activity.RESULT_OK) {
                final BnetPostResponse newPost = (BnetPostResponse) data.getSerializableExtra("NEW_POST");
                if (newPost != null) {
                    onRefresh();

                    ForumTopicActivity.startActivity(this.getActivity(), newPost.postId);
                }
            }
        }
    }
}
