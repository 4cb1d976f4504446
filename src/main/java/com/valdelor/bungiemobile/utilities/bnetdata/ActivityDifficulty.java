/*
 * Maps difficulty identifier strings to a difficulty with a display string resource and a
 * level-format string resource; matching ignores case, and anything unrecognized becomes Unknown.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.R;

public enum ActivityDifficulty {
    Normal("DIFFICULTY_NORMAL", R.string.DIFFICULTY_NORMAL, R.string.DIFFICULTY_NORMAL_LVL),
    Hard("DIFFICULTY_HARD", R.string.DIFFICULTY_HARD, R.string.DIFFICULTY_HARD_LVL),
    /**
     * Unknown reuses the Normal resources, so unmatched input still displays as normal difficulty.
     */
    Unknown("UNKNOWN", R.string.DIFFICULTY_NORMAL, R.string.DIFFICULTY_NORMAL_LVL);

    private String  m_identifier;
    private int     m_textResId;
    private int     m_textResIdWithLevelFormat;

    private ActivityDifficulty(String activityDifficultyIdentifier, int textResId, int textResIdWithLevelFormat) {
        m_identifier = activityDifficultyIdentifier;
        m_textResId = textResId;
        m_textResIdWithLevelFormat = textResIdWithLevelFormat;
    }

    public boolean isMatchingIdentifier(String activityDifficultyIndentifier) {
        return m_identifier.equalsIgnoreCase(activityDifficultyIndentifier);
    }

    public int getTextResId() {
        return m_textResId;
    }

    /**
     * Hard is tested before Normal; a null or unmatched identifier, e.g. "EXPERT", yields Unknown,
     * since equalsIgnoreCase returns false for null.
     */
    public static ActivityDifficulty getActivityDifficulty(String activityDifficultyIndentifier) {
        ActivityDifficulty activityDifficulty;

        if (Hard.isMatchingIdentifier(activityDifficultyIndentifier)) {
            activityDifficulty = Hard;
        } else if (Normal.isMatchingIdentifier(activityDifficultyIndentifier)) {
            activityDifficulty = Normal;
        } else {
            activityDifficulty = Unknown;
        }

        return activityDifficulty;
    }
}
