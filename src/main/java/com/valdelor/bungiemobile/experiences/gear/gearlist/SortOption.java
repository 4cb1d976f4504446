package com.valdelor.bungiemobile.experiences.gear.gearlist;

/**
 * The gear list's sort orders. The ordinal is what the "GearSortOption" setting stores and the
 * sort spinner's position (SortAdapter lists the options in this order).
 */
public enum SortOption {
    NoSort,
    Power,
    DamageType,
    ItemType,
    Rarity,
    Name;

    /**
     * The option stored as this ordinal; a value that names none (a setting from another build)
     * reads as NoSort.
     */
    public static SortOption fromInt(int value) {
        final SortOption[] options = values();
        return value >= 0 && value < options.length ? options[value] : NoSort;
    }
}
