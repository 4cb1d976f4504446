package com.valdelor.bungiemobile.experiences.gear;

import com.valdelor.core.data.defined.InventoryBucketType;

import java.util.Arrays;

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

    /**
     * {@link #TABLES}, with the weapon's one socket (type 901 in the category "Weapon Perks", plugs of category
     * 601): its initial plug 701 and the plug 702 that may replace it.
     */
    static String[] withSockets() {
        String[] tables = TABLES.clone();
        tables[5] = tables[5].replace("\"501\": {\"hash\": 501,", "\"501\": {\"hash\": 501, \"sockets\": {\"socketEntries\": [{\"socketTypeHash\": 901,"
                + " \"singleInitialItemHash\": 701}], \"socketCategories\": [{\"socketCategoryHash\": 801, \"socketIndexes\": [0]}]},")
                .replaceFirst("}$", ", " + plug(701, "Plain Grip") + ", " + plug(702, "Steady Grip") + "}");
        String[] sockets = {
                "DestinySocketTypeDefinition", "{\"901\": {\"hash\": 901, \"socketCategoryHash\": 801, \"plugWhitelist\": [{\"categoryHash\": 601}]}}",
                "DestinySocketCategoryDefinition", "{\"801\": {\"hash\": 801, \"displayProperties\": {\"name\": \"Weapon Perks\"}, \"categoryStyle\": 1}}",
        };
        String[] all = Arrays.copyOf(tables, tables.length + sockets.length);
        System.arraycopy(sockets, 0, all, tables.length, sockets.length);
        return all;
    }

    /**
     * {@link #TABLES}, with the weapon's geometry: its arrangement, and its assets in the asset database (the gear
     * file plain.js, the mesh plain.tgxm that its dye set names).
     */
    static String[] withGeometry() {
        String[] tables = Arrays.copyOf(TABLES, TABLES.length + 2);
        tables[5] = tables[5].replace("\"501\": {\"hash\": 501,", "\"501\": {\"hash\": 501, \"translationBlock\": {\"arrangements\":"
                + " [{\"classHash\": 0, \"artArrangementHash\": 1}], \"hasGeometry\": true},");
        tables[TABLES.length] = "/content/asset.content/DestinyGearAssetsDefinition";
        tables[TABLES.length + 1] = "{\"501\": {\"gear\": [\"plain.js\"], \"content\": [{\"platform\": \"mobile\", \"geometry\": [\"plain.tgxm\"],"
                + " \"textures\": [], \"dye_index_set\": {\"geometry\": [0], \"textures\": []}}]}}";
        return tables;
    }

    private static String plug(long hash, String name) {
        return "\"" + hash + "\": {\"hash\": " + hash + ", \"displayProperties\": {\"name\": \"" + name + "\"}, \"itemTypeDisplayName\": \"Grip\","
                + " \"plug\": {\"plugCategoryHash\": 601}}";
    }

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
