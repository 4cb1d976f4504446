/*
 * Converts a paged content query to and from JSON: its own locSettings, plus itemsPerPage and
 * currentPage, which come from the BnetPagedQuery superclass. serializeToJson writes each non-null
 * field and nests locSettings as an object through BnetLocalizerSettings. parseFromJson walks the
 * object field by field through processSingleField. As with the activity model, the parser must
 * start on START_OBJECT, and toString and Deserializer turn failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.models;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetLocalizerSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetContentQueryBase extends BnetPagedQuery {

    public static String serializeToJson(BnetContentQueryBase object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        BnetContentQueryBase.serializeToJson(generator, object, true);
        generator.close();
        return stringWriter.toString();
    }

    /**
     * Null fields are skipped, so a query with nothing set becomes {}. With bWriteClassName false,
     * the caller opens and closes the enclosing object.
     */
    public static void serializeToJson(JsonGenerator generator, BnetContentQueryBase object, boolean bWriteClassName) throws IOException {
        if (bWriteClassName)
            generator.writeStartObject();

        if (object.locSettings != null) {
            generator.writeFieldName("locSettings");
            // Passing true makes the nested call emit its own braces after the field name, so
            // locSettings is always a nested object.
            BnetLocalizerSettings.serializeToJson(generator, object.locSettings, true);
        }

        if (object.itemsPerPage != null) {
            generator.writeFieldName("itemsPerPage");
            generator.writeNumber(object.itemsPerPage);
        }

        if (object.currentPage != null) {
            generator.writeFieldName("currentPage");
            generator.writeNumber(object.currentPage);
        }

        if (bWriteClassName)
            generator.writeEndObject();
    }

    @Override
    public String toString() {
        String ret = null;
        try {
            ret = BnetContentQueryBase.serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetContentQueryBase", "Failed to serialize ");
        }
        return ret;
    }

    /**
     * A non-object token returns null after skipChildren. Otherwise each pass starts on a field
     * name, moves to its value, lets processSingleField read it, skips any unconsumed object or
     * array, and advances to the next name until END_OBJECT.
     */
    public static BnetContentQueryBase parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetContentQueryBase instance = new BnetContentQueryBase();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        jp.nextToken();
        while (jp.getCurrentToken() != JsonToken.END_OBJECT) {
            String field = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, field, jp);
            jp.skipChildren();
            jp.nextToken();
        }
        return instance;
    }

    /**
     * Returns false for names outside these three, leaving the instance unchanged; parseFromJson
     * discards the result.
     */
    public static boolean processSingleField(BnetContentQueryBase instance, String field, JsonParser jp) throws IOException, JSONException {
        switch(field) {
            case "locSettings": {
                // The nested parse starts with the parser on the locSettings value's START_OBJECT;
                // a JSON null sets the field to null without calling it.
                instance.locSettings = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : BnetLocalizerSettings.parseFromJson(jp);
                return true;
            }
            case "itemsPerPage": {
                // Needs a numeric token; a quoted number makes getIntValue throw.
                instance.itemsPerPage = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
                return true;
            }
            case "currentPage": {
                instance.currentPage = (jp.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jp.getIntValue();
                return true;
            }
        }
        return false;
    }


    public BnetLocalizerSettings locSettings;


    public static final BnetContentQueryBase.Deserializer DESERIALIZER = new BnetContentQueryBase.Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetContentQueryBase> {
        @Override
        public BnetContentQueryBase deserializer(JsonParser jp) {
            BnetContentQueryBase instance = null;
            try {
                instance = BnetContentQueryBase.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
            return instance;
        }
    }
}
