/*
 * Extends the ignore-entry details with a nested group and handles JSON for the combined shape.
 * The parse and serialize methods handle the group key themselves and pass every other key to the
 * BnetIgnoreDetailResponse methods, so one JSON object carries both the group and the inherited
 * fields.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.contracts;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroup;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;

public class BnetIgnoreDetailResponseGroup extends BnetIgnoreDetailResponse {
    public BnetGroup group;

    /**
     * This hides the parent's static parseFromJson, so callers must name this class to get the
     * group field filled. The field loop and the skipping rules are the same as in the parent.
     */
    static public BnetIgnoreDetailResponseGroup parseFromJson(JsonParser parser) throws IOException, JSONException {
        BnetIgnoreDetailResponseGroup ret_val = new BnetIgnoreDetailResponseGroup();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            ret_val = null;
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                processSingleField(ret_val, fieldName, parser);
                parser.skipChildren();
            }
        }
        return ret_val;
    }

    static public boolean processSingleField(BnetIgnoreDetailResponseGroup BnetIgnoreDetailResponseGroup_result, String fieldName, JsonParser parser) throws IOException, JSONException {
        boolean handled = false;
        switch(fieldName) {
            case "group":
                // BnetGroup parses the nested object starting at its START_OBJECT, which leaves
                // the parser on its END_OBJECT, so the skipChildren call in the loop has nothing
                // to skip.
                BnetIgnoreDetailResponseGroup_result.group = parser.getCurrentToken() != JsonToken.VALUE_NULL ? BnetGroup.parseFromJson(parser) : null;
                handled = true;
                break;
        }
        // Any name other than group falls through to the parent's handler, so the result is false
        // only when neither class knows the name.
        if (!handled) {
            handled = BnetIgnoreDetailResponse.processSingleField(BnetIgnoreDetailResponseGroup_result, fieldName, parser);
        }
        return handled;
    }

    static public String serializeToJson(BnetIgnoreDetailResponseGroup obj) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(generator, obj, true);
        generator.close();
        return writer.toString();
    }

    static public void serializeToJson(JsonGenerator generator, BnetIgnoreDetailResponseGroup obj, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (obj.group != null) {
            generator.writeFieldName("group");
            BnetGroup.serializeToJson(generator, obj.group, true);
        }
        // Written with writeStartAndEnd set to false so the inherited fields go into the object
        // opened above rather than into a second object. The group key therefore comes first in
        // the output.
        BnetIgnoreDetailResponse.serializeToJson(generator, obj, false);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }

    @Override
    public String toString() {
        //write this object out as a JSON string
        String string;
        try {
            string = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetIgnoreDetailResponseGroup", "Failed to serialize ");
            string = null;
        }
        return string;
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Parses the combined shape. Errors are printed and yield null.
     */
    public static class Deserializer implements ClassDeserializer<BnetIgnoreDetailResponseGroup> {
        @Override
        public BnetIgnoreDetailResponseGroup deserializer(JsonParser parser) {
            BnetIgnoreDetailResponseGroup ret_val = null;
            try {
                ret_val = parseFromJson(parser);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return ret_val;
        }

    }
}
