/*
 * Maps integer codes 0 to 7 to named constants, with Unknown for every other code. toString
 * returns the code, not the name, and Deserializer reads the current JSON number through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.explorer;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyExplorerOrderBy
{
    None(0),
    Name(1),
    ItemType(2),
    Rarity(3),
    ItemTypeName(4),
    ItemStatHash(5),
    MinimumRequiredLevel(6),
    MaximumRequiredLevel(7),
    Unknown(8);

    private int value;
    private BnetDestinyExplorerOrderBy(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Any code outside 0 to 7, such as 42, gives Unknown, whose toString() is "8", so the original
     * code is not kept.
     */
    public static BnetDestinyExplorerOrderBy fromInt(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return Name;
            case 2:
                return ItemType;
            case 3:
                return Rarity;
            case 4:
                return ItemTypeName;
            case 5:
                return ItemStatHash;
            case 6:
                return MinimumRequiredLevel;
            case 7:
                return MaximumRequiredLevel;
            default:
                return Unknown;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyExplorerOrderBy> {
        @Override
        public BnetDestinyExplorerOrderBy deserializer(JsonParser jp) {
            try {
                // A non-numeric current token makes getIntValue throw, and the catch turns that
                // into null.
                return BnetDestinyExplorerOrderBy.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

    }
}
