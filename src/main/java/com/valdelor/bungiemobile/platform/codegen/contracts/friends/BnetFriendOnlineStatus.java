/*
 * Enumerates four online states with their integer wire codes and converts JSON numbers or names
 * to them, mapping anything unrecognized to Unknown.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.friends;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetFriendOnlineStatus {

    
    Offline(0),
    Online(1),
    Idle(2),
    Unknown(3);

    private int value;
    BnetFriendOnlineStatus(int value) {
        this.value = value;
    }
    
    @Override
    public String toString() {
        // Returns the code, not the name, so Idle prints as "2".
        return String.valueOf(this.value);
    }
    
    /**
     * Codes 0 to 2 map to their constants. Any other int, including 3 and negatives, yields
     * Unknown.
     */
    public static BnetFriendOnlineStatus fromInt(int i) {
        BnetFriendOnlineStatus enumValue = Unknown;
        switch (i) {
            
            case 0:
                enumValue = Offline;
                break;            
            case 1:
                enumValue = Online;
                break;            
            case 2:
                enumValue = Idle;
                break;            
            default:
                enumValue = Unknown;
                break;
        }
        return enumValue;
    }
    
    /**
     * Matching is exact and case-sensitive, so "online" gives Unknown. A null argument makes the
     * string switch throw NullPointerException.
     */
    public static BnetFriendOnlineStatus fromString(String str) {
        BnetFriendOnlineStatus enumValue = Unknown;
        switch (str) {
            
            case "Offline":
                enumValue = Offline;
                break;            
            case "Online":
                enumValue = Online;
                break;            
            case "Idle":
                enumValue = Idle;
                break;            
            default:
                enumValue = Unknown;
                break;
        }
        return enumValue;
    }

    public int getValue() {
        return value;
    }
    
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetFriendOnlineStatus> {
        @Override
        public BnetFriendOnlineStatus deserializer(JsonParser jp) {
            BnetFriendOnlineStatus res = null;
            try {
                // Only numeric tokens are handled. Jackson's getIntValue throws on other tokens,
                // and that exception is caught and turned into a null result.
                res = BnetFriendOnlineStatus.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;
        }
    }
}
