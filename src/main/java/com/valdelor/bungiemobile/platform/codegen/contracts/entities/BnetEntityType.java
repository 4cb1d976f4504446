/*
 * Maps integer codes 0 to 8 to named entity types, with Unknown catching every other code and
 * every unrecognized name. fromInt and fromString do the lookups, and Deserializer reads the
 * current JSON number through fromInt. toString returns the numeric code rather than the constant
 * name.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.entities;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Generic enumeration describing entity types.
 */
public enum BnetEntityType
{
    None(0),
    User(1),
    Group(2),
    Post(3),
    Invitation(4),
    Report(5),
    Activity(6),
    Conversation(7),
    Tag(8),
    Unknown(9);

    private int value;
    private BnetEntityType(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Because of this, fromString cannot read back toString's output: User.toString() is "1",
        // and fromString("1") returns Unknown.
        return String.valueOf(value);
    }

    /**
     * Codes outside 0 to 8 fall through to Unknown, so fromInt(42).getValue() is 9 and the
     * original code is lost.
     */
    public static BnetEntityType fromInt(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return User;
            case 2:
                return Group;
            case 3:
                return Post;
            case 4:
                return Invitation;
            case 5:
                return Report;
            case 6:
                return Activity;
            case 7:
                return Conversation;
            case 8:
                return Tag;
            default:
                return Unknown;
        }
    }

    /**
     * Matching is exact and case-sensitive ("user" gives Unknown), and a null value throws
     * NullPointerException from the string switch.
     */
    public static BnetEntityType fromString(String value) {
        switch (value) {
            case "None":
                return None;
            case "User":
                return User;
            case "Group":
                return Group;
            case "Post":
                return Post;
            case "Invitation":
                return Invitation;
            case "Report":
                return Report;
            case "Activity":
                return Activity;
            case "Conversation":
                return Conversation;
            case "Tag":
                return Tag;
            default:
                return Unknown;
        }
    }

    /**
     * Gets the integer representing this enumeration.
     */
    public int getValue() {
        return value;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetEntityType> {
        @Override
        public BnetEntityType deserializer(JsonParser jp) {
            try {
                // getIntValue needs the parser on a numeric token; on any other token Jackson
                // throws, and the catch returns null.
                return BnetEntityType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

    }
}
