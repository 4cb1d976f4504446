/*
 * Builds the friends tab pager from the user's linked memberships. registerLoaders subscribes to
 * the login session's membership set. Each emission runs setupFriendsPages, which rebuilds the
 * adapter's pages: followed users always, platform friends for each linked PSN or Xbox membership,
 * and a clan tab for each non-empty clan id. showAppropriateViews then reveals the tabs and pager
 * and restores the selected page, or shows a message listing the linkable platforms when there are
 * no pages. PageSaveListener tracks the selected page, onStop saves it to UserData, and onCreate
 * reads it back.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.databinding.FriendsPagerFragmentBinding;
import com.valdelor.bungiemobile.experiences.friends.following.FollowedUsersFragment;
import com.valdelor.bungiemobile.experiences.friends.friends.FriendsFragment;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungieui.layouts.tabs.SlidingTabLayout;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Displays the friends pages: followed users, platform friends and clans
 */
public class FriendsPagerFragment extends TorrinoMobileFragment<RxDefaultAutoModel> {
    /**
     * Platforms named in the no-linked-accounts message, in this order; a type with no localized
     * name is left out.
     */
    private static final BnetTorrinoCredentialType[] s_allPlatforms = { BnetTorrinoCredentialType.Psnid, BnetTorrinoCredentialType.Xuid, BnetTorrinoCredentialType.Facebook };


    /**
     * Each clan id gates its clan tab in setupFriendsPages and is passed to that tab's
     * ClanFragment; a null or empty id leaves the tab out.
     */
    String m_clanIdPlayStation; // Clan Id for a PlayStation account
    String m_clanIdXbox;        // Clan Id for an Xbox account
    String m_clanIdAll;         // Clan Id for either account

    /**
     * Page to select once pages exist. It is loaded in onCreate, updated on each page selection
     * and persisted in onStop.
     */
    FriendsPage m_currentPage;

    SlidingTabLayout m_tabs;
    ViewPager m_friendsPager;
    TextView m_noLinkedAccountsTextView;

    /**
     * Created in onCreate and set on the pager in onCreateView; its page list is rebuilt on every
     * membership emission.
     */
    private FriendsPagerAdapter m_pagerAdapter;

    public static FriendsPagerFragment newInstance() {
        return new FriendsPagerFragment();
    }

    @Override
    public View getViewFromBinding(final LayoutInflater inflater, final ViewGroup container) {
        // The bound views are kept in fields for onCreateView and showAppropriateViews.
        final FriendsPagerFragmentBinding binding = FriendsPagerFragmentBinding.inflate(inflater, container, false);
        m_tabs = binding.friendsPagerTabs;
        m_friendsPager = binding.friendsPager;
        m_noLinkedAccountsTextView = binding.FRIENDSNoLinkedAccounts;
        return binding.getRoot();
    }

    @Override
    protected void registerLoaders(final Context context) {
        // Every StatefulData emission of the membership set rebuilds all pages, under the loader
        // key "get_memberships".
        registerAutoRefreshable(
            BnetApp.get(context).loginSession().getUserComponent().allMembershipTypesSubject,
            null,
            (final StatefulData<EnumSet<BnetTorrinoMembershipType>> memberships) -> setupFriendsPages(memberships),
            "get_memberships"
            );
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The child fragment manager makes the page fragments children of this fragment.
        m_pagerAdapter = new FriendsPagerAdapter(getActivity(), getChildFragmentManager());

        // Restores the last saved tab; null falls back to the followed-users page, which
        // setupFriendsPages always adds.
        m_currentPage = UserData.getLastFriendPage(getActivity());
        if (m_currentPage == null) {
            m_currentPage = FriendsPage.FollowedUsersTorrinoNet;
        }
    }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // m_tabs and m_friendsPager are used right after this call, so the binding fields must be
        // set by then.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Tabs
        m_tabs.setVisibility(View.INVISIBLE);

        // Pager fragment
        m_friendsPager.setVisibility(View.INVISIBLE);
        // Both views start INVISIBLE until showAppropriateViews decides what to show; INVISIBLE
        // keeps their layout space.
        m_friendsPager.setAdapter(m_pagerAdapter);
        // The page listener goes on the tab layout, not on the pager, and records each selection
        // in m_currentPage.
        m_tabs.setOnPageChangeListener(new PageSaveListener());

        return view;
    }

    @Override
    public void onRefresh() {
        // A pull to refresh also asks the adapter to refresh its current page; the null check
        // covers a refresh before onCreate.
        super.onRefresh();

        if (m_pagerAdapter != null) {
            m_pagerAdapter.refreshPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Visibility is re-evaluated on each resume so the views match the current page list.
        showAppropriateViews();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Saved on every stop, so the next onCreate reopens the last selected tab.
        UserData.setLastFriendPage(m_currentPage, getActivity());
    }

    /**
     * Shows the pager when it has pages, otherwise the no linked accounts message
     */
    private void showAppropriateViews() {
        // Nothing changes until isReady() is true; setupFriendsPages and onResume both call this
        // again later.
        if (isReady()) {
            if (m_pagerAdapter != null && m_pagerAdapter.getCount() > 0) {
                // show the view pager
                m_friendsPager.setVisibility(View.VISIBLE);
                m_tabs.setVisibility(View.VISIBLE);
                m_noLinkedAccountsTextView.setVisibility(View.INVISIBLE);

                // The tab strip is attached to the pager before the saved page is selected.
                m_tabs.setViewPager(m_friendsPager);

                if (m_currentPage != null) {
                    // A negative index means the saved page is not among the current pages, for
                    // example a saved ClanXbox with no Xbox clan id; the pager then keeps its
                    // current item.
                    final int position = m_pagerAdapter.getPageTypeIndex(m_currentPage);
                    if (position >= 0) {
                        m_friendsPager.setCurrentItem(position);
                    }
                }
            }
            else {
                // show no linked accounts
                m_friendsPager.setVisibility(View.INVISIBLE);
                m_tabs.setVisibility(View.INVISIBLE);
                m_noLinkedAccountsTextView.setVisibility(View.VISIBLE);

                // The tab strip is detached from the pager while the message shows.
                m_tabs.setViewPager(null);

                final Context context = getActivity();
                // With three localized names A, B and C, the list becomes A, B and C joined by the
                // separator string and is inserted into FRIENDS_no_linked_accounts.
                final String separator = getActivity().getString(R.string.MESSAGES_name_separator);
                final List<String> platformList = new ArrayList<String>();
                for (final BnetTorrinoCredentialType credential : s_allPlatforms) {
                    final String localizedName = Utilities.getLocalizedCredentialTypeName(context, credential);
                    if (localizedName != null) {
                        platformList.add(localizedName);
                    }
                }

                final String noLinkedString = context.getString(R.string.FRIENDS_no_linked_accounts, TextUtils.join(separator, platformList));
                m_noLinkedAccountsTextView.setText(noLinkedString);
            }
        }
    }

    /**
     * Initializes all the pages based on whether or not we are linked or not
     */
    private void setupFriendsPages(final StatefulData<EnumSet<BnetTorrinoMembershipType>> stateful) {
        // Only TigerPsn and TigerXbox set flags; other types are skipped. A null state or null
        // data leaves both flags false.
        boolean hasPsn = false;
        boolean hasXbox = false;

        if (stateful != null && stateful.data != null) {
            for (final BnetTorrinoMembershipType membershipType : stateful.data) {
                switch (membershipType) {
                case TigerPsn:
                    hasPsn = true;
                    break;

                case TigerXbox:
                    hasXbox = true;
                    break;
                }
            }
        }

        // The page list is rebuilt from scratch on each emission; addPageTypeUnique keeps any page
        // from being added twice.
        m_pagerAdapter.removeAllPages();

        m_pagerAdapter.addPageTypeUnique(FriendsPage.FollowedUsersTorrinoNet);

        if (hasPsn) {
            m_pagerAdapter.addPageTypeUnique(FriendsPage.PlatformPlayStation);
        }
        if (hasXbox) {
            m_pagerAdapter.addPageTypeUnique(FriendsPage.PlatformXbox);
        }
        if (!StringUtils.isEmpty(m_clanIdPlayStation)) {
            m_pagerAdapter.addPageTypeUnique(FriendsPage.ClanPlayStation);
        }
        if (!StringUtils.isEmpty(m_clanIdXbox)) {
            m_pagerAdapter.addPageTypeUnique(FriendsPage.ClanXbox);
        }
        if (!StringUtils.isEmpty(m_clanIdAll)) {
            m_pagerAdapter.addPageTypeUnique(FriendsPage.ClanAll);
        }

        // The pager is notified after all edits so it picks up the new page list before the views
        // are shown.
        m_pagerAdapter.notifyDataSetChanged();

        showAppropriateViews();
    }

    //
    // Helper Classes
    //

    /**
     * Adapter that holds all the possible Friends pages
     */
    private class FriendsPagerAdapter extends DynamicFragmentPagerAdapter<FriendsPage> {
        public FriendsPagerAdapter(final Context context, final FragmentManager fm) {
            // The adapter receives every FriendsPage as a possible page; makeFragment builds the
            // fragment for the pages actually added.
            super(fm, FriendsPage.values(), context);
        }

        @Override
        public Fragment makeFragment(final FriendsPage friendsPage) {
            // Clan pages get their clan id and membership type; platform pages get the Psnid or
            // Xuid credential type. Each of the six constants has a case, so the exception is
            // reached only for a constant without one.
            switch (friendsPage) {
                case ClanAll:
                    return ClanFragment.newInstance(m_clanIdAll, BnetTorrinoMembershipType.All);

                case ClanPlayStation:
                    return ClanFragment.newInstance(m_clanIdPlayStation, BnetTorrinoMembershipType.TigerPsn);

                case ClanXbox:
                    return ClanFragment.newInstance(m_clanIdXbox, BnetTorrinoMembershipType.TigerXbox);

                case FollowedUsersTorrinoNet:
                    return FollowedUsersFragment.newInstance();

                case PlatformPlayStation:
                    return FriendsFragment.newInstance(BnetTorrinoCredentialType.Psnid);

                case PlatformXbox:
                    return FriendsFragment.newInstance(BnetTorrinoCredentialType.Xuid);
            }

            throw new IllegalArgumentException("Unknown friends page");
        }
    }

    /**
     * Listens to the page changed event so we can save the page
     */
    private class PageSaveListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(final int position) {
            // The position is mapped to a page type, so the saved value names a page rather than
            // an index that shifts when the page list changes.
            if (m_pagerAdapter != null) {
                // save the selected page
                m_currentPage = m_pagerAdapter.getPageType(position);
            }
        }
    }
}
