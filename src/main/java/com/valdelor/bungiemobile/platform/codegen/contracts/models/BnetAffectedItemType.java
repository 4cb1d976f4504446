/*
 * Lists the kinds of item an activity can touch, each tied to the integer code used in JSON.
 * fromInt and fromString convert codes and exact names back to constants, with Unknown as the
 * fallback. toString and getValue both return the code.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

// Values for BnetActivity.affectedItemType
public enum BnetAffectedItemType {
    User(0),
    Post(1),
    Topic(2),
    Group(3),
    Tag(4),
    CommunityContent(5),

    /**
     * -1 maps to None; every other unlisted code, and Unknown's own code 6, maps to Unknown, so
     * fromInt(7) and fromInt(6) both give Unknown.
     */
    None(-1),
    Unknown(6);

    BnetAffectedItemType(int value) {
        this.enumVal = value;
    }

    @Override
    public String toString() {
        return String.valueOf(enumVal);
    }

    public static BnetAffectedItemType fromInt(int value) {
        switch (value) {
            case 0:
                return User;
            case 1:
                return Post;
            case 2:
                return Topic;
            case 3:
                return Group;
            case 4:
                return Tag;
            case 5:
                return CommunityContent;
            case -1:
                return None;
            default:
                return Unknown;
        }
    }

    /**
     * Matches names case-sensitively, so "post" or "1" gives Unknown, and a null argument throws
     * NullPointerException.
     */
    public static BnetAffectedItemType fromString(String value) {
        switch (value) {
            case "User":
                return User;
            case "Post":
                return Post;
            case "Topic":
                return Topic;
            case "Group":
                return Group;
            case "Tag":
                return Tag;
            case "CommunityContent":
                return CommunityContent;
            case "None":
                return None;
            default:
                return Unknown;
        }
    }

    public int getValue() {
        return enumVal;
    }

    private int enumVal;

    public static final BnetAffectedItemType.Deserializer DESERIALIZER = new BnetAffectedItemType.Deserializer();

    /**
     * Reads only a numeric token; on an IOException it prints the trace and returns null.
     */
    public static class Deserializer implements ClassDeserializer<BnetAffectedItemType> {
        @Override
        public BnetAffectedItemType deserializer(JsonParser jp) {
            BnetAffectedItemType instance = null;
            try {
                instance = BnetAffectedItemType.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return instance;
        }
    }
}
