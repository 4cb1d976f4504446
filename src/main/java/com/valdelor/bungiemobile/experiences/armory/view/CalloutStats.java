/*
 * Groups stat identifier strings by item kind (weapons, armor and inventory), each with an s_all
 * list that names its stats in a fixed order.
 */
package com.valdelor.bungiemobile.experiences.armory.view;

import java.util.Arrays;
import java.util.List;

/**
 * Stores a list of stat ids we care about for each category
 */
public class CalloutStats {
    public static class Weapons {
        public static final String ATTACK = "STAT_DAMAGE";
        public static final String MAGAZINE = "STAT_MAGAZINE_SIZE";

        /**
         * Arrays.asList returns a fixed-size list: set works, but add or remove throws
         * UnsupportedOperationException, so these lists cannot grow at runtime.
         */
        public static final List<String> s_all = Arrays.asList(
                ATTACK,
                MAGAZINE
        );
    }
    public static class Armor {
        public static final String DEFENSE = "STAT_DEFENSE";
        public static final String INTELLECT = "STAT_INTELLECT";
        public static final String DISCIPLINE = "STAT_DISCIPLINE";
        public static final String STRENGTH = "STAT_STRENGTH";

        public static final List<String> s_all = Arrays.asList(
                DEFENSE,
                INTELLECT,
                DISCIPLINE,
                STRENGTH
        );
    }
    public static class Inventory {
        public static final String SPEED = "STAT_SPEED";

        public static final List<String> s_all = Arrays.asList(
                SPEED
        );
    }
}
