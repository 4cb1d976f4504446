/*
 * Turns a stat definition, its display definition and one stat value into the four things a stat
 * row shows: a name, a whole-number value, an optional display string and an optional fraction for
 * a bar. The first constructor takes these already worked out. The second derives them from the
 * stat's category and the display definition's numeric flag and maximum.
 */
package com.valdelor.bungiemobile.common.listitems.gear;

import com.valdelor.bungiemobile.experiences.armory.DestinyStatHeterogeneous;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDisplayDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStatCategory;

public class StatViewModel {
    final String m_statName;
    final Float m_statPercent;
    final int m_statValue;
    final String m_statDisplayValue;

    public StatViewModel(String statName, Float statPercent, int statValue, String statDisplayValue) {
        m_statName = statName;
        m_statPercent = statPercent;
        m_statValue = statValue;
        m_statDisplayValue = statDisplayValue;
    }

    public StatViewModel(BnetDestinyStatDefinition statDefinition,
                         BnetDestinyStatDisplayDefinition displayDefinition,
                         DestinyStatHeterogeneous stat) {
        if (statDefinition.getDisplayProperties() != null) {
            m_statName = statDefinition.getDisplayProperties().getName();
        }
        else {
            m_statName = null;
        }

        BnetDestinyStatCategory statCategory = statDefinition.getStatCategory();

        final boolean isDefenseStat = statCategory == BnetDestinyStatCategory.Defense;
        final boolean isWeaponStat  = statCategory == BnetDestinyStatCategory.Weapon;

        // A missing flag counts as false, so the stat is treated as a bar stat unless the flag is
        // explicitly true.
        final boolean displayAsNumeric = Boolean.TRUE.equals(displayDefinition.getDisplayAsNumeric());
        int displayAsStat = 0;
        String statDisplay = null;
        // With a null value the stat value stays 0 and the display string stays null.
        if (stat.getValue() != null) {
            statDisplay = stat.getValue().toString();
            displayAsStat = stat.getValue();
        }

        final boolean isNegativeStat = displayAsStat < 0;

        int maxValue = 0;
        if (displayDefinition.getMaximumValue() != null) {
            maxValue = displayDefinition.getMaximumValue();
        }

        // Defense values get a leading plus unless negative, so 5 becomes "+5" while -3 stays
        // "-3".
        if (isDefenseStat) {
            statDisplay = (isNegativeStat ? ("") : ("+")) + statDisplay;
        }

        // Only numeric, defense or weapon stats keep a display string; any other stat gets null
        // here.
        if (displayAsNumeric || isDefenseStat || isWeaponStat) {
            m_statDisplayValue = statDisplay;
        }
        else {
            m_statDisplayValue = null;
        }

        // Bar stats and defense stats get a fraction of the maximum; numeric stats outside the
        // defense category get null.
        if (!displayAsNumeric || isDefenseStat) {
            final float percent;
            // The absolute value is used, so -30 with a maximum of 100 gives 0.3. The result is
            // not clamped, so 150 of 100 gives 1.5. A missing or zero maximum gives 0 instead of
            // dividing by zero.
            if (maxValue > 0) {
                percent = ((float) Math.abs(displayAsStat)) / maxValue;
            }
            else {
                percent = 0.0f;
            }

            m_statPercent = percent;
        }
        else {
            m_statPercent = null;
        }

        m_statValue = displayAsStat;
    }
}
