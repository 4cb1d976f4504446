/*
 * Builds a two-line list row that tells how long a user has been a member: the icon slot shows a
 * count, the title says whether it counts days or years, and the subtitle gives the full join
 * date. Data computes all three once, from the first-access time, when it is constructed. The
 * count therefore reflects the moment the row was built and is not refreshed afterwards.
 */
package com.valdelor.bungiemobile.experiences.profile.about;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin;
import com.valdelor.bungieui.listitems.slots.icon.IconTextCoin;
import com.valdelor.core.utilities.DateUtilities;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Years;

public class JoinDateTwoLineItemViewModel extends UiTwoLineItem.ViewModel {
    public static class Data {
        String m_title;
        int m_timeAmount;
        String m_joinDate;

        public Data(@NonNull BnetUserMembershipData bnetUserMembershipData, Context context) {
            processData(bnetUserMembershipData, context);
        }

        /**
         * Without a Torrino.net user or a first-access time, every field keeps its default: null
         * title and subtitle, and 0 in the icon slot.
         */
        private void processData(@NonNull BnetUserMembershipData bnetUserMembershipData, Context context) {
            if (bnetUserMembershipData.getTorrinoNetUser() != null && bnetUserMembershipData.getTorrinoNetUser().getFirstAccess() != null) {
                DateTime joinDate = bnetUserMembershipData.getTorrinoNetUser().getFirstAccess();
                DateTime now = new DateTime();
                // Whole years are truncated, so a join 1 year 11 months ago gives 1. The count
                // switches to days only under a full year; for example, 200 days ago gives 200
                // with the days title.
                int joinTimeAmount = Years.yearsBetween(joinDate, now).getYears();
                int titleId;
                if (joinTimeAmount == 0) {
                    // less than a year ago, just show the days instead
                    joinTimeAmount = Days.daysBetween(joinDate, now).getDays();
                    titleId = R.string.PROFILE_ABOUT_basic_info_days;
                } else {
                    titleId = R.string.PROFILE_ABOUT_basic_info_years;
                }

                m_title = context.getString(titleId);
                m_timeAmount = joinTimeAmount;

                m_joinDate = context.getString(R.string.PROFILE_ABOUT_joined_on_date, DateUtilities.getFullDate(bnetUserMembershipData.getTorrinoNetUser().getFirstAccess(), context));
            }
        }
    }

    private final Data m_data;

    public static JoinDateTwoLineItemViewModel newInstance(@NonNull BnetUserMembershipData userMembershipData, Context context) {
        Data data = new Data(userMembershipData, context);

        return new JoinDateTwoLineItemViewModel(data, context);
    }

    /**
     * The title, subtitle and icon slot all read from this Data, so the getters only expose what
     * processData stored.
     */
    public JoinDateTwoLineItemViewModel(Data data, Context context) {
        super(data, IconTextCoin.class, FlairTextCoin.class);

        m_data = data;
    }

    @Override
    public String getTitle() {
        return m_data.m_title;
    }

    @Override
    public String getSubtitle() {
        return m_data.m_joinDate;
    }

    @Override
    public IconTextCoin createIconSlot() {
        return new IconTextCoin(String.valueOf(m_data.m_timeAmount));
    }
}
