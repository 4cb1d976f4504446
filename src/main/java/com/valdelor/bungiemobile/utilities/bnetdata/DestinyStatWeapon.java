package com.valdelor.bungiemobile.utilities.bnetdata;

/**
 * Weapon stat ids with an optional icon resource id. Entries declared with only an id get 0 as
 * their icon id.
 */
public enum DestinyStatWeapon {
    /**
     * The id strings are kept exactly as written. Several differ in case from the constant names
     * (Machinegun, SideArm), so do not derive ids from name().
     */
    KillsAutoRifle("weaponKillsAutoRifle", 2130837821),
    PrecisionKillsAutoRifle("weaponPrecisionKillsAutoRifle"),
    KillsFusionRifle("weaponKillsFusionRifle", 2130837822),
    PrecisionKillsFusionRifle("weaponPrecisionKillsFusionRifle"),
    KillsGrenade("weaponKillsGrenade", 2130837823),
    PrecisionKillsGrenade("weaponPrecisionKillsGrenade"),
    KillsHandCannon("weaponKillsHandCannon", 2130837824),
    PrecisionKillsHandCannon("weaponPrecisionKillsHandCannon"),
    KillsMachineGun("weaponKillsMachinegun", 2130837825),
    PrecisionKillsMachineGun("weaponPrecisionKillsMachinegun"),
    KillsMelee("weaponKillsMelee", 2130837826),
    PrecisionKillsMelee("weaponPrecisionKillsMelee"),
    KillsPulseRifle("weaponKillsPulseRifle", 2130837827),
    PrecisionKillsPulseRifle("weaponPrecisionKillsPulseRifle"),
    KillsRocketLauncher("weaponKillsRocketLauncher", 2130837829),
    PrecisionKillsRocketLauncher("weaponPrecisionKillsRocketLauncher"),
    KillsScoutRifle("weaponKillsScoutRifle", 2130837830),
    PrecisionKillsScoutRifle("weaponPrecisionKillsScoutRifle"),
    KillsShotgun("weaponKillsShotgun", 2130837831),
    PrecisionKillsShotgun("weaponPrecisionKillsShotgun"),
    KillsSniper("weaponKillsSniper", 2130837833),
    PrecisionKillsSniper("weaponPrecisionKillsSniper"),
    KillsSubmachinegun("weaponKillsSubmachinegun"),
    PrecisionKillsSubmachinegun("weaponPrecisionKillsSubmachinegun"),
    KillsRelic("weaponKillsRelic", 2130837828),
    PrecisionKillsRelic("weaponPrecisionKillsRelic"),
    KillsSidearm("weaponKillsSideArm", 2130837832),
    PrecisionKillsSidearm("weaponPrecisionKillsSideArm"),
    KillsSuper("weaponKillsSuper", 2130837834),
    PrecisionKillsSuper("weaponPrecisionKillsSuper");

    private final String m_statId;
    private final int m_iconResId;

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

    /**
     * Returns 0 for entries declared without an icon.
     */
    public int getIconResId() {
        return m_iconResId;
    }
}
