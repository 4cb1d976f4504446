/*
 * Declares the fixed trees the armory search offers: one tree of item categories and one tree of
 * filter groups. Category nodes are named by identifier strings, and every parent node passes true
 * so that only one of its children can be checked at a time. The filter tree has two groups,
 * rarity and source, each titled by a string resource. Source allows one choice at a time among
 * the activity, vendor and expansion filters; rarity does not.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.armory.browse.search.categories.Category;
import com.valdelor.bungiemobile.experiences.armory.browse.search.filters.FilterGroup;
import com.valdelor.bungiemobile.experiences.armory.browse.search.filters.RarityFilter;
import com.valdelor.bungiemobile.experiences.armory.browse.search.filters.SourceFilter;

/**
 * Both trees are static finals built once when the class loads, so every screen shares the same
 * Category and FilterGroup instances. The category tree has three branches. Weapons split into
 * primary, special and heavy, each holding its weapon types. Armor lists the three classes plus
 * ghost and artifact. Inventory holds nine item kinds. The root category gets a null identifier.
 * The root filter group gets 0 where the child groups pass a string resource id, and false so that
 * its rarity and source groups can both be active together.
 */
public final class SearchOptions {

    /**
     * The root list of all categories
     */
    public static final Category rootCategories = new Category(
            null,
            new Category[]{

                    new Category(
                            "CATEGORY_WEAPON",
                            new Category[]{
                                    new Category(
                                            "CATEGORY_PRIMARY_WEAPON",
                                            new Category[]{
                                                    new Category("CATEGORY_AUTO_RIFLE"),
                                                    new Category("CATEGORY_HAND_CANNON"),
                                                    new Category("CATEGORY_PULSE_RIFLE"),
                                                    new Category("CATEGORY_SCOUT_RIFLE"),
                                            },
                                            true /* checkOneAtATimeInGroup - Only allow 1 weapon category to be checked at a time */),
                                    new Category(
                                            "CATEGORY_SPECIAL_WEAPON",
                                            new Category[]{
                                                    new Category("CATEGORY_FUSION_RIFLE"),
                                                    new Category("CATEGORY_SNIPER_RIFLE"),
                                                    new Category("CATEGORY_SHOTGUN"),
                                                    new Category("CATEGORY_SIDEARM"),
                                            },
                                            true /* checkOneAtATimeInGroup - Only allow 1 weapon category to be checked at a time */),
                                    new Category(
                                            "CATEGORY_HEAVY_WEAPON",
                                            new Category[]{
                                                    new Category("CATEGORY_MACHINE_GUN"),
                                                    new Category("CATEGORY_ROCKET_LAUNCHER"),
                                                    new Category("CATEGORY_SWORD"),
                                            },
                                            true /* checkOneAtATimeInGroup - Only allow 1 weapon category to be checked at a time */),

                            },
                            true /* checkOneAtATimeInGroup - Only allow 1 weapon category to be checked at a time */),

                    new Category(
                            "CATEGORY_ARMOR",
                            new Category[]{
                                    new Category("CATEGORY_CLASS_TITAN"),
                                    new Category("CATEGORY_CLASS_HUNTER"),
                                    new Category("CATEGORY_CLASS_WARLOCK"),
                                    new Category("CATEGORY_GHOST"),
                                    new Category("CATEGORY_ARTIFACT"),
                            },
                            true /* checkOneAtATimeInGroup - Only allow 1 armor category to be checked at a time */),

                    new Category(
                            "CATEGORY_INVENTORY",
                            new Category[]{
                                    new Category("CATEGORY_BUILD"),
                                    new Category("CATEGORY_EMBLEM"),
                                    new Category("CATEGORY_SHADER"),
                                    new Category("CATEGORY_SHIP"),
                                    new Category("CATEGORY_VEHICLE"),
                                    new Category("CATEGORY_BOUNTY"),
                                    new Category("CATEGORY_CURRENCY"),
                                    new Category("CATEGORY_MATERIAL"),
                                    new Category("CATEGORY_CONSUMABLE"),
                            },
                            true /* checkOneAtATimeInGroup - Only allow 1 inventory category to be checked at a time */),
            },
            true /* checkOneAtATimeInGroup - Only allow 1 root category to be checked at a time */);

    /**
     * This is the root list of all filters
     */
    public static final FilterGroup rootFilter = new FilterGroup(
            0,
            false /* oneAtATime */,
            new FilterGroup[]{
                    // Group: Rarity
                    // Name: Rarity
                    new FilterGroup(
                            R.string.browse_armory_filter_rarity_group,
                            false /* oneAtATime */,
                            new FilterGroup[]{
                                    new RarityFilter()
                            }),

                    // Group: Source
                    // Name: Source
                    new FilterGroup(
                            R.string.browse_armory_filter_source_group,
                            true /* oneAtATime */,
                            new FilterGroup[]{
                                    SourceFilter.newActivityFilter(),
                                    SourceFilter.newVendorFilter(),
                                    SourceFilter.newExpansionFilter(),
                            }),
            });
}
