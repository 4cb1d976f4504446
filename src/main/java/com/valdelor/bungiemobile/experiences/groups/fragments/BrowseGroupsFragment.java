/*
 * Shows a paged browser of groups whose set of pages depends on whether the user is signed in.
 * onCreate builds the adapter once, and because the instance is retained it survives configuration
 * changes. onViewCreated then attaches that same adapter to each newly inflated pager and jumps to
 * the default page. Results from the group creation and deletion screens come back through
 * onActivityResult, which passes new group ids to the action handler obtained in onAttach.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.groups.adapters.BrowseGroupsPagerAdapter;
import com.valdelor.bungiemobile.experiences.groups.root.BrowseGroupsActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;

public class BrowseGroupsFragment extends TorrinoInjectedFragment {
    private BrowseGroupsPagerAdapter m_pagerAdapter;
    @InjectView(R.id.group_pager) ViewPager m_groupPager;
    private int m_defaultPageType;

    private BrowseGroupsActionHandler m_actionHandler;
    public static BrowseGroupsFragment newInstance() { return new BrowseGroupsFragment(); }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof RootActionProvider) {
            final RootActionProvider listener = (RootActionProvider) activity;
            // The handler is looked up under the Groups navigation item and cast. If the activity
            // is not a RootActionProvider the field keeps its previous value, so later uses of it
            // depend on the host activity implementing that interface.
            m_actionHandler = (BrowseGroupsActionHandler) listener.getRootActionHandler(NavigationItem.Groups);
        }

        setActionBarTitle();
    }

    @Override
    protected int getDialogTitle() { return R.string.GROUPS_title; }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_pagerAdapter = new BrowseGroupsPagerAdapter(getActivity(), childFragmentManager());
        // This is the signed-out default; when signed out, page type 2 is the only type added.
        m_defaultPageType = 2;

        // Signed-in users get the extra page types 0 and 1, starting on page type 0
        if (BnetApp.userProvider().isSignedIn()) {
            m_pagerAdapter.addPageType(0);
            m_pagerAdapter.addPageType(1);
            m_pagerAdapter.addPageType(2);
            m_defaultPageType = 0;
        }
        else {
            m_pagerAdapter.addPageType(2);
        }

        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_groupPager.setAdapter(m_pagerAdapter);
        // Page types go through the adapter instead of being used as positions, because the list
        // added differs by sign-in state: 0, 1 and 2 when signed in, only 2 when signed out.
        m_groupPager.setCurrentItem(m_pagerAdapter.getPageTypePage(m_defaultPageType));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.group_home_fragment;
    }

    @Override
    public void onRefresh() {
        // Only the page currently shown is refreshed.
        m_pagerAdapter.refreshPage(m_groupPager.getCurrentItem());
    }

    @Override
    protected boolean loadFromCache() {
        /* No cache */
        return false;
    }


    @Override
    protected void onReload() { /* No Op */}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Group creation: pass the new group id to the action handler
            if (requestCode == 0) {
                String groupId = data.getStringExtra("groupId");
                m_actionHandler.onGroupCreated(groupId);
            // Group deletion
            } else if (requestCode == 1) {
                // The dialog below appears only when the returned extras carry a true groupDeleted
                // flag.
                boolean groupWasDeleted = data.getExtras().getBoolean("groupDeleted");

                if (groupWasDeleted) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.GROUPS_deleted)
                            .setPositiveButton(R.string.ok, null)
                            .show();
                }
            }
        }
    }
}
