package com.valdelor.bungiemobile.experiences.advisors.model;

public enum Advisor {

    /**
     * Arguments are title then icon resource id. All three advisors share one icon.
     */
    Missions(2131165367, 2130837759),
    Bounties(2131165365, 2130837759),
    Reputation(2131165369, 2130837759)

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
