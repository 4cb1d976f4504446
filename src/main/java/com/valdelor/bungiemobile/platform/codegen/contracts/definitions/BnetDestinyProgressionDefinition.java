/*
 * Converts a progression definition, including its list of step definitions, between JSON and
 * public fields. parseFromJson walks one object's keys and hands each value to processSingleField.
 * For "steps" that method calls the step type's own parseFromJson once per array element.
 * serializeToJson writes the non-null fields and writes each step through the step type's
 * serializer. Deserializer and toString wrap these two paths, turning failures into null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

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

public class BnetDestinyProgressionDefinition extends BnetDestinyDefinition {
    public Long progressionHash;
    public String name;
    public Integer scope;
    public Boolean repeatLastStep;
    public String icon;
    public String identifier;
    public String description;
    public String source;
    /**
     * Once the "steps" key has been read, this list is never null, even if the JSON value was null
     * or not an array. It stays null only when the key is absent.
     */
    public List<BnetDestinyProgressionStepDefinition> steps;
    public Boolean visible;

    /**
     * Prints any IOException or JSONException and returns null. A failure inside a nested step
     * also ends up here.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyProgressionDefinition> {
        @Override
        public BnetDestinyProgressionDefinition deserializer(JsonParser jsonParser) {
            try {
                return parseFromJson(jsonParser);
            } catch (IOException | JSONException e) {
                // If there is an exception, there is no recovering from it
                e.printStackTrace();
                return null;
            }
        }
    }
    public static final Deserializer DESERIALIZER = new Deserializer();

    /**
     * The parser must be on START_OBJECT, and on return it is on the matching END_OBJECT. For
     * other input an array is skipped and null is returned.
     */
    public static BnetDestinyProgressionDefinition parseFromJson(JsonParser p) throws IOException, JSONException {
        BnetDestinyProgressionDefinition result = new BnetDestinyProgressionDefinition();

        if (p.getCurrentToken() != JsonToken.START_OBJECT) {
            p.skipChildren();
            return null;
        }

        String fieldname = null;
        while (p.nextToken() != JsonToken.END_OBJECT) {
            fieldname = p.getCurrentName();
            p.nextToken(); // move to value, or START_OBJECT/START_ARRAY

            BnetDestinyProgressionDefinition.processSingleField(result, fieldname, p);

            // After a "steps" array the parser already sits on END_ARRAY, so this does nothing. It
            // only skips object or array values that no case consumed.
            p.skipChildren();
        }
        return result;
    }

    /**
     * Returns true for the names below and false otherwise. The parser must be on the value token,
     * and for "steps" it is left on END_ARRAY.
     */
    public static boolean processSingleField(BnetDestinyProgressionDefinition objectInstance, String jsonFieldName, JsonParser p) throws IOException, JSONException {
        switch (jsonFieldName) {
            case "progressionHash": {
                objectInstance.progressionHash = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getLongValue();
                return true;
            }
            case "name": {
                // Text fields are entity-decoded, e.g. "&lt;" becomes "<", and are written back
                // decoded.
                objectInstance.name = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(p.getText());
                return true;
            }
            case "scope": {
                // Read as an int, so a number outside the int range makes getIntValue throw.
                objectInstance.scope = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getIntValue();
                return true;
            }
            case "repeatLastStep": {
                objectInstance.repeatLastStep = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getBooleanValue();
                return true;
            }
            case "icon": {
                objectInstance.icon = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(p.getText());
                return true;
            }
            case "identifier": {
                objectInstance.identifier = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(p.getText());
                return true;
            }
            case "description": {
                objectInstance.description = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(p.getText());
                return true;
            }
            case "source": {
                objectInstance.source = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(p.getText());
                return true;
            }
            // Always replaces the existing list with a new one, so a repeated "steps" key keeps
            // only the last array.
            case "steps": {
                List<BnetDestinyProgressionStepDefinition> result = new ArrayList<>();
                // If the value is null, a scalar or an object, the list stays empty and the
                // caller's skipChildren passes over any object.
                if (p.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (p.nextToken() != JsonToken.END_ARRAY) {
                        // Each element token is handed straight to the step parser, which is
                        // expected to leave the parser on that element's last token. JSON null
                        // elements are not parsed. For example, [ {..}, null, {..} ] yields two
                        // steps.
                        BnetDestinyProgressionStepDefinition item = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyProgressionStepDefinition.parseFromJson(p);
                        // Items for which the step parser returns null are dropped, so the list
                        // holds no null entries.
                        if (item != null) {
                            result.add(item);
                        }
                    }
                }
                objectInstance.steps = result;
                return true;
            }
            case "visible": {
                objectInstance.visible = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getBooleanValue();
                return true;
            }
            case "hash": {
                objectInstance.hash = p.getCurrentToken() == JsonToken.VALUE_NULL ? null : p.getLongValue();
                return true;
            }
        }
        return false;
    }

    public static String serializeToJson(BnetDestinyProgressionDefinition obj) throws IOException {
        StringWriter stringWriter = new StringWriter();
        final JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter);
        serializeToJson(jsonGenerator, obj, true);
        jsonGenerator.close();

        return stringWriter.toString();
    }

    /**
     * Null fields are omitted. With writeStartAndEndObject false, only the pairs are written, into
     * an object the caller has opened.
     */
    public static void serializeToJson(JsonGenerator jg, BnetDestinyProgressionDefinition obj, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) { jg.writeStartObject(); }

        if (obj.progressionHash != null) {
            jg.writeFieldName("progressionHash");
            jg.writeNumber(obj.progressionHash);
        }
        if (obj.name != null) {
            jg.writeFieldName("name");
            jg.writeString(obj.name);
        }
        if (obj.scope != null) {
            jg.writeFieldName("scope");
            jg.writeNumber(obj.scope);
        }
        if (obj.repeatLastStep != null) {
            jg.writeFieldName("repeatLastStep");
            jg.writeBoolean(obj.repeatLastStep);
        }
        if (obj.icon != null) {
            jg.writeFieldName("icon");
            jg.writeString(obj.icon);
        }
        if (obj.identifier != null) {
            jg.writeFieldName("identifier");
            jg.writeString(obj.identifier);
        }
        if (obj.description != null) {
            jg.writeFieldName("description");
            jg.writeString(obj.description);
        }
        if (obj.source != null) {
            jg.writeFieldName("source");
            jg.writeString(obj.source);
        }
        // An empty list is still written as "steps": []. So a JSON null for steps, which parses to
        // an empty list, comes back out as an empty array.
        if (obj.steps != null) {
            jg.writeFieldName("steps");
            jg.writeStartArray();
            for (BnetDestinyProgressionStepDefinition i : obj.steps) {
                // Each step is wrapped in its own braces, so the array holds complete objects.
                BnetDestinyProgressionStepDefinition.serializeToJson(jg, i, true);
            }
            jg.writeEndArray();
        }
        if (obj.visible != null) {
            jg.writeFieldName("visible");
            jg.writeBoolean(obj.visible);
        }
        if (obj.hash != null) {
            jg.writeFieldName("hash");
            jg.writeNumber(obj.hash);
        }
        if (writeStartAndEndObject) { jg.writeEndObject(); }
    }

    /**
     * Returns the JSON text. If serialization, including any step's, throws, it logs a warning and
     * returns null.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyProgressionDefinition", "Failed to serialize ");
        }
        return result;
    }
}
