package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;

public abstract class BnetRuntimeGroupMemberTypeUtilities {

    /**
     * memberType must not be null. Any type valued at or above Admin counts.
     */
    private static boolean isAdminOrHigher(BnetRuntimeGroupMemberType memberType) {
        return memberType.getValue() >= BnetRuntimeGroupMemberType.Admin.getValue();
    }

    public static boolean isAdminAndHigherRanked(BnetRuntimeGroupMemberType targetType, BnetRuntimeGroupMemberType myType) {
        boolean bReturn = false;

        if (isAdminOrHigher(myType)) {
            bReturn = targetType.getValue() < myType.getValue();
        }

        return bReturn;
    }

    public static boolean canSetAsNewFounder(BnetRuntimeGroupMemberType targetMemberType, BnetRuntimeGroupMemberType myMemberType) {
        final boolean bMyMembershipRankHighEnough = myMemberType.getValue() >= BnetRuntimeGroupMemberType.ActingFounder.getValue();
        final boolean bTargetHasFounderRank       = targetMemberType == BnetRuntimeGroupMemberType.ActingFounder || targetMemberType == BnetRuntimeGroupMemberType.Founder;
        final boolean bTargetRankHighEnough       = BnetRuntimeGroupMemberTypeUtilities.isAdminOrHigher(targetMemberType);

        return bMyMembershipRankHighEnough && !bTargetHasFounderRank && bTargetRankHighEnough;
    }

    public static BnetRuntimeGroupMemberType promote(BnetRuntimeGroupMemberType memberType) {
        return modifyMembership(memberType, true);
    }

    public static BnetRuntimeGroupMemberType demote(BnetRuntimeGroupMemberType memberType) {
        return modifyMembership(memberType, false);
    }

    /**
     * Modify the membership type currentMemberType up or down in membership ranking based on the value of promote
     * Number ranges with higher numbers represent more permissions or higher ranking
     * @param currentMemberType the member type to modify
     * @param promote true if we're to promote currentMemberType and false if we're to demote it
     * @return The new modified member type or BnetRuntimeGroupMemberType.Unknown, null is treated like Unknown
     */
    private static BnetRuntimeGroupMemberType modifyMembership(BnetRuntimeGroupMemberType currentMemberType, boolean promote) {
        // Null gives Unknown. None and Unknown are returned unchanged. A step that would land on
        // None, on Unknown or beyond them also gives Unknown.
        BnetRuntimeGroupMemberType ret = BnetRuntimeGroupMemberType.Unknown;

        if (currentMemberType != null && currentMemberType != BnetRuntimeGroupMemberType.None &&
                currentMemberType != BnetRuntimeGroupMemberType.Unknown) {
            final int promotionIncrement = promote ? 1 : -1;
            final int iNewValue          = currentMemberType.getValue() + promotionIncrement;

            // Only values strictly between None and Unknown are valid ranks
            if (iNewValue > BnetRuntimeGroupMemberType.None.getValue() && iNewValue < BnetRuntimeGroupMemberType.Unknown.getValue()) {
                ret = BnetRuntimeGroupMemberType.fromInt(iNewValue);
            }
        } else if (currentMemberType != null) {
            ret = currentMemberType;
        }

        return ret;
    }

    /**
     * Returns None when no promotion is allowed. The result never goes above Admin and stays
     * strictly below my rank, so an Admin can raise someone at most to the rank just below Admin.
     */
    public static BnetRuntimeGroupMemberType nextPromotionWithMyMemberType(BnetRuntimeGroupMemberType targetMemberType, BnetRuntimeGroupMemberType myMemberType) {
        BnetRuntimeGroupMemberType ret = BnetRuntimeGroupMemberType.None;

        if (!isAdminAndHigherRanked(targetMemberType, myMemberType)) {
            // If you're not an admin then you can't do anything
        } else {
            // Don't promote someone so they're ranked higher than me
            final int iNewValue = targetMemberType.getValue() + 1;
            if (iNewValue > BnetRuntimeGroupMemberType.Admin.getValue() || iNewValue >= myMemberType.getValue()) {
                // Nothing more
            } else {
                ret = BnetRuntimeGroupMemberType.fromInt(iNewValue);
            }
        }

        return ret;
    }

    public static BnetRuntimeGroupMemberType nextDemotionWithMyMemberType(BnetRuntimeGroupMemberType targetMemberType, BnetRuntimeGroupMemberType myMemberType) {
        BnetRuntimeGroupMemberType ret = BnetRuntimeGroupMemberType.None;

        if (!isAdminAndHigherRanked(targetMemberType, myMemberType)) {
            // If you're not an admin then you can't do anything
        } else {
            // Demote by one rank
            final int iNewValue = targetMemberType.getValue() - 1;
            if (iNewValue <= BnetRuntimeGroupMemberType.None.getValue()) {
                // Leave it at None
            } else {
                ret = BnetRuntimeGroupMemberType.fromInt(iNewValue);
            }
        }

        return ret;
    }

    /**
     * None and Unknown throw IllegalArgumentException, and null throws from the switch. Any
     * constant not listed here returns null.
     */
    public static String textForGroupMemberType(BnetRuntimeGroupMemberType sourceMemberShip, Context context) {
        String sReturn = null;

        switch (sourceMemberShip) {
            case None:
            case Unknown:
                // This should never happen!
                throw new IllegalArgumentException("Unhandled");
            case Beginner:
                sReturn = context.getString(R.string.BnetRuntimeGroupMemberType_BEGINNER_text);
                break;
            case Member:
                sReturn = context.getString(R.string.BnetRuntimeGroupMemberType_MEMBER_text);
                break;
            case Admin:
                sReturn = context.getString(R.string.BnetRuntimeGroupMemberType_ADMIN_text);
                break;
            case ActingFounder:
                sReturn = context.getString(R.string.BnetRuntimeGroupMemberType_ACTING_FOUNDER_text);
                break;
            case Founder:
                sReturn = context.getString(R.string.BnetRuntimeGroupMemberType_FOUNDER_text);
                break;
        }

        return sReturn;
    }
}
