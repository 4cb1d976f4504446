/*
 * Classifies inventory items by the bucket they sit in and maps each kind to action name strings
 * for full-screen and zoom views. The fromBucket overloads chain together: a bucket object gives
 * its hash, the hash is looked up in the world database, and the definition's bucketIdentifier
 * string picks the type. Any identifier not listed gives OtherItem. isBodyPartBucket applies the
 * same identifier check directly to a hash, and the instance methods answer per type.
 */
package com.valdelor.bungiemobile.experiences.legend;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryBucket;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public enum ItemType {
    Head,
    Arms,
    Chest,
    Legs,
    ClassItem,
    Shader,
    Emote,
    Ship,
    Vehicle,

    /**
     * Fallback for every bucket identifier that fromBucket does not list.
     */
    OtherItem,
    ;

    public static ItemType fromBucket(BnetDestinyInventoryBucket inventoryBucket, BnetDatabaseWorld world) {
        return fromBucket(inventoryBucket.bucketHash, world);
    }

    public static ItemType fromBucket(long bucketHash, BnetDatabaseWorld world) {
        // The looked-up definition must exist, since fromBucket reads its identifier directly.
        BnetDestinyInventoryBucketDefinition bucket = world.getBnetDestinyInventoryBucketDefinition(bucketHash);
        return fromBucket(bucket);
    }

    public static ItemType fromBucket(BnetDestinyInventoryBucketDefinition bucket) {
        // A switch on a String throws NullPointerException when bucketIdentifier is null.
        switch (bucket.bucketIdentifier) {
            case "BUCKET_HEAD":
                return Head;
            case "BUCKET_ARMS":
                return Arms;
            case "BUCKET_CHEST":
                return Chest;
            case "BUCKET_LEGS":
                return Legs;
            case "BUCKET_CLASS_ITEMS":
                return ClassItem;
            case "BUCKET_SHADER":
                return Shader;
            case "BUCKET_SHIP":
                return Ship;
            case "BUCKET_VEHICLE":
                return Vehicle;
            case "BUCKET_EMOTES":
                return Emote;
            default:
                return OtherItem;
        }
    }

    public static boolean isBodyPartBucket(long bucketHash, BnetDatabaseWorld db) {
        BnetDestinyInventoryBucketDefinition bucket = db.getBnetDestinyInventoryBucketDefinition(bucketHash);
        // Matches isBodyPart: the same six identifiers, shaders included, count as body parts,
        // while emotes, ships, vehicles and all others do not.
        switch (bucket.bucketIdentifier) {
            case "BUCKET_HEAD":
            case "BUCKET_ARMS":
            case "BUCKET_CHEST":
            case "BUCKET_LEGS":
            case "BUCKET_CLASS_ITEMS":
            case "BUCKET_SHADER":
                return true;
            case "BUCKET_SHIP":
            case "BUCKET_VEHICLE":
            default:
                return false;
        }
    }

    public boolean isShip() {
        switch (this) {
            case Ship:
                return true;
            case Head:
            case Arms:
            case Chest:
            case Legs:
            case OtherItem:
            case Shader:
            case ClassItem:
            case Emote:
            case Vehicle:
            default:
                return false;
        }
    }

    /**
     * Shader counts as a body part here as well, while Emote does not.
     */
    public boolean isBodyPart() {
        switch (this) {
            case Head:
            case Arms:
            case Chest:
            case Legs:
            case ClassItem:
            case Shader:
                return true;
            case Ship:
            case OtherItem:
            case Emote:
            case Vehicle:
            default:
                return false;
        }
    }

    /**
     * For ClassItem the name depends on the character class: Titan, Hunter and Warlock each get
     * their own name. Any other class, including null, falls back to the weapon name that Emote,
     * Vehicle and OtherItem also get.
     */
    public String getFullScreenActionName(BnetDestinyClass destinyClass) {
        String actionName;

        switch (this) {
            case Head:
                actionName = "player.head.center";
                break;
            case Arms:
                actionName = "player.arms.center";
                break;
            case Chest:
                actionName = "player.chest.center";
                break;
            case Legs:
                actionName = "player.legs.center";
                break;
            case Shader:
                actionName = "player.center";
                break;
            case ClassItem:
                if (destinyClass == BnetDestinyClass.Titan) {
                    actionName = "player.class.titan.center";
                } else if (destinyClass == BnetDestinyClass.Hunter) {
                    actionName = "player.class.hunter.center";
                } else if (destinyClass == BnetDestinyClass.Warlock) {
                    actionName = "player.class.warlock.center";
                } else {
                    actionName = "weapon.center";
                }
                break;
            case Ship:
                actionName = "ship.center";
                break;
            default:
                actionName = "weapon.center";
                break;
        }

        return actionName;
    }

    public String getZoomActionName(BnetDestinyClass destinyClass) {
        String actionName;

        // Unlike the full-screen names, Shader zooms to the head here, and the fallbacks use setup
        // names instead of center names.
        switch (this) {
            case Head:
            case Shader:
                actionName = "player.head";
                break;
            case Arms:
                actionName = "player.arms";
                break;
            case Chest:
                actionName = "player.chest";
                break;
            case Legs:
                actionName = "player.legs";
                break;
            case ClassItem:
                if (destinyClass == BnetDestinyClass.Titan) {
                    actionName = "player.class.titan";
                } else if (destinyClass == BnetDestinyClass.Hunter) {
                    actionName = "player.class.hunter";
                } else if (destinyClass == BnetDestinyClass.Warlock) {
                    actionName = "player.class.warlock";
                } else {
                    actionName = "weapon.setup";
                }
                break;
            case Ship:
                actionName = "ship.setup";
                break;
            default:
                actionName = "weapon.setup";
                break;
        }

        return actionName;
    }
}
