/*
 * Supplies the fixed list of fireteam help entries. Each enum constant maps to a triple of
 * resource IDs, and the model exposes every constant in the order they are declared.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.model;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class ClanFireteamHelpFragmentModel extends RxFragmentAutoModel {

    /**
     * values() builds a new array on each call, so the array is built once here and the getter
     * hands back this same instance.
     */
    private final FireteamHelpInfoItem[] infoItems = FireteamHelpInfoItem.values();

    public final FireteamHelpInfoItem[] getInfoItems() {
        return infoItems;
    }

    public enum FireteamHelpInfoItem {
        FirstQuestion,
        SecondQuestion,
        ThirdQuestion;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        /**
         * The triple is ordered as banner drawable, title string, subtitle string; all three
         * entries share the same clanbanner drawable.
         */
        public final Triple<Integer, Integer, Integer> getInfo() {
            switch (this) {
                case FirstQuestion:
                    return new Triple<>(R.drawable.clanbanner,  R.string.FIRETEAM_HELP_1_title, R.string.FIRETEAM_HELP_1_subtitle);
                case SecondQuestion:
                    return new Triple<>(R.drawable.clanbanner,  R.string.FIRETEAM_HELP_2_title, R.string.FIRETEAM_HELP_2_subtitle);
                case ThirdQuestion:
                    return new Triple<>(R.drawable.clanbanner,  R.string.FIRETEAM_HELP_3_title, R.string.FIRETEAM_HELP_3_subtitle);
                // No current constant reaches this branch; a new constant without its own case
                // would throw here at runtime when getInfo is called.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}
