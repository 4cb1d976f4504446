/*
 * Lists the weapon-related historical stat IDs used in the stats data, each paired with an icon
 * drawable where one exists. Every kill entry except KillsSubmachinegun carries an icon. Every
 * precision-kill entry uses the one-argument constructor and so reports an icon ID of 0.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.R;

/**
 * The ID strings do not always match the constant names letter for letter. KillsMachineGun maps to
 * weaponKillsMachinegun and KillsSidearm to weaponKillsSideArm, so lookups against stat data
 * should use getStatId rather than name().
 */
public enum DestinyStatWeapon {
    KillsAutoRifle("weaponKillsAutoRifle", R.drawable.icon_weapon_kills_auto_rifle),
    PrecisionKillsAutoRifle("weaponPrecisionKillsAutoRifle"),
    KillsFusionRifle("weaponKillsFusionRifle", R.drawable.icon_weapon_kills_fusion_rifle),
    PrecisionKillsFusionRifle("weaponPrecisionKillsFusionRifle"),
    KillsGrenade("weaponKillsGrenade", R.drawable.icon_weapon_kills_grenade),
    PrecisionKillsGrenade("weaponPrecisionKillsGrenade"),
    KillsHandCannon("weaponKillsHandCannon", R.drawable.icon_weapon_kills_hand_cannon),
    PrecisionKillsHandCannon("weaponPrecisionKillsHandCannon"),
    KillsMachineGun("weaponKillsMachinegun", R.drawable.icon_weapon_kills_machine_gun),
    PrecisionKillsMachineGun("weaponPrecisionKillsMachinegun"),
    KillsMelee("weaponKillsMelee", R.drawable.icon_weapon_kills_melee),
    PrecisionKillsMelee("weaponPrecisionKillsMelee"),
    KillsPulseRifle("weaponKillsPulseRifle", R.drawable.icon_weapon_kills_pulse_rifle),
    PrecisionKillsPulseRifle("weaponPrecisionKillsPulseRifle"),
    KillsRocketLauncher("weaponKillsRocketLauncher", R.drawable.icon_weapon_kills_rocket_launcher),
    PrecisionKillsRocketLauncher("weaponPrecisionKillsRocketLauncher"),
    KillsScoutRifle("weaponKillsScoutRifle", R.drawable.icon_weapon_kills_scout_rifle),
    PrecisionKillsScoutRifle("weaponPrecisionKillsScoutRifle"),
    KillsShotgun("weaponKillsShotgun", R.drawable.icon_weapon_kills_shotgun),
    PrecisionKillsShotgun("weaponPrecisionKillsShotgun"),
    KillsSniper("weaponKillsSniper", R.drawable.icon_weapon_kills_sniper),
    PrecisionKillsSniper("weaponPrecisionKillsSniper"),
    KillsSubmachinegun("weaponKillsSubmachinegun"),
    PrecisionKillsSubmachinegun("weaponPrecisionKillsSubmachinegun"),
    KillsRelic("weaponKillsRelic", R.drawable.icon_weapon_kills_relic),
    PrecisionKillsRelic("weaponPrecisionKillsRelic"),
    KillsSidearm("weaponKillsSideArm", R.drawable.icon_weapon_kills_sidearm),
    PrecisionKillsSidearm("weaponPrecisionKillsSideArm"),
    KillsSuper("weaponKillsSuper", R.drawable.icon_weapon_kills_super),
    PrecisionKillsSuper("weaponPrecisionKillsSuper");

    private final String m_statId;
    /**
     * Holds 0 when the entry has no icon; Android never assigns 0 as a resource ID, so callers can
     * test for 0 before loading a drawable.
     */
    private final int m_iconResId;

    /**
     * Delegates with 0 so that an entry without an icon still sets both final fields.
     */
    DestinyStatWeapon(String statId) {
        this(statId, 0);
    }

    DestinyStatWeapon(String statId, int iconResId) {
        m_statId = statId;
        m_iconResId = iconResId;
    }

    public String getStatId() {
        return m_statId;
    }

    public int getIconResId() {
        return m_iconResId;
    }
}
