/*
 * Holds three front-page content sections as org.json JSONObject values and moves them between
 * JSON text, Jackson streams and Java serialization. Parsing walks the top-level object field by
 * field through processSingleField, which turns each known section into a Jackson tree, prints it
 * to text and builds a JSONObject from that text. Serializing writes each non-null section back as
 * raw JSON text. Because the sections are transient, writeObject and readObject carry them as UTF
 * strings ahead of the default field data, and the two methods must keep the same order.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class BnetFrontPageContentResponse extends BnetDataModel {
    /**
     * Any JSON object fits here; a null JSON value or a missing field leaves it null.
     */
    public transient JSONObject rotator;
    public transient JSONObject blog;
    public transient JSONObject calloutSet;

    /**
     * Returns null on malformed input, on a top level that is not an object, or when any section
     * is not a JSON object.
     */
    static public BnetFrontPageContentResponse parseFromJson(String jsonString) {
        BnetFrontPageContentResponse result = null;

        try {
            JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
            jp.nextToken(); // initialize token
            result = BnetFrontPageContentResponse.parseFromJson(jp);
        } catch (JSONException e) {
        } catch (IOException e) {
        }

        return result;
    }
    /**
     * Needs the parser on the value's first token; a value other than an object is skipped and
     * null returned.
     */
    static public BnetFrontPageContentResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetFrontPageContentResponse instance = new BnetFrontPageContentResponse();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            instance = null;
        }
        else {
            // skipChildren after each field steps over the value of an unknown field; for a
            // handled section, readValueAsTree has already consumed the value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String propertyName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                processSingleField(instance, propertyName, jp);
                jp.skipChildren();
            }
        }

        return instance;
    }
    static public boolean processSingleField(BnetFrontPageContentResponse instance, String propertyName, JsonParser jp) throws IOException, JSONException {
        if ("rotator".equals(propertyName)) {
            // A section that is an array or a scalar makes the JSONObject constructor throw
            // JSONException, which fails the whole parse.
            instance.rotator = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new JSONObject(jp.readValueAsTree().toString());
        }
        else if ("blog".equals(propertyName)) {
            instance.blog = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new JSONObject(jp.readValueAsTree().toString());
        }
        else if ("calloutSet".equals(propertyName)) {
            instance.calloutSet = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new JSONObject(jp.readValueAsTree().toString());
        }
        else {
            return false;
        }

        return true;
    }
    static public String serializeToJson(BnetFrontPageContentResponse instance) throws IOException {
        StringWriter jsonString = new StringWriter();
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonString);
        serializeToJson(jsonGenerator, instance, true);
        jsonGenerator.close();
        return jsonString.toString();
    }
    /**
     * Each section goes out through writeRawValue, so the JSONObject's own text is inserted as is
     * rather than being written token by token.
     */
    static public void serializeToJson(JsonGenerator jsonGenerator, BnetFrontPageContentResponse instance, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) jsonGenerator.writeStartObject();

        if (instance.rotator != null) {
            jsonGenerator.writeFieldName("rotator");
            jsonGenerator.writeRawValue(instance.rotator.toString());
        }
        if (instance.blog != null) {
            jsonGenerator.writeFieldName("blog");
            jsonGenerator.writeRawValue(instance.blog.toString());
        }
        if (instance.calloutSet != null) {
            jsonGenerator.writeFieldName("calloutSet");
            jsonGenerator.writeRawValue(instance.calloutSet.toString());
        }

        if (writeStartAndEndObject) jsonGenerator.writeEndObject();
    }

    /**
     * Parsing errors are printed and the result is null.
     */
    static public class Deserializer implements ClassDeserializer<BnetFrontPageContentResponse> {
        @Override
        public BnetFrontPageContentResponse deserializer(JsonParser jp) {
            BnetFrontPageContentResponse instance = null;

            try {
                instance = BnetFrontPageContentResponse.parseFromJson(jp);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return instance;
        }
    }

    @Override
    public String toString() {
        // Returns the JSON text, or logs a warning and returns null if writing throws.
        try {
            return BnetFrontPageContentResponse.serializeToJson(this);
        } catch (IOException e) {
        }

        Log.w("BnetFrontPageContentResponse", "Failed to serialize " );
        return null;
    }

    // JSONObject is not serializable, so the transient fields are written as JSON text
    private void writeObject(ObjectOutputStream out) throws IOException {
        // String.valueOf turns a null section into the text "null", which readSection maps back to
        // null. writeUTF throws for text longer than 65535 encoded bytes.
        out.writeUTF(String.valueOf(rotator));
        out.writeUTF(String.valueOf(blog));
        out.writeUTF(String.valueOf(calloutSet));
        out.defaultWriteObject();
    }
    /**
     * Reads the three sections in the order writeObject wrote them, before the default fields; a
     * JSONException is printed rather than thrown.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            rotator = readSection(in);
            blog = readSection(in);
            calloutSet = readSection(in);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        in.defaultReadObject();
    }
    private static JSONObject readSection(ObjectInputStream in) throws IOException, JSONException {
        String text = in.readUTF();
        // "null" is the marker written for an absent section; any other text must parse as a JSON
        // object.
        return "null".equals(text) ? null : new JSONObject(text);
    }

    public static final Deserializer DESERIALIZER = new Deserializer();
}
