/*
 * Holds one character's historical stats record (an identifier, a deleted flag, results and a
 * merged by-period breakdown) and converts it from and to JSON using the same token-stream pattern
 * as the other stats models. parseFromJson loops over fields, and processSingleField fills one
 * field per value token. The two object-valued fields are handed to the results and by-period
 * classes, which consume their subtrees. serializeToJson writes the non-null fields in a fixed
 * order.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyHistoricalStatsPerCharacter extends BnetDataModel {

    /**
     * Yields null, after a logged warning, when serialization throws; otherwise the JSON of the
     * non-null fields.
     */
    @Override
    public String toString() {
        String serializedObject = null;
        try {
            serializedObject = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyHistoricalStatsPerCharacter", "Failed to serialize ");
        }

        return serializedObject;
    }

    /**
     * Stored as the HTML-unescaped text of the JSON value, so a number token also becomes its
     * string form, e.g. 42 becomes "42".
     */
    public String characterId;
    /**
     * Boxed so that an absent or JSON null value stays distinguishable from false.
     */
    public Boolean deleted;
    public BnetDestinyHistoricalStatsResults results;
    public BnetDestinyHistoricalStatsByPeriod merged;

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Returns null both for non-object input and for any IOException or JSONException, after
     * printing the stack trace.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyHistoricalStatsPerCharacter> {
        @Override
        public BnetDestinyHistoricalStatsPerCharacter deserializer(JsonParser jp) {
            BnetDestinyHistoricalStatsPerCharacter tempObject;

            try {
                tempObject = BnetDestinyHistoricalStatsPerCharacter.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                tempObject = null;
            }
            return tempObject;
        }
    }

    /**
     * Parses a JavaScript object to a BnetDestinyHistoricalStatsPerCharacter.
     *
     * @param jp The parser object to read from.
     * @return The BnetDestinyHistoricalStatsPerCharacter that got parsed.
     */
    public static BnetDestinyHistoricalStatsPerCharacter parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyHistoricalStatsPerCharacter instance = new BnetDestinyHistoricalStatsPerCharacter();

        // Expects the parser on the object's START_OBJECT; any other current token skips that
        // value and yields null.
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                processSingleField(instance, fieldName, jp);
                // Skips the value of an unknown field if it is an object or array; after a handled
                // field the parser is on a closing or scalar token and this does nothing.
                jp.skipChildren();
            }
        } else {
            jp.skipChildren();
            instance = null;
        }

        return instance;
    }

    /**
     * Parses a single field in a JavaScript object to a BnetDestinyHistoricalStatsPerCharacter.
     *
     * @param instance The object to fill in.
     * @param fieldName The name of the field.
     * @param jp The parser object to read from.
     * @return Whether or not the field was processed.
     */
    public static boolean processSingleField(BnetDestinyHistoricalStatsPerCharacter instance, String fieldName, JsonParser jp) throws IOException, JSONException {
        boolean processed = true;

        switch(fieldName) {
            case "characterId":
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    instance.characterId = null;
                } else {
                    instance.characterId = HtmlEscape.unescapeHtml(jp.getText());
                }
                break;

            case "deleted":
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    instance.deleted = null;
                } else {
                    // getBooleanValue accepts only true/false tokens; a string such as "true" or a
                    // number throws a JsonParseException, an IOException, which makes the
                    // Deserializer return null for the whole record.
                    instance.deleted = jp.getBooleanValue();
                }
                break;

            case "results":
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    instance.results = null;
                } else {
                    // The nested parser consumes the whole results object and leaves the parser on
                    // its END_OBJECT, as parseFromJson's loop requires.
                    instance.results = BnetDestinyHistoricalStatsResults.parseFromJson(jp);
                }
                break;

            case "merged":
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    instance.merged = null;
                } else {
                    // A non-object merged value, such as an array, is skipped by the by-period
                    // parser and merged becomes null.
                    instance.merged = BnetDestinyHistoricalStatsByPeriod.parseFromJson(jp);
                }
                break;

            // Unhandled names report false and leave the value for the caller to skip.
            default:
                processed = false;
                break;
        }

        return processed;
    }

    /**
     * Serializes a BnetDestinyHistoricalStatsPerCharacter.
     *
     * @param object The object to serialize.
     * @return A String representing the serialized object.
     */
    public static String serializeToJson(BnetDestinyHistoricalStatsPerCharacter object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);

        serializeToJson(jsonGenerator, object, true);
        jsonGenerator.close();

        return writer.toString();
    }

    /**
     * Serializes a BnetDestinyHistoricalStatsPerCharacter.
     *
     * @param jsonGenerator The generator used to serialize the object.
     * @param object The object to serialize.
     * @param parentCall If set to true the beginning and end objects get written.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyHistoricalStatsPerCharacter object, boolean parentCall) throws IOException {
        if (parentCall) {
            jsonGenerator.writeStartObject();
        }

        if (object.characterId != null) {
            jsonGenerator.writeFieldName("characterId");
            // Written back unescaped, so a value parsed from "a&amp;b" serializes as "a&b" and the
            // JSON no longer matches the input text.
            jsonGenerator.writeString(object.characterId);
        }

        if (object.deleted != null) {
            jsonGenerator.writeFieldName("deleted");
            jsonGenerator.writeBoolean(object.deleted);
        }

        if (object.results != null) {
            jsonGenerator.writeFieldName("results");
            BnetDestinyHistoricalStatsResults.serializeToJson(jsonGenerator, object.results, true);
        }

        if (object.merged != null) {
            jsonGenerator.writeFieldName("merged");
            // Nested objects are always written with parentCall true, giving them their own braces
            // under the field name.
            BnetDestinyHistoricalStatsByPeriod.serializeToJson(jsonGenerator, object.merged, true);
        }

        if (parentCall) {
            jsonGenerator.writeEndObject();
        }
    }
}
