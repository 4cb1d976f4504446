/*
 * Enumerates explorer buckets, each carrying an integer code from 0 to 20, and converts between
 * those codes, the constant names and JSON input. fromInt and fromString map codes and exact
 * constant names back to constants, and both fall back to Unknown for anything they do not match.
 * The Deserializer reads the parser's current value as an int and goes through fromInt, and
 * listFromJSONArray does the same for each entry of an org.json array. toString returns the
 * numeric code rather than the name, and getName gives the name.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

// ----------------------------------------------------------------------------
// GENERATED -- Do not hand-modify -- GENERATED 
// ----------------------------------------------------------------------------
public enum BnetDestinyExplorerBucket implements BnetEnum {
    None(0),
    Artifact(1),
    Materials(2),
    Consumables(3),
    Mission(4),
    Bounties(5),
    Build(6),
    PrimaryWeapon(7),
    SpecialWeapon(8),
    HeavyWeapon(9),
    Head(10),
    Arms(11),
    Chest(12),
    Legs(13),
    ClassItems(14),
    Ghost(15),
    Vehicle(16),
    Ship(17),
    Shader(18),
    Emblem(19),
    Unknown(20),

    ;

    /**
     * The numeric code, which getValue and toString report; it is not final, since setValue can
     * change it.
     */
    private int value;
    BnetDestinyExplorerBucket(int valueInt) {
        value = valueInt;
    }

    @Override
    public String toString() {
        // Returns the code as text, so Head prints as "10"; use getName for "Head".
        return String.valueOf(value);
    }
    public String getName() {
        // Enum's own toString, which returns the constant's declared name.
        return super.toString();
    }

    /**
     * Codes outside 0 to 20 are mapped to Unknown, so 42 and -1 both give Unknown, the same as 20.
     */
    public static BnetDestinyExplorerBucket fromInt(int enumInt) {
        switch(enumInt) {
            case 0:
                return None;
            case 1:
                return Artifact;
            case 2:
                return Materials;
            case 3:
                return Consumables;
            case 4:
                return Mission;
            case 5:
                return Bounties;
            case 6:
                return Build;
            case 7:
                return PrimaryWeapon;
            case 8:
                return SpecialWeapon;
            case 9:
                return HeavyWeapon;
            case 10:
                return Head;
            case 11:
                return Arms;
            case 12:
                return Chest;
            case 13:
                return Legs;
            case 14:
                return ClassItems;
            case 15:
                return Ghost;
            case 16:
                return Vehicle;
            case 17:
                return Ship;
            case 18:
                return Shader;
            case 19:
                return Emblem;
            case 20:
                return Unknown;
            default:
                return Unknown;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "head" or any other unmatched text gives Unknown.
     */
    public static BnetDestinyExplorerBucket fromString(String enumStr) {
        switch(enumStr) {
            case "None":
                return None;
            case "Artifact":
                return Artifact;
            case "Materials":
                return Materials;
            case "Consumables":
                return Consumables;
            case "Mission":
                return Mission;
            case "Bounties":
                return Bounties;
            case "Build":
                return Build;
            case "PrimaryWeapon":
                return PrimaryWeapon;
            case "SpecialWeapon":
                return SpecialWeapon;
            case "HeavyWeapon":
                return HeavyWeapon;
            case "Head":
                return Head;
            case "Arms":
                return Arms;
            case "Chest":
                return Chest;
            case "Legs":
                return Legs;
            case "ClassItems":
                return ClassItems;
            case "Ghost":
                return Ghost;
            case "Vehicle":
                return Vehicle;
            case "Ship":
                return Ship;
            case "Shader":
                return Shader;
            case "Emblem":
                return Emblem;
            case "Unknown":
                return Unknown;
            default:
                return Unknown;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
    /**
     * Changes the code reported by this constant for every user of it, while fromInt keeps mapping
     * by its fixed case labels.
     */
    public void setValue(int newValue) { value = newValue; }



    // ------------------------------------------------------------------------
    // Json Serialization and Deserialization
    // ------------------------------------------------------------------------

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyExplorerBucket> {
        @Override
        public BnetDestinyExplorerBucket deserializer(JsonParser jp) {
            try {
                // Reads the current token as an int, so the parser must already be on a numeric
                // value.
                return BnetDestinyExplorerBucket.fromInt(jp.getIntValue());
            } catch(IOException ex) {
                ex.printStackTrace();
            }
            // Reached only after an IOException, so read errors give null rather than Unknown.
            return null;
        }
    }

    public static List<BnetDestinyExplorerBucket> listFromJSONArray(JSONArray array) {
        ArrayList<BnetDestinyExplorerBucket> enumArray = new ArrayList<BnetDestinyExplorerBucket>(array.length());
        for (int ii = 0; ii < array.length(); ii++) {
            // optInt gives 0 for entries that cannot be read as ints, so such entries become None
            // rather than being skipped; the result has the same length as the array.
            final BnetDestinyExplorerBucket enumValue = BnetDestinyExplorerBucket.fromInt(array.optInt(ii));
            enumArray.add(enumValue);
        }
        return enumArray;
    }


}
