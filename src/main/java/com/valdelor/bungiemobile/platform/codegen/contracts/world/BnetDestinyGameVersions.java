/*
 * Holds game versions as bit flags, turning an integer mask into an EnumSet and back. fromInt
 * tests each constant's bits against the mask, and enumSetValue ORs the set's values together. The
 * Deserializer reads a JSON integer through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

/**
 * This enum is a bitmask - it should be read as a set of flags.
 */
public enum BnetDestinyGameVersions  {
    /**
     * Its value is 0, so the test in fromInt holds for every input and None is in every set it
     * returns.
     */
    None(0),

    Destiny1(1),
    TheDarkBelow(2),//This adds TheDarkBelow section to flags
    HouseOfWolves(4),//This adds HouseOfWolves section to flags
    Comet(8)//This adds Comet section to flags

    ;

    private int value;
    BnetDestinyGameVersions(int value){
        this.value = value;
    }
    public int getValue(){
        return value;
    }


    @Override
    public String toString()
    {
        return String.valueOf(value);
    }

    /**
     * Adds each constant whose bits are all set in value. For example, 5 (binary 101) gives {None,
     * Destiny1, HouseOfWolves}. Bits that match no constant, such as 16, are dropped.
     */
    public static EnumSet<BnetDestinyGameVersions> fromInt(int value){
        EnumSet<BnetDestinyGameVersions> set = EnumSet.noneOf(BnetDestinyGameVersions.class);
        for(BnetDestinyGameVersions v : values()){
            if ((v.value & value) == v.value){
                set.add(v);
            }
        }

        return set;
    }

    /**
     * ORs the members' values together. For example, {None, Destiny1, HouseOfWolves} gives 0|1|4 =
     * 5, and an empty set gives 0.
     */
    public static int enumSetValue(EnumSet<BnetDestinyGameVersions> set) {
        int result = 0;
        for (BnetDestinyGameVersions t : set) result |= t.getValue();
        return result;
    }



    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Expects the current token to be a number. If reading it throws IOException, null is
     * returned.
     */
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetDestinyGameVersions>> {
        @Override
        public EnumSet<BnetDestinyGameVersions> deserializer(JsonParser jp) {
            EnumSet<BnetDestinyGameVersions> result = null;
            try {
                result = BnetDestinyGameVersions.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
