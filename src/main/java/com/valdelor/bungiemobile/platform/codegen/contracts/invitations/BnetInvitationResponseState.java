/*
 * Enumerates invitation response states with fixed integer codes, and maps numbers and exact names
 * to constants, with Unknown as the fallback. getValue and toString expose the code, and the
 * nested Deserializer reads only the numeric form.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.invitations;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetInvitationResponseState  {

    Unreviewed(0),
    Approved(1),
    Rejected(2),
    Unknown(3);

    /**
     * Any int other than 0, 1 or 2 maps to Unknown. So 3 and 7 both give Unknown, which getValue
     * reports as 3.
     */
    public static BnetInvitationResponseState fromInt(int value) {
        switch(value) {
            case 0:
                return Unreviewed;

            case 1:
                return Approved;

            case 2:
                return Rejected;


            default:
                return Unknown;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "approved" gives Unknown. A null argument throws
     * NullPointerException from the string switch.
     */
    public static BnetInvitationResponseState fromString(String value) {
        switch(value) {
            case "Unreviewed":
                return Unreviewed;

            case "Approved":
                return Approved;

            case "Rejected":
                return Rejected;


            default:
                return Unknown;
        }
    }

    @Override
    public String toString() {
        // Returns the code, so Approved prints as "1". name() gives the constant's name.
        return String.valueOf(value);
    }

    private int value;

    BnetInvitationResponseState(int valueIn) {
        this.value = valueIn;
    }

    public int getValue() {
        return this.value;
    }


    /** A class that knows how to deserialize a BnetInvitationResponseState */
    public static class Deserializer implements ClassDeserializer<BnetInvitationResponseState> {

        @Override
        public BnetInvitationResponseState deserializer(JsonParser jp) {

            BnetInvitationResponseState object = null;
            try {

                // Only numeric tokens work. A string token makes getIntValue throw, and the result
                // is then null.
                object = BnetInvitationResponseState.fromInt(jp.getIntValue());
            }
            catch (IOException e) {

                e.printStackTrace();
            }

            return object;
        }
    }

    /** A Deserializer instance for BnetInvitationResponseState */
    public static final Deserializer DESERIALIZER = new Deserializer();

}
