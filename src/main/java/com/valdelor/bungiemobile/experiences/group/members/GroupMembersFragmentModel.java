package com.valdelor.bungiemobile.experiences.group.members;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGroupMemberDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Model for the "GroupMembersFragment" fragment
 */
public class GroupMembersFragmentModel extends PagingLoaderModel {
    // A map from BnetGroupMemberType to the current loaded page.
    private Map<BnetGroupMemberType, Integer> m_typeToPageIndex = new HashMap<>();

    // Our membership data.
    private Map<BnetGroupMemberType, List<BnetGroupMemberDetail>> m_typeToMember = new HashMap<>();

    // Membership ids already added, per member type
    private Map<BnetGroupMemberType, Set<String>> m_typeToSeenIds = new HashMap<>();

    // Founder of the group
    private BnetGeneralUser m_founder;

    /**
     * Retrieves the group members of the specified type.
     * @param groupMemberType The list types of group members that will be retrieved.
     * @return All group members of the specified type.
     */
    @NonNull
    public List<BnetGroupMemberDetail> getMembers(@NonNull final BnetGroupMemberType groupMemberType) {
        // For a type never loaded, this returns a new empty list that is not stored. Adding to it
        // does not change the model.
        List<BnetGroupMemberDetail> groupMembers = m_typeToMember.get(groupMemberType);
        if (groupMembers == null) {
            groupMembers = new ArrayList<>();
        }
        return groupMembers;
    }

    /**
     * Populates the model with new members.
     * @param result New members of specified type
     * @param groupMemberType List type of members.
     */
    public void populate(@Nullable final BnetSearchResultGroupMemberDetail result, @NonNull final BnetGroupMemberType groupMemberType) {
        // A null result or a null results list is ignored, and existing members stay as they are.
        if (result != null && result.results != null) {
            addResults(result.results, groupMemberType);
        }
    }

    /**
     * When the data loads up, we can store the info here
     * @param results New members of the group.
     * @param groupMemberType List type of the results.
     */
    private void addResults(@NonNull final List<BnetGroupMemberDetail> results, @NonNull final BnetGroupMemberType groupMemberType) {
        List<BnetGroupMemberDetail> groupMembers = m_typeToMember.get(groupMemberType);
        if (groupMembers == null)  {
            groupMembers = new ArrayList<BnetGroupMemberDetail>();
        } else {
            // The existing list is copied before appending, so a list handed out earlier by
            // getMembers does not change under its holder.
            List<BnetGroupMemberDetail> newList = new ArrayList<BnetGroupMemberDetail>();
            newList.addAll(groupMembers);
            groupMembers = newList;
        }

        // Only add members that haven't been added yet
        for (final BnetGroupMemberDetail m : results) {
            // Duplicates across pages are dropped by membership id. The first occurrence wins and
            // arrival order is kept.
            if (!hasAddedMember(m, groupMemberType)) {
                groupMembers.add(m);
            }
        }
        m_typeToMember.put(groupMemberType, groupMembers);
    }

    /**
     * Used to determine if we have added a member yet or not.
     * @param member Some memeber that might have been returned by a search result.
     * @return True, this member has been added; false, not added yet
     */
    private boolean hasAddedMember(final BnetGroupMemberDetail member, final BnetGroupMemberType groupMemberType) {
        // Members without a membership id are treated as already added
        if (member.membershipId == null) {
            // A member with no id cannot be checked for duplicates, so it is reported as already
            // added and never listed.
            return true;
        }

        // Let's lookup our addedUserIds to see if we've already added this member
        Set<String> addedUserIds = m_typeToSeenIds.get(groupMemberType);
        if (addedUserIds == null) {
            // Set up this map
            addedUserIds = new HashSet<>();
            m_typeToSeenIds.put(groupMemberType, addedUserIds);
        }

        // Get the membership id, and let's dupe check it
        final String membershipId = member.membershipId;
        // This check has a side effect: an unseen id is recorded, so a second call with the same
        // member returns true.
        final boolean hasId = addedUserIds.contains(membershipId);

        // It hasn't already been added, so remember it here for next time, and then say we haven't added it
        if (!hasId) {
            addedUserIds.add(membershipId);
        }

        // And let em know if we already have this id tracked or not
        return hasId;
    }

    @Override
    public void prepareForRefresh() {
        // All per-type maps are cleared together. Clearing members but not seen ids would make
        // reloaded members be skipped as duplicates.
        m_typeToMember.clear();
        m_typeToPageIndex.clear();
        m_typeToSeenIds.clear();
        m_founder = null;
    }
}
