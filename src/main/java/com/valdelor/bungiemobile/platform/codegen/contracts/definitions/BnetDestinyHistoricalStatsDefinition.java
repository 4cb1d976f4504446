/*
 * Converts a historical stat definition between JSON and public fields using Jackson's streaming
 * API. parseFromJson walks one object's fields and passes each name, with the parser on its value,
 * to processSingleField, which sets the matching field. Enum fields and enum lists accept either a
 * number or a string and are looked up through the enum types' fromInt or fromString.
 * serializeToJson writes the non-null fields back in a fixed order, writing enums as numbers from
 * getValue. toString and the shared Deserializer wrap these paths and turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyHistoricalStatsDefinition extends BnetDataModel {
    public String statId;
    public BnetDestinyStatsGroupType group;
    public List<BnetPeriodType> periodTypes;
    public List<BnetDestinyActivityModeType> modes;
    public BnetDestinyStatsCategoryType category;
    public String statName;
    public String statDescription;
    public BnetUnitType unitType;
    public String iconImage;
    public BnetDestinyStatsMergeMethod mergeMethod;
    public String unitLabel;
    public Integer weight;

    /**
     * Requires the parser on this object's START_OBJECT; any other token gives null, with an array
     * or object skipped whole and a scalar left current. On success the loop ends on the matching
     * END_OBJECT.
     */
    public static BnetDestinyHistoricalStatsDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyHistoricalStatsDefinition instance = new BnetDestinyHistoricalStatsDefinition();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
            // Steps over the value of a field processSingleField did not know, such as a nested
            // object, so that object's END_OBJECT does not end this loop early. After a handled
            // field the parser already sits on the value's last token and this call does nothing.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Expects the parser on the value token and leaves it on that value's last token. Returns
     * false without moving the parser for an unknown name, a result parseFromJson ignores.
     */
    public static boolean processSingleField(BnetDestinyHistoricalStatsDefinition instance, String fieldName, JsonParser jp) throws IOException, JSONException
    {
        switch (fieldName) {
            case "statId":
                instance.statId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            case "group":
                // The token type picks the lookup: a numeric token goes to fromInt with its int
                // value, anything else to fromString with its text. Because serializeToJson writes
                // getValue as a number, a group read from a string comes back as a number after a
                // round trip.
                instance.group = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetDestinyStatsGroupType.fromInt(jp.getIntValue()) : BnetDestinyStatsGroupType.fromString(jp.getText()));
                return true;
            case "periodTypes":
                {
                    // Always assigned, so a null or non-array value leaves an empty list, never
                    // null. Each entry is looked up the same way as the single enum fields. JSON
                    // nulls and any entry the lookup maps to null are dropped, so the list can be
                    // shorter than the array.
                    List<BnetPeriodType> collection = new ArrayList<BnetPeriodType>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetPeriodType item = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetPeriodType.fromInt(jp.getIntValue()) : BnetPeriodType.fromString(jp.getText())));

                            if (item != null) {
                                collection.add(item);
                            }
                        }
                    }
                    instance.periodTypes = collection;
                }
                return true;
            case "modes":
                {
                    List<BnetDestinyActivityModeType> collection = new ArrayList<BnetDestinyActivityModeType>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetDestinyActivityModeType item = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetDestinyActivityModeType.fromInt(jp.getIntValue()) : BnetDestinyActivityModeType.fromString(jp.getText())));

                            if (item != null) {
                                collection.add(item);
                            }
                        }
                    }
                    instance.modes = collection;
                }
                return true;
            case "category":
                instance.category = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetDestinyStatsCategoryType.fromInt(jp.getIntValue()) : BnetDestinyStatsCategoryType.fromString(jp.getText()));
                return true;
            case "statName":
                instance.statName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            case "statDescription":
                instance.statDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            case "unitType":
                instance.unitType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetUnitType.fromInt(jp.getIntValue()) : BnetUnitType.fromString(jp.getText()));
                return true;
            case "iconImage":
                instance.iconImage = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            case "mergeMethod":
                instance.mergeMethod = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetDestinyStatsMergeMethod.fromInt(jp.getIntValue()) : BnetDestinyStatsMergeMethod.fromString(jp.getText()));
                return true;
            case "unitLabel":
                instance.unitLabel = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            case "weight":
                // getIntValue needs a numeric token: a string such as "5" makes it throw, which
                // ends the whole parse and makes the Deserializer return null.
                instance.weight = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                return true;
            default:
                return false;
        }
    }

    public static String serializeToJson(BnetDestinyHistoricalStatsDefinition object) throws IOException {
        StringWriter stringWriter = new StringWriter();

        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jg, object, true);

        jg.close();
        return stringWriter.toString();
    }

    /**
     * With canIgnore true the fields are wrapped in braces; with false they are written bare into
     * an object the caller has already opened. Null fields are omitted, not written as null.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyHistoricalStatsDefinition object, boolean canIgnore) throws IOException {
        if (canIgnore) {
            jg.writeStartObject();
        }

        // statId
        if (object.statId != null) {
            jg.writeFieldName("statId");
            jg.writeString(object.statId);
        }

        // group
        if (object.group != null) {
            jg.writeFieldName("group");
            jg.writeNumber(object.group.getValue());
        }

        // periodTypes
        if (object.periodTypes != null) {
            jg.writeFieldName("periodTypes");
            jg.writeStartArray();

            for (BnetPeriodType i : object.periodTypes) {
                // Writes each entry's number whatever form it was read in, so a list read as
                // strings is written as an array of ints.
                jg.writeNumber(i.getValue());
            }

            jg.writeEndArray();
        }

        // modes
        if (object.modes != null) {
            jg.writeFieldName("modes");
            jg.writeStartArray();

            for (BnetDestinyActivityModeType i : object.modes) {
                jg.writeNumber(i.getValue());
            }

            jg.writeEndArray();
        }

        // category
        if (object.category != null) {
            jg.writeFieldName("category");
            jg.writeNumber(object.category.getValue());
        }

        // statName
        if (object.statName != null) {
            jg.writeFieldName("statName");
            jg.writeString(object.statName);
        }

        // statDescription
        if (object.statDescription != null) {
            jg.writeFieldName("statDescription");
            jg.writeString(object.statDescription);
        }

        // unitType
        if (object.unitType != null) {
            jg.writeFieldName("unitType");
            jg.writeNumber(object.unitType.getValue());
        }

        // iconImage
        if (object.iconImage != null) {
            jg.writeFieldName("iconImage");
            jg.writeString(object.iconImage);
        }

        // mergeMethod
        if (object.mergeMethod != null) {
            jg.writeFieldName("mergeMethod");
            jg.writeNumber(object.mergeMethod.getValue());
        }

        // unitLabel
        if (object.unitLabel != null) {
            jg.writeFieldName("unitLabel");
            jg.writeString(object.unitLabel);
        }

        // weight
        if (object.weight != null) {
            jg.writeFieldName("weight");
            // Unboxed to an int; the null check above keeps this from ever seeing null.
            jg.writeNumber(object.weight);
        }

        if (canIgnore) {
            jg.writeEndObject();
        }
    }

    @Override
    public String toString() {
        try {
            // Returns the JSON text, or null after logging a warning if writing throws.
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyHistoricalStatsDefinition", "Failed to serialize ");
            return null;
        }
    }

    /**
     * The Deserializer holds no state, so this one instance serves every caller.
     */
    public static final BnetDestinyHistoricalStatsDefinition.Deserializer DESERIALIZER = new BnetDestinyHistoricalStatsDefinition.Deserializer();

    public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalStatsDefinition>
    {
        /**
         * Catches parser and JSON errors, prints the stack trace and returns null, so a failed
         * read and a non-object value look the same to the caller.
         */
        public BnetDestinyHistoricalStatsDefinition deserializer (JsonParser jp)
        {
            try {
                return BnetDestinyHistoricalStatsDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
                return null;
            }
        }
    }
}
