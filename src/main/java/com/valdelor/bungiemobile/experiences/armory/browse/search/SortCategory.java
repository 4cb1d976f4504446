/*
 * Four item groupings, matching by name the four SortOption arrays in Sort.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search;

public enum SortCategory {
    Weapons,
    Armor,
    Inventory,
    None
}
