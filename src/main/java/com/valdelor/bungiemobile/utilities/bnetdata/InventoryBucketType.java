/*
 * Maps each inventory bucket hash from the platform data to a named bucket type, and falls back to
 * a catch-all value for anything unrecognised. Every constant pairs an identifier string with a
 * numeric hash. When the enum class loads, a static block fills a hash-keyed lookup table from the
 * cached constant array. Callers then resolve a possibly null hash through the static lookup
 * method.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.util.LongSparseArray;

public enum InventoryBucketType {
    Unknown                     ("Unknown",                             0),
    Weapon_Kinetic              ("BUCKET_KINETIC_WEAPON",               1498876634L),
    Weapon_Energy               ("BUCKET_ENERGY_WEAPON",                2465295065L),
    Weapon_Power                ("BUCKET_POWER_WEAPON",                 953998645L),
    Subclass                    ("BUCKET_SUBCLASS",                     3284755031L),
    Ghost                       ("BUCKET_GHOST",                        4023194814L),
    SeasonArtifact              ("BUCKET_SEASON_ARTIFACT",              1506418338L),
    BodyPart_Helmet             ("BUCKET_HELMET",                       3448274439L),
    BodyPart_Gauntlets          ("BUCKET_GAUNTLETS",                    3551918588L),
    BodyPart_Chest_Armor        ("BUCKET_CHEST_ARMOR",                  14239492L),
    BodyPart_Leg_Armor          ("BUCKET_LEG_ARMOR",                    20886954L),
    BodyPart_Class_Armor        ("BUCKET_CLASS_ARMOR",                  1585787867L),
    ClanBanner                  ("BUCKET_CLAN_BANNER",                  4292445962L),
    Vehicles                    ("BUCKET_VEHICLES",                     2025709351L),
    Ships                       ("BUCKET_SHIPS",                        284967655L),
    Emblems                     ("BUCKET_EMBLEMS",                      4274335291L),
    Finishers                   ("BUCKET_FINISHERS",                    3683254069L),
    EmoteWheel                  ("BUCKET_EMOTE_WHEEL",                  1107761855L),
    Engrams                     ("BUCKET_ENGRAMS",                      375726501L),
    Messages                    ("BUCKET_MESSAGES",                     3161908920L),
    LostItems                   ("BUCKET_LOST_ITEMS",                   215593132L),
    SpecialOrders               ("BUCKET_SPECIAL_ORDERS",               1367666825L),
    Consumables                 ("BUCKET_CONSUMABLES",                  1469714392L),
    Modifiers                   ("BUCKET_MODIFIERS",                    3313201758L),
    Shaders                     ("BUCKET_SHADERS",                      2973005342L),
    Pursuits                    ("BUCKET_PURSUITS",                     1345459588L),
    General                     ("BUCKET_GENERAL",                      138197802L),
    PersonalWeeklyObjectives    ("BUCKET_PERSONAL_WEEKLY_OBJECTIVES",   444348033L),
    EmptyCharacter              ("BUCKET_EMPTY_CHARACTER",              497170007L),
    Milestones                  ("BUCKET_MILESTONES",                   1801258597L),
    SubclassAbilityUnlocks      ("BUCKET_SUBCLASS_ABILITY_UNLOCKS",     2689798304L),
    GuidedGamesPasses           ("BUCKET_GUIDED_GAME_PASSES",           2422292810L),
    Currency_Glimmer            ("BUCKET_CURRENCY_GLIMMER",             2689798308L),
    Currency_Silver             ("BUCKET_CURRENCY_SILVER",              2689798310L),
    Currency_StrangeDust        ("BUCKET_CURRENCY_STRANGE_DUST",        2689798309L),
    Currency_BrightDust         ("BUCKET_CURRENCY_BRIGHT_DUST",         2689798311L);

    /**
     * Caches the constant array once, since each call to values() builds a new copy.
     */
    public static final InventoryBucketType[] m_values = InventoryBucketType.values();
    /**
     * Keyed by the primitive long hash, which also holds hashes above the int range such as
     * 4292445962.
     */
    public static final LongSparseArray<InventoryBucketType> m_bucketTypesByHash = new LongSparseArray<>();

    static {
        // If two constants shared a hash, the one declared later would overwrite the earlier
        // entry, because the table keeps only the last put.
        for (InventoryBucketType type : m_values) {
            m_bucketTypesByHash.put(type.getBucketHash(), type);
        }
    }

    // Member Variables

    private final String m_bucketIdentifier;
    /**
     * Several hashes exceed Integer.MAX_VALUE, which is why this is a long and the constants use
     * the L suffix.
     */
    private final long m_bucketHash;

    // Constructors

    InventoryBucketType(String p_bucketIdentifier, long p_bucketHash) {
        // Two-argument form used by every constant above; it delegates with the flag set to true.
        this(p_bucketIdentifier, p_bucketHash, true);
    }

    InventoryBucketType(String p_bucketIdentifier, long p_bucketHash, boolean p_visible) {
        m_bucketIdentifier = p_bucketIdentifier;
        m_bucketHash = p_bucketHash;
    }

    // Public Methods

    public long getBucketHash() {
        return m_bucketHash;
    }

    // Static Members

    public static InventoryBucketType getInventoryBucketType(Long p_bucketHash) {
        // Resolves in two steps: a null argument skips the lookup entirely, and a hash that is
        // absent from the table also ends as Unknown, so this method never returns null.
        InventoryBucketType type = null;
        if (p_bucketHash != null) {
            // The boxed Long is unboxed to a primitive key here; this only happens after the null
            // check, so it cannot throw. A hash of 0 finds Unknown itself, since Unknown is stored
            // under 0.
            type = m_bucketTypesByHash.get(p_bucketHash);
        }

        if (type != null) {
            return type;
        }

        return Unknown;
    }
}
