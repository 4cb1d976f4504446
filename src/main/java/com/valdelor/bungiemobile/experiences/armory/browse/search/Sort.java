/*
 * Lists the sort choices offered for each kind of item, as arrays of SortOption. Weapon and armor
 * lists start with stat-based options whose stat identifier SortOption.populate resolves to a stat
 * hash and title. They then fall back to name, rarity and required level. The arrays and their
 * SortOption objects are shared statics, so populate fills in fields on instances that every user
 * of these arrays sees.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search;

import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderBy;

public final class Sort {

    /**
     * Only name and rarity; unlike the other lists, there is no required-level option.
     */
    public static final SortOption[] SortOptionNone = {
            new SortOption(BnetDestinyExplorerOrderBy.Name),
            new SortOption(BnetDestinyExplorerOrderBy.Rarity),
    };

    /**
     * Seven stat sorts come first. Any identifier missing from the stat definitions map leaves
     * that option with a null hash and title after populate.
     */
    public static final SortOption[] SortOptionWeapons = {
            new SortOption(BnetDestinyExplorerOrderBy.ItemStatHash, "STAT_DAMAGE"),
            new SortOption(BnetDestinyExplorerOrderBy.ItemStatHash, "STAT_RATE_OF_FIRE"),
            new SortOption(BnetDestinyExplorerOrderBy.ItemStatHash, "STAT_BASE_DAMAGE"),
            new SortOption(BnetDestinyExplorerOrderBy.ItemStatHash, "STAT_RANGE"),
            new SortOption(BnetDestinyExplorerOrderBy.ItemStatHash, "STAT_STABILITY"),
            new SortOption(BnetDestinyExplorerOrderBy.ItemStatHash, "STAT_RELOAD"),
            new SortOption(BnetDestinyExplorerOrderBy.ItemStatHash, "STAT_MAGAZINE_SIZE"),
            new SortOption(BnetDestinyExplorerOrderBy.Name),
            new SortOption(BnetDestinyExplorerOrderBy.Rarity),
            new SortOption(BnetDestinyExplorerOrderBy.MaximumRequiredLevel),
    };

    /**
     * Four armor stats, then the same three general options as weapons.
     */
    public static final SortOption[] SortOptionArmor = {
            new SortOption(BnetDestinyExplorerOrderBy.ItemStatHash, "STAT_DEFENSE"),
            new SortOption(BnetDestinyExplorerOrderBy.ItemStatHash, "STAT_DISCIPLINE"),
            new SortOption(BnetDestinyExplorerOrderBy.ItemStatHash, "STAT_INTELLECT"),
            new SortOption(BnetDestinyExplorerOrderBy.ItemStatHash, "STAT_STRENGTH"),
            new SortOption(BnetDestinyExplorerOrderBy.Name),
            new SortOption(BnetDestinyExplorerOrderBy.Rarity),
            new SortOption(BnetDestinyExplorerOrderBy.MaximumRequiredLevel),
    };

    /**
     * No stat options at all, only name, rarity and required level.
     */
    public static final SortOption[] SortOptionInventory = {

            new SortOption(BnetDestinyExplorerOrderBy.Name),
            new SortOption(BnetDestinyExplorerOrderBy.Rarity),
            new SortOption(BnetDestinyExplorerOrderBy.MaximumRequiredLevel),
    };

}
