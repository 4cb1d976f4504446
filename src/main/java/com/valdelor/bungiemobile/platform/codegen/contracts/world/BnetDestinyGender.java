/*
 * Maps gender codes between integers or names and enum constants, and falls back to Unknown for
 * anything unrecognised.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.world;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetDestinyGender  {
    Male(0),

    Female(1),

    Unknown(2);

    private int value;
    BnetDestinyGender(int value){
        this.value = value;
    }
    public int getValue(){
        return value;
    }


    /**
     * Returns the numeric code, so Female prints as "1" rather than its name.
     */
    @Override
    public String toString()
    {
        return String.valueOf(value);
    }

    /**
     * Codes outside 0 to 2, such as 7 or -1, map to Unknown.
     */
    public static BnetDestinyGender fromInt(int value){
        switch(value){
            case 0: return Male;
            case 1: return Female;
            case 2: return Unknown;
            default: return Unknown;
        }
    }
    /**
     * The match is exact and case-sensitive, so "male" gives Unknown. A null argument throws,
     * because switching on a null String raises NullPointerException.
     */
    public static BnetDestinyGender fromString(String value){
        switch(value){
            case "Male": return Male;
            case "Female": return Female;
            case "Unknown": return Unknown;
            default: return Unknown;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Reads only numeric values through getIntValue. An IOException is printed and null is
     * returned.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyGender> {
        @Override
        public BnetDestinyGender deserializer(JsonParser jp) {
            BnetDestinyGender result = null;
            try {
                result = BnetDestinyGender.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
