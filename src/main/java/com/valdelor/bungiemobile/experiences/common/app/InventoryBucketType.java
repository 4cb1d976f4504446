package com.valdelor.bungiemobile.experiences.common.app;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;

/**
 * The inventory buckets that the older screens tell apart, by the bucket identifier of the older
 * world database's bucket definitions, and whether their items move to and from the vault. (The
 * current app's utilities.bnetdata.InventoryBucketType names the current world's buckets by hash.)
 */
public enum InventoryBucketType {
    Unknown("Unknown", false),
    Weapon_Primary("BUCKET_PRIMARY_WEAPON", true),
    Weapon_Special("BUCKET_SPECIAL_WEAPON", true),
    Weapon_Heavy("BUCKET_HEAVY_WEAPON", true),
    Ghost("BUCKET_GHOST", true),
    BodyPart_Head("BUCKET_HEAD", true),
    BodyPart_Arms("BUCKET_ARMS", true),
    BodyPart_Chest("BUCKET_CHEST", true),
    BodyPart_Legs("BUCKET_LEGS", true),
    BodyPart_ClassItem("BUCKET_CLASS_ITEMS", true),
    BodyPart_Shader("BUCKET_SHADER", true),
    Artifact("BUCKET_ARTIFACT", true),
    Emblem("BUCKET_EMBLEM", true),
    Vehicle("BUCKET_VEHICLE", true),
    Vehicle_Horn("BUCKET_HORN", true),
    Ship("BUCKET_SHIP", true),
    Emote("BUCKET_EMOTES", true),
    Build("BUCKET_BUILD", false),
    Bounties("BUCKET_BOUNTIES", false),
    Consumables("BUCKET_CONSUMABLES", true),
    Materials("BUCKET_MATERIALS", true),
    Currency_Glimmer("BUCKET_CURRENCY_GLIMMER", false),
    Currency_Legacy("BUCKET_CURRENCY_LEGACY", false),
    Currency_Pvp("BUCKET_CURRENCY_PVP", false),
    Currency_FactionPve("BUCKET_CURRENCY_FACTION_PVE", false),
    Mission("BUCKET_MISSION", false),
    Commercialization("BUCKET_COMMERCIALIZATION", false);

    private final String m_bucketIdentifier;
    private final boolean m_canTransferItems;

    InventoryBucketType(String bucketIdentifier, boolean canTransferItems) {
        m_bucketIdentifier = bucketIdentifier;
        m_canTransferItems = canTransferItems;
    }

    public String getBucketIdentifier() {
        return m_bucketIdentifier;
    }

    /**
     * Whether the bucket's items can be sent to the vault and taken back.
     */
    public boolean canTransferItems() {
        return m_canTransferItems;
    }

    /**
     * Whether the bucket definition is this bucket (by its identifier, ignoring case).
     */
    public boolean isBucket(BnetDestinyInventoryBucketDefinition bucketDefinition) {
        return bucketDefinition != null && m_bucketIdentifier.equalsIgnoreCase(bucketDefinition.bucketIdentifier);
    }

    /**
     * None of these is one of the vault's own buckets.
     */
    public boolean isVaultItem() {
        return false;
    }

    /**
     * The bucket of that identifier (ignoring case); Unknown for null or any other identifier.
     */
    public static InventoryBucketType getInventoryBucketType(String bucketIdentifier) {
        if (bucketIdentifier != null) {
            for (InventoryBucketType type : values()) {
                if (type.m_bucketIdentifier.equalsIgnoreCase(bucketIdentifier)) {
                    return type;
                }
            }
        }
        return Unknown;
    }

    public static InventoryBucketType getInventoryBucketType(BnetDestinyInventoryBucketDefinition bucketDefinition) {
        return getInventoryBucketType(bucketDefinition != null ? bucketDefinition.bucketIdentifier : null);
    }
}
