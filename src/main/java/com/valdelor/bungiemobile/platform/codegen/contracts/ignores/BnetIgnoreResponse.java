/*
 * Models the answer to whether something is ignored: a boolean plus a set of ignore flags that
 * travels in JSON as one integer bitmask. parseFromJson walks the object's fields, and
 * processSingleField decodes the flags with BnetIgnoreStatus.fromInt. serializeToJson packs them
 * back with BnetIgnoreStatus.enumSetValue. Deserializer wraps parsing and returns null on checked
 * failures, and toString returns the JSON form.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.ignores;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.EnumSet;

import org.json.JSONException;

public class BnetIgnoreResponse extends BnetDataModel {
    public Boolean isIgnored;

    /**
     * Decoded from an integer mask, so bits that match no constant are dropped. For example, 65
     * read in becomes {NotIgnored, IgnoredUser} and is written back as 1.
     */
    public EnumSet<BnetIgnoreStatus> ignoreFlags;

    public static final Deserializer DESERIALIZER = new Deserializer();

    public static BnetIgnoreResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetIgnoreResponse React = new BnetIgnoreResponse();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // processSingleField reads each field's value; skipChildren then skips over the object or
        // array value of an unknown field.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(React, fieldName, jp);
            jp.skipChildren();
        }
        return React;
    }

    public static boolean processSingleField(BnetIgnoreResponse React, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {
            case "isIgnored" : {
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    React.isIgnored = null;
                } else {
                    // getBooleanValue accepts only true or false tokens; anything else throws,
                    // which Deserializer turns into null for the whole response.
                    React.isIgnored = jp.getBooleanValue();
                }
                return true;
            }

            case "ignoreFlags" : {
                if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                    React.ignoreFlags = null;
                } else {
                    // For 3 the set is {NotIgnored, IgnoredUser, IgnoredGroup}, because
                    // NotIgnored's zero value always matches.
                    React.ignoreFlags = BnetIgnoreStatus.fromInt(jp.getIntValue());
                }
                return true;
            }

            default: return false;
        }
    }

    public static class Deserializer implements ClassDeserializer<BnetIgnoreResponse> {
        @Override
        public BnetIgnoreResponse deserializer(JsonParser jp) {
            BnetIgnoreResponse React = null;
            try {
                React = BnetIgnoreResponse.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return React;
        }
    }

    public static String serializeToJson(BnetIgnoreResponse object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jg, object, true);
        jg.close();
        return writer.toString();
    }

    public static void serializeToJson(JsonGenerator jg, BnetIgnoreResponse object, boolean outer) throws IOException {
        if (outer) jg.writeStartObject();

       if (object.isIgnored != null) {
           jg.writeFieldName("isIgnored");
           jg.writeBoolean(object.isIgnored);
       }

       if (object.ignoreFlags != null) {
           jg.writeFieldName("ignoreFlags");
           // Combines the flags with bitwise OR, so an empty set is written as 0, the same number
           // a set holding only NotIgnored gives.
           jg.writeNumber(BnetIgnoreStatus.enumSetValue(object.ignoreFlags));
       }

        if (outer) jg.writeEndObject();
    }

    @Override
    public String toString() {
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetIgnoreResponse", "Failed to serialize ");
            return null;
        }
    }
    
}
