/*
 * Wraps a BnetMembershipOption with its localized title. A static switch maps each option to a
 * string resource, and the constructor resolves that resource once through the given Context.
 * toString returns the resolved title.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetMembershipOption;

/**
 * Pairs a membership option with its localized display title.
 */
public class BnetMembershipOptionData {
    public final BnetMembershipOption m_membershipOption;
    public final String m_title;

    /**
     * Covers Closed, Open and Reviewed, and throws IllegalArgumentException for any other
     * constant. A null option throws NullPointerException, as any switch on a null enum does.
     */
    public static int getTitle(BnetMembershipOption option) {
        switch (option) {
        case Closed:
            return R.string.CLAN_admin_membership_option_closed;
        case Open:
            return R.string.CLAN_admin_membership_option_open;
        case Reviewed:
            return R.string.CLAN_admin_membership_option_reviewed;
        default:
            throw new IllegalArgumentException("Unhandled");
        }
    }

    public BnetMembershipOptionData(BnetMembershipOption option, Context context) {
        m_membershipOption = option;

        // The title is resolved once here, so the Context is needed only during construction and
        // the stored text does not follow later locale changes.
        final int titleRes = getTitle(option);

        m_title = context.getString(titleRes);
    }

    @NonNull
    @Override
    public String toString() {
        // Returns the localized title, so any widget that draws items through toString shows that
        // title and not the enum name.
        return m_title;
    }
}
