/*
 * Pager adapter for the profile screen, with one page type per Pages constant, titled from string
 * resources. updateTorrinoAccount stores the loaded account. If the account carries a display
 * name, the account tab shows that name and the pager is notified. makeFragment builds each page's
 * fragment from its Pages constant. The Activity page uses a membership id taken from the stored
 * Torrino user when one exists.
 */
package com.valdelor.bungiemobile.experiences.profile.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.profile.account.ProfileAccountFragment;
import com.valdelor.bungiemobile.experiences.profile.activity.ProfileActivityFragment;
import com.valdelor.bungiemobile.experiences.profile.fragments.ProfileClansFragment;
import com.valdelor.bungiemobile.experiences.profile.fragments.ProfileGroupsFragment;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import org.apache.commons.lang3.StringUtils;

public class ProfileAdapter extends DynamicFragmentPagerAdapter {

    /**
     * Kept in the same order as Pages, because pages are looked up by enum ordinal; the activity
     * title sits at index 1, matching Pages.Activity.ordinal().
     */
    private static final int[] s_pageTitles = {
            R.string.PROFILE_pager_title_account,
            R.string.PROFILE_pager_title_activity,
            R.string.PROFILE_pager_title_clans,
            R.string.PROFILE_pager_title_groups,
            R.string.PROFILE_pager_title_settings
    };

    // State
    private BnetTorrinoAccount   m_torrinoAccount;
    /**
     * Null until an account with a non-empty display name arrives; after that it replaces the
     * account tab's resource title.
     */
    private String              m_accountPageTitle;

    // Data
    private DestinyMembershipId m_membershipId;

    public ProfileAdapter(FragmentManager supportFragmentManager, Context applicationContext, DestinyMembershipId membershipId) {
        super(supportFragmentManager);
        // Titles are resolved once here, with the application context.
        setTitles(applicationContext, s_pageTitles);

        m_membershipId                  = membershipId;
    }

    /**
     * The account is always stored, even when null. The pager is notified only when a display name
     * is present, so an account without one keeps the earlier title and triggers no refresh.
     */
    public void updateTorrinoAccount(BnetTorrinoAccount torrinoAccount) {
        m_torrinoAccount = torrinoAccount;

        // m_torrinoAccount and torrinoAccount refer to the same object here, so the checks and
        // reads agree.
        boolean needToNotify = (     m_torrinoAccount != null
                                &&   m_torrinoAccount.torrinoNetUser != null
                                && !StringUtils.isEmpty(torrinoAccount.torrinoNetUser.displayName));
        if (needToNotify) {
            m_accountPageTitle = torrinoAccount.torrinoNetUser.displayName;
            // The data change is signalled so the pager updates for the new title.
            notifyDataSetChanged();
        }
    }

    // *******************************************************************************************
    // FragmentPagerAdapter overrides
    // *******************************************************************************************

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 shows the display name once one is set; every other position, and position 0
        // before a name arrives, uses the resource title.
        if (position == Pages.Account.ordinal() && !StringUtils.isEmpty(m_accountPageTitle)) {
            return m_accountPageTitle;
        } else {
            return super.getPageTitle(position);
        }
    }

    @Override
    protected int getPageTypeCount() {
        // One type per Pages constant, so five here, including Settings.
        return Pages.values().length;
    }

    @Override
    protected Fragment makeFragment(int pageType) {
        TorrinoInjectedFragment fragment;

        // pageType indexes Pages.values(), so it must be below getPageTypeCount(); a larger value
        // throws ArrayIndexOutOfBoundsException.
        switch (Pages.values()[pageType]) {
            case Account:
                fragment = ProfileAccountFragment.newInstance(m_membershipId);
                break;
            case Activity:
                // Prefers a membership id built from the loaded Torrino user and falls back to the
                // one given to the constructor. Only fragments made after the account arrives get
                // the derived id.
                DestinyMembershipId membershipId = m_membershipId;
                if (m_torrinoAccount != null) {
                    BnetGeneralUser torrinoNetUser = m_torrinoAccount.torrinoNetUser;
                    if (torrinoNetUser != null) {
                        membershipId = new DestinyMembershipId(torrinoNetUser);
                    }
                }
                fragment = ProfileActivityFragment.newInstance(membershipId);
                break;
            case Clans:
                fragment = ProfileClansFragment.newInstance();
                break;
            case Groups:
                fragment = ProfileGroupsFragment.newInstance();
                break;
            default:
                fragment = null;
                break;
        }

        return fragment;
    }

    /**
     * Ordinals serve as page positions and page types. Reordering the constants changes the tab
     * order and which fragment each tab gets, so s_pageTitles has to be reordered to match.
     */
    public enum Pages {
        Account,
        Activity,
        Clans,
        Groups,
        Settings,
    }
}
