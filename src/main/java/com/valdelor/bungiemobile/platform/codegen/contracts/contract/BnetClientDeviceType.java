/*
 * Enumerates client device kinds, each carrying the integer code used in JSON, and converts
 * between constants, codes and names. The nested Deserializer reads a numeric JSON token through
 * fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contract;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetClientDeviceType {
    Unknown(0),
    Xbox360(1),
    Playstation3(2),
    AndroidPhone(3),
    AndroidTablet(4),
    ApplePhone(5),
    AppleTablet(6),
    WebBrowser(7),
    NativeWindows(8),
    NativeMac(9),
    WindowsPhone(10),
    WindowsTablet(11),
    XboxOne(12),
    Playstation4(13),
    Fake(255),
    ;

    /**
     * The wire code: 0 to 13 for most constants, and 255 for Fake.
     */
    private int value;

    private BnetClientDeviceType(int val) { value = val; }

    /**
     * Returns the numeric code, not the name, e.g. XboxOne gives "12". name() still gives the
     * constant name.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
    /**
     * Codes with no constant, such as 14 or -1, fall through to Unknown. As a result, an
     * unrecognised code looks the same as a real 0.
     */
    public static BnetClientDeviceType fromInt(int val) {
        switch (val) {
            case 0: return Unknown;
            case 1: return Xbox360;
            case 2: return Playstation3;
            case 3: return AndroidPhone;
            case 4: return AndroidTablet;
            case 5: return ApplePhone;
            case 6: return AppleTablet;
            case 7: return WebBrowser;
            case 8: return NativeWindows;
            case 9: return NativeMac;
            case 10: return WindowsPhone;
            case 11: return WindowsTablet;
            case 12: return XboxOne;
            case 13: return Playstation4;
            case 255: return Fake;
        }
        return Unknown;
    }

    /**
     * Matches constant names exactly and case-sensitively, so "xboxone" gives Unknown. A null
     * argument throws NullPointerException from the string switch.
     */
    public static BnetClientDeviceType fromString(String val) {
        switch (val) {
            case "Unknown": return Unknown;
            case "Xbox360": return Xbox360;
            case "Playstation3": return Playstation3;
            case "AndroidPhone": return AndroidPhone;
            case "AndroidTablet": return AndroidTablet;
            case "ApplePhone": return ApplePhone;
            case "AppleTablet": return AppleTablet;
            case "WebBrowser": return WebBrowser;
            case "NativeWindows": return NativeWindows;
            case "NativeMac": return NativeMac;
            case "WindowsPhone": return WindowsPhone;
            case "WindowsTablet": return WindowsTablet;
            case "XboxOne": return XboxOne;
            case "Playstation4": return Playstation4;
            case "Fake": return Fake;
        }
        return Unknown;
    }

    public int getValue() {
        return value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetClientDeviceType> {
        @Override
        public BnetClientDeviceType deserializer(JsonParser parser) {
            try {
                // getIntValue throws on a non-numeric token, and that is printed and turned into
                // null. A number outside the known codes gives Unknown instead.
                return BnetClientDeviceType.fromInt(parser.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
