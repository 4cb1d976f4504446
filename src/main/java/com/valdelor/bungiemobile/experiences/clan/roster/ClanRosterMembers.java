/*
 * Sorts clan members into per-rank lists, split into online and offline, and serves them back
 * optionally filtered by name. Founders and acting founders map to one shared list, so counting
 * removes duplicate lists and lookups by either rank return the same members. addSearchResults
 * adds every returned member; getMembers then picks a list and applies a case-insensitive
 * substring match.
 */
package com.valdelor.bungiemobile.experiences.clan.roster;

import android.text.TextUtils;

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMember;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

class ClanRosterMembers {
    /**
     * Only five ranks have entries; members of any other type, including None, are dropped, and
     * getMembers returns null for them.
     */
    private Map<BnetRuntimeGroupMemberType, MemberTypeMembersList> m_membershipTypeLists = new HashMap<>();

    ClanRosterMembers() {
        {
            // Founders and acting founders share one list
            final MemberTypeMembersList list = new MemberTypeMembersList();
            m_membershipTypeLists.put(BnetRuntimeGroupMemberType.Founder, list);
            m_membershipTypeLists.put(BnetRuntimeGroupMemberType.ActingFounder, list);
        }

        m_membershipTypeLists.put(BnetRuntimeGroupMemberType.Admin, new MemberTypeMembersList());
        m_membershipTypeLists.put(BnetRuntimeGroupMemberType.Member, new MemberTypeMembersList());
        m_membershipTypeLists.put(BnetRuntimeGroupMemberType.Beginner, new MemberTypeMembersList());
    }

    public int getTotalMembersCount() {
        int totalCount = 0;

        // founders and acting founders share one list: each list counts once
        Collection values = new HashSet<>(m_membershipTypeLists.values());
        for (Object value : values) {
            MemberTypeMembersList memberTypeMembersList = (MemberTypeMembersList) value;

            totalCount += memberTypeMembersList.m_online.size() + memberTypeMembersList.m_offline.size();
        }

        return totalCount;
    }

    List getMembers(final BnetRuntimeGroupMemberType memberType, final boolean isOnline, final String searchText) {
        final MemberTypeMembersList membersList = m_membershipTypeLists.get(memberType);

        if (membersList != null) {
            List members;
            if (isOnline) {
                // Without a filter, the internal list itself is returned, not a copy.
                members = membersList.m_online;
            } else {
                members = membersList.m_offline;
            }

            if (searchText != null && !TextUtils.isEmpty(searchText)) {
                List searchResults = new ArrayList();

                for (BnetGroupMember member : (List<BnetGroupMember>) members) {
                    // A member matches when the Destiny display name, or failing that the Torrino
                    // display name, contains the query ignoring case, so "ab" matches "CrAB".
                    // Because of the else-if, a member is added at most once.
                    if (member.getDestinyUserInfo() != null && member.getDestinyUserInfo().getDisplayName() != null && member.getDestinyUserInfo().getDisplayName().toLowerCase().contains(searchText.toLowerCase())) {
                        searchResults.add(member);
                    } else if (member.getTorrinoNetUserInfo() != null && member.getTorrinoNetUserInfo().getDisplayName() != null && member.getTorrinoNetUserInfo().getDisplayName().toLowerCase().contains(searchText.toLowerCase())) {
                        searchResults.add(member);
                    }
                }

                return searchResults;
            } else {
                return members;
            }
        }
        return null;
    }

    void addSearchResults(BnetSearchResultGroupMember groupMembersResponse) {
        // A null response or null results adds nothing.
        if (groupMembersResponse != null && groupMembersResponse.getResults() != null) {
            for (final BnetGroupMember member : groupMembersResponse.getResults()) {
                this.addMember(member);
            }
        }
    }

    private void addMember(BnetGroupMember member) {
        final BnetRuntimeGroupMemberType membershipType = member.getMemberType();

        // Members with no type are skipped rather than failing the map lookup.
        if(membershipType == null) {
            return;
        }

        final MemberTypeMembersList membersList = m_membershipTypeLists.get(membershipType);

        if (membersList != null) {
            // A null online flag counts as offline.
            membersList.addMember(member, Boolean.TRUE.equals(member.isOnline()));
        }
    }

    /**
     * Holds one rank's members in insertion order, split by online state.
     */
    private static class MemberTypeMembersList {
        private List m_online = new ArrayList();
        private List m_offline = new ArrayList();

        public void addMember(BnetGroupMember member, boolean isOnline) {
            final List list = isOnline ? m_online : m_offline;

            list.add(member);
        }
    }
}
