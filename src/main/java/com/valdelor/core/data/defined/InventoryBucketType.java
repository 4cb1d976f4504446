/*
 * Maps inventory bucket hashes to named constants, each carrying a bucket identifier string and a
 * numeric hash. When the class loads, a static block indexes every constant by its hash in a
 * LongSparseArray. getInventoryBucketType looks a hash up in that table and returns Unknown for a
 * null or unmatched hash, so callers never receive null.
 */
package com.valdelor.core.data.defined;

import android.util.LongSparseArray;

import org.jetbrains.annotations.NotNull;

/**
 * Effectively like an enum of the BnetDestinyInventoryBucketDefinition.
 */
public enum InventoryBucketType {
    /**
     * Unknown carries hash 0, so looking up 0 finds Unknown through the table as well as through
     * the fallback.
     */
    Unknown("Unknown", 0),

    Weapon_Kinetic("BUCKET_KINETIC_WEAPON", 1498876634),
    /**
     * The L suffix is required for hashes above Integer.MAX_VALUE, which would not compile as int
     * literals; smaller values such as the kinetic weapon hash are simply widened to long.
     */
    Weapon_Energy("BUCKET_ENERGY_WEAPON", 2465295065L),
    Weapon_Power("BUCKET_POWER_WEAPON", 953998645L),

    Subclass("BUCKET_SUBCLASS", 3284755031L),
    Ghost("BUCKET_GHOST", 4023194814L),
    SeasonArtifact("BUCKET_SEASON_ARTIFACT", 1506418338L),

    BodyPart_Helmet("BUCKET_HELMET", 3448274439L),
    BodyPart_Gauntlets("BUCKET_GAUNTLETS", 3551918588L),
    BodyPart_Chest_Armor("BUCKET_CHEST_ARMOR", 14239492L),
    BodyPart_Leg_Armor("BUCKET_LEG_ARMOR", 20886954L),
    BodyPart_Class_Armor("BUCKET_CLASS_ARMOR", 1585787867L),

    ClanBanner("BUCKET_CLAN_BANNER", 4292445962L),
    Vehicles("BUCKET_VEHICLES", 2025709351L),
    Ships("BUCKET_SHIPS", 284967655L),
    Emblems("BUCKET_EMBLEMS", 4274335291L),
    Finishers("BUCKET_FINISHERS", 3683254069L),
    EmoteWheel("BUCKET_EMOTE_WHEEL", 1107761855),
    Engrams("BUCKET_ENGRAMS", 375726501L),
    Accessories("BUCKET_ACCESSORIES", 687325600L),
    Messages("BUCKET_MESSAGES", 3161908920L),
    LostItems("BUCKET_LOST_ITEMS", 215593132L),
    SpecialOrders("BUCKET_SPECIAL_ORDERS", 1367666825L),
    Consumables("BUCKET_CONSUMABLES", 1469714392L),
    Modifiers("BUCKET_MODIFIERS", 3313201758L),
    Shaders("BUCKET_SHADERS", 2973005342L),
    Pursuits("BUCKET_PURSUITS", 1345459588L),
    General("BUCKET_GENERAL", 138197802L),
    PersonalWeeklyObjectives("BUCKET_PERSONAL_WEEKLY_OBJECTIVES", 444348033L),
    EmptyCharacter("BUCKET_EMPTY_CHARACTER", 497170007L),
    Milestones("BUCKET_MILESTONES", 1801258597),
    SubclassAbilityUnlocks("BUCKET_SUBCLASS_ABILITY_UNLOCKS", 2689798304L),
    GuidedGamesPasses("BUCKET_GUIDED_GAME_PASSES", 2422292810L),
    Currency_Glimmer("BUCKET_CURRENCY_GLIMMER", 2689798308L),
    Currency_Silver("BUCKET_CURRENCY_SILVER", 2689798310L),
    Currency_BrightDust("BUCKET_CURRENCY_BRIGHT_DUST", 2689798311L);

    public static final InventoryBucketType[]         m_values            = InventoryBucketType.values();
    /**
     * A raw LongSparseArray, so its values come back as Object and are cast in
     * getInventoryBucketType.
     */
    public static final LongSparseArray    m_bucketTypesByHash;

    private final String                              m_bucketIdentifier;
    private final long                                m_bucketHash;

    InventoryBucketType(String bucketIdentifier, long bucketHash) {
        this(bucketIdentifier, bucketHash, true);
    }

    static {
        // An enum's static block runs after all constants are constructed, which is why the table
        // can be filled here; if two constants shared a hash, the later put would replace the
        // earlier one.
        final LongSparseArray bucketTypesByHash = new LongSparseArray();
        for (InventoryBucketType bucketType : InventoryBucketType.values()) {
            bucketTypesByHash.put(bucketType.getBucketHash(), bucketType);
        }

        m_bucketTypesByHash = bucketTypesByHash;
    }

    InventoryBucketType(String bucketIdentifier, long bucketHash, boolean visible) {
        m_bucketIdentifier = bucketIdentifier;
        m_bucketHash = bucketHash;
    }

    public long getBucketHash() {
        return m_bucketHash;
    }

    /**
     * The null check comes before the Long is unboxed for the long-keyed get. For example,
     * 14239492L returns BodyPart_Chest_Armor and 12345 returns Unknown.
     */
    public static @NotNull InventoryBucketType getInventoryBucketType(Long hashId) {
        InventoryBucketType inventoryBucketType = null;
        if (hashId != null) {
            inventoryBucketType = (InventoryBucketType) m_bucketTypesByHash.get(hashId);
        }

        // The fallback to Unknown keeps the @NotNull return for any hash not in the table.
        return inventoryBucketType != null ? inventoryBucketType : Unknown;
    }
}
