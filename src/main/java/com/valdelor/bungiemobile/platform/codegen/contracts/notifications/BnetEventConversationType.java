/*
 * Maps a conversation-type code read from JSON onto one of four constants, with Unknown standing
 * in for any code or name that is not matched. fromInt handles numeric input and fromString
 * handles names, and the nested Deserializer reads the parser's current token as an int and passes
 * it to fromInt. toString gives the numeric code rather than the name, so feeding toString output
 * to fromString yields Unknown.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.notifications;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetEventConversationType {
    None(0),
    Private(1),
    Group(2),
    Unknown(3);

    /**
     * Shared instance with no state of its own, handed to code that reads this type through the
     * ClassDeserializer interface.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    
    private int value;
    BnetEventConversationType(int value)
    {
        this.value = value;
    }
    /**
     * Returns the wire code, so Group prints as "2", not "Group".
     */
    public String toString()
    {
        return String.valueOf(this.value);
    }
    /**
     * Any code other than 0, 1 or 2 falls to the default branch, so 3, -1 and 99 all map to
     * Unknown.
     */
    public static BnetEventConversationType fromInt(int val) {
        BnetEventConversationType ret;
        
            switch(val)
            {
                case 0:
                {
                    ret = None;
                    break;
                }
                case 1:
                {
                    ret = Private;
                    break;
                }
                case 2:
                {
                    ret = Group;
                    break;
                }

                default:
                {
                    ret = Unknown;
                    break;
                }
            }
        

        return ret;
    }
    /**
     * Matching is exact and case-sensitive, so "group" gives Unknown; a null argument throws
     * NullPointerException because switch on a String dereferences it.
     */
    public static BnetEventConversationType fromString(String val) {
        BnetEventConversationType ret;
        
            switch(val)
            {
                case ("None") : 
                {
                    ret = None;
                    break;
                }
                case ("Private") : 
                {
                    ret = Private;
                    break;
                }
                case ("Group") : 
                {
                    ret = Group;
                    break;
                }

                default:
                {
                    ret = Unknown;
                    break;
                }
            }
        

        return ret;
    }
    public int getValue()
    {
        return value;
    }
    
    public static class Deserializer implements ClassDeserializer<BnetEventConversationType> {
        @Override
        public BnetEventConversationType deserializer(JsonParser jsonParser) {


            BnetEventConversationType ret;
            try {
                // getIntValue throws an IOException subtype when the current token is not numeric;
                // that is caught here, and the method then returns null rather than Unknown.
                ret = fromInt(jsonParser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                ret = null;
            }
            return ret;

        }
    }
    
}
