/*
 * Maps the integer codes 0 to 11 of a content property data type to enum constants, with Unknown
 * holding 12 and serving as the fallback. fromInt looks a value up by code and fromString by exact
 * constant name. toString yields the code and getName yields the constant name. listFromJSONArray
 * and the Deserializer feed JSON input through fromInt.
 */
package com.valdelor.bungiemobile.platform.codegen;

import com.valdelor.bungiemobile.platform.BnetEnum;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public enum BnetContentPropertyDataTypeEnum implements BnetEnum {
    None              (0),

    Plaintext         (1),

    Html              (2),

    Dropdown          (3),

    List              (4),

    Json              (5),

    Content           (6),

    Representation    (7),

    Set               (8),

    File              (9),

    FolderSet         (10),

    Date              (11),

    /**
     * Both lookups return Unknown for any unmatched input, so it also stands for codes and names
     * they do not list.
     */
    Unknown           (12);

    public static final Deserializer DESERIALIZER = new Deserializer();

    // Actual enum value
    private int value;

    BnetContentPropertyDataTypeEnum(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric code as text, so Json.toString() is "5", not "Json".
     */
    public String toString() {
        return String.valueOf(value);
    }

    public String getName() {
        // Enum's own toString gives the declared constant name, such as "FolderSet".
        return super.toString();
    }

    public static BnetContentPropertyDataTypeEnum fromInt(int v) {
        switch(v) {
            case 0  : return BnetContentPropertyDataTypeEnum.None;
            case 1  : return BnetContentPropertyDataTypeEnum.Plaintext;
            case 2  : return BnetContentPropertyDataTypeEnum.Html;
            case 3  : return BnetContentPropertyDataTypeEnum.Dropdown;
            case 4  : return BnetContentPropertyDataTypeEnum.List;
            case 5  : return BnetContentPropertyDataTypeEnum.Json;
            case 6  : return BnetContentPropertyDataTypeEnum.Content;
            case 7  : return BnetContentPropertyDataTypeEnum.Representation;
            case 8  : return BnetContentPropertyDataTypeEnum.Set;
            case 9  : return BnetContentPropertyDataTypeEnum.File;
            case 10  : return BnetContentPropertyDataTypeEnum.FolderSet;
            case 11  : return BnetContentPropertyDataTypeEnum.Date;
        }
        // Any code without a case, such as -1, 12 or 99, ends here.
        return Unknown;
    }

    /**
     * Matching is exact and case-sensitive: "html" returns Unknown, and so does "Unknown", which
     * has no case of its own.
     */
    public static BnetContentPropertyDataTypeEnum fromString(String s) {
        switch(s) {
            case "None"  : return BnetContentPropertyDataTypeEnum.None;
            case "Plaintext"  : return BnetContentPropertyDataTypeEnum.Plaintext;
            case "Html"  : return BnetContentPropertyDataTypeEnum.Html;
            case "Dropdown"  : return BnetContentPropertyDataTypeEnum.Dropdown;
            case "List"  : return BnetContentPropertyDataTypeEnum.List;
            case "Json"  : return BnetContentPropertyDataTypeEnum.Json;
            case "Content"  : return BnetContentPropertyDataTypeEnum.Content;
            case "Representation"  : return BnetContentPropertyDataTypeEnum.Representation;
            case "Set"  : return BnetContentPropertyDataTypeEnum.Set;
            case "File"  : return BnetContentPropertyDataTypeEnum.File;
            case "FolderSet"  : return BnetContentPropertyDataTypeEnum.FolderSet;
            case "Date"  : return BnetContentPropertyDataTypeEnum.Date;
        }
        return Unknown;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        value = v;
    }

    /**
     * optInt yields 0 for an entry that cannot be read as a number, so ["x", 2] gives [None,
     * Html]. The result always has the array's length.
     */
    public static List<BnetContentPropertyDataTypeEnum> listFromJSONArray(JSONArray jarray) {
        ArrayList<BnetContentPropertyDataTypeEnum> enums = new ArrayList<BnetContentPropertyDataTypeEnum>(jarray.length());
        for (int ii = 0; ii < jarray.length(); ii++) {
            BnetContentPropertyDataTypeEnum e = BnetContentPropertyDataTypeEnum.fromInt(jarray.optInt(ii));
            enums.add(e);
        }
        return enums;
    }

    public static class Deserializer implements ClassDeserializer<BnetContentPropertyDataTypeEnum> {
        public BnetContentPropertyDataTypeEnum deserializer(JsonParser jp) {
            BnetContentPropertyDataTypeEnum ret_val = null;
            try {
                // Reads the current token as an int; a string token makes getIntValue throw, which
                // leaves null as the result.
                ret_val = BnetContentPropertyDataTypeEnum.fromInt(jp.getIntValue());
            } catch (IOException ee) {
                ee.printStackTrace();
            }
            return ret_val;
        }
    }

}
