/*
 * Maps each fireteam activity type to the Android resources and numbers the app needs to show it:
 * a string resource for its name, a drawable for its icon, a drawable for its background, and a
 * player-slot maximum. The mappings are extension properties built on `when` expressions. They
 * have no `else` branch, so each compiles only while it covers every value of the type, and adding
 * a value means adding a branch to all four. The two companion functions give a fixed, ordered
 * list of selectable types, either with or without the `All` entry.
 */
package com.valdelor.bungiemobile.utilities.bnetdata

import com.valdelor.bungiemobile.R
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamActivityType

/**
 * Resolves the string resource ID for this type's display name. The result type is not declared,
 * so it is inferred as Int from the `R.string` fields, and callers still need a `Context` or
 * `Resources` to turn it into text. Every value gets its own string except `Unknown`, which falls
 * back to a shared default string.
 */
val BnetFireteamActivityType.displayNameResId
    get() = when (this) {
        BnetFireteamActivityType.AltarsOfSorrow -> R.string.FireteamActivityType_altars_of_sorrow
        BnetFireteamActivityType.All -> R.string.FireteamActivityType_all
        BnetFireteamActivityType.Anything -> R.string.FireteamActivityType_anything
        BnetFireteamActivityType.AstralAlignment -> R.string.FireteamActivityType_astral_alignment
        BnetFireteamActivityType.BlindWell -> R.string.FireteamActivityType_blind_well
        BnetFireteamActivityType.Contact -> R.string.FireteamActivityType_contact
        BnetFireteamActivityType.Crucible -> R.string.FireteamActivityType_crucible
        BnetFireteamActivityType.Dungeon -> R.string.FireteamActivityType_dungeon
        BnetFireteamActivityType.EmpireHunts -> R.string.FireteamActivityType_empire_hunts
        BnetFireteamActivityType.Battlegrounds -> R.string.FireteamActivityType_battlegrounds
        BnetFireteamActivityType.ExoChallenge -> R.string.FireteamActivityType_exo_challenge
        BnetFireteamActivityType.EscalationProtocol -> R.string.FireteamActivityType_escalation_protocol
        BnetFireteamActivityType.ExoticQuests -> R.string.FireteamActivityType_exotic_quests
        BnetFireteamActivityType.Expunge -> R.string.FireteamActivityType_expunge
        BnetFireteamActivityType.Forge -> R.string.FireteamActivityType_forge
        BnetFireteamActivityType.Gambit -> R.string.FireteamActivityType_gambit
        BnetFireteamActivityType.Menagerie -> R.string.FireteamActivityType_menagerie
        BnetFireteamActivityType.Nightfall -> R.string.FireteamActivityType_nightfall
        BnetFireteamActivityType.NightmareHunts -> R.string.FireteamActivityType_nightmare_hunts
        BnetFireteamActivityType.Override -> R.string.FireteamActivityType_override
        BnetFireteamActivityType.Raid -> R.string.FireteamActivityType_raid
        BnetFireteamActivityType.RaidDeepStoneCrypt -> R.string.FireteamActivityType_raid_deep_stone_crypt
        BnetFireteamActivityType.RaidGardenOfSalvation -> R.string.FireteamActivityType_raid_garden_of_salvation
        BnetFireteamActivityType.RaidLastWish -> R.string.FireteamActivityType_raid_last_wish
        BnetFireteamActivityType.Reckoning -> R.string.FireteamActivityType_reckoning
        BnetFireteamActivityType.SeraphBunker -> R.string.FireteamActivityType_seraph_bunker
        BnetFireteamActivityType.SeraphTower -> R.string.FireteamActivityType_seraph_tower
        BnetFireteamActivityType.ShatteredRealm -> R.string.FireteamActivityType_shattered_realm
        BnetFireteamActivityType.Sundial -> R.string.FireteamActivityType_sundial
        // The constant is `Trials`, but its resource name carries the longer form, so search for
        // both names when renaming either one.
        BnetFireteamActivityType.Trials -> R.string.FireteamActivityType_trials_of_osiris
        BnetFireteamActivityType.VaultOfGlass -> R.string.FireteamActivityType_vault_of_glass
        BnetFireteamActivityType.VexOffensive -> R.string.FireteamActivityType_vex_offensive
        BnetFireteamActivityType.WrathbornHunts -> R.string.FireteamActivityType_wrathbornhunts
        // `Unknown` has no string of its own. Showing it gives whatever the shared default
        // resource holds rather than an activity name.
        BnetFireteamActivityType.Unknown -> R.string.NULL_default_string
    }

/**
 * Builds the ordered list of types offered for selection, headed by `All` and `Anything`. It is a
 * hand-written list, not derived from the type's values, so it has 23 entries and leaves out 11
 * values that the property mappings still handle: `Contact`, `EscalationProtocol`, `Forge`,
 * `Menagerie`, `Raid`, `Reckoning`, `SeraphBunker`, `SeraphTower`, `Sundial`, `VexOffensive` and
 * `Unknown`. Each call creates a fresh list, and callers receive it as a read-only `List`. Its
 * order is the display order, so reordering entries changes what users see.
 */
fun BnetFireteamActivityType.Companion.getValidValuesAndAll(): List<BnetFireteamActivityType> = arrayListOf(
    BnetFireteamActivityType.All,
    BnetFireteamActivityType.Anything,
    BnetFireteamActivityType.VaultOfGlass,
    BnetFireteamActivityType.RaidDeepStoneCrypt,
    BnetFireteamActivityType.RaidGardenOfSalvation,
    BnetFireteamActivityType.RaidLastWish,
    BnetFireteamActivityType.ExoticQuests,
    BnetFireteamActivityType.AstralAlignment,
    BnetFireteamActivityType.ShatteredRealm,
    BnetFireteamActivityType.Override,
    BnetFireteamActivityType.Expunge,
    BnetFireteamActivityType.Battlegrounds,
    BnetFireteamActivityType.WrathbornHunts,
    BnetFireteamActivityType.ExoChallenge,
    BnetFireteamActivityType.EmpireHunts,
    BnetFireteamActivityType.Trials,
    BnetFireteamActivityType.Nightfall,
    BnetFireteamActivityType.Dungeon,
    BnetFireteamActivityType.Gambit,
    BnetFireteamActivityType.Crucible,
    BnetFireteamActivityType.NightmareHunts,
    BnetFireteamActivityType.AltarsOfSorrow,
    BnetFireteamActivityType.BlindWell,
)

/**
 * Gives the same selectable types without the `All` entry, for places where a real choice is
 * required rather than a filter that matches everything.
 */
fun BnetFireteamActivityType.Companion.getValidValues(): List<BnetFireteamActivityType> {
    // Filtering keeps the source order and returns a new list. With the current 23 entries the
    // result has 22 and starts with `Anything`. No list is duplicated here, so a type added to
    // `getValidValuesAndAll` appears in both results.
    return getValidValuesAndAll()
        .filter { it != BnetFireteamActivityType.All }
}

/**
 * Resolves the drawable resource ID for this type's icon, inferred as Int. The branches are
 * exhaustive like the name mapping, but several values share a drawable, so the mapping is not
 * one-to-one.
 */
val BnetFireteamActivityType.iconResId
    get() = when (this) {
        // `All`, `Anything` and `Unknown` share one icon. An unrecognised type therefore looks the
        // same as the catch-all choices rather than failing, and the same grouping is used for
        // backgrounds below.
        BnetFireteamActivityType.All, BnetFireteamActivityType.Anything, BnetFireteamActivityType.Unknown -> R.drawable.fireteam_icons_anything
        BnetFireteamActivityType.BlindWell -> R.drawable.fireteam_icons_blindwell
        BnetFireteamActivityType.Crucible -> R.drawable.fireteam_icons_crucible
        BnetFireteamActivityType.Dungeon -> R.drawable.fireteam_icons_dungeon
        BnetFireteamActivityType.EscalationProtocol -> R.drawable.fireteam_icons_escalation
        BnetFireteamActivityType.Forge -> R.drawable.fireteam_icons_forge
        BnetFireteamActivityType.Gambit -> R.drawable.fireteam_icons_gambit
        BnetFireteamActivityType.Menagerie -> R.drawable.fireteam_icons_menagerie
        BnetFireteamActivityType.Nightfall -> R.drawable.fireteam_icons_nightfall
        BnetFireteamActivityType.NightmareHunts -> R.drawable.fireteam_icons_nightmarehunts
        BnetFireteamActivityType.AltarsOfSorrow -> R.drawable.fireteam_icons_altarofsorrow
        BnetFireteamActivityType.Raid -> R.drawable.fireteam_icons_raid
        BnetFireteamActivityType.Reckoning -> R.drawable.fireteam_icons_reckoning
        BnetFireteamActivityType.Trials -> R.drawable.fireteam_icons_trials_of_osiris
        BnetFireteamActivityType.VexOffensive -> R.drawable.fireteam_icons_vexoffensive
        BnetFireteamActivityType.Sundial -> R.drawable.fireteam_icons_sundial
        BnetFireteamActivityType.SeraphBunker -> R.drawable.fireteam_icons_seraph_bunker
        BnetFireteamActivityType.SeraphTower -> R.drawable.fireteam_icons_seraph_tower
        BnetFireteamActivityType.Contact -> R.drawable.fireteam_icons_contact
        BnetFireteamActivityType.RaidLastWish -> R.drawable.fireteam_icons_lastwish
        BnetFireteamActivityType.RaidGardenOfSalvation -> R.drawable.fireteam_icons_garden_of_salvation
        BnetFireteamActivityType.RaidDeepStoneCrypt -> R.drawable.fireteam_icons_deep_stone_crypt
        BnetFireteamActivityType.VaultOfGlass -> R.drawable.fireteam_icons_vaultofglass
        BnetFireteamActivityType.ExoChallenge -> R.drawable.fireteam_icons_exo_challenge
        BnetFireteamActivityType.WrathbornHunts -> R.drawable.fireteam_icons_wrathbornhunts
        BnetFireteamActivityType.EmpireHunts -> R.drawable.fireteam_icons_empirehunts
        BnetFireteamActivityType.Battlegrounds -> R.drawable.fireteam_icons_battlegrounds
        BnetFireteamActivityType.ExoticQuests -> R.drawable.fireteam_icons_exoticquests
        BnetFireteamActivityType.Override -> R.drawable.fireteam_icons_override
        BnetFireteamActivityType.Expunge -> R.drawable.fireteam_icons_expunge
        BnetFireteamActivityType.AstralAlignment -> R.drawable.fireteam_icons_astralalignment
        BnetFireteamActivityType.ShatteredRealm -> R.drawable.fireteam_icons_shatteredrealm
    }

/**
 * Resolves the drawable resource ID for this type's background image, inferred as Int. The
 * branches mirror `iconResId` value for value, though the drawable names follow their own spelling
 * (for example `vog` and `salvation`), so each has to be checked separately when one is changed.
 */
val BnetFireteamActivityType.backgroundResId
    get() = when (this) {
        // Same three-way fallback as the icon mapping: `All`, `Anything` and `Unknown` all use the
        // "anything" background.
        BnetFireteamActivityType.All, BnetFireteamActivityType.Anything, BnetFireteamActivityType.Unknown -> R.drawable.fireteam_backgrounds_anything
        BnetFireteamActivityType.BlindWell -> R.drawable.fireteam_backgrounds_blindwell
        BnetFireteamActivityType.Crucible -> R.drawable.fireteam_backgrounds_crucible
        BnetFireteamActivityType.Dungeon -> R.drawable.fireteam_backgrounds_dungeon
        BnetFireteamActivityType.EscalationProtocol -> R.drawable.fireteam_backgrounds_escalation
        BnetFireteamActivityType.Forge -> R.drawable.fireteam_backgrounds_forge
        BnetFireteamActivityType.Gambit -> R.drawable.fireteam_backgrounds_gambit
        BnetFireteamActivityType.Menagerie -> R.drawable.fireteam_backgrounds_menagerie
        BnetFireteamActivityType.Nightfall -> R.drawable.fireteam_backgrounds_nightfall
        BnetFireteamActivityType.NightmareHunts -> R.drawable.fireteam_backgrounds_nightmarehunts
        BnetFireteamActivityType.AltarsOfSorrow -> R.drawable.fireteam_backgrounds_altarofsorrow
        BnetFireteamActivityType.Raid -> R.drawable.fireteam_backgrounds_raid
        BnetFireteamActivityType.Reckoning -> R.drawable.fireteam_backgrounds_reckoning
        BnetFireteamActivityType.Trials -> R.drawable.fireteam_backgrounds_trials_of_osiris
        BnetFireteamActivityType.VexOffensive -> R.drawable.fireteam_backgrounds_vexoffensive
        BnetFireteamActivityType.Sundial -> R.drawable.fireteam_backgrounds_sundial
        BnetFireteamActivityType.SeraphBunker -> R.drawable.fireteam_backgrounds_bunker
        BnetFireteamActivityType.SeraphTower -> R.drawable.fireteam_backgrounds_tower
        BnetFireteamActivityType.Contact -> R.drawable.fireteam_backgrounds_contact
        BnetFireteamActivityType.RaidLastWish -> R.drawable.fireteam_backgrounds_lastwish
        BnetFireteamActivityType.RaidGardenOfSalvation -> R.drawable.fireteam_backgrounds_salvation
        BnetFireteamActivityType.RaidDeepStoneCrypt -> R.drawable.fireteam_backgrounds_deepstonecrypt
        BnetFireteamActivityType.VaultOfGlass -> R.drawable.fireteam_backgrounds_vog
        BnetFireteamActivityType.ExoChallenge -> R.drawable.fireteam_backgrounds_exochallenge
        BnetFireteamActivityType.WrathbornHunts -> R.drawable.fireteam_backgrounds_wrathbornhunts
        BnetFireteamActivityType.EmpireHunts -> R.drawable.fireteam_backgrounds_empirehunts
        BnetFireteamActivityType.Battlegrounds -> R.drawable.fireteam_backgrounds_battlegrounds
        BnetFireteamActivityType.ExoticQuests -> R.drawable.fireteam_backgrounds_exoticquests
        BnetFireteamActivityType.Override -> R.drawable.fireteam_backgrounds_override
        BnetFireteamActivityType.Expunge -> R.drawable.fireteam_backgrounds_expunge
        BnetFireteamActivityType.AstralAlignment -> R.drawable.fireteam_backgrounds_astralalignment
        BnetFireteamActivityType.ShatteredRealm -> R.drawable.fireteam_backgrounds_shatteredrealm
    }

/**
 * Returns the player-slot maximum for this type as an Int, using one of three values grouped by
 * branch. For example, `RaidLastWish` yields 5, `Trials` yields 2 and `Gambit` yields 3. Every
 * value falls into exactly one group (13 + 19 + 2 = 34 branches here), and any new value must be
 * placed in one of them.
 */
val BnetFireteamActivityType.playerSlotCountMax
    get() = when (this) {
        // This group yields 5. It covers the raid values, the catch-all choices `All` and
        // `Anything`, and several activities such as `Crucible`, `Override` and `AstralAlignment`.
        // The commas at the ends of these multi-value branches are trailing separators, so a value
        // can be moved between groups by moving just its line.
        BnetFireteamActivityType.All,
        BnetFireteamActivityType.Anything,
        BnetFireteamActivityType.Crucible,
        BnetFireteamActivityType.Menagerie,
        BnetFireteamActivityType.Raid,
        BnetFireteamActivityType.Sundial,
        BnetFireteamActivityType.VaultOfGlass,
        BnetFireteamActivityType.VexOffensive,
        BnetFireteamActivityType.RaidLastWish,
        BnetFireteamActivityType.RaidGardenOfSalvation,
        BnetFireteamActivityType.RaidDeepStoneCrypt,
        BnetFireteamActivityType.Override,
        BnetFireteamActivityType.AstralAlignment,
            -> 5

        // This group yields 2. It is the largest group and also holds `Unknown`, so an
        // unrecognised type gets the smallest maximum of the three rather than the catch-all value
        // of 5 used for `All` and `Anything`.
        BnetFireteamActivityType.BlindWell,
        BnetFireteamActivityType.EscalationProtocol,
        BnetFireteamActivityType.Forge,
        BnetFireteamActivityType.NightmareHunts,
        BnetFireteamActivityType.AltarsOfSorrow,
        BnetFireteamActivityType.Nightfall,
        BnetFireteamActivityType.Dungeon,
        BnetFireteamActivityType.SeraphBunker,
        BnetFireteamActivityType.SeraphTower,
        BnetFireteamActivityType.Contact,
        BnetFireteamActivityType.Trials,
        BnetFireteamActivityType.ExoChallenge,
        BnetFireteamActivityType.WrathbornHunts,
        BnetFireteamActivityType.EmpireHunts,
        BnetFireteamActivityType.Battlegrounds,
        BnetFireteamActivityType.ExoticQuests,
        BnetFireteamActivityType.Expunge,
        BnetFireteamActivityType.Unknown,
        BnetFireteamActivityType.ShatteredRealm,
            -> 2

        // Only `Gambit` and `Reckoning` yield 3. A value moved here from another group changes its
        // maximum without touching its name, icon or background mapping.
        BnetFireteamActivityType.Gambit,
        BnetFireteamActivityType.Reckoning,
            -> 3
    }
