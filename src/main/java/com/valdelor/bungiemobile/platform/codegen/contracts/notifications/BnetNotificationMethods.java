/*
 * Represents a bit-flag set of notification delivery methods: each constant carries a single bit,
 * except None, which is 0. fromInt decodes an int mask into an EnumSet, enumSetValue ORs a set
 * back into a mask, and the nested Deserializer reads the parser's current int and decodes it
 * through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.notifications;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

public enum BnetNotificationMethods {
    None(0),
    EMAIL(1),
    MOBILE_PUSH(2),
    WEB_ONLY(4);
    
    public static final Deserializer DESERIALIZER = new Deserializer();
    
    private int value;
    BnetNotificationMethods(int value)
    {
        this.value = value;
    }
    public String toString()
    {
        return String.valueOf(this.value);
    }
    /**
     * A constant is added when all of its bits are set in val. None's value 0 passes that test for
     * every input, so 5 gives {None, EMAIL, WEB_ONLY} and 0 gives {None}; bits with no constant,
     * such as 8, are dropped.
     */
    public static EnumSet<BnetNotificationMethods> fromInt(int val) {
        EnumSet<BnetNotificationMethods> ret = EnumSet.noneOf(BnetNotificationMethods.class);

        for (BnetNotificationMethods enumVal : BnetNotificationMethods.values()) {
            if ((enumVal.value & val) == enumVal.value) {
                ret.add(enumVal);
            }
        }

        return ret;
    }
    public int getValue()
    {
        return value;
    }
    /**
     * Example: {EMAIL, MOBILE_PUSH} gives 1 | 2 = 3; None adds nothing and an empty set gives 0.
     */
    public static int enumSetValue(EnumSet<BnetNotificationMethods> enumSet)
    {
        int ret = 0;
        
        for (BnetNotificationMethods val : enumSet) {
            ret |= val.getValue();
        }
        
        return ret;
    }
    
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetNotificationMethods> > {
        @Override
        public EnumSet<BnetNotificationMethods> deserializer(JsonParser jsonParser) {


            EnumSet<BnetNotificationMethods> ret;
            try {
                // A non-numeric token makes getIntValue throw; the method then returns null rather
                // than an empty set.
                ret = fromInt(jsonParser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                ret = null;
            }
            return ret;

        }
    }
    
}
