/*
 * Maps the codes 0 to 2 to homepage kinds and back, with Unknown (3) returned for any code or name
 * that matches no other constant. DESERIALIZER converts only numeric tokens.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.groups;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public enum BnetGroupHomepage {

    Wall(0),
    Forum(1),
    AllianceForum(2),
    Unknown(3);

    /**
     * Wire code returned by getValue and printed by toString.
     */
    private int value;

    BnetGroupHomepage(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Gives the code as text, e.g. Forum.toString() is "1".
        return String.valueOf(value);
    }

    public static BnetGroupHomepage fromInt(int value) {
        // fromInt(3) and any other unmatched code, such as 7, give Unknown.
        BnetGroupHomepage ret_val = Unknown;
        switch (value) {
            case 0:
                ret_val = Wall;
                break;
            case 1:
                ret_val = Forum;
                break;
            case 2:
                ret_val = AllianceForum;
                break;
        }
        return ret_val;
    }

    public static BnetGroupHomepage fromString(String value) {
        BnetGroupHomepage ret_val = Unknown;
        // Accepts exact, case-sensitive names only; a null argument throws NullPointerException.
        switch (value) {
            case "Wall":
                ret_val = Wall;
                break;
            case "Forum":
                ret_val = Forum;
                break;
            case "AllianceForum":
                ret_val = AllianceForum;
                break;
        }
        return ret_val;
    }

    public int getValue() {
        return value;
    }

    //
    // Deserialization
    //
    public static final Deserializer DESERIALIZER = new Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetGroupHomepage> {

        @Override
        public BnetGroupHomepage deserializer(JsonParser jp) {
            BnetGroupHomepage ret_val = null;
            try {
                // Reads the current token as an int, so a name string or a JSON null throws inside
                // getIntValue and the method returns null.
                ret_val = BnetGroupHomepage.fromInt(jp.getIntValue());
            } catch (IOException e) {
                e.printStackTrace();
                ret_val = null;
            }
            return ret_val;
        }
    }
}
