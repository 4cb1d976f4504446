/*
 * Maps a group's alliance state between enum constants and the number or name used in JSON, with
 * Unknown absorbing any value not recognized; the nested Deserializer reads it from a parser's
 * current numeric token.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * An indication of if/how this group is allied with another group.
 */
@SuppressWarnings("all")
public enum BnetGroupAllianceStatus {
    Unallied(0),
    Parent(1),
    Child(2),
    Unknown(3);

    private int value;

    BnetGroupAllianceStatus(int value) {
        this.value = value;
    }

    /**
     * Returns the number, not the name: Parent gives "1", so fromString(Parent.toString()) yields
     * Unknown.
     */
    @Override
    public String toString() {
        return String.valueOf( value );
    }

    /**
     * Values other than 0, 1 and 2 fall to default, so fromInt(3) and fromInt(-5) both give
     * Unknown.
     */
    public static BnetGroupAllianceStatus fromInt(int val) {
        switch( val ) {
            case 0:
                return BnetGroupAllianceStatus.Unallied;

            case 1:
                return BnetGroupAllianceStatus.Parent;

            case 2:
                return BnetGroupAllianceStatus.Child;


            default:
                return BnetGroupAllianceStatus.Unknown;

        }
    }

    /**
     * Matching is exact and case-sensitive, so "parent" gives Unknown; a null argument throws
     * NullPointerException from the string switch.
     */
    public static BnetGroupAllianceStatus fromString(String val) {
        switch( val ) {
            case "Unallied":
                return BnetGroupAllianceStatus.Unallied;

            case "Parent":
                return BnetGroupAllianceStatus.Parent;

            case "Child":
                return BnetGroupAllianceStatus.Child;


            default:
                return BnetGroupAllianceStatus.Unknown;

        }
    }

    public int getValue() {
        return value;
    }

    public static class Deserializer implements ClassDeserializer<BnetGroupAllianceStatus> {
        @Override
        public BnetGroupAllianceStatus deserializer(JsonParser jp) {
            BnetGroupAllianceStatus result = null;
            try {
                result = BnetGroupAllianceStatus.fromInt( jp.getIntValue() );
            } catch( IOException e ) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
}
