/*
 * Holds the common content-search query, which adds localizer settings to the paging fields
 * itemsPerPage and currentPage that it inherits, and converts it to and from JSON with Jackson's
 * streaming API. parseFromJson walks one JSON object field by field and hands each value to
 * processSingleField. That method matches the field name and assigns the value, leaving
 * unrecognised fields to be skipped. serializeToJson writes only the fields that are not null,
 * either as a complete object or as bare fields inside an object the caller has opened. toString
 * and the Deserializer wrap these and turn any failure into null.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetLocalizerSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;

// A base query for content searches.
public class BnetContentQueryBase extends BnetPagedQuery {

    /**
     * Nested settings object; it stays null when the field is absent or JSON null.
     */
    public BnetLocalizerSettings locSettings;

    /**
     * The parser must already be on START_OBJECT. For any other token the value is skipped (a
     * whole array if it is START_ARRAY, nothing for a scalar) and null is returned, so callers
     * must check for null.
     */
    public static BnetContentQueryBase parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetContentQueryBase objRet = new BnetContentQueryBase();

        // Current token should be START_OBJECT
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            objRet = null;
        }
        else {
            // While it isn't the END_OBJECT for this object
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Get the field name and move the current token to its value
                String fieldName = jp.getCurrentName();
                // The handlers read the current token as the value, so the parser has to move from
                // FIELD_NAME onto the value before this call.
                jp.nextToken();
                // The boolean result is ignored. An unknown field is left on its value token, and
                // the skip below carries the parser past it, including any nested object or array.
                processSingleField(objRet, fieldName, jp);
                // Skip whatever the field handler left unconsumed
                jp.skipChildren();
            }
        }
        return objRet;
    }

    /**
     * Works in two steps, first mapping the name to an index and then assigning by index. An
     * unknown name such as "sortBy" returns false at once without touching the parser. Known names
     * return true after assignment, and a JSON null sets the field to null.
     */
    public static boolean processSingleField(BnetContentQueryBase objRet, String fieldName, JsonParser jp) throws IOException, JSONException {
        int fieldIndex;
        switch(fieldName) {
            case "locSettings":
                fieldIndex = 0;
                break;
            case "itemsPerPage":
                fieldIndex = 1;
                break;
            case "currentPage":
                fieldIndex = 2;
                break;
            default:
                return false;
        }
        switch (fieldIndex) {
            case 0:

            objRet.locSettings = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetLocalizerSettings.parseFromJson(jp));


                break;
            case 1:

            // The field must hold null, so it is a boxed Integer. A string value such as "10"
            // makes getIntValue throw a JsonParseException, which ends the whole parse.
            objRet.itemsPerPage = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());


                break;
            case 2:

            objRet.currentPage = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());


                break;
        }
        return true;
    }

    /**
     * Closing the generator flushes its buffer into the writer. Reading the writer before close
     * could return incomplete JSON.
     */
    public static String serializeToJson(BnetContentQueryBase objIn) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, objIn, true);
        jgen.close();
        return writer.toString();
    }

    /**
     * Null fields are omitted rather than written as JSON null, so a fresh instance serializes to
     * "{}". When writeOpenAndClose is false, only the field/value pairs are written, into an
     * object the caller has already started and must end.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetContentQueryBase objIn, boolean writeOpenAndClose) throws IOException {
        if (writeOpenAndClose) {
            jgen.writeStartObject();
        }

        if (objIn.locSettings != null) {
            jgen.writeFieldName("locSettings");
            BnetLocalizerSettings.serializeToJson(jgen, objIn.locSettings, true);
        }
        if (objIn.itemsPerPage != null) {
            jgen.writeFieldName("itemsPerPage");
            jgen.writeNumber(objIn.itemsPerPage);
        }
        if (objIn.currentPage != null) {
            jgen.writeFieldName("currentPage");
            jgen.writeNumber(objIn.currentPage);
        }

        if (writeOpenAndClose) {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns the JSON form, or null after logging a warning if serialization throws.
     */
    @Override
    public String toString() {
        String strRet = null;
        try {
            strRet = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetContentQueryBase", "Failed to serialize ");
        }

        return strRet;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Returns null both when the input is not an object and when parsing throws; the exception is
     * only printed.
     */
    public static class Deserializer implements ClassDeserializer<BnetContentQueryBase> {
        @Override
        public BnetContentQueryBase deserializer(JsonParser jp) {
            BnetContentQueryBase objRet = null;
            try {
                objRet = BnetContentQueryBase.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            return objRet;
        }
    }
}
