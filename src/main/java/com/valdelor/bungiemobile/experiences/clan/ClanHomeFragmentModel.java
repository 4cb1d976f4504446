/*
 * Holds the state behind a clan home screen: the current session's clan data, the membership types
 * the user holds credentials for, the types that may join, and the founders and admins taken from
 * member search results. update unpacks a three-part ZipData3 whose parts each wrap a
 * StatefulData. updateMembers rebuilds the founder and admin lists from scratch on each call.
 * prepareForRefresh empties only those two member lists and leaves session, credential and
 * joinable data in place until the next update.
 */
package com.valdelor.bungiemobile.experiences.clan;

import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClans;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.PagingClanModel;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMember;
import com.valdelor.core.data.ZipData3;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

class ClanHomeFragmentModel extends PagingClanModel {
    final List<BnetGroupMember> m_founders = new ArrayList<>();
    final List<BnetGroupMember> m_admins = new ArrayList<>();
    /**
     * Kept as one EnumSet instance that updateCredentialTypes empties and refills, so a reference
     * obtained from getCredentialTypes sees later changes.
     */
    private EnumSet<BnetTorrinoMembershipType> m_credentialTypes = EnumSet.noneOf(BnetTorrinoMembershipType.class);
    /**
     * Replaced as a whole by update, and set to null when the third zip part is missing.
     */
    public EnumSet<BnetTorrinoMembershipType> joinableMembershipTypes;

    private DataLoginSessionClans m_dataLoginSessionClans;

    @Override
    public void prepareForRefresh() {
        m_founders.clear();
        m_admins.clear();
    }

    public void clear() {
        prepareForRefresh();
    }

    public EnumSet<BnetTorrinoMembershipType> getCredentialTypes() {
        return m_credentialTypes;
    }

    @SuppressWarnings("unchecked")
    public void update(ZipData3 data) {
        // Each zip part is optional. A missing part nulls the session clans, empties the
        // credential set, or nulls the joinable types. The element types inside the wrapped sets
        // are not checked at runtime.
        updateSessionClans(data.getData1() != null ? (DataLoginSessionClans) ((StatefulData) data.getData1()).data : null);
        updateCredentialTypes(data.getData2() != null ? (Set<BnetTorrinoMembershipType>) ((StatefulData) data.getData2()).data : null);
        this.joinableMembershipTypes = data.getData3() != null ? (EnumSet<BnetTorrinoMembershipType>) ((StatefulData) data.getData3()).data :null;
    }

    public void updateMembers(List<BnetSearchResultGroupMember> memberss) {
        // The lists are emptied first, so a null or empty argument leaves no founders or admins
        // behind instead of keeping the previous ones.
        clear();
        if (memberss == null || memberss.size() == 0) { return; } // nothing to update
        // Each search result page adds its members; a page whose result list is null is skipped.
        for (BnetSearchResultGroupMember memberResults : memberss) {
            List<BnetGroupMember> members = memberResults.getResults();
            if (members == null) {continue;}
            for (BnetGroupMember member : members) {
                addMember(member);
            }
        }
    }

    private void addMember(BnetGroupMember member) {
        BnetRuntimeGroupMemberType type = member.getMemberType();
        if (type == null) { return; }

        // Founder and ActingFounder both go to m_founders and Admin goes to m_admins; any other
        // type is dropped, as is a null type. Nothing checks for duplicates, so a member listed on
        // two pages is added twice.
        switch (type) {
            case Founder:
            case ActingFounder:
                m_founders.add(member);
                break;
            case Admin:
                m_admins.add(member);
                break;
        }
    }

    public void updateCredentialTypes(Set<BnetTorrinoMembershipType> list) {
        // Copies element by element into the existing set instead of replacing it; a null argument
        // leaves the set empty.
        m_credentialTypes.clear();

        if (list != null) {
            for (BnetTorrinoMembershipType type : list) {
                m_credentialTypes.add(type);
            }
        }
    }

    public void updateSessionClans(DataLoginSessionClans clans) {
        m_dataLoginSessionClans = clans;
    }

    public DataLoginSessionClans getSessionClans() {
        return m_dataLoginSessionClans;
    }
}
