/*
 * Builds the clan-invite view for the signed-in user from their clan memberships, membership data
 * and two search responses: existing group memberships and potential memberships. The constructor
 * keeps the clans where the user may invite, once per group id in first-seen order, and keeps the
 * memberships not marked inactive as player platforms. For each kept clan, ClanInvites.newInstance
 * pairs every platform with its existing membership and potential membership in that clan through
 * ClanPlatformInvite.newInstances. canInvite is true when any platform in any clan has no existing
 * membership, and getClanPlatformInvite finds one pairing by clan id and user info card.
 */
package com.valdelor.bungiemobile.data.login.data;

import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupMembershipSearchResponseUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupMembershipUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupPotentialMembershipSearchResponseUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetUserInfoCardUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembershipSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataLoginSessionClanInvites {

    /**
     * Pairs one clan with one of the user's platforms; membership and potentialMembership are null
     * when the search responses have no matching entry for that clan and platform.
     */
    public static class ClanPlatformInvite {
        /**
         * The clan that the currently logged in user can invite the user represented by this object to.
         */
        public final BnetGroupV2 clan;

        /**
         * The details for the user that this object could invite to the {@link #clan}
         */
        public final BnetUserInfoCard userInfoCard;
        public final BnetGroupMembership membership;
        public final BnetGroupPotentialMembership potentialMembership;

        ClanPlatformInvite(BnetGroupV2 clan, BnetUserInfoCard userInfoCard, BnetGroupMembership membership, BnetGroupPotentialMembership potentialMembership) {
            this.clan = clan;
            this.userInfoCard = userInfoCard;
            this.membership = membership;
            this.potentialMembership = potentialMembership;
        }

        /**
         * A platform can be invited while it has no membership in the clan; a potential membership
         * does not block it.
         */
        boolean canInvite() {
            return membership == null;
        }

        /**
         * The id comparison ignores case while the type must match exactly; a card with a null id
         * or type never matches.
         */
        boolean isMembership(String membershipId, BnetTorrinoMembershipType membershipType) {
            return userInfoCard.getMembershipId() != null && userInfoCard.getMembershipType() != null &&
                    userInfoCard.getMembershipId().equalsIgnoreCase(membershipId) && userInfoCard.getMembershipType() == membershipType;
        }

        /**
         * Produces one entry per element of playerPlatforms, in the same order, whether or not
         * that platform is already in the clan; playerPlatforms must be non-null.
         */
        static List<ClanPlatformInvite> newInstances(String clanId, BnetGroupV2 clan, List<BnetGroupUserInfoCard> playerPlatforms, BnetGroupMembershipSearchResponse memberResponse, BnetGroupPotentialMembershipSearchResponse inviteResponse) {
            List<ClanPlatformInvite> invites = new ArrayList<>();

            for (BnetGroupUserInfoCard userCard : playerPlatforms) {
                String membershipId = userCard.getMembershipId();
                BnetTorrinoMembershipType membershipType = userCard.getMembershipType();

                // Both lookups use the clan id passed in, so each result belongs to this clan
                // only.
                BnetGroupMembership memberResult = BnetGroupMembershipSearchResponseUtilities.getGroupMembership(memberResponse, membershipId, membershipType, clanId);
                BnetGroupPotentialMembership inviteResult = BnetGroupPotentialMembershipSearchResponseUtilities.getPotentialMembership(inviteResponse , membershipId , membershipType , clanId);

                ClanPlatformInvite info = new ClanPlatformInvite(clan, userCard , memberResult , inviteResult);
                invites.add(info);
            }
            return invites;
        }
    }

    /**
     * All possible invites for a set of user infos representing the signed in user and a set of clans
     */
    public static class ClanInvites {
        /**
         * The group id of the clan. This variable should duplicate {@link #clan}.{@link BnetGroupV2#getGroupId() getGroupId()}
         */
        public final String clanId;

        /**
         * The clan that the currently logged in user can invite the user to
         */
        public final BnetGroupV2 clan;

        /**
         * Package-private so the outer class can scan it in canInvite and getClanPlatformInvite.
         */
        final List<ClanPlatformInvite> platformInvites;

        private ClanInvites(String clanId, BnetGroupV2 clan, List<ClanPlatformInvite> platformInvites) {
            this.clanId = clanId;
            this.clan = clan;
            this.platformInvites = platformInvites;
        }

        public static ClanInvites newInstance(BnetGroupV2 clan, List<BnetGroupUserInfoCard> playerPlatforms, BnetGroupMembershipSearchResponse memberResponse, BnetGroupPotentialMembershipSearchResponse inviteResponse) {
            String clanId = clan.getGroupId();
            // A clan without a group id yields null, which the outer constructor skips.
            if (clanId == null) {
                return null;
            }

            List<ClanPlatformInvite> platformInvites = ClanPlatformInvite.newInstances(clanId, clan, playerPlatforms, memberResponse, inviteResponse);

            return new ClanInvites(clanId, clan, platformInvites);
        }
    }

    public final List<BnetGroupV2> clansToInvite;
    public final List<BnetGroupUserInfoCard> playerPlatforms;
    public final List<ClanInvites> allClanInvites;
    public final boolean canInvite;
    public final BnetGeneralUser torrinoNetUser;

    public DataLoginSessionClanInvites(DataLoginSessionClans clanMemberships, BnetUserMembershipData membershipData, BnetGroupMembershipSearchResponse memberResponse, BnetGroupPotentialMembershipSearchResponse inviteResponse){
        allClanInvites = new ArrayList<>();

        // First pass: collect the clans where BnetGroupMembershipUtilities.canInvite allows
        // invites, once per group id. Example: invitable memberships in clans X, X, Y give [X, Y].
        List<BnetGroupV2> clans = new ArrayList<>();
        // getClanMemberships must be non-null whenever clanMemberships is non-null, because size()
        // is called on it.
        if(clanMemberships != null && clanMemberships.getClanMemberships().size() > 0){
            Set<String> clanIdsProcessed = new HashSet<>();
            for (BnetGroupMembership membership : clanMemberships.getClanMemberships()) {
                BnetGroupV2 clan = membership.getGroup();
                boolean canInvite = BnetGroupMembershipUtilities.canInvite(membership);
                if(clan != null && canInvite){
                    String clanId = clan.getGroupId();
                    if(clanId != null && !clanIdsProcessed.contains(clanId)){
                        clanIdsProcessed.add(clanId);
                        clans.add(clan);
                    }
                }
            }
        }
        clansToInvite = clans;

        List<BnetGroupUserInfoCard> playerPlatforms = new ArrayList<>();
        if(membershipData != null) {
            torrinoNetUser = membershipData.getTorrinoNetUser();
            List<BnetGroupUserInfoCard> destinyMemberships = membershipData.getDestinyMemberships();

            if (destinyMemberships != null) {
                for (BnetGroupUserInfoCard destinyMembership : destinyMemberships) {
                    // Inactive memberships are left out, so they get no invite entries in any
                    // clan.
                    if (!BnetUserInfoCardUtilities.getIsInactiveMembership(destinyMembership)) {
                        playerPlatforms.add(destinyMembership);
                    }
                }
            }
        }else{
            torrinoNetUser = null;
        }
        this.playerPlatforms = playerPlatforms;

        // The second pass applies the same filter and deduplication with its own id set, so
        // allClanInvites holds one ClanInvites per clan in clansToInvite, in the same order.
        if (clanMemberships != null && clanMemberships.getClanMemberships().size() > 0) {
            Set<String> clanIdsProcessed = new HashSet<>();
            for (BnetGroupMembership membership : clanMemberships.getClanMemberships()) {
                BnetGroupV2 clan = membership.getGroup();

                if(clan != null && clan.getGroupId() != null){
                    if(!BnetGroupMembershipUtilities.canInvite(membership)){
                        continue;
                    }

                    String clanId = clan.getGroupId();
                    if(clanIdsProcessed.contains(clanId)){
                        continue;
                    }
                    clanIdsProcessed.add(clanId);

                    ClanInvites invites = ClanInvites.newInstance(clan, playerPlatforms, memberResponse, inviteResponse);
                    if(invites != null) {
                        allClanInvites.add(invites);
                    }
                }
            }
        }
        // Computed once here, after allClanInvites has been filled; the field does not change
        // later.
        canInvite = canInvite();
    }

    private boolean canInvite(){
        for(ClanInvites clanInvites : allClanInvites){
            for(ClanPlatformInvite platformInvite : clanInvites.platformInvites){
                if(platformInvite.canInvite()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The card must be non-null. Returns the first pairing in the clan whose id matches ignoring
     * case and whose card has the same id, ignoring case, and type; null when the card lacks an id
     * or type or nothing matches.
     */
    public ClanPlatformInvite getClanPlatformInvite(String clanId, BnetUserInfoCard userInfoCard) {
        if(userInfoCard.getMembershipId() != null && userInfoCard.getMembershipType() != null){
            String membershipId = userInfoCard.getMembershipId();
            BnetTorrinoMembershipType membershipType = userInfoCard.getMembershipType();

            for(ClanInvites clanInvites : allClanInvites){
                if(!clanInvites.clanId.equalsIgnoreCase(clanId)){
                    continue;
                }

                for(ClanPlatformInvite platformInvite : clanInvites.platformInvites){
                    if(platformInvite.isMembership(membershipId, membershipType)){
                        return platformInvite;
                    }
                }
            }
        }
        return null;
    }

}
