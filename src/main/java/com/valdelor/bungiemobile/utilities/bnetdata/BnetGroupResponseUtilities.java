package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMember;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;

import java.util.EnumSet;
import java.util.Map;

/**
 *
 * Utilities for GroupResponse
 */
public abstract class BnetGroupResponseUtilities {

    /**
     * Returns the highest-valued member type across all of the current user's memberships,
     * compared by getValue(). A null response, a null member map or an empty map yields None.
     */
    public static BnetRuntimeGroupMemberType highestGroupMemberType(BnetGroupResponse groupResponse) {
        BnetRuntimeGroupMemberType highest = BnetRuntimeGroupMemberType.None;

        if (groupResponse != null && groupResponse.getCurrentUserMemberMap() != null) {
            // Hunt through the current user membership to find the highest membership type
            for (Map.Entry<BnetTorrinoMembershipType, BnetGroupMember> entry : groupResponse.getCurrentUserMemberMap().entrySet()) {
                BnetGroupMember member = entry.getValue();

                final BnetRuntimeGroupMemberType memberType = member.getMemberType();
                // Memberships with a null type are skipped rather than treated as the lowest rank.
                if (memberType != null) {
                    // Starting at None means any ranked type replaces it. The strict comparison
                    // keeps the first of equal-valued types.
                    if (memberType.getValue() > highest.getValue()) {
                        highest = memberType;
                    }
                }
            }
        }

        return highest;
    }

    /**
     * True when any one of the current user's memberships is valued at or above memberType. A null
     * response or a missing or empty map gives false.
     */
    public static boolean userIsAtleast(BnetGroupResponse groupResponse, BnetRuntimeGroupMemberType memberType) {
        boolean bReturn = false;

        if (groupResponse != null && groupResponse.getCurrentUserMemberMap() != null) {
            // Stop at the first membership of the current user that is at least the given type
            for (Map.Entry<BnetTorrinoMembershipType, BnetGroupMember> entry : groupResponse.getCurrentUserMemberMap().entrySet()) {
                BnetGroupMember member = entry.getValue();

                // Each entry overwrites bReturn, so the break is what keeps a true result; without
                // it a later, lower membership would reset it to false.
                bReturn = member.getMemberType().getValue() >= memberType.getValue();
                if (bReturn) {
                    break;
                }
            }
        }

        return bReturn;
    }

    /**
     * Uses the user's highest rank across all memberships. Gives false when the group detail is
     * absent.
     */
    public static boolean canInvitePlayers(BnetGroupResponse groupResponse) {
        boolean bReturn = false;

        if (groupResponse != null && groupResponse.getDetail() != null) {
            final BnetRuntimeGroupMemberType highestGroupMemberType = BnetGroupResponseUtilities.highestGroupMemberType(groupResponse);
            bReturn = BnetGroupUtilities.canInvite(groupResponse.getDetail(), highestGroupMemberType);
        }

        return bReturn;
    }

    /**
     * Counts ActingFounder and any type valued above it.
     */
    private static boolean isFounder(BnetGroupResponse groupResponse) {
        boolean bReturn = false;

        if (groupResponse != null) {
            final BnetRuntimeGroupMemberType highestGroupMemberType = BnetGroupResponseUtilities.highestGroupMemberType(groupResponse);
            bReturn = highestGroupMemberType.getValue() >= BnetRuntimeGroupMemberType.ActingFounder.getValue();
        }

        return bReturn;
    }

    /**
     * Exact match only: types valued above Admin do not count here.
     */
    private static boolean isAdmin(BnetGroupResponse groupResponse) {
        boolean bReturn = false;

        if (groupResponse != null) {
            final BnetRuntimeGroupMemberType highestGroupMemberType = BnetGroupResponseUtilities.highestGroupMemberType(groupResponse);
            bReturn = highestGroupMemberType.getValue() == BnetRuntimeGroupMemberType.Admin.getValue();
        }

        return bReturn;
    }

    /**
     * Founders may always edit. An Admin may edit only when bFeature, the group's override flag,
     * is set. Everyone else may not.
     */
    private static boolean canEditFeature(final BnetGroupResponse groupResponse, boolean bFeature) {
        boolean bCan = false;

        if (groupResponse != null) {
            // If theh user is a founder then they can always do everything
            if (isFounder(groupResponse)) {
                bCan = true;
            } else if (isAdmin(groupResponse)) {
                bCan = bFeature;
            }
        }

        return bCan;
    }

    /**
     * One membership at ActingFounder or higher is enough. The feature override flags are not
     * consulted.
     */
    public static boolean canEditCultureNameAndCallSign(final BnetGroupResponse groupResponse) {
        return BnetGroupResponseUtilities.userIsAtleast(groupResponse, BnetRuntimeGroupMemberType.ActingFounder);
    }

    public static boolean canEditCulture(final BnetGroupResponse groupResponse) {
        boolean bCultureSetting = false;
        // A missing detail, a missing features object or a null override flag all count as false.
        if(groupResponse != null && groupResponse.getDetail() != null && groupResponse.getDetail().getFeatures() != null) {
            bCultureSetting = Boolean.TRUE.equals(groupResponse.getDetail().getFeatures().getUpdateCulturePermissionOverride());
        }

        return canEditFeature(groupResponse, bCultureSetting);
    }

    public static boolean canEditBanner(BnetGroupResponse groupResponse) {
        boolean bBannerSetting = false;
        if(groupResponse != null && groupResponse.getDetail() != null && groupResponse.getDetail().getFeatures() != null) {
            bBannerSetting = Boolean.TRUE.equals(groupResponse.getDetail().getFeatures().getUpdateBannerPermissionOverride());
        }

        return canEditFeature(groupResponse, bBannerSetting);
    }

    /**
     * Returns the potential values that can be performed on this group for the given membership.
     *
     * If you pass in membership type None, All, or Unknown then no actions are returned as these are not valid membership types.
     *
     * If the current user is a member with the given membership type then they will be offered a way to close the group if it has at most one member, otherwise to leave it.
     *
     * Otherwise the user's potential membership status in the group and the group's membership option will be inspected for the available actions.
     *
     * @param groupResponse The BnetGroupResponse object
     * @param membershipType The membership type of the user, please do not pass in None, All or Unknown
     * @param userInfoCard The user info card for the membershipType, may be null
     * @return The allowable actions
     */
    public static EnumSet<GroupPotentialAction> getPotentialActions(BnetGroupResponse groupResponse, BnetTorrinoMembershipType membershipType, BnetGroupUserInfoCard userInfoCard) {
        // An empty set comes back for a null response, for None, All or Unknown, and for an
        // inactive membership.
        EnumSet<GroupPotentialAction> actions = EnumSet.noneOf(GroupPotentialAction.class);

        if (groupResponse != null) {
            switch (membershipType) {
                case All:
                case None:
                case Unknown:
                    // These memberhip types represent null values, or they're a parameter value so we don't handle them.
                    break;
                default:
                    // Test to see if the user is a member
                    final Map<BnetTorrinoMembershipType, BnetGroupMember> currentUserMemberMap = groupResponse.getCurrentUserMemberMap();
                    // Membership under this exact type takes precedence over any pending
                    // application or invitation.
                    if (currentUserMemberMap != null && currentUserMemberMap.containsKey(membershipType)) {
                        // Figure out if the user is the only member
                        final BnetGroupV2 detail = groupResponse.getDetail();
                        // Only a known member count of 0 or 1 offers Close. An unknown count falls
                        // through to Leave.
                        if (detail != null && detail.getMemberCount() != null && detail.getMemberCount() <= 1) {
                            actions = EnumSet.of(GroupPotentialAction.Close);
                        } else {
                            actions = EnumSet.of(GroupPotentialAction.Leave);
                        }
                    } else if (BnetUserInfoCardUtilities.getIsInactiveMembership(userInfoCard)) {
                        // If this is a inactive membership then no actions can be performed on it
                    } else {
                        final Map<BnetTorrinoMembershipType, BnetGroupPotentialMember> currentUserPotentialMemberMap = groupResponse.getCurrentUserPotentialMemberMap();
                        if (currentUserPotentialMemberMap != null) {
                            final BnetGroupPotentialMember potentialMember = currentUserPotentialMemberMap.get(membershipType);
                            if (potentialMember != null && potentialMember.getPotentialStatus() != null) {
                                switch (potentialMember.getPotentialStatus()) {
                                    case Applicant:
                                        actions = EnumSet.of(GroupPotentialAction.RescindApplication);
                                        break;
                                    case Invitee:
                                        actions = EnumSet.of(GroupPotentialAction.AcceptInvitation, GroupPotentialAction.DeclineInvitation);
                                        break;
                                    default:
                                        // We handle the default case, so all possibilities are just breaks
                                        break;
                                }
                            }
                        }

                        // The group's membership option decides only when no application or
                        // invitation was found. Closed and any other option leave the set empty.
                        if (actions.isEmpty()) {
                            // Account for the membership option
                            final BnetGroupV2 group = groupResponse.getDetail();
                            if (group != null && group.getMembershipOption() != null) {
                                switch (group.getMembershipOption()) {
                                    case Open: actions = EnumSet.of(GroupPotentialAction.Join); break;
                                    case Reviewed: actions = EnumSet.of(GroupPotentialAction.Apply); break;
                                    default:
                                        // We handle the default case, so all possibilities are just breaks
                                        break;
                                }
                            }
                        }
                    }
                    break;
            }
        }

        return actions;
    }
}
