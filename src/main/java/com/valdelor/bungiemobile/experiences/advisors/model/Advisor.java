/*
 * Lists the advisor categories, each with a title string resource and an icon drawable resource,
 * exposed through the getters. All three constants use the same icon.
 */
package com.valdelor.bungiemobile.experiences.advisors.model;

import com.valdelor.bungiemobile.R;

public enum Advisor {

    Missions(R.string.ADVISORS_missions, R.drawable.advisors_advisor_icon),
    Bounties(R.string.ADVISORS_bounties, R.drawable.advisors_advisor_icon),
    Reputation(R.string.ADVISORS_reputation, R.drawable.advisors_advisor_icon)

    ;


    private int m_titleResId;
    private int m_subtitleResId;
    private int m_iconResId;

    Advisor(int titleResId, int iconResId) {
        m_titleResId = titleResId;
        m_iconResId = iconResId;
    }

    public int getTitleResId() {
        return m_titleResId;
    }

    public int getIconResId() {
        return m_iconResId;
    }
}
