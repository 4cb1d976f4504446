package com.valdelor.bungiemobile.experiences.gear;

import com.valdelor.core.data.defined.InventoryBucketType;

/**
 * The world database of the gear tests: one class, the kinetic weapons and the vault's general buckets, one
 * weapon (501) and one armour piece (502).
 */
final class GearTestWorld {
    static final long KINETIC = 1498876634L;
    static final long GENERAL = 138197802L;

    static final String[] TABLES = {
            "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"classType\": 2, \"displayProperties\": {\"name\": \"Warlock\"}}}",
            "DestinyInventoryBucketDefinition", "{\"" + KINETIC + "\": {\"hash\": " + KINETIC + ", \"displayProperties\": {\"name\": \"Kinetic\"},"
                    + " \"itemCount\": 10, \"category\": 3, \"location\": 1},"
                    + " \"" + GENERAL + "\": {\"hash\": " + GENERAL + ", \"displayProperties\": {\"name\": \"General\"}, \"itemCount\": 600,"
                    + " \"category\": 3, \"location\": 2}}",
            "DestinyInventoryItemDefinition", "{\"501\": {\"hash\": 501, \"displayProperties\": {\"name\": \"Plain Sidearm\","
                    + " \"description\": \"Fires plainly.\"}, \"itemTypeDisplayName\": \"Sidearm\", \"itemType\": 3, \"equippable\": true,"
                    + " \"inventory\": {\"bucketTypeHash\": " + KINETIC + ", \"tierType\": 5}},"
                    + " \"502\": {\"hash\": 502, \"displayProperties\": {\"name\": \"Loud Launcher\", \"description\": \"Fires loudly.\"},"
                    + " \"itemTypeDisplayName\": \"Rocket Launcher\", \"itemType\": 3, \"equippable\": true,"
                    + " \"inventory\": {\"bucketTypeHash\": " + KINETIC + ", \"tierType\": 5}}}",
    };

    /** {@link #TABLES}, with these buckets too, each named by its type. */
    static String[] withBuckets(InventoryBucketType... types) {
        String[] tables = TABLES.clone();
        StringBuilder buckets = new StringBuilder(tables[3].substring(0, tables[3].length() - 1));
        for (InventoryBucketType type : types) {
            buckets.append(", \"").append(type.getBucketHash()).append("\": {\"hash\": ").append(type.getBucketHash())
                    .append(", \"displayProperties\": {\"name\": \"").append(type.name()).append("\"}, \"category\": 3, \"location\": 1}");
        }
        tables[3] = buckets.append("}").toString();
        return tables;
    }

    private GearTestWorld() {
    }
}
