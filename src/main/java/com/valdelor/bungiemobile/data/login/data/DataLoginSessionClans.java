/*
 * Wraps a group membership search result as the user's clan memberships, keeping only results
 * whose group type is Clan. The three-argument newInstance also works out joinable membership
 * types: those of the given types that no kept membership carries in its member's user info.
 * Lookups by clan id and membership type scan the kept list on each call. Equality compares the
 * clan list and the joinable set, but not the destiny memberships list.
 */
package com.valdelor.bungiemobile.data.login.data;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipBase;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataLoginSessionClans {
    // ===================================================================
    // Member variables
    // ===================================================================
    private final List<BnetGroupMembership> m_clans;
    /**
     * Stored as given and returned by getDestinyMemberships; it takes no part in equals.
     */
    private final List m_destinyMemberships;
    /**
     * Empty unless the three-argument newInstance replaces it with the computed joinable types.
     */
    private Set<BnetTorrinoMembershipType> m_joinableMembershipTypes;

    // ===================================================================
    // Constructor
    // ===================================================================
    private DataLoginSessionClans(List<BnetGroupMembership> clans, List destinyMemberships) {
        m_clans = clans;
        m_joinableMembershipTypes = new HashSet<>();
        m_destinyMemberships = destinyMemberships;
    }

    // ===================================================================
    // Accessors
    // ===================================================================
    public List<BnetGroupMembership> getClanMemberships() {
        return m_clans;
    }

    public List getDestinyMemberships() {
        return m_destinyMemberships;
    }

    /**
     * Collects distinct group ids, skipping memberships with no group or no group id.
     */
    public Set<String> getClanIds() {
        final Set<String> ids = new HashSet();
        for (final BnetGroupMembership clan : m_clans) {
            if (clan.getGroup() != null && clan.getGroup().getGroupId() != null) {
                ids.add(clan.getGroup().getGroupId());
            }
        }
        return ids;
    }

    /**
     * True when at least one kept membership has this group id; a null id gives false.
     */
    public boolean isMemberOfClan(String clanId) {
        List<BnetGroupMembership> clans = getClanMembershipForClanId(clanId);
        return clans.size() > 0;
    }

    public List<BnetGroupMembership> getClanMembershipForClanId(String clanId) {
        List<BnetGroupMembership> list = new ArrayList<>();
        if (clanId != null) {
            for (final BnetGroupMembership clan : m_clans) {
                if (clan.getGroup() != null && clan.getGroup().getGroupId() != null && clanId.equals(clan.getGroup().getGroupId())) {
                    list.add(clan);
                }
            }
        }
        return list;
    }

    /**
     * Compares the numeric getValue() of the member types. Example: a membership whose member type
     * value is 3 passes a request whose value is 2; any one matching membership in the clan is
     * enough.
     */
    public boolean isMemberAtLeast(String clanId, BnetRuntimeGroupMemberType memberType){
        if (clanId != null && memberType != null) {
            List<BnetGroupMembership> memberships = getClanMembershipForClanId(clanId);
            for(BnetGroupMembership membership : memberships){
                if (membership != null
                        && membership.getMember() != null
                        && membership.getMember().getMemberType() != null
                        && membership.getMember().getMemberType().getValue() >= memberType.getValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first kept membership whose member user info has the given type, or null; a null
     * type matches only members whose type is also null.
     */
    public BnetGroupMembership getClanMembershipForMembershipType(BnetTorrinoMembershipType membershipType) {
        for(BnetGroupMembership clan : m_clans){
            if(clan.getMember() != null && clan.getMember().getDestinyUserInfo() != null) {
                if(clan.getMember().getDestinyUserInfo().getMembershipType() == membershipType){
                    return clan;
                }
            }
        }
        return null;
    }

    // ===================================================================
    // Static methods
    // ===================================================================
    public static DataLoginSessionClans newInstance(BnetGroupMembershipSearchResponse response, List destinyMemberships) {
        // A null response or result list gives null rather than an empty instance, so callers must
        // check the result.
        if (response == null || response.getResults() == null) {
            return null;
        }
        List<BnetGroupMembership> clansArray = new ArrayList<>();

        for (final BnetGroupMembershipBase membership : response.getResults()) {
            final BnetGroupV2 group = membership.getGroup();
            if (group != null && group.getGroupType() != null && group.getGroupType() == BnetGroupType.Clan) {
                // The cast requires every Clan result to be a BnetGroupMembership; any other
                // subclass throws ClassCastException here.
                clansArray.add((BnetGroupMembership)membership);
            }
        }

        return new DataLoginSessionClans(clansArray, destinyMemberships);
    }

    /**
     * Fills in the joinable membership types: those of the user's Destiny membership types that have no clan membership
     * @param response The response object
     * @param allMembershipTypes The user Destiny membership types
     */
    public static DataLoginSessionClans newInstance(BnetGroupMembershipSearchResponse response, EnumSet<BnetTorrinoMembershipType> allMembershipTypes, List destinyMemberships){
        DataLoginSessionClans dataLoginSessionClans = DataLoginSessionClans.newInstance(response, destinyMemberships);
        if(dataLoginSessionClans == null){
            return null;
        }

        // Example: allMembershipTypes {A, B} with one clan membership whose member user info has
        // type A gives joinable {B}; a null allMembershipTypes leaves the set empty.
        dataLoginSessionClans.m_joinableMembershipTypes = new HashSet<>();

        if (allMembershipTypes != null) {
            Set<BnetTorrinoMembershipType> hasValidAccount = new HashSet<>();
            for (final BnetGroupMembership clan : dataLoginSessionClans.m_clans) {
                if (clan != null
                        && clan.getMember() != null
                        && clan.getMember().getDestinyUserInfo() != null
                        && clan.getMember().getDestinyUserInfo().getMembershipType() != null) {
                    hasValidAccount.add(clan.getMember().getDestinyUserInfo().getMembershipType());
                }
            }


            for (BnetTorrinoMembershipType membershipType : allMembershipTypes) {
                if (!hasValidAccount.contains(membershipType)) {
                    dataLoginSessionClans.m_joinableMembershipTypes.add(membershipType);
                }
            }
        }

        return dataLoginSessionClans;
    }

    // ===================================================================
    // CONTRACT: Object
    // ===================================================================

    @Override
    public boolean equals(Object obj) {
        // Null and objects of other types are unequal; the clan lists compare element by element
        // through their own equals.
        if (!(obj instanceof DataLoginSessionClans)) {
            return false;
        }
        DataLoginSessionClans that = (DataLoginSessionClans)obj;
        return (this.m_clans.equals(that.m_clans) && this.m_joinableMembershipTypes.equals(that.m_joinableMembershipTypes));
    }
}
