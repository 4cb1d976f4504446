/*
 * Lists the kinds of item an ignore can apply to, each with a fixed integer code, and maps names
 * and codes back to constants, falling back to Unknown for anything unrecognised. Deserializer
 * reads the integer form from JSON.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.ignores;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetIgnoredItemType {
    All(0),
    Post(1),
    Group(2),
    User(3),
    Tag(4),
    GroupProfile(5),
    UserProfile(6),
    UserPrivateMessage(7),
    GroupWallPost(8),
    PrivateMessage(9),
    Unknown(10);

    private int value;

    BnetIgnoredItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Matches names exactly and case-sensitively, so "post" returns Unknown. A null argument makes
     * the String switch throw NullPointerException.
     */
    public static BnetIgnoredItemType fromString(String value) {
        switch(value) {
            case "All" : return BnetIgnoredItemType.All;
            case "Post" : return BnetIgnoredItemType.Post;
            case "Group" : return BnetIgnoredItemType.Group;
            case "User" : return BnetIgnoredItemType.User;
            case "Tag" : return BnetIgnoredItemType.Tag;
            case "GroupProfile" : return BnetIgnoredItemType.GroupProfile;
            case "UserProfile" : return BnetIgnoredItemType.UserProfile;
            case "UserPrivateMessage" : return BnetIgnoredItemType.UserPrivateMessage;
            case "GroupWallPost" : return BnetIgnoredItemType.GroupWallPost;
            case "PrivateMessage" : return BnetIgnoredItemType.PrivateMessage;
            default: return BnetIgnoredItemType.Unknown;
        }
    }

    /**
     * Codes 0 to 9 map to their constants. 10 and every other number, negative ones included, fall
     * through to Unknown.
     */
    public static BnetIgnoredItemType fromInt(int value) {
        switch(value) {
            case 0 : return BnetIgnoredItemType.All;
            case 1 : return BnetIgnoredItemType.Post;
            case 2 : return BnetIgnoredItemType.Group;
            case 3 : return BnetIgnoredItemType.User;
            case 4 : return BnetIgnoredItemType.Tag;
            case 5 : return BnetIgnoredItemType.GroupProfile;
            case 6 : return BnetIgnoredItemType.UserProfile;
            case 7 : return BnetIgnoredItemType.UserPrivateMessage;
            case 8 : return BnetIgnoredItemType.GroupWallPost;
            case 9 : return BnetIgnoredItemType.PrivateMessage;
            default: return BnetIgnoredItemType.Unknown;
        }
    }

    /**
     * An IOException, such as one from a non-numeric token, is printed and yields null, unlike
     * fromInt, which falls back to Unknown.
     */
    public static class Deserializer implements ClassDeserializer<BnetIgnoredItemType> {
        @Override
        public BnetIgnoredItemType deserializer(JsonParser jp) {
            try {
                return fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
