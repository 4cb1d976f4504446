/*
 * Supplies the fragments for the group screen's tabs. The constructor hands every GroupPage
 * constant and the context to the base pager adapter and keeps the group id. makeFragment then
 * maps each page to a fragment factory, and each factory gets that same group id. A null page
 * yields the home fragment.
 */
package com.valdelor.bungiemobile.experiences.group.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.group.GroupForumFragment;
import com.valdelor.bungiemobile.experiences.group.admin.GroupAdminFragment;
import com.valdelor.bungiemobile.experiences.group.home.GroupHomeFragment;
import com.valdelor.bungiemobile.experiences.group.members.GroupMembersFragment;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;

public class GroupPagerAdapter extends DynamicFragmentPagerAdapter<GroupPage> {
    private final String m_groupId;

    public GroupPagerAdapter(Context context, FragmentManager fragmentManager, String groupId) {
        // values() passes the constants in declaration order: Admin, Home, Forum, Members.
        super(fragmentManager, GroupPage.values(), context);
        m_groupId = groupId;
    }

    @Override
    public Fragment makeFragment(GroupPage item) {
        ComponentFragment retVal;
        if (item != null) {
            switch (item) {
                case Admin:
                    retVal = GroupAdminFragment.newInstance(m_groupId);
                    break;
                case Forum:
                    // The forum tab always opens with topics sorted by popularity.
                    retVal = GroupForumFragment.newInstance(m_groupId, BnetForumTopicsSortEnum.Popularity, false);
                    break;
                case Members:
                    retVal = GroupMembersFragment.newInstance(m_groupId);
                    break;
                case Home:
                    retVal = GroupHomeFragment.newInstance(m_groupId);
                    break;
                default:
                    // This cannot be reached while the switch has a case for all four constants.
                    // It fires only for a constant added to GroupPage without a matching case
                    // here.
                    throw new IllegalArgumentException("No page type for: " + item);
            }
        } else {
            // No page given: fall back to the home page
            retVal = GroupHomeFragment.newInstance(m_groupId);
        }
        return retVal;
    }
}
