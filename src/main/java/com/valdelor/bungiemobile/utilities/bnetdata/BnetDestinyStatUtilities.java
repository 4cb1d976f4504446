/*
 * Maps the stat ID strings carried by Destiny stat data onto the Stat enum, and checks that a stat
 * record carries both a hash and a value. Stat.getStat reverses getStatId: each of the seven
 * string constants feeds both an enum entry and a switch case, so a new stat needs both.
 * hasValidValues applies the same three null checks as the private stat check in
 * DestinyStatCompareResult.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.text.TextUtils;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;

public class BnetDestinyStatUtilities {
    private static final String STAT_ID_LIGHT = "STAT_LIGHT";
    private static final String STAT_ID_DEFENSE = "STAT_DEFENSE";
    private static final String STAT_ID_INTELLECT = "STAT_INTELLECT";
    private static final String STAT_ID_DISCIPLINE = "STAT_DISCIPLINE";
    private static final String STAT_ID_STRENGTH = "STAT_STRENGTH";
    private static final String STAT_ID_MAGAZINE_SIZE = "STAT_MAGAZINE_SIZE";
    private static final String STAT_ID_DAMAGE = "STAT_DAMAGE";

    /**
     * Every entry is built with numeric set to true, so isNumeric returns true for each of the
     * seven stats.
     */
    public enum Stat {
        Light(STAT_ID_LIGHT, true),
        Defense(STAT_ID_DEFENSE, true),
        Intellect(STAT_ID_INTELLECT, true),
        Discipline(STAT_ID_DISCIPLINE, true),
        Strength(STAT_ID_STRENGTH, true),
        MagazineSize(STAT_ID_MAGAZINE_SIZE, true),
        Damage(STAT_ID_DAMAGE, true),;

        Stat(String statId, boolean numeric) {
            m_statId = statId;
            m_numerical = numeric;
        }

        private String  m_statId;
        private boolean m_numerical;

        public String getStatId() {
            return m_statId;
        }

        public boolean isNumeric() {
            return m_numerical;
        }

        /**
         * Returns the matching stat for the given statId or null if this stat id does not match any known stat
         */
        public static Stat getStat(String statId) {
            Stat result = null;
            // A null or empty ID returns null without reaching the switch, because switching on a
            // null String would throw a NullPointerException.
            if (!TextUtils.isEmpty(statId)) {
                // Matching is exact and case-sensitive, and there is no default case, so any other
                // ID (including a lower-case variant) leaves result as null.
                switch (statId) {
                    case STAT_ID_LIGHT:
                        result = Light;
                        break;
                    case STAT_ID_DEFENSE:
                        result = Defense;
                        break;
                    case STAT_ID_INTELLECT:
                        result = Intellect;
                        break;
                    case STAT_ID_DISCIPLINE:
                        result = Discipline;
                        break;
                    case STAT_ID_STRENGTH:
                        result = Strength;
                        break;
                    case STAT_ID_MAGAZINE_SIZE:
                        result = MagazineSize;
                        break;
                    case STAT_ID_DAMAGE:
                        result = Damage;
                        break;
                }
            }

            return result;
        }
    }

    public static boolean hasValidValues(BnetDestinyStat destinyStat) {
        boolean result = true;

        // Each step passes only while result is still true. Once destinyStat is null, the later
        // checks short-circuit before it is dereferenced. The result is true only when the stat,
        // its hash and its value are all non-null.
        if (result && destinyStat != null) {
            result = true;
        } else {
            result = false;
        }

        if (result && destinyStat.statHash != null) {
            result = true;
        } else {
            result = false;
        }

        if (result && destinyStat.value != null) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

}
