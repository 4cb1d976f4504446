/*
 * Converts account advisor data, four reset timestamps plus record books keyed by long, between a
 * Jackson streaming parser or generator and this object. parseFromJson walks one JSON object and
 * passes each field name and value token to processSingleField. The serializeToJson overloads
 * write the non-null fields back, and toString and DESERIALIZER wrap those two paths.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.advisors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;

public class BnetDestinyAccountAdvisorData extends BnetDataModel {
    public DateTime nextWeeklyReset;
    public DateTime nextDailyReset;
    public DateTime previousWeeklyReset;
    public DateTime previousDailyReset;
    /**
     * Parsing fills this from an object whose field names are decimal longs and drops entries
     * whose value is JSON null, so a parsed map has no null keys or values.
     */
    public Map<Long, BnetDestinyRecordBook> recordBooks;

    /**
     * Returns the JSON from serializeToJson, or null after a logged warning if writing fails.
     */
    @Override
    public String toString() {
        String data = null;

        try {
            data = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyAccountAdvisorData", "Failed to serialize ");
        }

        return data;
    }

    /**
     * Expects the parser on a START_OBJECT and leaves it on the matching END_OBJECT. Any other
     * token, JSON null included, yields null, and an array found there is skipped whole so the
     * caller stays aligned.
     */
    public static BnetDestinyAccountAdvisorData parseFromJson(JsonParser jp)
            throws IOException, JSONException {

        BnetDestinyAccountAdvisorData returnValue = new BnetDestinyAccountAdvisorData();

        if(jp.getCurrentToken() == JsonToken.START_OBJECT)
            while(jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(returnValue, fieldName, jp);

            // skipChildren acts only on a START_OBJECT or START_ARRAY. An unknown field's nested
            // value is still open here and is skipped whole, while a handled value has already
            // been read to its closing token, so the next nextToken lands on the following field
            // name.
            jp.skipChildren();
            }
        else {
            jp.skipChildren();
            returnValue = null;
        }

        return returnValue;
    }

    /**
     * Returns false, without moving the parser, for a name it does not know; parseFromJson ignores
     * the result.
     */
    public static boolean processSingleField(BnetDestinyAccountAdvisorData instance, String fieldName, JsonParser jp)
            throws IOException, JSONException {

        boolean uaObjectUsed = true;

        switch(fieldName) {
            case "nextWeeklyReset":
                // Joda reads the text as ISO-8601, the same format DateTime.toString() writes in
                // serializeToJson, so a written value reads back as the same instant.
                instance.nextWeeklyReset = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;

            case "nextDailyReset":
                instance.nextDailyReset = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;

            case "previousWeeklyReset":
                instance.previousWeeklyReset = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;

            case "previousDailyReset":
                instance.previousDailyReset = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText());
                break;

            case "recordBooks":
                // A value that is not an object, JSON null included, still leaves recordBooks as
                // this empty map.
                Map<Long, BnetDestinyRecordBook> tempDictionary = new HashMap<>();

                if (jp.getCurrentToken() == JsonToken.START_OBJECT)
                    while(jp.nextToken() != JsonToken.END_OBJECT) {
                        Long k = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            k = null;
                        }
                        else {
                            // The current token is a FIELD_NAME, so getText returns the key. A key
                            // such as "abc" makes parseLong throw NumberFormatException, which
                            // neither this class nor the Deserializer catches.
                            k = Long.parseLong(jp.getText());
                        }
                        jp.nextToken();

                        BnetDestinyRecordBook v = null;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            v = null;
                        }
                        else {
                            v = BnetDestinyRecordBook.parseFromJson(jp);
                        }

                        // For example {"12": null, "34": {...}} keeps only key 34.
                        if (k != null && v != null)
                            tempDictionary.put(k, v);
                    }
                instance.recordBooks = tempDictionary;

                break;
            default:
                uaObjectUsed = false;
        }

        return uaObjectUsed;
    }

    public static String serializeToJson(BnetDestinyAccountAdvisorData obj)
            throws IOException {

        String res;
        StringWriter sw = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);

        serializeToJson(jg, obj, true);

        jg.close();
        res = sw.toString();

        return res;
    }

    /**
     * With bWriteStartAndEndElement false only the field entries are written, letting a caller
     * that has already opened an object add them to it.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyAccountAdvisorData obj, boolean bWriteStartAndEndElement)
            throws IOException {

        if (bWriteStartAndEndElement)
            jg.writeStartObject();


        // Null fields are omitted, not written as JSON null; an absent field parses back to null
        // as well.
        if (obj.nextWeeklyReset != null) {
            jg.writeFieldName("nextWeeklyReset");
            jg.writeString(obj.nextWeeklyReset.toString());
        }

        if (obj.nextDailyReset != null) {
            jg.writeFieldName("nextDailyReset");
            jg.writeString(obj.nextDailyReset.toString());
        }

        if (obj.previousWeeklyReset != null) {
            jg.writeFieldName("previousWeeklyReset");
            jg.writeString(obj.previousWeeklyReset.toString());
        }

        if (obj.previousDailyReset != null) {
            jg.writeFieldName("previousDailyReset");
            jg.writeString(obj.previousDailyReset.toString());
        }

        if (obj.recordBooks != null) {
            jg.writeFieldName("recordBooks");
            jg.writeStartObject();
            for(Map.Entry<Long, BnetDestinyRecordBook> element : obj.recordBooks.entrySet()) {
                // Keys become decimal field names, 42L as "42", matching parseLong on read.
                jg.writeFieldName(element.getKey().toString());
                BnetDestinyRecordBook.serializeToJson(jg, element.getValue(), true);
            }
            jg.writeEndObject();
        }

        if (bWriteStartAndEndElement)
            jg.writeEndObject();
    }

    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * Adapts parseFromJson to ClassDeserializer. An IOException or JSONException is printed and
     * becomes a null result, the same as non-object input.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyAccountAdvisorData> {
        @Override
        public BnetDestinyAccountAdvisorData deserializer(JsonParser jp) {

            BnetDestinyAccountAdvisorData returnValue = null;

            try {
                returnValue = BnetDestinyAccountAdvisorData.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return returnValue;
        }
    }

}
