/*
 * Gives each notification method a single-bit integer value and converts between a combined bit
 * mask and an EnumSet of constants. fromInt decodes a mask, enumSetValue encodes one, and the
 * Deserializer reads a JSON number through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.EnumSet;

/**
* Notification methods; the values are bit flags combined into an EnumSet.
*/
public enum BnetNotificationMethod implements BnetEnum {
    /**
    * Notify via email.
    */
    EMAIL(1),

    /**
    * Notify via push notification on mobile device.
    */
    MOBILE_PUSH(2),

    /**
    * Notify via web only.
    */
    WEB_ONLY(4);

    private int value;

    private BnetNotificationMethod(int value) {
        this.value = value;
    }

    /**
     * Gives the numeric value, so MOBILE_PUSH prints as "2"; getName returns the constant's name.
     */
    public String toString() {
        return String.valueOf(value);
    }

    public String getName() {
        return super.toString();
    }

    /**
     * A constant is included when all of its bits are set in the mask. 5 yields {EMAIL, WEB_ONLY},
     * 0 yields an empty set, and bits outside 1, 2 and 4 are ignored, so 8 also yields an empty
     * set.
     */
    public static EnumSet<BnetNotificationMethod> fromInt(int value) {
        EnumSet<BnetNotificationMethod> values = EnumSet.noneOf(BnetNotificationMethod.class);

        for (BnetNotificationMethod v : values()) {
            if ((v.value & value) == v.value) {
                values.add(v);
            }
        }
        return values;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Reverses fromInt for the defined bits: {EMAIL, MOBILE_PUSH} gives 1 | 2 = 3, and an empty
     * set gives 0.
     */
    public static int enumSetValue(EnumSet<BnetNotificationMethod> set) {
        int usedValue = 0;

        for (BnetNotificationMethod currentVal : set) {
            usedValue |= currentVal.getValue();
        }

        return usedValue;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();    
    public static class Deserializer implements ClassDeserializer<EnumSet<BnetNotificationMethod>> {
        @Override
        public EnumSet<BnetNotificationMethod> deserializer(JsonParser jp) {
            try {
                // A non-numeric current token makes getIntValue throw, which is printed and turned
                // into null.
                int valAsInt = jp.getIntValue();

                return fromInt(valAsInt);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
